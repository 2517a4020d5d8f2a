/*
 * Drives a TV remote screen: onCreateView inflates the layout, reads the purchase flag from
 * app_dbShared, and gives each button a ButtonClick that carries a fixed numeric id. On a click,
 * the id picks a handler that converts one of the stored hex code strings with
 * RemoteCommands.hexToDecimal. The handler then passes the result, this fragment and the index of
 * the result's first comma to RemoteCommandSender.sendPattern. transmit and getTransmission turn a
 * comma-separated count list into microsecond durations and send them through the HTC compat
 * manager or the system ConsumerIrManager, chosen by Build.MANUFACTURER. binding and appDB are set
 * in onCreateView, so the listeners and transmit depend on it having run first; mutedd and isPower
 * are the only fields the handlers write.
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

import app.clicks.RemoteCommandSender
import app.util.RemoteCommands

/**
 * Remote control fragment for Haier TVs
 */

class Haier3 : Fragment() {
    /**
     * Assigned in onCreateView. transmit reads it through a non-null assertion, so calling
     * transmit before the view is created throws outside transmit's try block.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled once per view creation from getproductBought; it is not refreshed while the view
     * lives.
     */
    private var paid: Boolean? = null
    /**
     * Flipped on every mute press by toggleMute. Both branches there send the same code, so this
     * flag only records how many presses happened (odd or even), not what the TV reports.
     */
    private var mutedd = false // flag to check if muted or not
    /**
     * Set in onCreateView. Any access before that, including from listenersChannel or a click
     * handler, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Each code is a comma-separated list of four-digit hex words. The send methods pass it
     * through RemoteCommands.hexToDecimal before RemoteCommandSender, because getTransmission cannot parse
     * the hex form directly.
     */
    private var powerOn = "0000,006C,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,06EC"
    /**
     * Sent by toggleMute in both of its branches; the flag mutedd does not change which code goes
     * out.
     */
    private var mute = "0000,006D,0000,0022,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    /**
     * Sent only by sendButtonAv, reached through ButtonClick id 6.
     */
    private var buttonAV = "0000,006C,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,06EC"
    /**
     * ch1 through ch0 are sent only from the dialpad digit buttons that listenersChannel binds to
     * ButtonClick ids 20 to 29, in the order 1 to 9 then 0.
     */
    private var ch1 = "0000,006C,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,06EC"
    private var ch2 = "0000,006C,0000,0022,00AA,00AA,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,06ED"
    private var ch3 = "0000,006D,0000,0022,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var ch4 = "0000,006D,0000,0022,00AA,00AA,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,06EA"
    private var ch5 = "0000,006D,0000,0022,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var ch6 = "0000,006C,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,06EC"
    private var ch7 = "0000,006D,0000,0022,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var ch8 = "0000,006C,0000,0022,00AA,00AA,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,06ED"
    private var ch9 = "0000,006C,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,06EC"
    private var ch0 = "0000,006C,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,06EC"
    /**
     * Not read by any handler of ButtonClick; no id in its when block sends it.
     */
    private var index = "0000,006C,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,06EC"
    /**
     * Sent by sendChannelList through id 7. Inside the binding.apply block in onCreateView, the
     * name channelList resolves to the binding's view, not to this string.
     */
    private var channelList = "0000,006C,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,06EC"
    /**
     * volumeUp, volumeDown, channelUp and channelDown share names with views in the binding.
     * Inside binding.apply those names reach the views, while the ButtonClick handlers read these
     * strings.
     */
    private var volumeUp = "0000,006C,0000,0022,00AA,00AA,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,06ED"
    private var volumeDown = "0000,006C,0000,0022,00AA,00AA,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,06ED"
    private var channelUp = "0000,006C,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,06EC"
    private var channelDown = "0000,006D,0000,0022,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    /**
     * Sent by sendMenu, which the MenuOpen button reaches through id 18.
     */
    private var menu = "0000,006C,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,06EC"
    /**
     * The five menu strings from here down to menuDown back the menu pad buttons under
     * binding.menus, ids 4, 19, 1, 2 and 3.
     */
    private var menuOk = "0000,006C,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,06EC"
    private var menuLeft = "0000,006C,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,06EC"
    private var menuRight = "0000,006C,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,06EC"
    private var menuUp = "0000,006D,0000,0022,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0689"
    private var menuDown = "0000,006D,0000,0022,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0689"
    /**
     * The four colour codes map to ids 9 (red), 8 (green), 12 (blue) and 10 (yellow); the ids do
     * not follow the order of the fields.
     */
    private var red = "0000,006C,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,06EC"
    private var green = "0000,006C,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,06EC"
    private var blue = "0000,006C,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,06EC"
    private var yellow = "0000,006D,0000,0022,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0689"
    /**
     * Only initialised here; no shown method reads or writes it.
     */
    private var fingerDown = true
    /**
     * Starts as true, so the first power press takes the else branch of togglePower, setting it to
     * false before sending powerOn.
     */
    private var isPower = true

    /**
     * returns the system ConsumerIrManager used to talk to the IR emitter
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        // On a device without that service the lookup returns null, and the cast to a non-null
        // type throws.
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Creates and starts the HTC IR manager, if one is available
     * @param context
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // createInstance returns a nullable result. The safe call skips start when no instance
        // exists, and the null goes back to transmit, whose safe call then sends nothing.
        val irManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        // A new instance is created and started on every call, so each HTC transmit builds its own
        // manager rather than reusing one.
        irManagerCompat?.start()
        return irManagerCompat
    }

    /**
     * Converts a comma-separated list of pulse counts into durations in microseconds
     *
     * @param transmission  The comma-separated pulse counts
     * @param hertz The Output Frequency
     * @return array of alternating ON and OFF durations
     */
    fun getTransmission(transmission: String, hertz: Int): IntArray {
        // Integer division gives the length of one carrier cycle in whole microseconds, truncated.
        // For example, hertz 38000 gives 1000000 / 38000 = 26, not 26.3. A hertz of 0 throws
        // ArithmeticException, which transmit's catch block absorbs.
        val period = 1000000 / hertz
        val sourceArray =
            transmission.split(",").toTypedArray()
        // Sized to the piece count. Slots left unwritten by the empty check below stay 0.
        val sendingArray = IntArray(sourceArray.size)
        for (i in sourceArray.indices) {
            // Empty pieces from doubled or trailing commas are skipped, leaving a 0 duration in
            // their slot instead of failing on toInt.
            if (sourceArray[i] != "") {
                // Logs every non-empty piece before it is parsed, so a piece that fails to parse
                // still appears in the log.
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ", sourceArray[i], " ", "countArrayasd"
                )
                // Parses each piece as a decimal Int and scales it by the cycle length. At 38000
                // Hz the input "21,,40" yields [546, 0, 1040]. A piece holding hex letters throws
                // NumberFormatException, and a very large count can overflow Int without any
                // error.
                sendingArray[i] = sourceArray[i].toInt() * period
            }
        }
        // Positions match the input list one to one, so alternating on and off slots keep their
        // order.
        return sendingArray
    }

    /**
     * Everything that touches binding depends on the inflate below running first, including
     * listenersChannel at the end.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout using view binding
        binding = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // The database helper is created per view creation and kept in appDB for transmit to read
        // later.
        val db = app_dbShared(activity)
        appDB = db
        // Read once here; later changes to the purchase state are not seen until the view is
        // recreated.
        paid = db.getproductBought()

        // The outer apply adds Haier3 as a receiver. Inside binding.apply the binding is the
        // innermost receiver, so bare names such as power or volumeUp resolve to its views.
        this.apply {
            binding.apply {
                power.setOnClickListener(this@Haier3.ButtonClick(0))
                home.setOnClickListener(this@Haier3.ButtonClick(11))
                // The lambda consumes the click and does nothing, so no code is sent for this
                // button.
                apps.setOnClickListener { }
                // Id 13 swaps the dialpad and menu pad instead of sending a code.
                dialpada.setOnClickListener(this@Haier3.ButtonClick(13))
                channelUp.setOnClickListener(this@Haier3.ButtonClick(14))
                channelDown.setOnClickListener(this@Haier3.ButtonClick(15))
                volumeUp.setOnClickListener(this@Haier3.ButtonClick(16))
                volumeDown.setOnClickListener(this@Haier3.ButtonClick(17))
                MenuOpen.setOnClickListener(this@Haier3.ButtonClick(18))
                // Ids 19, 1, 2, 3 and 4 go to left, right, up, down and ok of the menu pad; the
                // ids are not in layout order.
                menus.menuLeft.setOnClickListener(this@Haier3.ButtonClick(19))
                menus.menuRight.setOnClickListener(this@Haier3.ButtonClick(1))
                menus.menuUp.setOnClickListener(this@Haier3.ButtonClick(2))
                menus.menuDown.setOnClickListener(this@Haier3.ButtonClick(3))
                menus.menuOk.setOnClickListener(this@Haier3.ButtonClick(4))
                muteBtn.setOnClickListener(this@Haier3.ButtonClick(5))
                buttonAv.setOnClickListener(this@Haier3.ButtonClick(6))
                channelList.setOnClickListener(this@Haier3.ButtonClick(7))
                greenBtn.setOnClickListener(this@Haier3.ButtonClick(8))
                redBtn.setOnClickListener(this@Haier3.ButtonClick(9))
                yellowBtn.setOnClickListener(this@Haier3.ButtonClick(10))
                blueBtn.setOnClickListener(this@Haier3.ButtonClick(12))
            }
        }

        // Must stay after binding is assigned, because it reads binding.dialpad directly.
        listenersChannel()

        return binding.root
    }

    /**
     * Send IR according to the device
     *
     * @param code string pattern of the IR
     * @param hertz rate of the pattern
     */
    fun transmit(code: String, hertz: Int) {
        // The value is read but not used below. The non-null assertion still throws when appDB is
        // null or the stored value is null, and this happens before the try, so that failure is
        // not caught.
        val vibrate: Boolean = appDB?.getIs_Vibrating()!!
        // Everything from manufacturer detection to emission sits in this try, so parse errors, a
        // zero frequency and a detached fragment are all caught.
        try {
            // The match is case-sensitive and looks for the substring anywhere in
            // Build.MANUFACTURER.
            if (Build.MANUFACTURER.contains("HTC")) {
                // activity may be null when the fragment is detached; the compat factory then
                // decides whether an instance is created.
                getConsumerIrManagerCompat(activity)?.transmit(hertz, getTransmission(code, hertz))
            } else {
                // requireActivity throws IllegalStateException when detached, which the catch
                // below absorbs. getConsumerIRService also throws if the device has no IR service.
                getConsumerIRService(requireActivity()).transmit(
                    hertz, getTransmission(
                        code, hertz
                    )
                )
            }
        } catch (e: Exception) {
            // Errors are only printed; the caller gets no signal that nothing was sent.
            e.printStackTrace()
        }
    }


    /**
     * The id is fixed at construction and chooses one branch of the when block on each click. Ids
     * 0 to 19 are assigned in onCreateView and 20 to 29 in listenersChannel.
     */
    internal inner class ButtonClick(private val id: Int) :
    View.OnClickListener {
        /**
         * The View argument is passed to every handler, but none of the handlers reads it.
         */
        override fun onClick(v: View) {
            // There is no else branch, so an id outside 0 to 29 makes the click do nothing.
            when (id) {
                0 -> togglePower(v)
                1 -> sendMenuRight(v)
                2 -> sendMenuUp(v)
                3 -> sendMenuDown(v)
                4 -> sendMenuOk(v)
                5 -> toggleMute(v)
                6 -> sendButtonAv(v)
                7 -> sendChannelList(v)
                8 -> sendGreen(v)
                9 -> sendRed(v)
                10 -> sendYellow(v)
                11 -> openMainActivity(v)
                12 -> sendBlue(v)
                13 -> toggleDialpadMenus(v)
                14 -> sendChannelUp(v)
                15 -> sendChannelDown(v)
                16 -> sendVolumeUp(v)
                17 -> sendVolumeDown(v)
                18 -> sendMenu(v)
                19 -> sendMenuLeft(v)
                20 -> sendCh1(v)
                21 -> sendCh2(v)
                22 -> sendCh3(v)
                23 -> sendCh4(v)
                24 -> sendCh5(v)
                25 -> sendCh6(v)
                26 -> sendCh7(v)
                27 -> sendCh8(v)
                28 -> sendCh9(v)
                29 -> sendCh0(v)
            }
        }

        // switches between the dialpad and the menu pad
        private fun toggleDialpadMenus(v: View){
            // The dialpad is checked first, so if both pads are visible the dialpad is the one
            // hidden. If neither is visible, nothing changes.
            if (RemoteCommands.getDialpadVisibility(
                    binding.dialpad, "view.dialpad.root"
                ) == View.VISIBLE
            ) {
                // Hiding with GONE rather than INVISIBLE lets the menu pad take the dialpad's
                // place in the layout.
                binding.dialpad.root.visibility = View.GONE
                binding.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(
                    binding.menus, "view.menus.root"
                ) == View.VISIBLE
            ) {
                // Mirror of the branch above: hides the menu pad and shows the dialpad.
                binding.menus.root.visibility = View.GONE
                binding.dialpad.root.visibility = View.VISIBLE
            }
        }

        /**
         * Like every send handler below, this converts the code on each press; nothing is cached
         * between clicks.
         */
        private fun sendMenuRight(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                menuRight, "needed"
            )
            // The last argument is the position of the first comma in the converted string, or -1
            // if it has none. The same separator character is passed explicitly.
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendMenuUp(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                menuUp, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendMenuLeft(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                menuLeft, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendChannelUp(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                channelUp, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendChannelDown(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                channelDown, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendVolumeUp(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                volumeUp, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendVolumeDown(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                volumeDown, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendMenuDown(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                menuDown, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendMenu(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                menu, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendMenuOk(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                menuOk, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        /**
         * Both branches convert and send the same mute string; they differ only in when mutedd is
         * updated.
         */
        private fun toggleMute(v: View) {
            if (!mutedd) {
                val code = RemoteCommands.hexToDecimal(
                    mute, "needed"
                )
                RemoteCommandSender.sendPattern(code, ',', this@Haier3, code.indexOf(','))
                // In this branch the flag changes after sending, while the else branch changes it
                // before. If sendPattern throws, the flag stays unchanged here but has already
                // changed there.
                mutedd = true
            } else {
                mutedd = false
                val code = RemoteCommands.hexToDecimal(
                    mute, "needed"
                )
                RemoteCommandSender.sendPattern(code, ',', this@Haier3, code.indexOf(','))
            }
        }

        /**
         * Works like toggleMute: powerOn goes out on every press, and isPower alternates without
         * feedback from the TV.
         */
        private fun togglePower(v: View) {
            if (!isPower) {
                val code = RemoteCommands.hexToDecimal(
                    powerOn, "needed"
                )
                RemoteCommandSender.sendPattern(code, ',', this@Haier3, code.indexOf(','))
                isPower = true
            } else {
                // isPower starts as true, so the first press lands here and clears it before
                // sending.
                isPower = false
                val code = RemoteCommands.hexToDecimal(
                    powerOn, "needed"
                )
                RemoteCommandSender.sendPattern(code, ',', this@Haier3, code.indexOf(','))
            }
        }

        private fun sendButtonAv(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                buttonAV, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendChannelList(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                channelList, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendGreen(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                green, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendRed(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                red, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendYellow(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                yellow, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendBlue(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                blue, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendCh1(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                ch1, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendCh2(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                ch2, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendCh3(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                ch3, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendCh4(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                ch4, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendCh5(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                ch5, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendCh6(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                ch6, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendCh7(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                ch7, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendCh8(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                ch8, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendCh9(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                ch9, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        private fun sendCh0(v: View) {
            val needed = RemoteCommands.hexToDecimal(
                ch0, "needed"
            )
            RemoteCommandSender.sendPattern(needed, ',', this@Haier3, needed.indexOf(','))
        }

        /**
         * Fragment.startActivity requires the fragment to be attached to a host; a click after
         * detachment throws.
         */
        private fun openMainActivity(v : View) {
            // context comes from the fragment, so this starts MainActivity on top of the host
            // activity.
            startActivity(Intent(context, MainActivity::class.java))
        }
    }

    /**
     * Binds the ten dialpad digits to ids 20 to 29, so btn1 sends ch1 and btn0 sends ch0. binding
     * must be assigned first, which onCreateView ensures.
     */
    fun listenersChannel() {
        // Each button gets its own ButtonClick instance, as in onCreateView.
        binding.dialpad.btn1.setOnClickListener(ButtonClick(20))
        binding.dialpad.btn2.setOnClickListener(ButtonClick(21))
        binding.dialpad.btn3.setOnClickListener(ButtonClick(22))
        binding.dialpad.btn4.setOnClickListener(ButtonClick(23))
        binding.dialpad.btn5.setOnClickListener(ButtonClick(24))
        binding.dialpad.btn6.setOnClickListener(ButtonClick(25))
        binding.dialpad.btn7.setOnClickListener(ButtonClick(26))
        binding.dialpad.btn8.setOnClickListener(ButtonClick(27))
        binding.dialpad.btn9.setOnClickListener(ButtonClick(28))
        binding.dialpad.btn0.setOnClickListener(ButtonClick(29))
    }
}
