/*
 * A Fragment that works as an infrared remote for one TV model, keeping one fixed code string for
 * each button. onCreateView inflates the layout and connects each button to a private handler in
 * the companion object. Each code handler converts its string with RemoteCommands.hexToDecimal and
 * passes the result to RemoteCommands.transmitCode, together with the fragment and the position of
 * the first comma. The binding, the app_dbShared instance and the power and mute toggles are
 * fragment state that the handlers reach through the fragment parameter. onCreateView must run
 * before any handler, because the handlers read the lateinit binding. transmit and getTransmission
 * send a code directly through the platform infrared API, with a separate path for HTC devices.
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

/**
 * Button state lives in instance fields, so it starts fresh whenever a new fragment instance is
 * created.
 */
class Philips_ITE2L : Fragment() {
    /**
     * Assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException. The dialpad toggle and listenersChannel both depend on
     * it through the nested dialpad and menus bindings.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Stays null until onCreateView reads the purchase flag from app_dbShared.
     */
    private var paid: Boolean? = null
    /**
     * Created in onCreateView from the host activity. transmit reads it through a safe call, so it
     * must be set before transmit runs.
     */
    private var appDB: app_dbShared? = null

    //Power
    private var powerOn =
        "0000,006D,0022,0002,0156,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0600,0156,0055,0016,0600"

    private var fingerDown = true
    /**
     * Starts true, so the first power press goes through the else branch of onPowerClicked and
     * sets it to false. From then on it flips on every press.
     */
    private var isPower = true

    //mute
    private var mute =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0040,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0040,0016,003F,0016,003F,0016,064F,0156,0055,0015,0E4A"

    /**
     * Read and flipped only by onMuteClicked.
     */
    private var mutedd = false

    /*PHILIPS Extras*/
    private var buttonAV =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,003F,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,064C,0156,0055,0016,0E44"

    /**
     * The digit codes ch0 to ch9 are sent by the dialpad buttons btn0 to btn9, which
     * listenersChannel connects one to one. As with every code field here, the handler passes the
     * string unchanged to RemoteCommands.hexToDecimal.
     */
    private var ch1 =
        "0000,006D,0022,0002,0155,00AA,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0015,0016,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0600,0155,0055,0015,0600"

    private var ch2 =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0600,0156,0055,0016,0600"

    private var ch3 =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0600,0156,0055,0015,0600"

    private var ch4 =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0600,0156,0055,0016,0600"

    private var ch5 =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0600,0155,0055,0016,0600"

    private var ch6 =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0600,0157,0055,0015,0600"

    private var ch7 =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0600,0156,0055,0016,0600"

    private var ch8 =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0600,0156,0055,0015,0600"

    private var ch9 =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0600,0156,0055,0016,0600"

    private var ch0 =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0600,0156,0055,0016,0600"

    private var index =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0015,0040,0015,0040,0015,064E,0157,0055,0015,064E"
    /**
     * Sent by the channelList button through onChannelListClicked.
     */
    private var channelList =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,064C,0155,0055,0016,064C"

    /**
     * The volume codes and the channel up and down codes below are each sent once per tap. The
     * code has no press-and-hold repeat.
     */
    private var volumeUp =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0600,0156,0055,0016,0600"
    private var volumeDown =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0600,0157,0055,0015,0600"
    private var channelUp =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0600,0157,0055,0016,0600"
    private var channelDown =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0600,0157,0055,0015,0600"

    /**
     * Sent by the MenuOpen button. The arrow and OK codes below are sent from the buttons inside
     * the menus sub-layout.
     */
    private var menu =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0600,0156,0055,0016,0600"

    /**
     * Bound to menus.menuOk, the centre key of the navigation pad, which is visible only while the
     * menus pane is showing.
     */
    private var menuOk =
        "0000,006D,0022,0002,0157,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0016,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0600,0157,0055,0016,0600"
    private var menuLeft =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0600,0156,0055,0016,0600"
    private var menuRight =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0016,0015,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0600,0156,0055,0015,0600"
    private var menuUp =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0600,0156,0055,0016,0600"
    private var menuDown =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0600,0157,0055,0015,0600"

    /**
     * The four colour-key codes red, green, blue and yellow are sent by redBtn, greenBtn, blueBtn
     * and yellowBtn respectively.
     */
    private var red =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0016,0015,003F,0016,003F,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0600,0156,0055,0016,0600"
    private var green =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0015,0040,0015,0040,0015,0040,0015,0016,0015,0040,0015,003F,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0600,0157,0055,0015,0600"

    private var blue =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0600,0156,0055,0016,0600"

    private var yellow =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0600,0156,0055,0016,0600"

    /**
     * If the device has no infrared service, getSystemService returns null and the non-null cast
     * throws. When this is reached from transmit, that exception is caught there.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * A new compat instance is created on every call. start() runs only when createInstance
     * returns a non-null instance, and the started instance is what the caller gets.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        return ConsumerIrManagerCompat.createInstance(context).also {
            it?.start()
        }
    }

    /**
     * Turns a comma-separated list of decimal carrier-cycle counts into durations, by multiplying
     * each count by the carrier period in whole microseconds. Example: "12,,3" at 38000 Hz gives a
     * period of 26, and the result is [312, 0, 78].
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates: 1000000 / 38000 is 26, not 26.3. A frequency of 0 throws
        // ArithmeticException, which transmit's catch absorbs when the call comes from there.
        val l = 1000000 / frequency
        var i: Int
        // A trailing comma leaves an empty last element, so the output array is one entry longer
        // than the number of real values.
        val countArray = transmission.split(",".toRegex()).toTypedArray()
        val convertedCountArray = IntArray(countArray.size)

        i = 0
        while (i < countArray.size) {
            // Empty entries are skipped, so their slots keep the IntArray default of 0 and the
            // output length still matches the input.
            if (countArray[i] != "") {
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ", countArray[i], " ", "countArrayasd"
                )
                // toInt parses base 10 only. An entry containing a letter or a space throws
                // NumberFormatException and aborts the whole conversion.
                convertedCountArray[i] = countArray[i].toInt() * l
            }
            i++
        }
        return convertedCountArray
    }

    /**
     * Sends one code at the given carrier frequency. It chooses the infrared backend by
     * manufacturer, and any exception from choosing the backend, converting the code or
     * transmitting is logged and not rethrown.
     */
    fun transmit(code: String, frequency: Int) {
        // The vibration setting is read but has no effect here
        appDB?.is_Vibrating!!
        try {
            // The manufacturer check ignores case, so "htc" and "HTC" both take the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // Uses activity, which can be null once the fragment is detached. The safe call
                // skips the transmit if no compat instance comes back.
                getConsumerIrManagerCompat(activity)?.transmit(
                    frequency, getTransmission(code, frequency)
                )
            } else {
                // requireActivity throws IllegalStateException when the fragment has no activity.
                // The surrounding catch absorbs it, so nothing is sent.
                getConsumerIRService(requireActivity())?.transmit(
                    frequency, getTransmission(code, frequency)
                )
            }
        } catch (e: Exception) {
            // The failure only reaches the log. The caller and the user get no signal that nothing
            // was sent.
            e.printStackTrace()
        }
    }

    /**
     * Builds the view, loads the shared preference helper, and connects every button before
     * returning the root. Binding first, then listeners, is the order the handlers depend on.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself. Passing true would add it twice.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // app_dbShared takes the nullable activity. At onCreateView time the fragment is attached,
        // so activity is normally set.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()

        // Inside these lambdas, this is the fragment itself, because a plain lambda has no
        // receiver of its own. Each handler therefore gets the current instance along with the
        // clicked view.
        view.power.setOnClickListener { onPowerClicked(this, it) }
        view.home.setOnClickListener { onHomeClicked(this, it) }
        // The apps button goes to onUnusedClicked, which takes only the view and not the fragment.
        view.apps.setOnClickListener { onUnusedClicked(it) }
        // The dialpada button, not dialpad, switches between the dialpad and menu panes.
        view.dialpada.setOnClickListener { onDialpadToggleClicked(this, it) }
        view.channelUp.setOnClickListener { onChannelUpClicked(this, it) }
        view.channelDown.setOnClickListener { onChannelDownClicked(this, it) }
        view.volumeUp.setOnClickListener { onVolumeUpClicked(this, it) }
        view.volumeDown.setOnClickListener { onVolumeDownClicked(this, it) }
        view.MenuOpen.setOnClickListener { onMenuClicked(this, it) }
        view.menus.menuLeft.setOnClickListener { onMenuLeftClicked(this, it) }
        view.menus.menuRight.setOnClickListener { onMenuRightClicked(this, it) }
        view.menus.menuUp.setOnClickListener { onMenuUpClicked(this, it) }
        view.menus.menuDown.setOnClickListener { onMenuDownClicked(this, it) }
        view.menus.menuOk.setOnClickListener { onMenuOkClicked(this, it) }
        view.muteBtn.setOnClickListener { onMuteClicked(this, it) }
        view.buttonAv.setOnClickListener { onAvClicked(this, it) }
        view.channelList.setOnClickListener { onChannelListClicked(this, it) }
        view.greenBtn.setOnClickListener { onGreenClicked(this, it) }
        view.redBtn.setOnClickListener { onRedClicked(this, it) }
        view.yellowBtn.setOnClickListener { onYellowClicked(this, it) }
        view.blueBtn.setOnClickListener { onBlueClicked(this, it) }

        // Must run after the binding is assigned above, because it reaches into view.dialpad.
        listenersChannel()
        return view.root
    }

    /**
     * Connects the ten digit buttons of the dialpad sub-layout to their channel handlers, btnN to
     * onChannelNClicked.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { onChannel1Clicked(this, it) }
        view.dialpad.btn2.setOnClickListener { onChannel2Clicked(this, it) }
        view.dialpad.btn3.setOnClickListener { onChannel3Clicked(this, it) }
        view.dialpad.btn4.setOnClickListener { onChannel4Clicked(this, it) }
        view.dialpad.btn5.setOnClickListener { onChannel5Clicked(this, it) }
        view.dialpad.btn6.setOnClickListener { onChannel6Clicked(this, it) }
        view.dialpad.btn7.setOnClickListener { onChannel7Clicked(this, it) }
        view.dialpad.btn8.setOnClickListener { onChannel8Clicked(this, it) }
        view.dialpad.btn9.setOnClickListener { onChannel9Clicked(this, it) }
        view.dialpad.btn0.setOnClickListener { onChannel0Clicked(this, it) }
    }

    /**
     * Handlers take the fragment as a parameter; the listeners always pass this, so
     * it is non-null in practice.
     */
    companion object {
        /**
         * Sends the same powerOn code on every press, whatever isPower holds. The flag only
         * records which branch ran, so the TV toggles its own power state.
         */
        private fun onPowerClicked(tv: Philips_ITE2L, view: View) {

            // The first press after creation sees isPower as true and takes the else branch.
            // Presses after that alternate between the two branches.
            if (tv?.isPower == false) {
                val needed = RemoteCommands.hexToDecimal(tv.powerOn, "needed")
                // needed.indexOf(',') is the position of the first comma in the converted string,
                // or -1 if it has none. The fragment is passed so that RemoteCommands can work
                // against it.
                RemoteCommands.transmitCode(needed, ',', tv, needed.indexOf(','))
                tv.isPower = true
            } else {
                // The flag is cleared before sending here, but set after sending in the other
                // branch. Both orders leave it flipped once the press is done.
                tv?.isPower = false
                val needed = RemoteCommands.hexToDecimal(tv?.powerOn, "needed")
                RemoteCommands.transmitCode(needed, ',', tv, needed.indexOf(','))
            }

        }

        /**
         * Every code handler in this companion follows the same two steps: convert the stored
         * string with hexToDecimal, then send it with transmitCode. To add a button, add a field
         * and a handler of this shape, and register it in onCreateView or listenersChannel.
         */
        private fun onVolumeUpClicked(fragment: Philips_ITE2L, view: View) {
            // The second argument to hexToDecimal is the same "needed" string in every handler.
            // The code handed over is fully determined by the field.
            val needed = RemoteCommands.hexToDecimal(fragment.volumeUp, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        private fun onVolumeDownClicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.volumeDown, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        private fun onChannelUpClicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.channelUp, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        private fun onChannelDownClicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.channelDown, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        /**
         * The colour-key handlers differ only in which field they send.
         */
        private fun onGreenClicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.green, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        private fun onYellowClicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.yellow, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        private fun onRedClicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.red, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        private fun onBlueClicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.blue, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        /**
         * Sends the same mute code whichever branch runs. Only the order of the flag update and
         * the send differs.
         */
        private fun onMuteClicked(fragment: Philips_ITE2L, view: View) {
            // Both branches send the same mute code, so mutedd is a local guess that starts false
            // and can drift from the TV if a press is not received.
            if (!fragment.mutedd) {
                val needed = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
                fragment.mutedd = true
            } else {
                fragment.mutedd = false
                val needed = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
            }
        }

        /**
         * Sends no infrared code. It opens MainActivity using the fragment's context, with no
         * intent flags set here.
         */
        private fun onHomeClicked(fragment: Philips_ITE2L, view: View) {
            val i = Intent(fragment.context, MainActivity::class.java)
            // fragment.startActivity throws IllegalStateException if the fragment is not attached.
            // The click listeners only fire while the view is shown, so in practice the fragment
            // is attached.
            fragment.startActivity(i)

        }

        private fun onMenuClicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menu, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))

        }

        /**
         * Swaps which of the two panes is visible. A result of 0 means visible, because
         * View.VISIBLE equals 0, so each branch hides the pane that is showing and shows the other
         * one.
         */
        private fun onDialpadToggleClicked(fragment: Philips_ITE2L, view: View) {
            if (RemoteCommands.getDialpadVisibility(
                    fragment.view.dialpad, "view.dialpad.root"
                ) == 0
            ) {
                fragment.view.dialpad.root.visibility = View.GONE
                fragment.view.menus.root.visibility = View.VISIBLE
                // This return is required. The first branch has just made the menus pane visible,
                // so without it the second check would see the menus as visible and immediately
                // switch back to the dialpad.
                return
            }
            // Reached only when the dialpad is not visible. If neither pane is visible, both
            // checks fail and the press changes nothing.
            if (RemoteCommands.getMenuVisibility(
                    fragment.view.menus, "view.menus.root"
                ) == 0
            ) {
                fragment.view.menus.root.visibility = View.GONE
                fragment.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        /**
         * The four arrow handlers send navigation codes and leave the pane visibility as it is.
         * They are reachable only while the menus pane is showing.
         */
        private fun onMenuUpClicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuUp, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        private fun onMenuRightClicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuRight, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        private fun onMenuLeftClicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuLeft, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        private fun onMenuDownClicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuDown, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        /**
         * Sends the OK code from the centre of the menus pad.
         */
        private fun onMenuOkClicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.menuOk, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        /**
         * Sent by the buttonAv view, which is registered in onCreateView.
         */
        private fun onAvClicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.buttonAV, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        /**
         * The channel-list code uses the same conversion and send steps as the other code buttons.
         */
        private fun onChannelListClicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.channelList, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        /**
         * The digit handlers send one code per tap. Entering a two-digit channel takes two
         * separate presses, and there is no delay or grouping between them in this code.
         */
        private fun onChannel1Clicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch1, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        private fun onChannel2Clicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch2, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        private fun onChannel3Clicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch3, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        private fun onChannel4Clicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch4, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        private fun onChannel5Clicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch5, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        private fun onChannel6Clicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch6, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        private fun onChannel7Clicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch7, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        private fun onChannel8Clicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch8, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        private fun onChannel9Clicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch9, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        /**
         * btn0 maps to ch0. It is registered last in listenersChannel, but it behaves like the
         * other digits.
         */
        private fun onChannel0Clicked(fragment: Philips_ITE2L, view: View) {
            val needed = RemoteCommands.hexToDecimal(fragment.ch0, "needed")
            RemoteCommands.transmitCode(needed, ',', fragment, needed.indexOf(','))
        }

        /**
         * Takes a nullable view and has an empty body, so pressing the apps button sends nothing
         * and changes no state.
         */
        private fun onUnusedClicked(view: View?) {}

    }
}
