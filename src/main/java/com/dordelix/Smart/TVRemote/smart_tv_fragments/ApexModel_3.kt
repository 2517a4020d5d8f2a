/*
 * Lets the user control a TV by infrared from a fragment screen of remote buttons, with each key's
 * code held as a comma-separated hex string field. onCreateView inflates the binding, opens the
 * app_dbShared store and attaches an ApexModel3ClickDispatcher with an integer key to each remote
 * button; the apps button gets a DeviceClickListener instead. The public send and toggle methods
 * convert one code string with RemoteCommands.hexToDecimal and hand the converted text, its tail
 * after the first comma and the fragment to RemoteSender.sendToApexModel3. transmit turns a code
 * string into an IntArray through getTransmission and emits it through HTC's compat manager or the
 * platform ConsumerIrManager. The binding and the store are only set in onCreateView, so that
 * method must run before the others.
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
import app.clicklisteners.RemoteSender
import app.clicks.ApexModel3ClickDispatcher
import app.clicks.DeviceClickListener
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Fragment whose state is the inflated binding, the store, two toggle flags and the code strings;
 * among the code strings, only the flags, binding, store and purchase flag are ever reassigned in
 * this class, so the codes act as constants despite being var.
 */
class ApexModel_3 : Fragment() {
    /**
     * Binding for the remote layout, assigned in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException. The handler parameters named view shadow this field,
     * which is why toggleDialpadMenus has to write this.view to reach the binding.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Preference store built from the host activity in onCreateView; it stays null until then, and
     * transmit asserts on it through !!.
     */
    private var appDB: app_dbShared? = null
    /**
     * Nullable purchase flag read once from the store at view creation, so a null answer from the
     * store is kept rather than thrown.
     */
    private var paid: Boolean? = null

    /**
     * Power code, sent by togglePower from both of its branches, so each press sends this same
     * string whatever isPower holds.
     */
    private var powerOn =
        "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,05ED,0154,0055,0014,0E39"
    private var index =
        "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,05ED,0154,0055,0014,0E39"

    /**
     * Code sent by transmitChannelList.
     */
    private var channelList =
        "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,05ED,0154,0055,0014,0E39"

    /**
     * Mute code, sent by toggleMute from both of its branches.
     */
    private var mute =
        "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,05ED,0154,0055,0014,0E39"

    /**
     * Code sent by sendButtonAv.
     */
    private var buttonAV =
        "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,05ED,0154,0055,0014,0E39"

    /**
     * Digit codes ch1 through ch9 and ch0 are each sent by the sendDigit method with the matching
     * number.
     */
    private var ch1 =
        "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,05ED,0154,0055,0014,0E39"
    private var ch2 =
        "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,05ED,0154,0055,0014,0E39"
    private var ch3 =
        "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,05ED,0154,0055,0014,0E39"
    private var ch4 =
        "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,05ED,0154,0055,0014,0E39"
    private var ch5 =
        "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,05ED,0154,0055,0014,0E39"
    private var ch6 =
        "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,05ED,0154,0055,0014,0E39"
    private var ch7 =
        "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,05ED,0154,0055,0014,0E39"
    private var ch8 =
        "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E39"
    private var ch9 =
        "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E39"
    private var ch0 =
        "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,05ED,0154,0055,0014,0E39"

    /**
     * Volume and channel step codes, sent by sendVolumeUp, sendVolumeDown, sendChannelUp and
     * sendChannelDown.
     */
    private var volumeUp =
        "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E39"

    private var volumeDown =
        "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E39"

    private var channelUp =
        "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E39"

    private var channelDown =
        "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EF,0155,0055,0015,0E3B"

    /**
     * menu and menuOk feed sendMenu and sendMenuOk; the four arrow codes below feed the matching
     * sendMenu direction methods.
     */
    private var menu =
        "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0055,0015,0E39"

    private var menuOk =
        "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05ED,0155,0055,0015,0E39"

    private var menuLeft =
        "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,05ED,0154,0055,0014,0E39"

    private var menuRight =
        "0000,006D,0022,0002,0154,00AA,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,05ED,0154,0055,0014,0E39"

    private var menuUp =
        "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E39"

    private var menuDown =
        "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ED,0155,0055,0015,0E39"

    /**
     * The four color-key strings are shorter than the other codes and share a different second
     * entry, yet they take the same hexToDecimal and RemoteSender path as every other key.
     */
    private var red =
        "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0020,0020,0010,09b7"

    private var green =
        "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0010,0010,0020,09b7"

    private var blue =
        "0000,0073,000A,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0040,0040,09B7"

    private var yellow =
        "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,09b7"
    private var fingerDown = true

    /**
     * Starts true, so the first togglePower press takes the else branch, clears the flag and
     * sends; later presses alternate between the branches.
     */
    private var isPower = true
    /**
     * Starts false; toggleMute flips it on each press.
     */
    private var mutedd = false

    /**
     * Looks up the platform infrared service; the as cast throws when the lookup returns null, and
     * when called from transmit that throw lands inside its try block.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        val consumerIrManager: ConsumerIrManager =
            context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
        return consumerIrManager
    }

    /**
     * Creates the HTC compat manager for the given context and calls start on it before handing it
     * back; a null from createInstance is returned unchanged, and transmit then sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        if (consumerIrManagerCompat != null) consumerIrManagerCompat.start()
        return consumerIrManagerCompat
    }

    /**
     * Builds the pattern for ConsumerIrManager.transmit, which takes durations in microseconds:
     * 1000000 / frequency is one carrier cycle in whole microseconds, and each comma-separated
     * count is multiplied by it. For frequency 38000 the integer division gives 26, so "20,40"
     * becomes [520, 1040]. Entries are parsed as base-10, so a non-numeric entry throws
     * NumberFormatException, and a frequency of 0 throws ArithmeticException.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val divider = 1000000 / frequency
        val countArray = transmission.split(",").toTypedArray()
        val returnArray = IntArray(countArray.size)
        for (i in countArray.indices) {
            // Empty pieces from doubled or trailing commas are skipped but keep their slot, which
            // stays 0, so the array length always equals the number of pieces.
            if (countArray[i] != "") {
                // Logs each non-empty entry through RemoteCommands before it is scaled.
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")
                returnArray[i] = countArray[i].toInt() * divider
            }
        }
        return returnArray
    }


     /**
      * Same send pattern as every key here: convert with hexToDecimal, then pass the whole result
      * and its tail after the first comma. substringAfter returns the whole string when there is
      * no comma, so "12,34,56" gives the tail "34,56" while "12" gives "12".
      */
     fun transmitChannelList(view: View) {
        val convertChannelList: String = RemoteCommands.hexToDecimal(channelList, "needed")
        RemoteSender.sendToApexModel3(convertChannelList, ',', this@ApexModel_3,
            convertChannelList.substringAfter(','))
    }

     /**
      * Sends ch1; the View argument only fits the click handler signature and, as in every sender
      * here, is never read.
      */
     fun sendDigit1(view: View) {
        val convertCh1: String = RemoteCommands.hexToDecimal(ch1, "needed")
        RemoteSender.sendToApexModel3(convertCh1, ',', this@ApexModel_3, convertCh1.substringAfter(','))
    }

     /**
      * Starts MainActivity from the fragment's context; Fragment.startActivity throws
      * IllegalStateException if the fragment is not attached to an activity.
      */
     fun openMainActivity(view: View) {
        val intent = Intent(context, MainActivity::class.java)
        startActivity(intent)
    }

     /**
      * Sends the left arrow code, one of the four direction keys on the menu pad that
      * toggleDialpadMenus shows.
      */
     fun sendMenuLeft(view: View) {
        val menuLeftConverted: String = RemoteCommands.hexToDecimal(menuLeft, "needed")
        RemoteSender.sendToApexModel3(menuLeftConverted, ',', this@ApexModel_3, menuLeftConverted.substringAfter(','))
    }

     /**
      * Sends the red color-key code, converted exactly like the longer menu codes.
      */
     fun sendRed(view: View) {
        val convertRed: String = RemoteCommands.hexToDecimal(red, "needed")
        RemoteSender.sendToApexModel3(convertRed, ',', this@ApexModel_3, convertRed.substringAfter(','))
    }

     /**
      * Sends channelUp; the call is split over lines but has the same four arguments as the other
      * senders.
      */
     fun sendChannelUp(view: View) {
        val convertChannelUp: String = RemoteCommands.hexToDecimal(channelUp, "needed")
        RemoteSender.sendToApexModel3(
            convertChannelUp,
            ',',
            this@ApexModel_3,
            convertChannelUp.substringAfter(','))
    }


    /**
     * Sends blue, the shortest code string in the class, through a local named convertApps.
     */
    fun sendBlue(view: View) {
        val convertApps: String = RemoteCommands.hexToDecimal(blue, "needed")
        RemoteSender.sendToApexModel3(convertApps, ',', this@ApexModel_3, convertApps.substringAfter(','))
    }

     /**
      * Sends the buttonAV code.
      */
     fun sendButtonAv(view: View) {
        val convertButtonAv: String = RemoteCommands.hexToDecimal(buttonAV, "needed")
        RemoteSender.sendToApexModel3(convertButtonAv, ',', this@ApexModel_3, convertButtonAv.substringAfter(','))
    }

     // Switches between the dialpad and the menu pad.
     fun toggleDialpadMenus(view: View) {
        // Visibility is read through RemoteCommands helpers that take a label string; when neither
        // pad is VISIBLE, for example both GONE, neither branch runs and the press changes
        // nothing.
        if (RemoteCommands.getDialpadVisibility(this.view.dialpad, "view.dialpad.root") == View.VISIBLE) {
            this.view.dialpad.root.visibility = View.GONE
            this.view.menus.root.visibility = View.VISIBLE
        } else {
            // Reached only when the dialpad is not visible, so a press while the menus show swaps
            // back to the dialpad.
            if (RemoteCommands.getMenuVisibility(this.view.menus, "view.menus.root") == View.VISIBLE) {
                this.view.menus.root.visibility = View.GONE
                this.view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

     /**
      * Sends ch8.
      */
     fun sendDigit8(view: View) {
        val convertCh8: String = RemoteCommands.hexToDecimal(ch8, "needed")
        RemoteSender.sendToApexModel3(convertCh8, ',', this@ApexModel_3, convertCh8.substringAfter(','))
    }

     /**
      * Sends the down arrow code for the menu pad.
      */
     fun sendMenuDown(view: View) {
        val convertMenuDown: String = RemoteCommands.hexToDecimal(menuDown, "needed")
        RemoteSender.sendToApexModel3(convertMenuDown, ',', this@ApexModel_3, convertMenuDown.substringAfter(','))
    }


     /**
      * Sends the right arrow code for the menu pad.
      */
     fun sendMenuRight(view: View) {
        val convertmenuRight: String = RemoteCommands.hexToDecimal(menuRight, "needed")
        RemoteSender.sendToApexModel3(convertmenuRight, ',', this@ApexModel_3, convertmenuRight.substringAfter(','))
    }

     /**
      * Sends the yellow color-key code.
      */
     fun sendYellow(view: View) {
        val convertYellow: String = RemoteCommands.hexToDecimal(yellow, "needed")
        RemoteSender.sendToApexModel3(convertYellow, ',', this@ApexModel_3, convertYellow.substringAfter(','))
    }


     /**
      * Sends the up arrow code for the menu pad.
      */
     fun sendMenuUp(view: View) {
        val convertmenuUp: String = RemoteCommands.hexToDecimal(menuUp, "needed")
        RemoteSender.sendToApexModel3(convertmenuUp, ',', this@ApexModel_3, convertmenuUp.substringAfter(','))
    }


     /**
      * Sends the menu code that opens the TV menu, bound to the MenuOpen button's dispatcher.
      */
     fun sendMenu(view: View) {
        val convertMenuTV: String = RemoteCommands.hexToDecimal(menu, "needed")
        RemoteSender.sendToApexModel3(convertMenuTV, ',', this@ApexModel_3, convertMenuTV.substringAfter(','))
    }


     /**
      * Sends channelDown with the same conversion and RemoteSender call as sendChannelUp.
      */
     fun sendChannelDown(view: View) {
        val convertChannelDownTV: String = RemoteCommands.hexToDecimal(channelDown, "needed")
        RemoteSender.sendToApexModel3(convertChannelDownTV,
            ',',
            this@ApexModel_3,
            convertChannelDownTV.substringAfter(','))
    }


     companion object { @JvmStatic fun doNothing(view: View) {
        //do Nothing
    } }




     /**
      * Sends volumeUp.
      */
     fun sendVolumeUp(view: View) {
        val convertVoltUp: String = RemoteCommands.hexToDecimal(volumeUp, "needed")
        RemoteSender.sendToApexModel3(convertVoltUp, ',', this@ApexModel_3, convertVoltUp.substringAfter(','))
    }

     /**
      * Sends volumeDown.
      */
     fun sendVolumeDown(view: View) {
        val convertVoltDown: String = RemoteCommands.hexToDecimal(volumeDown, "needed")
        RemoteSender.sendToApexModel3(convertVoltDown, ',', this@ApexModel_3, convertVoltDown.substringAfter(','))
    }



     /**
      * Sends ch0, the code for the zero key.
      */
     fun sendDigit0(view: View) {
        val convertCh0: String = RemoteCommands.hexToDecimal(ch0, "needed")
        RemoteSender.sendToApexModel3(convertCh0, ',', this@ApexModel_3, convertCh0.substringAfter(','))
    }

     /**
      * Sends ch3.
      */
     fun sendDigit3(view: View) {
        val convertCh3: String = RemoteCommands.hexToDecimal(ch3, "needed")
        RemoteSender.sendToApexModel3(convertCh3, ',', this@ApexModel_3, convertCh3.substringAfter(','))
    }

     /**
      * Sends ch2.
      */
     fun sendDigit2(view: View) {
        val convertCh2: String = RemoteCommands.hexToDecimal(ch2, "needed")
        RemoteSender.sendToApexModel3(convertCh2, ',', this@ApexModel_3, convertCh2.substringAfter(','))
    }

     /**
      * Sends ch4.
      */
     fun sendDigit4(view: View) {
        val convertCh4: String = RemoteCommands.hexToDecimal(ch4, "needed")
        RemoteSender.sendToApexModel3(convertCh4, ',', this@ApexModel_3, convertCh4.substringAfter(','))
    }

     /**
      * Sends ch5.
      */
     fun sendDigit5(view: View) {
        val convertCh5: String = RemoteCommands.hexToDecimal(ch5, "needed")
        RemoteSender.sendToApexModel3(convertCh5, ',', this@ApexModel_3, convertCh5.substringAfter(','))
    }

     /**
      * Sends ch6.
      */
     fun sendDigit6(view: View) {
        val convertCh6: String = RemoteCommands.hexToDecimal(ch6, "needed")
        RemoteSender.sendToApexModel3(convertCh6, ',', this@ApexModel_3, convertCh6.substringAfter(','))
    }

     /**
      * Sends ch7.
      */
     fun sendDigit7(view: View) {
        val convertCh7: String = RemoteCommands.hexToDecimal(ch7, "needed")
        RemoteSender.sendToApexModel3(convertCh7, ',', this@ApexModel_3, convertCh7.substringAfter(','))
    }

     /**
      * Sends ch9.
      */
     fun sendDigit9(view: View) {
        val convertCh9: String = RemoteCommands.hexToDecimal(ch9, "needed")
        RemoteSender.sendToApexModel3(convertCh9, ',', this@ApexModel_3, convertCh9.substringAfter(','))
    }

     /**
      * Sends the green color-key code.
      */
     fun sendGreen(view: View) {
        val convertGreen: String = RemoteCommands.hexToDecimal(green, "needed")
        RemoteSender.sendToApexModel3(convertGreen, ',', this@ApexModel_3, convertGreen.substringAfter(','))
    }

     fun toggleMute(view: View) {
        // With the flag false, the mute code is sent and then the flag is set; the else branch
        // clears the flag first and then sends, and both branches convert and send the same mute
        // string.
        if (mutedd == false) {
            val convertMuteOn: String = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteSender.sendToApexModel3(convertMuteOn, ',', this@ApexModel_3, convertMuteOn.substringAfter(','))
            mutedd = true
        } else {
            mutedd = false
            val convertMuteOff: String = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteSender.sendToApexModel3(convertMuteOff, ',', this@ApexModel_3, convertMuteOff.substringAfter(','))
        }
    }

     fun togglePower(view: View) {
        // Mirrors toggleMute: with the flag false, powerOn is sent and then the flag is set,
        // otherwise the flag is cleared before the same powerOn string is sent.
        if (isPower == false) {
            val convertPowerOn: String = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteSender.sendToApexModel3(convertPowerOn, ',', this@ApexModel_3, convertPowerOn.substringAfter(','))
            isPower = true
        } else {
            isPower = false
            val convertPowerOff: String = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteSender.sendToApexModel3(convertPowerOff, ',', this@ApexModel_3, convertPowerOff.substringAfter(','))
        }
    }

     /**
      * Sends menuOk, the confirm key on the menu pad.
      */
     fun sendMenuOk(view: View) {
        val convertMenuOk: String = RemoteCommands.hexToDecimal(menuOk, "needed")
        RemoteSender.sendToApexModel3(convertMenuOk, ',', this@ApexModel_3, convertMenuOk.substringAfter(','))
    }

    /**
     * Gives each digit button its own dispatcher with keys 20 to 28 for 1 to 9 and 29 for 0; it
     * reads the binding, so it must run after onCreateView assigns it, which is where it is
     * called.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(ApexModel3ClickDispatcher(this, 20))
        view.dialpad.btn2.setOnClickListener(ApexModel3ClickDispatcher(this, 21))
        view.dialpad.btn3.setOnClickListener(ApexModel3ClickDispatcher(this, 22))
        view.dialpad.btn4.setOnClickListener(ApexModel3ClickDispatcher(this, 23))
        view.dialpad.btn5.setOnClickListener(ApexModel3ClickDispatcher(this, 24))
        view.dialpad.btn6.setOnClickListener(ApexModel3ClickDispatcher(this, 25))
        view.dialpad.btn7.setOnClickListener(ApexModel3ClickDispatcher(this, 26))
        view.dialpad.btn8.setOnClickListener(ApexModel3ClickDispatcher(this, 27))
        view.dialpad.btn9.setOnClickListener(ApexModel3ClickDispatcher(this, 28))
        view.dialpad.btn0.setOnClickListener(ApexModel3ClickDispatcher(this, 29))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // The store is created before any listener is set, so a click after this method returns
        // finds appDB non-null.
        appDB = app_dbShared(activity)
        // appDB!! cannot fail here since it was just assigned.
        paid = appDB!!.getproductBought()


        // Each button gets a new dispatcher holding this fragment and a distinct key; this block
        // uses keys 0 to 19, leaving 20 to 29 for the digits in listenersChannel.
        view.power.setOnClickListener(ApexModel3ClickDispatcher(this, 0))
        view.home.setOnClickListener(ApexModel3ClickDispatcher(this, 11))
        // The apps button uses DeviceClickListener(1) instead of this fragment's dispatcher, so it
        // receives no reference to the fragment.
        view.apps.setOnClickListener(DeviceClickListener(1))
        view.dialpada.setOnClickListener(ApexModel3ClickDispatcher(this, 13))
        view.channelUp.setOnClickListener(ApexModel3ClickDispatcher(this, 14))
        view.channelDown.setOnClickListener(ApexModel3ClickDispatcher(this, 15))
        view.volumeUp.setOnClickListener(ApexModel3ClickDispatcher(this, 16))
        view.volumeDown.setOnClickListener(ApexModel3ClickDispatcher(this, 17))
        view.MenuOpen.setOnClickListener(ApexModel3ClickDispatcher(this, 18))
        view.menus.menuLeft.setOnClickListener(ApexModel3ClickDispatcher(this, 19))
        view.menus.menuRight.setOnClickListener(ApexModel3ClickDispatcher(this, 1))
        view.menus.menuUp.setOnClickListener(ApexModel3ClickDispatcher(this, 2))
        view.menus.menuDown.setOnClickListener(ApexModel3ClickDispatcher(this, 3))
        view.menus.menuOk.setOnClickListener(ApexModel3ClickDispatcher(this, 4))
        view.muteBtn.setOnClickListener(ApexModel3ClickDispatcher(this, 5))
        view.buttonAv.setOnClickListener(ApexModel3ClickDispatcher(this, 6))
        view.channelList.setOnClickListener(ApexModel3ClickDispatcher(this, 7))
        view.greenBtn.setOnClickListener(ApexModel3ClickDispatcher(this, 8))
        view.redBtn.setOnClickListener(ApexModel3ClickDispatcher(this, 9))
        view.yellowBtn.setOnClickListener(ApexModel3ClickDispatcher(this, 10))
        view.blueBtn.setOnClickListener(ApexModel3ClickDispatcher(this, 12))

        // Digit listeners are attached after the binding exists, as listenersChannel requires.
        listenersChannel()

        // The binding's root becomes the fragment's view.
        return view.root
    }



     /**
      * Picks an infrared backend by manufacturer and sends the given frequency with the pattern
      * from getTransmission.
      */
     fun transmit(code: String, frequency: Int) {
        // The !! throws NullPointerException when appDB is still null or the stored value is null,
        // and this line sits outside the try, so that exception reaches the caller.
        val isVibrating: Boolean = appDB?.getIs_Vibrating()!!

        try {
            // HTC devices use their own infrared API
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // HTC path: when the compat manager cannot be created, the null check skips
                // sending.
                val irManager =
                    getConsumerIrManagerCompat(activity)
                if (irManager != null) irManager.transmit(frequency,
                    getTransmission(code,
                        frequency))
            } else {
                // Other manufacturers use the platform service; requireActivity throws
                // IllegalStateException when the fragment is detached, and the catch below absorbs
                // it.
                val irManager = getConsumerIRService(requireActivity())
                if (irManager != null) irManager.transmit(frequency,
                    getTransmission(code,
                        frequency))
            }
        } catch (e: Exception) {
            // Any failure in the lookup, parsing or transmission is printed and swallowed, so
            // callers get no signal that nothing was sent.
            e.printStackTrace()
        }
    }
}
