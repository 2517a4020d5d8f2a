/*
 * Turns the phone's infrared emitter into a remote control screen. A fragment inflates the remote
 * layout and wires each button to a handler, and each handler sends one fixed code string held in
 * a field. Every send handler converts its string with RemoteCommands.hexToDecimal and passes the
 * result to IrCodeSender, along with this fragment and the index of the first comma. Power and
 * mute keep a flag that flips on each press, and the dialpad button swaps which of two included
 * panels, digits or menu arrows, is visible. A separate direct path, transmit, chooses between a
 * manufacturer compatibility wrapper and the platform ConsumerIrManager, and uses getTransmission
 * to turn a comma list of counts into microsecond pulses; it needs the preferences object created
 * in onCreateView.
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
 * All state lives in fields and nothing is written to the Bundle, so a recreated fragment starts
 * again with isPower true and mutedd false.
 */
class Pioneer1 : Fragment() {
    /**
     * Starts true, so the first power press takes the else branch and sets it false, and each
     * later press flips it. Both branches send the same powerOn string, so the flag does not
     * change what is sent.
     */
    private var isPower = true

    /**
     * Created from the host activity in onCreateView. transmit dereferences it with !!, so
     * transmit may only run after onCreateView has set it; otherwise it throws before reaching its
     * try block.
     */
    private  var appDB: app_dbShared? = null
    /**
     * Filled from appDB.getproductBought() each time onCreateView runs, and null before that.
     */
    private var paid: Boolean? = null
    /**
     * Works like isPower for the mute button: it starts false and flips on each press, while the
     * same mute string is sent either way.
     */
    private  var mutedd = false

    private var fingerDown = true
    /**
     * Every code below is passed through RemoteCommands.hexToDecimal before sending. The sender
     * also gets the position of the first comma in the result, so adding or removing an entry
     * changes what is sent.
     */
    private var powerOn =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,03dd"
    private var mute =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,03dd"
    private var buttonAV =
        "0000,0068,0000,0044,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,03dd,0168,00b4,0016,0043,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"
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
        "0000,0068,0000,0044,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,03dd,0168,00b4,0016,0043,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,03dd"
    private var channelList =
        "0000,0068,0000,0044,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,03dd,0168,00b4,0016,0043,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"
    private var volumeUp =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,03dd"
    private var volumeDown =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,03dd"
    private var channelUp =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,03dd"
    private var channelDown =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,03dd"
    private var menu =
        "0000,0068,0000,0044,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,03dd,0168,00b4,0016,0043,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"
    private var menuOk =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"
    private var menuLeft =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"

    private var menuRight =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"
    private var menuUp =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"
    private var menuDown =
        "0000,0068,0000,0022,0168,00b4,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0016,0016,0043,0016,0043,0016,0043,0016,0016,0016,0016,0016,0043,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0043,0016,0043,0016,0016,0016,0043,0016,0043,0016,03dd"
    /**
     * These four colour codes are shorter and laid out differently from the codes above, but they
     * take the same hexToDecimal and IrCodeSender path as every other button.
     */
    private var red = "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0020,0020,09b7"
    private var green =
        "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0020,0020,09b7"
    private var blue =
        "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,09b7"
    private var yellow =
        "0000,0073,000A,0000,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0040,0020,09b7"


    /**
     * Looks up the system service registered as "consumer_ir" through
     * RemoteCommands.getSystemServiceChecked and casts it. The cast is to a non-null type, so a
     * null from the helper throws here instead of being returned. When called from transmit, that
     * exception lands in its catch block and nothing is sent.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            "consumer_ir",
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * Builds the compatibility wrapper for the given context and calls start() on it before
     * returning, so callers receive an instance ready to transmit. A null from createInstance is
     * passed straight through and start() is skipped. Every call builds and starts a new instance,
     * and transmit calls this on each use.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        if (consumerIrManagerCompat != null) {
            consumerIrManagerCompat.start()
        }
        return consumerIrManagerCompat
    }

    /**
     * Turns a comma-separated list of base-10 counts into a pulse array for
     * ConsumerIrManager.transmit, multiplying each count by the length of one carrier cycle in
     * microseconds. Example with frequency 38000 and "12,,5": the unit is 1000000 / 38000 = 26,
     * the split gives ["12", "", "5"], and the result is [312, 0, 130]. The output has one slot
     * per split entry, empty ones included.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates, so the rounding error repeats in every pulse. A frequency of
        // 0 throws ArithmeticException, and a frequency above 1000000 gives a unit of 0 and an
        // all-zero pattern.
        val patternUnit = 1000000 / frequency
        val countArray = transmission.split(",").toTypedArray()
        val pattern = IntArray(countArray.size)
        for (i in countArray.indices) {
            // Empty entries, from doubled or trailing commas, are skipped, and their slot keeps
            // the IntArray default of 0.
            if (countArray[i] != "") {
                RemoteCommands.logDebug( "getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")
                // Parsed in base 10, so every entry must already be decimal digits. Text such as
                // hex letters or spaces throws NumberFormatException, which transmit catches and
                // prints.
                val count: Int = countArray[i].toInt()
                pattern[i] = count * patternUnit
            }
        }
        return pattern
    }
    /**
     * Holds the binding from the latest onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException, and both listenersChannel and toggleDialpadMenus read
     * it directly.
     */
    lateinit var view: ActivityMainRemoteBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager attaches the returned root itself;
        // container only supplies layout parameters.
        val binding = ActivityMainRemoteBinding.inflate(
            inflater, container,
            false
        )
        // Must be stored before listenersChannel runs below, because that method reaches the
        // dialpad buttons through this field rather than through the local binding.
        view = binding
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()
        // Inside this block, bare names such as power and menus refer to views of the binding.
        // Each listener calls a private handler, and none of those handlers reads the view
        // argument it is given.
        with(view) {

            power.setOnClickListener {
                togglePower(it)
            }
            home.setOnClickListener {
                openMainActivity(it)
            }
            // This button has no action
            apps.setOnClickListener {
            }
            // The lambda passes dialpada itself rather than it; both refer to the same clicked
            // view.
            dialpada.setOnClickListener {
                toggleDialpadMenus(dialpada)
            }
            channelUp.setOnClickListener {
                sendChannelUp(it)
            }
            channelDown.setOnClickListener {
                sendChannelDown(it)
            }
            volumeUp.setOnClickListener {
                sendVolumeUp(it)
            }
            volumeDown.setOnClickListener {
                sendVolumeDown(it)
            }
            // MenuOpen sends the menu code. The arrow and OK keys below sit in the included menus
            // panel, which toggleDialpadMenus can hide.
            MenuOpen.setOnClickListener {
                sendMenu(it)
            }
            menus.menuLeft.setOnClickListener {
                sendMenuLeft(it)
            }

            menus.menuRight.setOnClickListener {
                sendMenuRight(it)
            }

            menus.menuUp.setOnClickListener {
                sendMenuUp(it)
            }

            menus.menuDown.setOnClickListener {
                sendMenuDown(it)
            }

            menus.menuOk.setOnClickListener {
                sendMenuOk(it)
            }

            // Routed to toggleMute, which flips mutedd as well as sending the code.
            muteBtn.setOnClickListener {
                toggleMute(it)
            }

            buttonAv.setOnClickListener {
                sendAv(it)
            }
            channelList.setOnClickListener {
                sendChannelList(it)
            }
            // Each of the four colour buttons sends one fixed code, and no state is kept between
            // presses.
            greenBtn.setOnClickListener {
                sendGreen(it)
            }
            redBtn.setOnClickListener {
                sendRed(it)
            }
            yellowBtn.setOnClickListener {
                sendYellow(it)
            }
            blueBtn.setOnClickListener {
                sendBlue(it)
            }

        }

        // Wires the ten digit buttons in the dialpad panel, which relies on view having been set
        // above.
        listenersChannel()

        return view.root
    }

    /**
     * Sets one listener per digit button in the included dialpad panel. Calling it again replaces
     * the earlier listeners, since setOnClickListener keeps only one per view.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            sendDigit1(it)
        }
        view.dialpad.btn2.setOnClickListener {
            sendDigit2(it)
        }
        view.dialpad.btn3.setOnClickListener {
            sendDigit3(it)
        }
        view.dialpad.btn4.setOnClickListener {
            sendDigit4(it)
        }
        // Button 5 goes to sendChannel5, which differs from the other digit handlers only in its
        // name.
        view.dialpad.btn5.setOnClickListener {
            sendChannel5(it)
        }
        view.dialpad.btn6.setOnClickListener {
            sendDigit6(it)
        }
        view.dialpad.btn7.setOnClickListener {
            sendDigit7(it)
        }
        view.dialpad.btn8.setOnClickListener {
            sendDigit8(it)
        }
        view.dialpad.btn9.setOnClickListener {
            sendDigit9(it)
        }
        view.dialpad.btn0.setOnClickListener {
            sendDigit0(it)
        }
    }
    /**
     * Flips mutedd and sends the mute code on every press. The two branches update the flag and
     * send in a different order, but the state after the call is the same.
     */
    private fun toggleMute(view: View?) {
        if (!mutedd) {
            // The string is converted again on each press; nothing is cached between presses.
            val needed = RemoteCommands.hexToDecimal(mute, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
            mutedd = true
        } else {
            mutedd = false
            val needed = RemoteCommands.hexToDecimal(mute, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }
    }
    /**
     * Sends a code directly through the platform or compatibility infrared API instead of
     * IrCodeSender. code must be a comma list of base-10 counts, as getTransmission expects, and
     * frequency must be positive.
     */
    fun transmit(code: String, frequency: Int) {
        // The vibration setting must be present; its value is not used here
        val isVibrating: Boolean = appDB?.getIs_Vibrating()!!
        // Anything thrown while fetching the service, building the pattern or transmitting is
        // caught here. A failed call therefore sends nothing and only prints a stack trace.
        try {

            // The manufacturer check is a case-sensitive substring match. Only builds whose
            // Build.MANUFACTURER contains that exact text take the compatibility path.
            if (Build.MANUFACTURER.contains("HTC")) {
                val consumerIrManagerCompat: ConsumerIrManagerCompat?
                consumerIrManagerCompat = getConsumerIrManagerCompat(getActivity())
                // When createInstance gives null, the call ends without sending and without any
                // message.
                if (consumerIrManagerCompat != null) {
                   // The same frequency serves both as the carrier argument and as the scale that
                   // turns counts into pulse lengths.
                   consumerIrManagerCompat.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                val consumerIRService: ConsumerIrManager?
                consumerIRService = getConsumerIRService(requireActivity())
               if (consumerIRService != null) {
                    consumerIRService.transmit(frequency, getTransmission(code, frequency))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Bound to dialpad button 5, and sends ch5.
     */
    private fun sendChannel5(view: View?) {
        val needed = RemoteCommands.hexToDecimal(ch5, "needed")
        // The converted string is passed with ',' as separator and the index of its first comma.
        // indexOf gives -1 when no comma is present.
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    /**
     * Bound to menus.menuUp. Like the other single-code handlers it keeps no state, so repeated
     * presses send identical codes.
     */
    private fun sendMenuUp(view: View?) {
        val needed = RemoteCommands.hexToDecimal(menuUp, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    private fun sendMenuDown(view: View?) {
        val needed = RemoteCommands.hexToDecimal(menuDown, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    /**
     * Each digit handler sends one stored code: ch2 for button 2, and likewise through ch9 and
     * ch0.
     */
    private fun sendDigit2(view: View?) {
        val needed = RemoteCommands.hexToDecimal(ch2, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    private fun sendMenuLeft(view: View?) {
        val needed = RemoteCommands.hexToDecimal(menuLeft, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    private fun sendDigit3(view: View?) {
        val needed = RemoteCommands.hexToDecimal(ch3, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    private fun sendVolumeUp(view: View?) {
        val needed = RemoteCommands.hexToDecimal(volumeUp, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    private fun sendVolumeDown(view: View?) {
        val needed = RemoteCommands.hexToDecimal(volumeDown, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    /**
     * Sends menu for the MenuOpen key. The OK key in the menus panel uses menuOk, not this code.
     */
    private fun sendMenu(view: View?) {
        val needed = RemoteCommands.hexToDecimal(menu, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    private fun sendMenuRight(view: View?) {
        val needed = RemoteCommands.hexToDecimal(menuRight, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    private fun sendDigit1(view: View?) {
        val needed = RemoteCommands.hexToDecimal(ch1, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    /**
     * The colour handlers red, yellow, blue and green each send their own field through the same
     * conversion and sender call.
     */
    private fun sendRed(view: View?) {
        val needed = RemoteCommands.hexToDecimal(red, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    private fun sendYellow(view: View?) {
        val needed = RemoteCommands.hexToDecimal(yellow, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    private fun sendBlue(view: View?) {
        val needed = RemoteCommands.hexToDecimal(blue, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    private fun sendGreen(view: View?) {
        val needed = RemoteCommands.hexToDecimal(green, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    /**
     * Sends buttonAV for the buttonAv key.
     */
    private fun sendAv(view: View?) {
        val needed = RemoteCommands.hexToDecimal(buttonAV, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    private fun sendDigit4(view: View?) {
        val needed = RemoteCommands.hexToDecimal(ch4, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    /**
     * Flips isPower on each press and sends powerOn in both branches. When turning on, the flag is
     * set after sending; when turning off, it is set before sending.
     */
    private fun togglePower(view: View?) {
        if (!isPower) {
            val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
            isPower = true
        } else {
            isPower = false
            val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
            IrCodeSender.send(needed, ',', this, needed.indexOf(','))
        }
    }

    private fun sendMenuOk(view: View?) {
        val needed = RemoteCommands.hexToDecimal(menuOk, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    /**
     * Sends channelList for the channelList button. Like every handler here, it passes this
     * fragment to IrCodeSender.
     */
    private fun sendChannelList(view: View?) {
        val needed = RemoteCommands.hexToDecimal(channelList, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    private fun sendDigit6(view: View?) {
        val needed = RemoteCommands.hexToDecimal(ch6, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    /**
     * Button 0 sends ch0.
     */
    private fun sendDigit0(view: View?) {
        val needed = RemoteCommands.hexToDecimal(ch0, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    /**
     * Starts MainActivity on top of the current one without finishing it, so the host stays on the
     * back stack. startActivity requires the fragment to be attached to a host, and throws
     * IllegalStateException otherwise.
     */
    private fun openMainActivity(view: View?) {
        startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * Sends channelUp for the channelUp key.
     */
    private fun sendChannelUp(view: View?) {
        val needed = RemoteCommands.hexToDecimal(channelUp, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    private fun sendChannelDown(view: View?) {
        val needed = RemoteCommands.hexToDecimal(channelDown, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    private fun sendDigit7(view: View?) {
        val needed = RemoteCommands.hexToDecimal(ch7, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    private fun sendDigit8(view: View?) {
        val needed = RemoteCommands.hexToDecimal(ch8, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    private fun sendDigit9(view: View?) {
        val needed = RemoteCommands.hexToDecimal(ch9, "needed")
        IrCodeSender.send(needed, ',', this, needed.indexOf(','))
    }

    /**
     * Swaps the dialpad and menus panels. If the dialpad is visible, it is hidden and the menus
     * are shown; otherwise, if the menus are visible, they are hidden and the dialpad is shown.
     * When neither is VISIBLE, for example both GONE, nothing changes, and the clicked argument is
     * not read.
     */
    private fun toggleDialpadMenus(clicked: View?) {
        // Visibility is read through a RemoteCommands helper that takes a label string, but it is
        // written directly on each panel's root below.
        if (RemoteCommands.getDialpadVisibility(
                view.dialpad,
                "view.dialpad.root"
            ) == View.VISIBLE
        ) {
            // Both roots are set on every swap, so the two panels always end up in opposite
            // states.
            view.dialpad.root.visibility = View.GONE
            view.menus.root.visibility = View.VISIBLE
        } else if (RemoteCommands.getMenuVisibility(
                view.menus,
                "view.menus.root"
            ) == View.VISIBLE
        ) {
            view.menus.root.visibility = View.GONE
            view.dialpad.root.visibility = View.VISIBLE
        }
    }

}
