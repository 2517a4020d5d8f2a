/*
 * Sends fixed comma-separated code strings, held in fields, when the buttons of a TV remote screen
 * are tapped. onCreateView inflates the binding, opens app_dbShared and gives each button a
 * handler. Most handlers live in the companion object and take the fragment as seg, so they can
 * read its private code fields and its binding. Each sender runs a field through
 * RemoteCommands.hexToDecimal and hands the result, together with this fragment, to
 * RemoteSender.sendToSeg1. transmit and getTransmission turn a code string and a carrier frequency
 * into an IntArray and emit it through either ConsumerIrManagerCompat or the platform
 * ConsumerIrManager.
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
import app.clicklisteners.RemoteSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * All state sits in instance fields, and the companion handlers change seg's fields directly. The
 * mutedd and isPower toggles therefore belong to one fragment instance and start over when a new
 * instance is created.
 */
class SEG1 : Fragment() {

    /**
     * Filled from appDB.getproductBought() in onCreateView and null before that.
     */
    private var paid: Boolean? = null
    /**
     * Tracked mute state, flipped by toggleMute. It starts false, so the first press takes the
     * branch that sends first and then sets the flag to true.
     */
    private var mutedd = false
    /**
     * Assigned in onCreateView. Reading it any earlier, for example through listenersChannel or
     * toggleDialpadMenus, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Created in onCreateView from the host activity. transmit reads is_Vibrating through it, so
     * transmit depends on onCreateView having run first.
     */
    private var appDB: app_dbShared? = null

    /**
     * togglePower sends this field in both of its branches, so the on/off difference exists only
     * in isPower and not in what is sent.
     */
    private var powerOn = "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0022,0022,0044,0022,0022,0A40"
    /**
     * toggleMute sends this field whether mutedd is true or false.
     */
    private var mute = "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0022,0022,0044,0044,0022,0A40"
    /**
     * Read by sendButtonAV, which onCreateView binds to view.buttonAv.
     */
    private var buttonAV = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0022,0022,0022,0022,0044,0022,0022,0022,0A40"
    /**
     * ch0 to ch9 are read by sendCh0 to sendCh9, and listenersChannel binds those to dialpad
     * buttons btn0 to btn9, matching each digit to its button.
     */
    private var ch1 = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0A40"
    private var ch2 = "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0044,0044,0A40"
    private var ch3 = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0A40"
    private var ch4 = "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0044,0022,0022,0A40"
    private var ch5 = "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0044,0044,0022,0A40"
    private var ch6 = "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0022,0022,0044,0A40"
    private var ch7 = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0A40"
    private var ch8 = "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0044,0022,0022,0022,0022,0A40"
    private var ch9 = "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0044,0022,0022,0044,0022,0A40"
    private var ch0 = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0A40"
    private var index = "0000,006D,000A,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0022,0022,0044,0044,0A40"
    /**
     * Read by sendChannelList, which is bound to view.channelList.
     */
    private var channelList = "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0022,0022,0022,0022,0044,0A40"
    /**
     * volumeUp and volumeDown are read by the instance methods sendVolumeUp and sendVolumeDown,
     * not by companion handlers.
     */
    private var volumeUp = "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0022,0022,0022,0022,0022,0022,0A40"
    private var volumeDown = "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0022,0022,0022,0022,0044,0022,0A40"
    /**
     * Read by sendChannelUp and sendChannelDown, which are bound to the channelUp and channelDown
     * buttons of the main layout.
     */
    private var channelUp = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0A40"
    private var channelDown = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0022,0A40"
    /**
     * Sent by the MenuOpen button. Sending it does not change which panel is shown; only
     * toggleDialpadMenus does that.
     */
    private var menu = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0A40"
    /**
     * menuOk and the four direction codes below it belong to the buttons inside view.menus.
     */
    private var menuOk = "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0044,0044,0044,0044,0022,0A40"
    private var menuLeft = "0000,006D,000A,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0044,0044,0044,0022,0A40"
    private var menuRight = "0000,006D,000A,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0044,0022,0022,0044,0A40"
    private var menuUp = "0000,006D,000A,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0044,0044,0022,0022,0A40"
    private var menuDown = "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0022,0022,0044,0022,0022,0022,0A40"
    /**
     * The four colour codes are sent by the matching colour buttons. blue goes through the
     * instance method sendBlue, and the other three go through companion handlers.
     */
    private var red = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0A40"
    private var green = "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0044,0044,0022,0022,0044,0A40"
    private var blue = "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0044,0044,0044,0022,0022,0A40"
    private var yellow = "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0044,0022,0022,0044,0044,0A40"
    /**
     * Starts true, so the first power press takes the else branch, which sets isPower to false and
     * then sends powerOn.
     */
    private var isPower = true
    private var fingerDown = true

    /**
     * Looks up Context.CONSUMER_IR_SERVICE through RemoteCommands.getSystemServiceChecked and
     * casts the result. The Kotlin `as` cast throws if the value is null or of another type, and
     * transmit's catch absorbs that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * Creates a new compat manager on each call and calls start() on it only when it is non-null.
     * A null from createInstance is passed straight back, and transmit then sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val manager: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        manager?.start()
        return manager
    }

    /**
     * Splits a comma-separated list of decimal integers and multiplies each one by 1000000 /
     * carrierFrequencyIrRemote, keeping one Int per piece in the same order. Pieces must be plain
     * decimal text, because toInt throws NumberFormatException on anything else, including hex
     * letters.
     */
    fun getTransmission(transmission: String, carrierFrequencyIrRemote: Int): IntArray {

        // Integer division truncates, so at 38000 this gives 26 rather than 26.3. A carrier of 0
        // throws ArithmeticException, and any carrier above 1000000 gives 0, which makes every
        // output value 0.
        val frequencyMultiplier = 1000000 / carrierFrequencyIrRemote


        // split keeps empty pieces, so a trailing comma or ",," gives "" entries that still take a
        // slot.
        val strTransmissionValues =
            transmission.split(",")
                .toTypedArray()

        // Sized to the number of pieces, so an empty piece stays as 0 in its own position instead
        // of shifting the later values.
        val transmissionValues = IntArray(strTransmissionValues.size)
        for (i in strTransmissionValues.indices) {
            // Only the exact empty string is skipped. A piece such as " 34" is not empty, and
            // toInt throws on it.
            if (strTransmissionValues[i] != "") {

                // Each non-empty piece is logged before it is converted, so when toInt fails, the
                // text that caused it appears just before the exception.
                RemoteCommands.logDebug("getTransmissionPulses:  ", strTransmissionValues[i], " ", "countArrayasd")
                // With a carrier of 38000 the multiplier is 26, so the piece "34" becomes 884 and
                // "68" becomes 1768.
                transmissionValues[i] = strTransmissionValues[i].toInt() * frequencyMultiplier
            }
        }


        return transmissionValues
    }


    /**
     * Starts MainActivity from this fragment with startActivity. The tapped View is not used.
     */
    private fun openMainActivity(v: View?) {
        startActivity(Intent(context, MainActivity::class.java))
    }


    /**
     * Every sender in this class follows one pattern. It converts the stored code with
     * hexToDecimal, then passes the result, the ',' separator, the fragment and the result of
     * substringAfter(',') to RemoteSender.sendToSeg1.
     */
    private fun sendBlue(v: View?) {
        // Reads blue from this instance directly, while the other colour handlers reach their
        // fields through seg.
        val commandToBeSentAfterDecode = RemoteCommands.hexToDecimal(blue, "needed")
        RemoteSender.sendToSeg1(
            commandToBeSentAfterDecode,
            ',',
            this,
            commandToBeSentAfterDecode.substringAfter(',')
        )
    }

    /**
     * An instance method like sendBlue, so its listener passes only the tapped view, and
     * RemoteSender still receives this.
     */
    private fun sendVolumeDown(v: View?) {
        val commandToBeSentAfterDecode = RemoteCommands.hexToDecimal(volumeDown, "needed")
        RemoteSender.sendToSeg1(
            commandToBeSentAfterDecode,
            ',',
            this,
            commandToBeSentAfterDecode.substringAfter(',')
        )
    }

    /**
     * Same as sendVolumeDown but reads volumeUp, and onCreateView binds it to view.volumeUp.
     */
    private fun sendVolumeUp(v: View?) {
        val commandToBeSentAfterDecode = RemoteCommands.hexToDecimal(volumeUp, "needed")
        RemoteSender.sendToSeg1(
            commandToBeSentAfterDecode,
            ',',
            this,
            commandToBeSentAfterDecode.substringAfter(',')
        )
    }


    /**
     * Binds the ten dialpad digit buttons to their sendChN handlers. It reads view, so it must run
     * after the binding is inflated, and onCreateView calls it just before returning the root.
     */
    fun listenersChannel() {
        // Inside these lambdas `this` is the fragment, which the companion handlers need as seg to
        // reach the ch fields.
        view.dialpad.btn0.setOnClickListener { sendCh0(this, it) }
        view.dialpad.btn1.setOnClickListener { sendCh1(this, it) }
        view.dialpad.btn2.setOnClickListener { sendCh2(this, it) }
        view.dialpad.btn3.setOnClickListener { sendCh3(this, it) }
        view.dialpad.btn4.setOnClickListener { sendCh4(this, it) }
        view.dialpad.btn5.setOnClickListener { sendCh5(this, it) }
        view.dialpad.btn6.setOnClickListener { sendCh6(this, it) }
        view.dialpad.btn7.setOnClickListener { sendCh7(this, it) }
        view.dialpad.btn8.setOnClickListener { sendCh8(this, it) }
        view.dialpad.btn9.setOnClickListener { sendCh9(this, it) }
    }

    /**
     * These handlers have no instance of their own. Each one takes the fragment as seg and may
     * read its private fields, because a companion object shares the private scope of its class.
     */
    companion object {

        /**
         * Bound to view.menus.menuUp. The View argument is passed in but not read.
         */
        private fun sendMenuUp(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.menuUp, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        /**
         * substringAfter(',') returns the text after the first comma, or the whole string when
         * there is no comma; for example, "a,b,c" gives "b,c".
         */
        private fun sendMenuOk(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.menuOk, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        /**
         * Bound to view.menus.menuLeft and reads seg.menuLeft.
         */
        private fun sendMenuLeft(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.menuLeft, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        /**
         * Bound to view.menus.menuRight and reads seg.menuRight.
         */
        private fun sendMenuRight(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.menuRight, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        /**
         * Bound to view.menus.menuDown and reads seg.menuDown.
         */
        private fun sendMenuDown(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.menuDown, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        /**
         * Bound to view.MenuOpen. It sends the menu code and leaves panel visibility unchanged.
         */
        private fun sendMenu(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.menu, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        /**
         * Bound to view.channelList.
         */
        private fun sendChannelList(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.channelList, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        /**
         * Bound to view.greenBtn.
         */
        private fun sendGreen(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.green, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        /**
         * Bound to view.yellowBtn.
         */
        private fun sendYellow(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.yellow, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        /**
         * sendCh0 to sendCh9 are reached only through listenersChannel, and each one reads the ch
         * field with its own digit.
         */
        private fun sendCh9(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.ch9, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        private fun sendCh8(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.ch8, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        private fun sendCh7(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.ch7, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        private fun sendCh6(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.ch6, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        private fun sendCh5(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.ch5, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        private fun sendCh4(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.ch4, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        private fun sendCh3(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.ch3, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        private fun sendCh2(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.ch2, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        /**
         * Bound to view.channelUp in onCreateView.
         */
        private fun sendChannelUp(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.channelUp, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        /**
         * Bound to view.channelDown in onCreateView.
         */
        private fun sendChannelDown(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.channelDown, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        private fun sendCh1(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.ch1, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        private fun sendCh0(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.ch0, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        /**
         * Bound to view.buttonAv, whose name differs in case from the field buttonAV it sends.
         */
        private fun sendButtonAV(seg: SEG1, v: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.buttonAV, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        /**
         * Each press sends the mute code exactly once. The branches differ only in when mutedd
         * flips, so a press on false sends and then sets true, and the next press clears the flag
         * and then sends.
         */
        private fun toggleMute(seg: SEG1, v1: View?) {

            // If hexToDecimal or sendToSeg1 throws here, the flag stays false, because it is set
            // only after the send.
            if (!seg.mutedd) {
                val commandToBeSentAfterDecode =
                    RemoteCommands.hexToDecimal(seg.mute, "needed")
                RemoteSender.sendToSeg1(
                    commandToBeSentAfterDecode,
                    ',',
                    seg,
                    commandToBeSentAfterDecode.substringAfter(',')
                )
                seg.mutedd = true
            } else {
                // The flag is cleared before the send, so a throw during the send still leaves
                // mutedd false.
                seg.mutedd = false
                val commandToBeSentAfterDecode =
                    RemoteCommands.hexToDecimal(seg.mute, "needed")
                RemoteSender.sendToSeg1(
                    commandToBeSentAfterDecode,
                    ',',
                    seg,
                    commandToBeSentAfterDecode.substringAfter(',')
                )
            }
        }

        /**
         * Works like toggleMute, using isPower and powerOn. Because isPower starts true, presses
         * go true→false→true, with one send per press.
         */
        private fun togglePower(seg: SEG1, v: View?) {

            // False branch: send, then set isPower true, so a failed send leaves the flag false.
            if (!seg.isPower) {

                val commandToBeSentAfterDecode =
                    RemoteCommands.hexToDecimal(seg.powerOn, "needed")
                RemoteSender.sendToSeg1(
                    commandToBeSentAfterDecode,
                    ',',
                    seg,
                    commandToBeSentAfterDecode.substringAfter(',')
                )
                seg.isPower = true
            } else {
                // Cleared before sending, so a failure during the send still leaves isPower false.
                seg.isPower = false
                val commandToBeSentAfterDecode =
                    RemoteCommands.hexToDecimal(seg.powerOn, "needed")
                RemoteSender.sendToSeg1(
                    commandToBeSentAfterDecode,
                    ',',
                    seg,
                    commandToBeSentAfterDecode.substringAfter(',')
                )
            }
        }


        /**
         * Bound to view.redBtn. Its parameter named view is the tapped View, and the binding is
         * reached as seg.view.
         */
        private fun sendRed(seg: SEG1, view: View?) {
            val commandToBeSentAfterDecode =
                RemoteCommands.hexToDecimal(seg.red, "needed")
            RemoteSender.sendToSeg1(
                commandToBeSentAfterDecode,
                ',',
                seg,
                commandToBeSentAfterDecode.substringAfter(',')
            )
        }

        /**
         * Target of the apps button, so tapping it has no effect.
         */
        private fun doNothing(@Suppress("UNUSED_PARAMETER") view: View?) {}

        /**
         * Swaps which of the dialpad and menus panels is shown. If the dialpad is VISIBLE, it
         * becomes GONE and menus become VISIBLE; otherwise, if menus are VISIBLE, they swap back.
         * If neither is VISIBLE, nothing changes.
         */
        private fun toggleDialpadMenus(seg: SEG1, view: View?) {
            // Visibility comes from RemoteCommands rather than from root directly, and only its
            // equality with View.VISIBLE is tested.
            val dialpadVisibility =
                RemoteCommands.getDialpadVisibility(seg.view.dialpad, "view.dialpad.root")

            if (dialpadVisibility == View.VISIBLE) {
                seg.view.dialpad.root.visibility = View.GONE
                seg.view.menus.root.visibility = View.VISIBLE
            } else {
                val menuVisibility =
                    RemoteCommands.getMenuVisibility(seg.view.menus, "view.menus.root")

                // Reached only when the dialpad is not VISIBLE. When menus are not VISIBLE either,
                // the press is ignored.
                if (menuVisibility == View.VISIBLE) {
                    seg.view.menus.root.visibility = View.GONE
                    seg.view.dialpad.root.visibility = View.VISIBLE
                }
            }
        }


    }


    /**
     * Inflates the binding with attachToRoot false, because the framework attaches the returned
     * root. It then opens the preference store and sets every click listener before returning.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // Must be assigned before transmit runs, because transmit reads is_Vibrating through
        // appDB.
        appDB = app_dbShared(activity)

        // appDB was assigned on the previous line, so the !! does not meet a null here.
        paid = appDB!!.getproductBought()


        // Companion handlers receive this explicitly. The instance handlers openMainActivity,
        // sendVolumeUp, sendVolumeDown and sendBlue receive only the tapped view.
        view.power.setOnClickListener { togglePower(this, it) }
        view.home.setOnClickListener { openMainActivity(it) }
        view.apps.setOnClickListener { doNothing(it) }
        // The dialpada button switches between the dialpad and menus panels instead of sending a
        // code.
        view.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }
        view.channelUp.setOnClickListener { sendChannelUp(this, it) }
        view.channelDown.setOnClickListener { sendChannelDown(this, it) }
        view.volumeUp.setOnClickListener { sendVolumeUp(it) }
        view.volumeDown.setOnClickListener { sendVolumeDown(it) }
        view.MenuOpen.setOnClickListener { sendMenu(this, it) }
        // The direction and OK buttons live inside the menus panel, so they can be tapped only
        // while that panel is shown.
        view.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }
        view.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }
        view.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }
        view.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }
        view.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }
        view.muteBtn.setOnClickListener { toggleMute(this, it) }
        view.buttonAv.setOnClickListener { sendButtonAV(this, it) }
        view.channelList.setOnClickListener { sendChannelList(this, it) }
        view.greenBtn.setOnClickListener { sendGreen(this, it) }
        view.redBtn.setOnClickListener { sendRed(this, it) }
        view.yellowBtn.setOnClickListener { sendYellow(this, it) }
        view.blueBtn.setOnClickListener { sendBlue(it) }
        // The digit buttons are wired separately by listenersChannel, which needs the binding
        // assigned above.
        listenersChannel()


        return view.root
    }


    /**
     * Converts code through getTransmission and emits the result at carrierFrequencyIrRemote. Any
     * failure inside the try is printed, and the press sends nothing.
     */
    fun transmit(code: String, carrierFrequencyIrRemote: Int) {

        val vibarte = appDB?.is_Vibrating

        if (vibarte!!) {
        }
        // The try covers both sending paths, so failures from getTransmission (bad number text or
        // a zero carrier), from the service lookup and cast, or from transmit itself are caught
        // together.
        try {

            // The result of equals(ignoreCase = true) on Build.MANUFACTURER and "HTC" picks the path. When it is
            // true, the compat manager is used; otherwise the platform ConsumerIrManager is used.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {


                // A new compat instance is created and started for each transmission, and none is
                // kept between calls.
                val mCIR: ConsumerIrManagerCompat? =
                    getConsumerIrManagerCompat(activity)

                // When createInstance returned null, mCIR?.transmit does not run, so nothing is
                // sent and no error is reported.
                mCIR?.transmit(
                    carrierFrequencyIrRemote,
                    getTransmission(code, carrierFrequencyIrRemote)
                )
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // and the catch below handles that like any other failure.
                getConsumerIRService(requireActivity()).transmit(
                    carrierFrequencyIrRemote,
                    getTransmission(code, carrierFrequencyIrRemote)
                )
            }


        } catch (e: Exception) {
            // Failures are only printed, so callers get no signal that nothing was transmitted.
            e.printStackTrace()
        }

    }
}
