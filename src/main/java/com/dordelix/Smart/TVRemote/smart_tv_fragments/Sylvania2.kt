/*
 * Shows a TV remote screen in which each button click reads one of the fragment's stored IR code
 * strings, converts it with RemoteCommands.hexToDecimal, and passes the result to
 * IrCodeSender2.sendSylvania2Code along with the fragment. onCreateView inflates the binding,
 * opens the preferences store and wires every button to a private companion handler. Each handler
 * receives the fragment and reads its private fields when the click happens. Power and mute flip
 * local flags on each press, and the dialpad key swaps two panels. transmit is a separate path: it
 * turns a comma-separated list of numbers into pulse durations and sends them through an
 * HTC-specific manager or the platform ConsumerIrManager. It needs onCreateView to have run first,
 * because it reads appDB.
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


class Sylvania2 : Fragment() {
    /**
     * The inflated layout binding, assigned in onCreateView. Every click handler and
     * listenersChannel read it, so touching it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    private var fingerDown: Boolean = true
    /**
     * Preferences store, created in onCreateView from the host activity. transmit forces its
     * vibration flag non-null, so transmit depends on this having been set.
     */
    private var appDB: app_dbShared? = null
    /**
     * Holds the purchase flag read once when the view is created. It stays null if appDB is null.
     */
    private var paid: Boolean? = null

    /**
     * Local guess of the TV's power state, changed only by togglePowerAction. It starts true, so
     * the first power press takes the "turn off" branch.
     */
    private var isPower:Boolean=true
    /**
     * Local mute flag, changed only by toggleMuteAction. It starts false, so the first press takes
     * the "mute" branch.
     */
    private  var mutedd:Boolean=false


    /**
     * Each of these strings is one button's code: comma-separated four-hex-digit words. A
     * companion handler reads its string at click time and runs it through
     * RemoteCommands.hexToDecimal before sending. Because they are vars, reassigning one changes
     * what the matching button sends on its next press.
     */
    private  var powerOn="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0061,0020,0061,0020,0020,0020,050D"
    private  var mute="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0020,0020,050C"
    private  var buttonAV="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,050D"
    private  var ch1="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0061,0020,0061,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0061,0020,050D"
    private  var ch2="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0020,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,0061,0020,0061,0020,0020,0020,050D"
    private  var ch3="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0020,0020,050D"
    private  var ch4="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,0061,0020,0020,0020,050D"
    private  var ch5="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,050D"
    private  var ch6="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,050D"
    private  var ch7="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,050D"
    private  var ch8="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,050D"
    private  var ch9="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,050D"
    private  var ch0="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,050D"
    private  var index="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0020,0020,0061,0020,050C"
    private  var channelList="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0020,0020,0020,0020,050C"
    private  var volumeUp="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0061,0020,0020,0020,0020,0020,050C"
    private  var volumeDown="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,0061,0020,0020,0020,0020,0020,050C"
    private  var channelUp="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0061,0020,0020,0020,0061,0020,050C"
    private  var channelDown="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0020,0020,0061,0020,0061,0020,050C"
    private  var menu="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0061,0020,0020,0020,050C"
    private  var menuOk="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0061,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,050C"
    private  var menuLeft="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0061,0020,0020,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,0061,0020,050D"
    private  var menuRight="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,0061,0020,050C"
    private  var menuUp="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0020,0020,050C"
    private  var menuDown="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0020,0020,0061,0020,0020,0020,0020,0020,050C"
    private  var red="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,050C"
    private  var green="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,050C"
    private  var blue="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,050D"
    private  var yellow="0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,050D"

    /**
     * The safe `as?` cast returns null when the device has no IR service, and transmit's ?. skips
     * the send.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return (context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager)
    }

    /**
     * Builds a new compat manager on every call instead of caching one. start() runs only when
     * createInstance returned a non-null instance. A null context is passed straight through to
     * createInstance.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val instance: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        instance?.start()
        return instance
    }

    /**
     * Turns a comma-separated list of decimal counts into an array of durations, each count
     * multiplied by the length of one carrier period. The returned array has the same length as
     * the split list, and empty entries stay 0.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer microseconds per carrier cycle, truncated. For example, 38000 Hz gives 1000000 /
        // 38000 = 26. A frequency of 0 throws ArithmeticException; inside transmit that exception
        // is caught and printed.
        val period = 1000000 / frequency
        // split keeps empty pieces. "10,,20" gives three entries, and a trailing comma adds an
        // empty last entry.
        val oscillations = transmission.split(",").toTypedArray()
        val pulses = IntArray(oscillations.size)
        for (i in oscillations.indices) {

            // Skips empty pieces, so toInt is never called on "". Their slots keep the IntArray
            // default of 0.
            if( oscillations[i] != ""){
                RemoteCommands.logDebug("getTransmissionPulses:  ", oscillations[i], " ", "countArrayasd")
                // toInt parses base 10. With period 26, the entry "10" becomes 260. Any entry
                // containing non-digit characters, such as hex letters or spaces, throws
                // NumberFormatException. That exception propagates to transmit's catch.
                pulses[i] = oscillations[i].toInt() * period

            }
        }
        return pulses
    }

    /**
     * Sends a code string at the given frequency through whichever IR path fits the device. The
     * vibration flag is read first, so a null appDB fails before any IR call. Every failure after
     * that point is caught and printed, not rethrown.
     */
    fun transmit(code: String, frequency: Int) {

        // throws when the preferences store has not been created yet
        val vib: Boolean = appDB?.getIs_Vibrating()!!
        // The try wraps the pulse conversion as well as the send, so bad numbers, a zero frequency
        // and a detached fragment all end in printStackTrace.
        try {
            // Build.MANUFACTURER is matched case-insensitively, so "htc" and "HTC" both take the
            // compat branch.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // Uses the nullable activity, so a detached fragment passes null into
                // createInstance. If the compat manager is null, ?. skips the send with no error.
                getConsumerIrManagerCompat(activity)?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )

            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached;
                // the surrounding catch absorbs it.
                getConsumerIRService(requireActivity())?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Click handlers live here as private functions that take the fragment explicitly. Being
     * nested in the class, they can read and write its private code strings and flags. Each
     * handler except the no-op needs a fragment whose binding is already inflated.
     */
    companion object {
        /**
         * Bound to the apps button so that a click on it has no effect.
         */
        private fun onNoOpClick(@Suppress("UNUSED_PARAMETER") view: View) {}

        /**
         * Shared send pattern used by every code button: convert the stored string with
         * hexToDecimal, then pass the full result, a ',' separator, the fragment, and the text
         * after the first comma. For a result "a,b,c", that last argument is "b,c". If there is no
         * comma at all, substringAfter returns the whole string.
         */
        private fun sendChannel1Action(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.ch1,"needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }

        private fun sendChannel2Action(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.ch2, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }

        private fun sendChannel3Action(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.ch3, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }

        private fun sendChannel4Action(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.ch4, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }

        private fun sendChannel5Action(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.ch5, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }

        private fun sendChannel6Action(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.ch6, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }

        private fun sendChannel7Action(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.ch7, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }

        private fun sendChannel8Action(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.ch8, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }

        private fun sendChannel9Action(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.ch9, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }

        private fun sendChannel0Action(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.ch0, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }

        /**
         * Sends the same powerOn string in both branches. Only isPower differs afterwards, so the
         * flag alternates on each press while the transmitted code stays the same.
         */
        private fun togglePowerAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            if (!fragment.isPower) {
                var originalArray =
                    RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                IrCodeSender2.sendSylvania2Code(
                    originalArray, ',', fragment, (originalArray.substringAfter(','))
                )
                // The flag is set only after the send call returns, so an exception from the
                // sender leaves isPower false.
                fragment.isPower = true

            } else {
                // In this branch the flag is cleared before the send, so it stays false even if
                // the send throws.
                fragment.isPower = false
                var originalArray =
                    RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                IrCodeSender2.sendSylvania2Code(
                    originalArray, ',', fragment, (originalArray.substringAfter(','))
                )

            }
        }

        /**
         * Opens MainActivity with a plain Intent using the fragment's context, which is null when
         * the fragment is detached. The fragment itself stays as it is.
         */
        private fun openMainActivityAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val intent = Intent(fragment.context, MainActivity::class.java)
            fragment.startActivity(intent)
        }

        private fun sendMenuRightAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.menuRight, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }

        private fun sendMenuUpAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.menuUp, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }

        private fun sendMenuDownAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.menuDown, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }

        private fun sendMenuOkAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.menuOk, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }
        /**
         * Same shape as togglePowerAction: both branches send the mute string, and only mutedd
         * alternates between presses.
         */
        private fun toggleMuteAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            if (!fragment.mutedd) {
                var originalArray =
                    RemoteCommands.hexToDecimal(fragment.mute, "needed")
                IrCodeSender2.sendSylvania2Code(
                    originalArray, ',', fragment, (originalArray.substringAfter(','))
                )
                // Set after the send returns; the else branch clears the flag before sending.
                fragment.mutedd = true

            } else {
                fragment.mutedd = false
                var originalArray =
                    RemoteCommands.hexToDecimal(fragment.mute, "needed")
                IrCodeSender2.sendSylvania2Code(
                    originalArray, ',', fragment, (originalArray.substringAfter(','))
                )

            }
        }
        /**
         * Same conversion-and-send pattern as the channel handlers, using buttonAV.
         */
        private fun sendButtonAvAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.buttonAV, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }

        private fun sendChannelListAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.channelList, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }
        /**
         * The four color handlers differ only in which field they read: green, red, yellow or
         * blue.
         */
        private fun sendGreenAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.green, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }
        private fun sendRedAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.red, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }
        private fun sendYellowAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.yellow, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }
        private fun sendBlueAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.blue, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }

        /**
         * Swaps which panel is shown, the dialpad or the menu keys.
         */
        private fun toggleDialpadMenusAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            // The dialpad is checked first, so if both panels report VISIBLE, the dialpad is the
            // one hidden.
            val dialpadVisibility = RemoteCommands.getDialpadVisibility(fragment.view.dialpad, "view.dialpad.root")
            if (dialpadVisibility == View.VISIBLE) {
                fragment.view.dialpad.root.visibility = View.GONE
                fragment.view.menus.root.visibility = View.VISIBLE
                // The early return is required: without it, the menus check below would see the
                // menus just made visible and immediately swap the panels back.
                return
            }
            val menuVisibility = RemoteCommands.getMenuVisibility(fragment.view.menus, "view.menus.root")
            // If neither panel is VISIBLE, both branches are skipped and nothing changes, so a
            // press cannot recover from both panels being hidden.
            if (menuVisibility == View.VISIBLE) {
                fragment.view.menus.root.visibility = View.GONE
                fragment.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        /**
         * Channel and volume handlers use the same conversion-and-send pattern, each reading its
         * own field.
         */
        private fun sendChannelUpAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.channelUp, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }
        private fun sendChannelDownAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.channelDown, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }

        private fun sendVolumeUpAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.volumeUp, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }
        private fun sendVolumeDownAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.volumeDown, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }
        /**
         * Sends the menu code. It does not change which panel is shown; only
         * toggleDialpadMenusAction does that.
         */
        private fun sendMenuAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.menu, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }
        private fun sendMenuLeftAction(fragment: Sylvania2, @Suppress("UNUSED_PARAMETER") view: View) {
            val originalArray =
                RemoteCommands.hexToDecimal(fragment.menuLeft, "needed")
            IrCodeSender2.sendSylvania2Code(originalArray, ',', fragment, (originalArray.substringAfter(',')))
        }
    }

    /**
     * Wires digits 0 through 9 on the dialpad panel to their handlers. It reads the binding, so it
     * must run after onCreateView assigns view, which is why it is called at the end of that
     * method.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { sendChannel1Action(this, it) }
        view.dialpad.btn2.setOnClickListener { sendChannel2Action(this, it) }
        view.dialpad.btn3.setOnClickListener { sendChannel3Action(this, it) }
        view.dialpad.btn4.setOnClickListener { sendChannel4Action(this, it) }
        view.dialpad.btn5.setOnClickListener { sendChannel5Action(this, it) }
        view.dialpad.btn6.setOnClickListener { sendChannel6Action(this, it) }
        view.dialpad.btn7.setOnClickListener { sendChannel7Action(this, it) }
        view.dialpad.btn8.setOnClickListener { sendChannel8Action(this, it) }
        view.dialpad.btn9.setOnClickListener { sendChannel9Action(this, it) }
        view.dialpad.btn0.setOnClickListener { sendChannel0Action(this, it) }
    }

    /**
     * Builds the view and wires every control. The binding must be assigned before any listener is
     * set, and appDB is created here, which transmit later relies on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // getActivity can be null here; the store is built with whatever it returns.
        this.appDB = app_dbShared(getActivity())
        // Read once per view creation. A later change in the store is not seen until the view is
        // rebuilt.
        paid =appDB?.getproductBought()

        // Each lambda passes this fragment and the clicked view. Handlers read code fields at
        // click time, not when the listener is set.
        view. power.setOnClickListener { togglePowerAction(this, it) }
        view.home.setOnClickListener { openMainActivityAction(this, it) }
        view.apps.setOnClickListener { onNoOpClick(it) }
        // The dialpada control toggles between the dialpad and menu panels instead of sending a
        // code.
        view.dialpada.setOnClickListener { toggleDialpadMenusAction(this, it) }
        view.channelUp.setOnClickListener { sendChannelUpAction(this, it) }
        view.channelDown.setOnClickListener { sendChannelDownAction(this, it) }
        view.volumeUp.setOnClickListener { sendVolumeUpAction(this, it) }
        view.volumeDown.setOnClickListener { sendVolumeDownAction(this, it) }
        view.MenuOpen.setOnClickListener { sendMenuAction(this, it) }
        view.menus.menuLeft.setOnClickListener { sendMenuLeftAction(this, it) }
        view.menus.menuRight.setOnClickListener { sendMenuRightAction(this, it) }
        view.menus.menuUp.setOnClickListener { sendMenuUpAction(this, it) }
        view.menus.menuDown.setOnClickListener { sendMenuDownAction(this, it) }
        view.menus.menuOk.setOnClickListener { sendMenuOkAction(this, it) }
        view.muteBtn.setOnClickListener { toggleMuteAction(this, it) }
        view.buttonAv.setOnClickListener { sendButtonAvAction(this, it) }
        view.channelList.setOnClickListener { sendChannelListAction(this, it) }
        view. greenBtn.setOnClickListener { sendGreenAction(this, it) }
        view. redBtn.setOnClickListener { sendRedAction(this, it) }
        view. yellowBtn .setOnClickListener { sendYellowAction(this, it) }
        view.blueBtn.setOnClickListener { sendBlueAction(this, it) }
        // Digit listeners are set last, after the binding and the top-level listeners are in
        // place.
        listenersChannel()
        // The root view is returned so the fragment can display the inflated layout.
        return view.root
    }

}
