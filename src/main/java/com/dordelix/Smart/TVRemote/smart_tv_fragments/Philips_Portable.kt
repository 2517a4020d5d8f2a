/*
 * Acts as an infrared remote control screen: onCreateView inflates the remote layout, reads the
 * stored purchase flag and gives every button its own click listener. The send methods each take
 * one fixed code string, run it through RemoteCommands.hexToDecimal and hand the result, the text
 * after its first comma and this fragment to IrCodeSender.sendPhilipsPortableCode. transmit turns
 * a comma-separated list of cycle counts into microsecond durations with getTransmission. It then
 * fires them through ConsumerIrManagerCompat on HTC devices or the platform ConsumerIrManager on
 * any other device. binding and appDB are only set in onCreateView, so every method that touches
 * them depends on the view having been created first.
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
import app.clicks.PhilipsPortableClickListener
import app.clicks.RemoteButtonClicks


/**
 * Suppresses deprecation warnings for the whole fragment class.
 */
@Suppress("DEPRECATION")
class Philips_Portable : Fragment() {

    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException. toggleDialpadMenus and listenersChannel both read it
     * and must therefore run after the view exists.
     */
    lateinit var binding: ActivityMainRemoteBinding
    private var paid: Boolean? = null
    /**
     * Created from the hosting activity in onCreateView and read there for the purchase flag and
     * in transmit for the vibration setting.
     */
    private var appDB: app_dbShared? = null

    /**
     * Each code constant is a comma-separated string of four-digit groups that a send method
     * passes through RemoteCommands.hexToDecimal before sending; codes are selected by button,
     * never built or changed at runtime.
     */
    private val powerOn ="0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0010,0010,0010,0BCD"
    /**
     * Mute state tracked only on the phone: toggleMute flips it on every tap, and nothing in this
     * class reads the TV's real state back.
     */
    private var mutedd = false
    private val mute ="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0BDD"
    private val buttonAV ="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0020,0010,0BCD"
    private val ch1 ="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0BDD"
    private val ch2 ="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0BCD"
    private val ch3 ="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0BDD"
    private val ch4 ="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0BCD"
    private val ch5 ="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0BDD"
    private val ch6 ="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0010,0BCD"
    private val ch7 ="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0BDD"
    private val ch8 ="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0BCD"
    private val ch9 ="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0BDD"
    private val ch0 ="0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0BCD"
    private val index ="0000,0073,0000,0012,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0010,0010,0020,0020,0010,0010,0020,0010,0010,0020,0BDD"
    private val channelList ="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,0BCD"
    private val volumeUp ="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0BCD"
    private val volumeDown ="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0020,0BDD"
    private val channelUp ="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0BCD"
    private val channelDown ="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0020,0BDD"
    private val menu ="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0BDD"
    private val menuOk ="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0020,0020,0020,0010,0010,0010,0010,0020,0010,0010,0010,0BCD"
    private val menuLeft ="0000,0073,0000,0012,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,0010,0BDD"
    private val menuRight ="0000,0073,0000,0012,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0020,0020,0010,0BCD"
    private val menuUp ="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0010,0010,0010,0010,0010,0BCD"
    private val menuDown ="0000,0073,0000,0012,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0010,0010,0020,0BDD"
    private val red ="0000,0073,0000,0012,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0020,0020,0BDD"
    private val green ="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0020,0010,0BCD"
    private val blue ="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0BCD"
    private val yellow ="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0BDD"
    private var fingerDown = true
    /**
     * Starts true, so the first togglePower tap takes the else branch and sets it to false.
     */
    private var isPower = true



    /**
     * Both branches convert and send the same powerOn code, so the TV receives an identical signal
     * on every tap. isPower just alternates: true → false on the first tap, false → true on the
     * second.
     */
    fun togglePower(view: View) {


        if (!isPower) {
            val command = RemoteCommands.hexToDecimal(powerOn, "needed")
            IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
            isPower = true
        } else {
            isPower = false

            val command = RemoteCommands.hexToDecimal(powerOn, "needed")
            IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
        }

    }

    /**
     * Shape shared by every sendX method below: the View argument is ignored, the constant is
     * converted, and the converted text plus its part after the first comma go to IrCodeSender. If
     * the converted text has no comma, substringAfter returns the whole string.
     */
    fun sendChannel8(view: View) {
        val command = RemoteCommands.hexToDecimal(ch8, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }

    fun sendChannel6(view: View) {
        val command = RemoteCommands.hexToDecimal(ch6, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }

    fun sendChannel1(view: View) {
        val command = RemoteCommands.hexToDecimal(ch1, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }


    fun sendYellow(view: View) {
        val command = RemoteCommands.hexToDecimal(yellow, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }

    fun sendChannel9(view: View) {
        val command = RemoteCommands.hexToDecimal(ch9, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }



    fun sendRed(view: View) {
        val command = RemoteCommands.hexToDecimal(red, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }



    fun sendMenuRight(view: View) {
        val command = RemoteCommands.hexToDecimal(menuRight, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }

    /**
     * Builds an explicit Intent from the fragment's context, which is only non-null while the
     * fragment is attached to an activity.
     */
    fun openMainActivity(view: View) {
        val intent = Intent(context,  MainActivity::class.java)
        startActivity(intent)
    }

    fun sendMenuLeft(view: View) {
        val command = RemoteCommands.hexToDecimal(menuLeft, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }

    fun sendChannel0(view: View) {
        val command = RemoteCommands.hexToDecimal(ch0, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }



    fun sendMenuDown(view: View) {
        val command = RemoteCommands.hexToDecimal(menuDown, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }



    fun sendChannel4(view: View) {
        val command = RemoteCommands.hexToDecimal(ch4, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }

    fun sendChannel7(view: View) {
        val command = RemoteCommands.hexToDecimal(ch7, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }

    fun sendVolumeUp(view: View) {
        // volume up
        val command = RemoteCommands.hexToDecimal(volumeUp, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }

    fun sendVolumeDown(view: View) {
        val command = RemoteCommands.hexToDecimal(volumeDown, "needed")

        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
        // volume down
    }

    fun sendChannelList(view: View) {
        val command = RemoteCommands.hexToDecimal(channelList, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }

    /**
     * Swaps the dialpad and menu panels, using the visibility values reported by RemoteCommands.
     * For example, if the dialpad is VISIBLE, one tap hides it with GONE and shows the menus, and
     * the next tap reverses that.
     */
    fun toggleDialpadMenus(view: View) {
        // controls dialpad ui

        val visibility = RemoteCommands.getDialpadVisibility(binding.dialpad, "view.dialpad.root")

        if (visibility == View.VISIBLE) {
            binding.dialpad.root.visibility = View.GONE
            binding.menus.root.visibility = View.VISIBLE
        } else {
            // Reached only when the dialpad isn't visible; if the menu panel is hidden as well,
            // nothing changes, so a tap never shows both panels.
            val menuVisibility = RemoteCommands.getMenuVisibility(binding.menus, "view.menus.root")

            if (menuVisibility == View.VISIBLE) {
                binding.menus.root.visibility = View.GONE
                binding.dialpad.root.visibility = View.VISIBLE
            }
        }


    }



    fun sendGreen(view: View) {
        val command = RemoteCommands.hexToDecimal(green, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }


    fun sendMenuOk(view: View) {
        val command = RemoteCommands.hexToDecimal(menuOk, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }

    companion object { @JvmStatic fun doNothing(view: View) {

    } }

    fun sendBlue(view: View) {
        val command = RemoteCommands.hexToDecimal(blue, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }

    fun sendMenu(view: View) {
        val command = RemoteCommands.hexToDecimal(menu, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }

    fun sendMenuUp(view: View) {
        val command = RemoteCommands.hexToDecimal(menuUp, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }


    fun sendChannelDown(view: View) {
        val command = RemoteCommands.hexToDecimal(channelDown, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }

    fun sendChannel3(view: View) {
        val command = RemoteCommands.hexToDecimal(ch3, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }


    /**
     * Like togglePower, both branches send the same mute code and only the order of flag update
     * and send differs. mutedd alternates false → true → false with each tap.
     */
    fun toggleMute(view: View) {

        if (!mutedd) {
            val command = RemoteCommands.hexToDecimal(mute, "needed")
            IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
            mutedd = true
        } else {
            mutedd = false

            val command = RemoteCommands.hexToDecimal(mute, "needed")
            IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
        }


    }


    fun sendChannelUp(view: View) {
        val command = RemoteCommands.hexToDecimal(channelUp, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }

    fun sendChannel2(view: View) {
        val command = RemoteCommands.hexToDecimal(ch2, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }

    fun sendChannel5(view: View) {
        val command = RemoteCommands.hexToDecimal(ch5, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))
    }



    fun sendButtonAv(view: View) {
        val command = RemoteCommands.hexToDecimal(buttonAV, "needed")
        IrCodeSender.sendPhilipsPortableCode(command, ',', this, command.substringAfter(','))

    }

    /**
     * Looks up the consumer IR system service through RemoteCommands and casts it; the non-null
     * `as` cast throws if the returned service is null or of another type. transmit calls this
     * inside its try block, so such a throw is caught there.
     */
    fun getConsumerIRService(context: Context): android.hardware.ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as android.hardware.ConsumerIrManager
    }


    /**
     * Creates a new compat manager on each call and starts it before returning. A null result from
     * createInstance passes through unchanged, and transmit's safe call then skips sending.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val irManager = ConsumerIrManagerCompat.createInstance(context)
        irManager?.start()
        return irManager
    }



    /**
     * Converts each comma-separated entry from a count of carrier cycles into microseconds by
     * multiplying it by the integer period 1000000 / carrierFrequency. The result has one slot per
     * split entry, in the same order.
     */
    fun getTransmission(
        transmission: String,
        carrierFrequency: Int,
    ): IntArray {


        // Integer division truncates the period. For example, 38000 Hz gives 1000000 / 38000 = 26,
        // so "10,20" becomes [260, 520]. A carrierFrequency of 0 throws ArithmeticException here.
        val freq = 1000000 / carrierFrequency
        val arr = transmission.split(",").toTypedArray()

        var i = 0
        val timeSeries = IntArray(arr.size)

        while (i < arr.size) {
            // Empty entries, such as those produced by a trailing comma, are skipped and leave a 0
            // in their slot rather than shrinking the array.
            if (arr[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", arr[i], " ", "countArrayasd")

                // toInt throws NumberFormatException for any non-numeric entry, including one with
                // spaces. Very large products wrap around silently because Int multiplication
                // overflows without an error.
                timeSeries[i] = arr[i].toInt() * freq
            }

            i += 1
        }
        return timeSeries
    }


    /**
     * Attaches a listener to each dialpad digit; digits 1 through 9 get the numbers 20 through 28,
     * and digit 0 gets 29.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener(PhilipsPortableClickListener(this, 20))

        binding.dialpad.btn2.setOnClickListener(PhilipsPortableClickListener(this, 21))

        binding.dialpad.btn3.setOnClickListener(PhilipsPortableClickListener(this, 22))

        binding.dialpad.btn4.setOnClickListener(PhilipsPortableClickListener(this, 23))

        binding.dialpad.btn5.setOnClickListener(PhilipsPortableClickListener(this, 24))

        binding.dialpad.btn6.setOnClickListener(PhilipsPortableClickListener(this, 25))

        binding.dialpad.btn7.setOnClickListener(PhilipsPortableClickListener(this, 26))

        binding.dialpad.btn8.setOnClickListener(PhilipsPortableClickListener(this, 27))

        binding.dialpad.btn9.setOnClickListener(PhilipsPortableClickListener(this, 28))

        binding.dialpad.btn0.setOnClickListener(PhilipsPortableClickListener(this, 29))

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // attachToParent is false because the fragment returns binding.root and the
        // FragmentManager attaches it to the container itself.
        binding = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // app db connector
        appDB = app_dbShared(activity)

        // The purchase flag is read once each time the view is created and stored in paid.
        paid = appDB!!.getproductBought()

        // Each PhilipsPortableClickListener gets this fragment and an integer. Across this block
        // and listenersChannel, each number from 0 to 29 is used exactly once, so a new button
        // needs a number not already taken.
        binding.power.setOnClickListener(PhilipsPortableClickListener(this, 0))
        binding.home.setOnClickListener(PhilipsPortableClickListener(this, 11))
        // Uses a different listener class that receives no fragment reference. Its 16 is an
        // argument to RemoteButtonClicks, separate from the 16 that PhilipsPortableClickListener
        // gets for volumeUp.
        binding.apps.setOnClickListener(RemoteButtonClicks(16))
        binding.dialpada.setOnClickListener(PhilipsPortableClickListener(this, 13))
        binding.channelUp.setOnClickListener(PhilipsPortableClickListener(this, 14))
        binding.channelDown.setOnClickListener(PhilipsPortableClickListener(this, 15))
        binding.volumeUp.setOnClickListener(PhilipsPortableClickListener(this, 16))
        binding.volumeDown.setOnClickListener(PhilipsPortableClickListener(this, 17))
        binding.MenuOpen.setOnClickListener(PhilipsPortableClickListener(this, 18))
        binding.menus.menuLeft.setOnClickListener(PhilipsPortableClickListener(this, 19))
        binding.menus.menuRight.setOnClickListener(PhilipsPortableClickListener(this, 1))
        binding.menus.menuUp.setOnClickListener(PhilipsPortableClickListener(this, 2))
        binding.menus.menuDown.setOnClickListener(PhilipsPortableClickListener(this, 3))
        binding.menus.menuOk.setOnClickListener(PhilipsPortableClickListener(this, 4))
        binding.muteBtn.setOnClickListener(PhilipsPortableClickListener(this, 5))
        binding.buttonAv.setOnClickListener(PhilipsPortableClickListener(this, 6))
        binding.channelList.setOnClickListener(PhilipsPortableClickListener(this, 7))
        binding.greenBtn.setOnClickListener(PhilipsPortableClickListener(this, 8))
        binding.redBtn.setOnClickListener(PhilipsPortableClickListener(this, 9))
        binding.yellowBtn.setOnClickListener(PhilipsPortableClickListener(this, 10))
        binding.blueBtn.setOnClickListener(PhilipsPortableClickListener(this, 12))


        //channel listeners
        listenersChannel()


        // Returning the inflated root makes it the fragment's view, so the listeners set above
        // stay tied to this view's lifetime.
        return binding.root
    }


    /**
     * Sends a pulse pattern at the given carrier frequency in hertz. The pattern comes from
     * getTransmission(code, hertz), so code must be comma-separated decimal cycle counts.
     */
    fun transmit(code: String, hertz: Int) {

        val checkVibration = appDB?.getIs_Vibrating()!!





        try {
            // HTC devices are matched by manufacturer name, ignoring case, and routed to the
            // compat manager; every other device uses the platform ConsumerIrManager.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val irManagerCompat = getConsumerIrManagerCompat(activity)
                irManagerCompat?.transmit(hertz, getTransmission(code, hertz))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below absorbs it along with any other exception.
                val manager:ConsumerIrManager=getConsumerIRService(
                    requireActivity()
                )
                manager.transmit(hertz, getTransmission(code, hertz))
            }


        } catch (e: java.lang.Exception) {
            // Any failure in lookup, conversion or sending is only printed, so the caller gets no
            // signal that nothing was transmitted.
            e.printStackTrace()
        }


    }
}
