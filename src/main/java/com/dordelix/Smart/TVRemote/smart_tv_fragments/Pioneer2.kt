/*
 * Shows a TV remote screen and turns its button presses into infrared sends. onCreateView inflates
 * ActivityMainRemoteBinding and gives each button a RemoteClickListener holding this fragment and
 * a number. The companion object's commands read the private hex code strings through a receiver
 * fragment, convert them with RemoteCommands.hexToDecimal, and pass them to
 * IrCodeSender.sendPioneer2Code. transmit builds a microsecond pulse array with getTransmission
 * and sends it through ConsumerIrManagerCompat or the platform ConsumerIrManager, depending on the
 * manufacturer, and swallows any exception. The isPower and mutedd flags flip on each power and
 * mute command, and one command swaps the dial pad and the menu pad.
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
import app.clicks.IrCodeSender
import app.clicks.RemoteButtonClicks
import app.clicks.RemoteClickListener
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class Pioneer2 : Fragment() {


    /**
     * Binding for the whole screen, assigned in onCreateView. The listeners and
     * toggleDialpadMenusCommand read it, so any access before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding


    /**
     * Each code field from here to yellow is a string of comma-separated four-digit hex fields,
     * and one companion command reads it by name. Apart from the two flags, no field in this group
     * is reassigned anywhere in the class. powerOn is sent by togglePowerCommand in both of its
     * branches.
     */
    private var powerOn = "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,03dd"
    /**
     * Starts false, and toggleMuteCommand flips it on every call. Sending does not depend on it,
     * because both branches send the same mute code.
     */
    private var mutedd = false
    private var mute =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,03dd"
    /**
     * Longer than ch1 but handled in the same way: sendButtonAvCommand converts it and passes it
     * to IrCodeSender.
     */
    private var buttonAV =
        "0000,0068,0000,0044,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,03dd,0168,00b4,0016,0043,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,0016,0016,0016,0016,0043,0016,03dd"

    /**
     * Null until onCreateView fills it from app_dbShared.getproductBought().
     */
    private var paid : Boolean? = null

    /**
     * Created in onCreateView from the host activity. transmit dereferences it with !! before its
     * try block, so transmit must only run after onCreateView has set it.
     */
    private var appDB: app_dbShared? = null

    /**
     * ch1 through ch9 and ch0 are the dial pad digit codes. sendChannel1Command reads ch1,
     * sendChannel2Command reads ch2, and so on, with sendChannel0Command reading ch0.
     */
    private var ch1 =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,0043,0016,0043,0016,0043,0016,03dd"
    private var ch2 =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,0043,0016,0043,0016,03dd"
    private var ch3 =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,0043,0016,0043,0016,03dd"
    private var ch4 =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,0043,0016,03dd"
    private var ch5 =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,0043,0016,03dd"
    private var ch6 =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,0043,0016,03dd"
    private var ch7 =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,0043,0016,03dd"
    private var ch8 =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,03dd"
    private var ch9 =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,03dd"
    private var ch0 =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,0043,0016,0043,0016,0043,0016,0043,0016,03dd"


    private var index =
        "0000,0068,0000,0044,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,03dd,0168,00b4,0016,0043,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0016,0016,0043,0016,03dd"

    /**
     * Read by sendChannelListCommand. Like buttonAV and menu, it is longer than the single-digit
     * codes.
     */
    private var channelList =
        "0000,0068,0000,0044,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,03dd,0168,00b4,0016,0043,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0016,0016,0043,0016,03dd"

    /**
     * volumeUp, volumeDown, channelUp and channelDown are each read by exactly one matching send
     * command further down.
     */
    private var volumeUp =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,03dd"
    private var volumeDown =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,03dd"
    private var channelUp =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,03dd"
    private var channelDown =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,03dd"
    /**
     * Read by sendMenuCommand. The four menu direction codes and menuOk that follow are read by
     * sendMenuLeftCommand, sendMenuRightCommand, sendMenuUpCommand, sendMenuDownCommand and
     * sendMenuOkCommand.
     */
    private var menu =
        "0000,0068,0000,0044,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,03dd,0168,00b4,0016,0043,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"
    private var menuLeft =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"
    private var menuRight =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"
    private var menuUp =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"
    private var menuDown =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"
    private var menuOk =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"

    /**
     * The four color-key codes are much shorter than the rest and have a different second field.
     * They go through the same hexToDecimal and IrCodeSender path as the others.
     */
    private var red =
        "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0020,0020,09b7"
    private var green =
        "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0020,0020,09b7"
    private var blue =
        "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,09b7"
    private var yellow =
        "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0040,0020,09b7"

    /**
     * Builds a new compat instance on every call. start() is called only when createInstance
     * returns non-null, and a null result is returned as is, so the caller must check it, as
     * transmit does.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        if (consumerIrManagerCompat != null) {
            consumerIrManagerCompat.start()
        }
        return consumerIrManagerCompat
    }


    private var fingerDown = true

    // Converts comma-separated cycle counts into pulse durations in microseconds for the given carrier frequency.
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Gives whole microseconds per carrier cycle, using integer division. At 38000 Hz, 1000000
        // / 38000 = 26, so the fractional part is dropped. A frequency of 0 throws
        // ArithmeticException, and any frequency above 1,000,000 gives a period of 0, which makes
        // every pulse 0.
        val period = 1000000 / frequency
        // split keeps empty entries, so "10,,20" gives three entries and the result array also has
        // length 3.
        val split = transmission.split(",").toTypedArray()
        // The array starts zeroed, so an empty entry that the loop skips leaves 0 at its position.
        // For example, "10,,20" at 38000 Hz gives [260, 0, 520].
        val pulses = IntArray(split.size)
        for (idx in split.indices) {
            // toInt parses decimal text only. Any entry with hex letters, such as "03dd", or with
            // surrounding spaces throws NumberFormatException, so callers must pass counts already
            // in decimal.
            if (split[idx] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", split[idx], " ", "countArrayasd")
                // Multiplies the count by the period. For example, "10" at 38000 Hz gives 10 * 26
                // = 260 µs. The product is an Int, so at period 26 any count above 82,595,524
                // wraps around without an error.
                pulses[idx] = split[idx].toInt() * period
            }
        }
        return pulses
    }

    /**
     * Starts true, and togglePowerCommand flips it on every call. Both states send the same
     * powerOn code.
     */
    private var isPower = true





    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must come first, because every line after it reads view. attachToParent is false because
        // the fragment returns view.root and the framework attaches it.
        view = ActivityMainRemoteBinding.inflate(inflater,container,false)


        // Created here rather than at field init so that activity is available. transmit later
        // relies on this value being set.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()


        // Each RemoteClickListener holds this fragment and a number. Across onCreateView and
        // listenersChannel, the numbers 0 through 29 each appear exactly once.
        view.power.setOnClickListener(RemoteClickListener(this,0))
      view.home.setOnClickListener(RemoteClickListener(this,11))
        // The apps button alone uses RemoteButtonClicks, which is built with only a number and no
        // reference to this fragment.
        view.apps.setOnClickListener(RemoteButtonClicks(19))








        view.dialpada.setOnClickListener(RemoteClickListener(this,13))
        view.channelUp.setOnClickListener(RemoteClickListener(this,14))
        view.channelDown.setOnClickListener(RemoteClickListener(this,15))
        view.volumeUp.setOnClickListener(RemoteClickListener(this,16))
        view.volumeDown.setOnClickListener(RemoteClickListener(this,17))

        view.MenuOpen.setOnClickListener(RemoteClickListener(this,18))
        // The directional and OK buttons live in the included menus layout, so they are reached
        // through view.menus and not directly on the binding.
        view.menus.menuLeft.setOnClickListener(RemoteClickListener(this,19))
        view.menus.menuRight.setOnClickListener(RemoteClickListener(this,1))
        view.menus.menuUp.setOnClickListener(RemoteClickListener(this,2))
        view.menus.menuDown.setOnClickListener(RemoteClickListener(this,3))
        view.menus.menuOk.setOnClickListener(RemoteClickListener(this,4))

        view.muteBtn.setOnClickListener(RemoteClickListener(this,5))
        view.buttonAv.setOnClickListener(RemoteClickListener(this,6))
        view.channelList.setOnClickListener(RemoteClickListener(this,7))

        // The color keys are numbered 8, 9, 10 and 12, with 11 already taken by home above.
        view.greenBtn.setOnClickListener(RemoteClickListener(this,8))
        view.redBtn.setOnClickListener(RemoteClickListener(this,9))
        view.yellowBtn.setOnClickListener(RemoteClickListener(this,10))
        view.blueBtn.setOnClickListener(RemoteClickListener(this,12))


        // Runs only after view is assigned, because it reaches into view.dialpad.
        listenersChannel()

        return view.root
    }

    /**
     * Binds the dial pad digits to numbers 20 through 29 in order btn1 to btn9 and then btn0, so
     * 29 is zero and not nine.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(RemoteClickListener(this,20))
        view.dialpad.btn2.setOnClickListener(RemoteClickListener(this,21))
        view.dialpad.btn3.setOnClickListener(RemoteClickListener(this,22))
        view.dialpad.btn4.setOnClickListener(RemoteClickListener(this,23))
        view.dialpad.btn5.setOnClickListener(RemoteClickListener(this,24))
        view.dialpad.btn6.setOnClickListener(RemoteClickListener(this,25))
        view.dialpad.btn7.setOnClickListener(RemoteClickListener(this,26))
        view.dialpad.btn8.setOnClickListener(RemoteClickListener(this,27))
        view.dialpad.btn9.setOnClickListener(RemoteClickListener(this,28))
        view.dialpad.btn0.setOnClickListener(RemoteClickListener(this,29))
    }
/**
 * "consumer_ir" is the value of Context.CONSUMER_IR_SERVICE. The result is cast to a nullable
 * ConsumerIrManager, so a null service reaches transmit, which checks for it.
 */
fun getConsumerIRService(context : Context) : ConsumerIrManager? {
    return RemoteCommands.getSystemServiceChecked(context, "context", "consumer_ir", "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager?
}
    /**
     * Sends one code at the given carrier frequency in Hz. Both branches build the same pulse
     * array with getTransmission and differ only in which IR service they send it through.
     */
    fun transmit(code: String, frequency: Int) {
        // The vibration setting is read but not used.
        appDB?.getIs_Vibrating()!!
        // Any exception inside this try is printed and dropped, so the caller gets no sign that a
        // send failed. That covers NumberFormatException or ArithmeticException from
        // getTransmission, IllegalStateException from requireActivity on a detached fragment, and
        // errors from either transmit call.
        try {
// contains is case-sensitive, so only manufacturer strings with this exact uppercase text take the
// compat path. Every other device uses the platform service.
if (Build.MANUFACTURER.contains("HTC")){
    // Creates and starts a fresh compat instance on every send, passing activity, which may be
    // null.
    val consumerIrManagerCompat: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(activity)
    if (consumerIrManagerCompat != null) {
        consumerIrManagerCompat.transmit(frequency, getTransmission(code, frequency))
    }
}else{
    val consumerIRService = getConsumerIRService(requireActivity())
    if (consumerIRService != null) {
        // ConsumerIrManager.transmit takes the carrier frequency in Hz and alternating on and off
        // durations in microseconds, which is what getTransmission produces.
        consumerIRService.transmit(frequency, getTransmission(code, frequency))
    }
}

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Public wrappers forward to private commands that take the fragment as receiver. Members of a
     * companion object can read the class's private fields, which is how each command reaches
     * fields such as ch1 and isPower.
     */
    companion object {
        fun sendChannel1(receiver: Pioneer2, view: View?) = sendChannel1Command(receiver, view)
        fun sendMenuLeft(receiver: Pioneer2, view: View?) = sendMenuLeftCommand(receiver, view)
        fun sendChannel0(receiver: Pioneer2, view: View?) = sendChannel0Command(receiver, view)
        fun sendChannel6(receiver: Pioneer2, view: View?) = sendChannel6Command(receiver, view)
        fun sendChannel2(receiver: Pioneer2, view: View?) = sendChannel2Command(receiver, view)
        fun togglePower(receiver: Pioneer2, view: View?) = togglePowerCommand(receiver, view)
        fun sendButtonAv(receiver: Pioneer2, view: View?) = sendButtonAvCommand(receiver, view)
        fun sendVolumeUp(receiver: Pioneer2, view: View?) = sendVolumeUpCommand(receiver, view)
        fun sendYellow(receiver: Pioneer2, view: View?) = sendYellowCommand(receiver, view)
        fun toggleMute(receiver: Pioneer2, view: View?) = toggleMuteCommand(receiver, view)
        fun sendGreen(receiver: Pioneer2, view: View?) = sendGreenCommand(receiver, view)
        fun sendChannelUp(receiver: Pioneer2, view: View?) = sendChannelUpCommand(receiver, view)
        /**
         * The only wrapper without a receiver. Its command touches no fragment state.
         */
        fun doNothing(view: View?) = doNothingCommand(view)
        fun sendChannel9(receiver: Pioneer2, view: View?) = sendChannel9Command(receiver, view)
        fun sendMenuOk(receiver: Pioneer2, view: View?) = sendMenuOkCommand(receiver, view)
        fun sendChannel3(receiver: Pioneer2, view: View?) = sendChannel3Command(receiver, view)
        fun sendChannel5(receiver: Pioneer2, view: View?) = sendChannel5Command(receiver, view)
        fun sendBlue(receiver: Pioneer2, view: View?) = sendBlueCommand(receiver, view)
        fun sendChannelList(receiver: Pioneer2, view: View?) = sendChannelListCommand(receiver, view)
        fun sendMenuDown(receiver: Pioneer2, view: View?) = sendMenuDownCommand(receiver, view)
        fun sendRed(receiver: Pioneer2, view: View?) = sendRedCommand(receiver, view)
        fun sendChannel4(receiver: Pioneer2, view: View?) = sendChannel4Command(receiver, view)
        fun sendChannel8(receiver: Pioneer2, view: View?) = sendChannel8Command(receiver, view)
        fun sendChannel7(receiver: Pioneer2, view: View?) = sendChannel7Command(receiver, view)
        fun sendMenuRight(receiver: Pioneer2, view: View?) = sendMenuRightCommand(receiver, view)
        fun sendMenuUp(receiver: Pioneer2, view: View?) =  sendMenuUpCommand(receiver, view)
        /**
         * openMainActivity, toggleDialpadMenus and doNothing are the only wrappers whose commands
         * send no IR code.
         */
        fun openMainActivity(receiver: Pioneer2, view: View?) =  openMainActivityCommand(receiver, view)
        fun sendVolumeDown(receiver: Pioneer2, view: View?) =  sendVolumeDownCommand(receiver, view)
        fun toggleDialpadMenus(receiver: Pioneer2, view: View?) =  toggleDialpadMenusCommand(receiver, view)
        fun sendMenu(receiver: Pioneer2, view: View?) =  sendMenuCommand(receiver, view)
        fun sendChannelDown(receiver: Pioneer2, view: View?) =  sendChannelDownCommand(receiver, view)



        /**
         * Every send follows the same three steps: convert the fields to decimal, take the text
         * after the first comma, then send both through IrCodeSender. For example, "a,b,c" yields
         * "b,c"; with no comma, substringAfter returns the whole string.
         */
        private fun sendChannel1Command(receiver: Pioneer2, view: View?) {
            val converted = RemoteCommands.hexToDecimal(receiver.ch1,"needed")
            var dataTIRT = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        /**
         * sendChannel2Command through sendChannel0Command repeat the three steps of
         * sendChannel1Command. Only the field read from receiver changes, ch2 through ch0.
         */
        private fun sendChannel2Command(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.ch2,"needed") ; var dataTIRT = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        private fun sendChannel3Command(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.ch3,"needed") ; var dataTIRT = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        private fun sendChannel4Command(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.ch4,"needed") ; var dataTIRT = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        private fun sendChannel5Command(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.ch5,"needed") ; var dataTIRT = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        private fun sendChannel6Command(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.ch6,"needed") ; var dataTIRT = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        private fun sendChannel7Command(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.ch7,"needed") ; var dataTIRT = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        private fun sendChannel8Command(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.ch8,"needed") ; var dataTIRT = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        private fun sendChannel9Command(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.ch9,"needed") ; var dataTIRT = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        private fun sendChannel0Command(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.ch0,"needed") ; var dataTIRT = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        /**
         * Sends powerOn in both branches, so a press always emits the same code. Only the flag
         * order differs: the true branch clears isPower before sending, and the false branch sets
         * it after. Starting from true, the first press leaves it false and the second press makes
         * it true again.
         */
        private fun togglePowerCommand(receiver: Pioneer2, view: View?) {
            if (receiver.isPower) {
                receiver.isPower = false
                val converted= RemoteCommands.hexToDecimal(receiver.powerOn,"needed")
                var dataTIRT = converted.substringAfter(',')
                IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)

            } else {
                val converted= RemoteCommands.hexToDecimal(receiver.powerOn,"needed")
                var dataTIRT = converted.substringAfter(',')
                IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
                receiver.isPower = true
            }
        }


        /**
         * Fragment.startActivity throws IllegalStateException when the fragment is not attached.
         * Nothing here catches that.
         */
        private fun openMainActivityCommand(receiver: Pioneer2, view: View?) {
            receiver.startActivity(Intent(receiver.context, MainActivity::class.java))
        }

        /**
         * The menu direction and OK commands each convert their own field and send it with the
         * shared three steps.
         */
        private fun sendMenuRightCommand(receiver: Pioneer2, view: View?) {
            val converted = RemoteCommands.hexToDecimal(receiver.menuRight,"needed")
            var dataTIRT = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        private fun sendMenuUpCommand(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.menuUp,"needed")
            var dataTIRT = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        private fun sendMenuDownCommand(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.menuDown,"needed")
            var dataTIRT = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        private fun sendMenuOkCommand(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.menuOk,"needed")
            var dataTIRT = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        /**
         * Mirrors togglePowerCommand. The same mute code is sent either way; the true branch
         * clears mutedd before sending, and the false branch sets it after. Starting from false,
         * the first call leaves mutedd true.
         */
        private fun toggleMuteCommand(receiver: Pioneer2, view: View?) {
            if (receiver.mutedd) {
                receiver.mutedd = false
                val converted= RemoteCommands.hexToDecimal(receiver.mute,"needed")
                var dataTIRT = converted.substringAfter(',')
                IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
            } else {
                val converted= RemoteCommands.hexToDecimal(receiver.mute,"needed")
                var dataTIRT = converted.substringAfter(',')
                IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
                receiver.mutedd = true
            }
        }

        /**
         * Converts the longer buttonAV code. The substringAfter step still drops only the text
         * before the first comma.
         */
        private fun sendButtonAvCommand(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.buttonAV,"needed")
            var dataTIRT = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        /**
         * Declares dataTIRT as a typed val instead of var, but the value is built exactly as in
         * the channel commands.
         */
        private fun sendChannelListCommand(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.channelList,"needed"); val dataTIRT: String = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        /**
         * The four color commands differ only in which of green, red, yellow or blue they read.
         */
        private fun sendGreenCommand(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.green,"needed") ; val dataTIRT: String = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        private fun sendRedCommand(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.red,"needed") ; val dataTIRT: String = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        private fun sendYellowCommand(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.yellow,"needed") ; val dataTIRT: String = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        private fun sendBlueCommand(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.blue,"needed") ; val dataTIRT: String = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        /**
         * Swaps which pad is shown, working from visibility values read through RemoteCommands. If
         * the dial pad is VISIBLE, it is set to GONE and the menus are shown.
         */
        private fun toggleDialpadMenusCommand(receiver: Pioneer2, view: View?) {
            val isDialPad = RemoteCommands.getDialpadVisibility(receiver.view.dialpad,"view.dialpad.root")
            if (isDialPad == View.VISIBLE) {
                receiver.view.dialpad.root.visibility = View.GONE
                receiver.view.menus.root.visibility = View.VISIBLE

            } else {
                // Reached only when the dial pad is not VISIBLE. The swap back happens only if the
                // menus are VISIBLE, so when neither pad is visible, nothing changes.
                if (RemoteCommands.getMenuVisibility(receiver.view.menus, "view.menus.root") == View.VISIBLE){
                    receiver.view.menus.root.visibility = View.GONE
                    receiver.view.dialpad.root.visibility = View.VISIBLE
                }
            }
        }

        /**
         * channelUp and channelDown follow the same convert, strip and send steps as every other
         * code command.
         */
        private fun sendChannelUpCommand(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.channelUp,"needed") ; val dataTIRT: String = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        private fun sendChannelDownCommand(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.channelDown,"needed") ; val dataTIRT: String = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        /**
         * The volume commands read volumeUp and volumeDown and keep no state between presses,
         * unlike power and mute.
         */
        private fun sendVolumeUpCommand(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.volumeUp,"needed") ; val dataTIRT: String = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        private fun sendVolumeDownCommand(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.volumeDown,"needed") ; val dataTIRT: String = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        /**
         * Sends the longer menu code. This is separate from sendMenuLeftCommand and the other
         * direction commands, which use the single-key menu codes.
         */
        private fun sendMenuCommand(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.menu,"needed") ; val dataTIRT: String = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        private fun sendMenuLeftCommand(receiver: Pioneer2, view: View?) {
            val converted= RemoteCommands.hexToDecimal(receiver.menuLeft,"needed") ; val dataTIRT: String = converted.substringAfter(',')
            IrCodeSender.sendPioneer2Code(converted,',',receiver,dataTIRT)
        }

        /**
         * Returns Unit without reading the view or any fragment state.
         */
        private fun doNothingCommand(view: View?) = Unit
    }


}
