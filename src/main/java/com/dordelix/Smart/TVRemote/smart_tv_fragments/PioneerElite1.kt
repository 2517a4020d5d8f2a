/*
 * Drives an infrared remote screen. onCreateView inflates the shared remote layout, reads the
 * purchase flag from app_dbShared and binds each button to a handler. Each send handler takes one
 * hard-coded hex code string, splits it on commas, turns the second word into a carrier frequency
 * in hertz and the words after the fourth into decimal counts, then passes both to transmit.
 * transmit scales the counts into microsecond durations through getTransmission and sends them
 * through ConsumerIrManagerCompat on HTC devices, or through the platform ConsumerIrManager on
 * other devices. onCreateView must run before any handler, because view and appDB are set only
 * there.
 */
package com.dordelix.Smart.TVRemote.smart_tv_fragments

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import kotlin.math.roundToInt

/**
 * Power and mute state, the binding and the database handle are plain fields with initial values.
 * They start over in every new instance and are not written to savedInstanceState.
 */
class PioneerElite1 : Fragment() {
    /**
     * Binding for the remote layout, assigned in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException, and listenersChannel relies on it being set already.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Stays null until onCreateView. transmit dereferences it with !! before its try block, so a
     * send before then throws a NullPointerException that nothing catches.
     */
    private var appDB: app_dbShared? = null
    /**
     * Mute state kept only on the phone side. It is false at start and flipped by each toggleMute
     * call, while the same mute code is sent in both states.
     */
    private var mutedd = false
    private var fingerDown = true
    /**
     * Starts true, so the first togglePower call takes the else branch and sets it to false. Later
     * presses alternate true, false, and so on.
     */
    private var isPower = true
    /**
     * Purchase flag read once from appDB in onCreateView. It is nullable because it holds nothing
     * before then.
     */
    private var paid: Boolean? = null
    /**
     * The safe cast returns null if the system returns no IR service, and transmit's ?. then
     * skips the send.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
    }

    /**
     * Creates a new compat wrapper and calls start() on it each time. transmit calls this once per
     * send on HTC devices, so no instance is kept between presses. If createInstance returns null,
     * the ?. skips both start here and transmit in the caller.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val irManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        irManagerCompat?.start()
        return irManagerCompat
    }

    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates. A frequency of 35734 Hz gives 1000000 / 35734 = 27 rather
        // than 27.98, so every count is scaled by 27. A frequency of zero throws
        // ArithmeticException here, which the try in transmit catches.
        val period = 1000000 / frequency
        // The send handlers pass decimal counts here, not hex, so plain toInt() is enough below.
        val pattern = transmission.split(",")
        var countArray: IntArray
        // Sized to the number of fields. An empty field, such as one left by a doubled comma,
        // stays as a 0 entry instead of shrinking the array.
        countArray = IntArray(pattern.size)
        var index = 0
        while (index < pattern.size) {
            if (!(pattern[index] == "")) {
                // Runs once per non-empty field, so each key press writes one debug line for every
                // count in the code.
                Log.d("countArrayasd", "getTransmissionPulses:  " + pattern[index] + " ")
                // Each count becomes a duration. With a period of 27, a count of 33 gives 891 and
                // a count of 31 gives 837. A non-numeric field throws NumberFormatException, which
                // the try in transmit catches.
                countArray[index] = pattern[index].toInt() * period
            }
            ++index
        }
        // Returned as the alternating on/off pattern in microseconds that
        // ConsumerIrManager.transmit takes, starting with an on interval.
        return countArray
    }

    fun transmit(code: String, frequency: Int) {
        // Evaluated before the try block. A null appDB or a null getter result throws here and
        // stops the send before any IR call is made.
        val is_Vibrating = appDB?.getIs_Vibrating()!!
        try {
            // Picks the IR path with a case-sensitive substring test on the manufacturer string.
            // Only names that contain upper-case HTC take the compat route.
            if (Build.MANUFACTURER.contains("HTC")) {
                // Builds and starts a fresh compat instance for this one send, then hands it the
                // frequency and the pattern from getTransmission.
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                consumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment has no activity.
                // The catch below absorbs it, so that press sends nothing.
                val consumerIRService = getConsumerIRService(requireActivity())
                consumerIRService?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Any failure while building the pattern or sending it is only printed. The click
            // handler that called transmit gets no signal and carries on.
            e.printStackTrace()
        }
    }

    /**
     * The clicked view is ignored. Each tap builds a new explicit intent with no flags and starts
     * MainActivity from this fragment.
     */
    private fun openMainActivity(v: View?) {
        val intent = Intent(context, MainActivity::class.java)
        startActivity(intent)
    }

    /**
     * Bound to the apps button, so taps on it are consumed and do nothing.
     */
    private fun noOpClick(v: View?) {
        // No-op
    }

    /**
     * Needs view to be set, so onCreateView calls it after inflation. Each digit button maps to
     * its own sendChannelN handler, 0 through 9.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { sendChannel1(it) }
        view.dialpad.btn2.setOnClickListener { sendChannel2(it) }
        view.dialpad.btn3.setOnClickListener { sendChannel3(it) }
        view.dialpad.btn4.setOnClickListener { sendChannel4(it) }
        view.dialpad.btn5.setOnClickListener { sendChannel5(it) }
        view.dialpad.btn6.setOnClickListener { sendChannel6(it) }
        view.dialpad.btn7.setOnClickListener { sendChannel7(it) }
        view.dialpad.btn8.setOnClickListener { sendChannel8(it) }
        view.dialpad.btn9.setOnClickListener { sendChannel9(it) }
        view.dialpad.btn0.setOnClickListener { sendChannel0(it) }
    }

    /**
     * Order matters here. The binding is inflated first because every setOnClickListener below
     * reads it, and appDB is created before paid is read from it. attachToParent is false because
     * the fragment manager adds the returned root to the container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // appDB was assigned on the line above, so this !! does not throw.
        paid = appDB!!.getproductBought()
        view.power.setOnClickListener { togglePower(it) }
        view.home.setOnClickListener { openMainActivity(it) }
        view.apps.setOnClickListener { noOpClick(it) }
        // dialpada switches between the dialpad and menus sub-layouts; it sends no IR code.
        view.dialpada.setOnClickListener { toggleDialpadMenus(it) }
        view.channelUp.setOnClickListener { sendChannelUp(it) }
        view.channelDown.setOnClickListener { sendChannelDown(it) }
        view.volumeUp.setOnClickListener { sendVolumeUp(it) }
        view.volumeDown.setOnClickListener { sendVolumeDown(it) }
        view.MenuOpen.setOnClickListener { sendMenu(it) }
        // Listeners in the menus and dialpad sub-layouts are bound even while their layout is
        // hidden, so they respond as soon as toggleDialpadMenus shows it.
        view.menus.menuLeft.setOnClickListener { sendMenuLeft(it) }
        view.menus.menuRight.setOnClickListener { sendMenuRight(it) }
        view.menus.menuUp.setOnClickListener { sendMenuUp(it) }
        view.menus.menuDown.setOnClickListener { sendMenuDown(it) }
        view.menus.menuOk.setOnClickListener { sendMenuOk(it) }
        view.muteBtn.setOnClickListener { toggleMute(it) }
        view.buttonAv.setOnClickListener { sendButtonAv(it) }
        view.channelList.setOnClickListener { sendChannelList(it) }
        view.greenBtn.setOnClickListener { sendGreen(it) }
        view.redBtn.setOnClickListener { sendRed(it) }
        view.yellowBtn.setOnClickListener { sendYellow(it) }
        view.blueBtn.setOnClickListener { sendBlue(it) }
        // The digit listeners are set in a separate method, still after the binding exists.
        listenersChannel()
        return view.root
    }

    /**
     * Each code below is a comma-separated string of four-digit hex words that the send handlers
     * parse. Word index 1 gives the carrier, the words from index 4 on are the burst counts, and
     * words 0, 2 and 3 are not read by any handler here.
     */
    private var powerOn =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0693"
    private var mute =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0674"
    private var buttonAV =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0ca6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,067f"
    private var ch1 =
        "0000,0074,0000,0041,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0662"
    private var ch2 =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0694"
    private var ch3 =
        "0000,0074,0000,0027,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,0c84,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,0184"
    private var ch4 =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0681"
    private var ch5 =
        "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0674"
    private var ch6 =
        "0000,0074,0000,0024,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,01a3"
    private var ch7 =
        "0000,0074,0000,0041,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0676"
    private var ch8 =
        "0000,0074,0018,000c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,0ca4"
    private var ch9 =
        "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c98,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0661"
    private var ch0 =
        "0000,0074,001a,000d,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,0cb6"
    private var index =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0673"
    private var channelList =
        "0000,0074,0000,0037,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0ca6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0692"
    private var volumeUp =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0681"
    private var volumeDown =
        "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0675"
    private var channelUp =
        "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0cb7,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0681"
    private var channelDown =
        "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0662"
    private var menu =
        "0000,0074,0000,0037,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0ca5,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0680"
    /**
     * menuOk is far shorter than most codes and has 0073 in its carrier word. That gives 115 *
     * 0.241246 ≈ 27.743 and 1000000 / 27.743 ≈ 36044.7, which rounds to 36045 Hz.
     */
    private var menuOk =
        "0000,0073,0000,000b,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,0cbf"
    private var menuLeft =
        "0000,0074,0000,0037,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0681"
    private var menuRight =
        "0000,0074,0016,000b,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0041,003e,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0041,003e,0021,001f,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0041,003e,0021,001f,0021,0c84"
    private var menuUp =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0680"
    private var menuDown =
        "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c84,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0674"
    /**
     * red, green and yellow also have the 0073 carrier word, so they go out at 36045 Hz.
     * getTransmission then scales their counts by 1000000 / 36045 = 27.
     */
    private var red =
        "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0020,0020,0010,09b7"
    private var green =
        "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0010,0010,0020,09b7"
    /**
     * blue uses upper-case hex digits such as 000A and 09B7. toInt(16) accepts either case, so it
     * parses the same way as the lower-case strings.
     */
    private var blue =
        "0000,0073,000A,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0040,0040,09B7"
    private var yellow =
        "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,09b7"

    /**
     * Both branches send the same powerOn code and differ only in when isPower changes: after the
     * send in the first branch, before it in the second.
     */
    @JvmName("togglePower")
    private fun togglePower(v: View?) {
        if (!isPower) {
            val hexToConvert = powerOn.split(",")
            // Pronto hex: the second word holds the carrier, the burst pairs start after the 4-word header
            val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
            // drop(4) skips the four header words. Each remaining word goes from hex to decimal
            // text, so 0021 becomes 33 and 001f becomes 31, and the result reads 35734,33,31,...
            // once the frequency is put in front.
            val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
            // The frequency is packed into the same string and cut back out at the first comma.
            // For 35734,33,31 the comma is at index 5, so substring(6) is the pattern text and
            // substring(0, 5) parses to 35734.
            val comma = needed.indexOf(',')
            transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
            // Set only after transmit returns. IR errors caught inside transmit still let the flag
            // flip; the uncaught !! failure in transmit does not.
            isPower = true
        } else {
            // Here the flag is cleared before sending, so it is already false even if transmit
            // throws.
            isPower = false
            val hexToConvert = powerOn.split(",")
            val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
            val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
            val comma = needed.indexOf(',')
            transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
        }
    }

    /**
     * Follows the same pattern as togglePower, with mutedd starting false. The first press takes
     * the first branch and sets it true, and the mute code is sent on every press whatever the
     * state.
     */
    @JvmName("toggleMute")
    private fun toggleMute(v: View?) {
        if (!mutedd) {
            val hexToConvert = mute.split(",")
            val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
            val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
            val comma = needed.indexOf(',')
            transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
            mutedd = true
        } else {
            mutedd = false
            val hexToConvert = mute.split(",")
            val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
            val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
            val comma = needed.indexOf(',')
            transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
        }
    }

    /**
     * Swaps the two sub-layouts. If the dialpad is VISIBLE, it becomes GONE and menus becomes
     * VISIBLE. Otherwise, if menus is VISIBLE, it becomes GONE and the dialpad becomes VISIBLE. If
     * neither is VISIBLE, nothing changes.
     */
    @JvmName("toggleDialpadMenus")
    private fun toggleDialpadMenus(v: View?) {
        val visibility = view.dialpad.root.visibility
        if (visibility == View.VISIBLE) {
            view.dialpad.root.visibility = View.GONE
            view.menus.root.visibility = View.VISIBLE
        } else {
            // Checked only when the dialpad is not visible. After any press that changes
            // something, exactly one of the two layouts is visible.
            val visibility2 = view.menus.root.visibility
            if (visibility2 == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Bound to MenuOpen. Like every send handler, it parses its hex string again on each tap. The
     * toInt(16) calls run outside the try in transmit, so a word that is not hex would throw
     * NumberFormatException into the click listener.
     */
    @JvmName("sendMenu")
    private fun sendMenu(v: View?) {
        val hexToConvert = menu.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * Bound to menus.menuOk. Its 0073 carrier word gives 36045 Hz instead of the 35734 Hz of the
     * 0074 codes, and getTransmission then scales the counts by 27.
     */
    @JvmName("sendMenuOk")
    private fun sendMenuOk(v: View?) {
        val hexToConvert = menuOk.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * Bound to menus.menuLeft. Only click listeners are set, so each tap sends the code once and
     * holding the button does not repeat it.
     */
    @JvmName("sendMenuLeft")
    private fun sendMenuLeft(v: View?) {
        val hexToConvert = menuLeft.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * menuRight has nonzero third and fourth words, but drop(4) discards them with the rest of the
     * header. Every word after the header is sent as one pattern.
     */
    @JvmName("sendMenuRight")
    private fun sendMenuRight(v: View?) {
        val hexToConvert = menuRight.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * Bound to menus.menuUp. With the 0074 carrier word the frequency is 35734 Hz, so each count
     * is multiplied by 27 to get microseconds.
     */
    @JvmName("sendMenuUp")
    private fun sendMenuUp(v: View?) {
        val hexToConvert = menuUp.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * Bound to menus.menuDown. It runs the same parse and transmit steps as sendMenuUp and differs
     * only in the string it reads.
     */
    @JvmName("sendMenuDown")
    private fun sendMenuDown(v: View?) {
        val hexToConvert = menuDown.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * Bound to the buttonAv view but reads the buttonAV field; the two names differ only in case.
     */
    @JvmName("sendButtonAv")
    private fun sendButtonAv(v: View?) {
        val hexToConvert = buttonAV.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * The channelList view reached through the binding and the channelList code string are
     * separate members. This handler reads the string.
     */
    @JvmName("sendChannelList")
    private fun sendChannelList(v: View?) {
        val hexToConvert = channelList.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * Bound to volumeUp. Each tap sends one pattern, and no volume level is tracked in this class.
     */
    @JvmName("sendVolumeUp")
    private fun sendVolumeUp(v: View?) {
        val hexToConvert = volumeUp.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * Bound to volumeDown. It sends one pattern per tap, like sendVolumeUp.
     */
    @JvmName("sendVolumeDown")
    private fun sendVolumeDown(v: View?) {
        val hexToConvert = volumeDown.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * Bound to yellowBtn. yellow has the 0073 carrier word, like red and green, so it is sent at
     * 36045 Hz.
     */
    @JvmName("sendYellow")
    private fun sendYellow(v: View?) {
        val hexToConvert = yellow.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * The digit handlers are wired from listenersChannel rather than directly in onCreateView.
     * This one is bound to dialpad.btn7.
     */
    @JvmName("sendChannel7")
    private fun sendChannel7(v: View?) {
        val hexToConvert = ch7.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * ch8 also has nonzero third and fourth words. As with menuRight, they are skipped with the
     * rest of the header.
     */
    @JvmName("sendChannel8")
    private fun sendChannel8(v: View?) {
        val hexToConvert = ch8.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * Bound to dialpad.btn9. It runs the same parse and transmit steps as the other digit
     * handlers.
     */
    @JvmName("sendChannel9")
    private fun sendChannel9(v: View?) {
        val hexToConvert = ch9.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * Bound to dialpad.btn4. Its pattern length is whatever number of words remains after the four
     * header words.
     */
    @JvmName("sendChannel4")
    private fun sendChannel4(v: View?) {
        val hexToConvert = ch4.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * Bound to dialpad.btn5. The string is reparsed on every tap, so a change to ch5 takes effect
     * on the next press.
     */
    @JvmName("sendChannel5")
    private fun sendChannel5(v: View?) {
        val hexToConvert = ch5.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * ch6 is shorter than most codes, so its pattern array has fewer entries. getTransmission
     * sizes the array to match the count it receives.
     */
    @JvmName("sendChannel6")
    private fun sendChannel6(v: View?) {
        val hexToConvert = ch6.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * Bound to dialpad.btn0, the last listener set in listenersChannel. ch0 also has nonzero third
     * and fourth words, which drop(4) discards.
     */
    @JvmName("sendChannel0")
    private fun sendChannel0(v: View?) {
        val hexToConvert = ch0.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * Bound to dialpad.btn1. The carrier word 0074 gives 35734 Hz, as in most codes here.
     */
    @JvmName("sendChannel1")
    private fun sendChannel1(v: View?) {
        val hexToConvert = ch1.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * Bound to dialpad.btn2. It uses the same conversion as the other digits, with only the string
     * changed.
     */
    @JvmName("sendChannel2")
    private fun sendChannel2(v: View?) {
        val hexToConvert = ch2.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * ch3 is short like ch6, so the array passed to ConsumerIrManager holds fewer durations.
     */
    @JvmName("sendChannel3")
    private fun sendChannel3(v: View?) {
        val hexToConvert = ch3.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * red's burst words are mostly 0010 = 16. With a period of 27, each of these becomes 16 * 27 =
     * 432 microseconds.
     */
    @JvmName("sendRed")
    private fun sendRed(v: View?) {
        val hexToConvert = red.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * Bound to greenBtn. green goes out at 36045 Hz, like red and yellow.
     */
    @JvmName("sendGreen")
    private fun sendGreen(v: View?) {
        val hexToConvert = green.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * blue's last word, 09B7 = 2487, becomes 2487 * 27 = 67149 microseconds, the longest entry in
     * its pattern.
     */
    @JvmName("sendBlue")
    private fun sendBlue(v: View?) {
        val hexToConvert = blue.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * Bound to channelUp. Each tap sends the code once; no channel number is tracked here.
     */
    @JvmName("sendChannelUp")
    private fun sendChannelUp(v: View?) {
        val hexToConvert = channelUp.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }

    /**
     * Bound to channelDown. It uses the same parse and transmit steps as sendChannelUp with its
     * own string.
     */
    @JvmName("sendChannelDown")
    private fun sendChannelDown(v: View?) {
        val hexToConvert = channelDown.split(",")
        val frequency = (1000000.0 / (hexToConvert[1].toInt(16) * 0.241246)).roundToInt()
        val needed = frequency.toString() + "," + hexToConvert.drop(4).joinToString(",") { it.toInt(16).toString() }
        val comma = needed.indexOf(',')
        transmit(needed.substring(comma + 1), needed.substring(0, comma).toInt())
    }
}
