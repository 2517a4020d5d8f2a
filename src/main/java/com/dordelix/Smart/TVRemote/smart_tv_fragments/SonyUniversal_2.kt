/*
 * Turns this fragment into an on-screen remote by inflating the remote layout binding and wiring
 * each button to a handler that sends one of the stored comma-separated hex code strings. Most
 * handlers follow the same path: RemoteCommands.hexToDecimal converts the field, and the result
 * goes to IrCodeSender2.sendSonyUniversal2Code together with this fragment. The binding must be
 * set in onCreateView before any listener or handler touches it, and the mute and power flags are
 * the only state that changes between presses. transmit and getTransmission form a separate send
 * path: they pick the HTC compat manager or the system ConsumerIrManager and scale each count by
 * 1,000,000 / frequency into a duration pattern.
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


class SonyUniversal_2 : Fragment() {
    /**
     * Layout binding for the whole remote screen, assigned in onCreateView; reading it earlier
     * throws UninitializedPropertyAccessException, which is why listenersChannel runs only after
     * inflation.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Starts false; muteClick flips it on every press but sends the same code in both states.
     */
    private var mutedd = false

    /**
     * Each code string is a comma-separated list of four-digit hex fields that only reaches the
     * sender through hexToDecimal, and the send call splits on ','. Any new or edited code must
     * keep that exact comma-separated form with no spaces.
     */
    private var powerOn = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0021,0022,0D78"
    private var mute = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0043,0022,0D56"
    private var buttonAV = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0022,0022,0044,0021,0022,0D78"
    private var ch1 = "0000,006D,0000,000D,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0D56"
    private var ch2 = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0D78"
    private var ch3 = "0000,006D,0000,000D,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0022,0D56"
    private var ch4 = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0D78"
    private var ch5 = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0043,0022,0D56"
    private var ch6 = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0D78"
    private var ch7 = "0000,006D,0000,000D,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0022,0022,0022,0D56"
    private var ch8 = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0D78"
    private var ch9 = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0043,0022,0D56"
    private var ch0 = "0000,006D,0000,000D,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0D78"
    private var index = "0000,006D,0000,000B,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0043,0044,0D78"
    private var channelList = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0021,0022,0043,0022,0022,0022,0D56"
    private var volumeUp = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0022,0022,0D78"
    private var volumeDown = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0043,0022,0D56"
    private var channelUp = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0022,0022,0022,0022,0D78"
    private var channelDown = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0022,0022,0043,0022,0D56"
    private var menu = "0000,006D,0000,000D,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0022,0022,0022,0022,0022,0D56"
    private var menuOk = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0022,0022,0044,0D78"
    private var menuLeft = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0043,0022,0022,0022,0022,0022,0D56"
    private var menuRight = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0021,0022,0043,0022,0D56"
    private var menuUp = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0021,0022,0022,0022,0D78"
    private var menuDown = "0000,006D,0000,000B,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0043,0044,0D78"
    /**
     * The four colour-key codes have the same comma-separated hex layout as the codes above and go
     * through the same hexToDecimal and send path.
     */
    private var red = "0000,0068,0000,0010,0060,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,031C"
    private var green = "0000,0068,0000,0010,0060,0017,0017,0017,002F,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,031C"
    private var blue = "0000,0068,0000,0010,0060,0017,0017,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0334"
    private var yellow = "0000,0068,0000,0010,0060,0017,002F,0017,002F,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0304"


    /**
     * Binds the ten dial-pad digit buttons to their handlers, one per digit. It is called at the
     * end of onCreateView, so the dialpad binding already exists when it runs.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { ch1Click(view) }
        view.dialpad.btn2.setOnClickListener { ch2Click(view) }
        view.dialpad.btn3.setOnClickListener { ch3Click(view) }
        view.dialpad.btn4.setOnClickListener { ch4Click(view) }
        view.dialpad.btn5.setOnClickListener { ch5Click(view) }
        view.dialpad.btn6.setOnClickListener { ch6Click(view) }
        view.dialpad.btn7.setOnClickListener { ch7Click(view) }
        view.dialpad.btn8.setOnClickListener { ch8Click(view) }
        view.dialpad.btn9.setOnClickListener { ch9Click(view) }
        view.dialpad.btn0.setOnClickListener { ch0Click(view) }
    }

    private var fingerDown = true
    /**
     * Filled from app_dbShared.getproductBought() in onCreateView; nothing else in this class
     * reads it.
     */
    private var paid: Boolean? = null
    /**
     * Starts true, so the first power press takes the else branch and sets it to false.
     */
    private var isPower = true
    /**
     * Shared-preferences helper created in onCreateView; transmit dereferences it with !!, so it
     * must be set before transmit runs.
     */
    private var appDB: app_dbShared? = null

    /**
     * Inflates the binding without attaching it to the container, creates the settings helper,
     * wires every button and returns the binding root. Listeners are set on each inflation, so a
     * recreated view gets fresh bindings.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Built from the host activity, which is non-null during onCreateView while the fragment
        // is attached.
        appDB = app_dbShared(activity)
        // The !! only guards appDB, which was assigned on the previous line; the stored value may
        // itself be null because paid is nullable.
        paid = appDB!!.getproductBought()


        //Power button click
        view.power.setOnClickListener { powerClick(view) }
        // Home opens a fresh MainActivity from this fragment's context instead of sending an IR
        // code.
        view.home.setOnClickListener { view1: View? -> openMainActivity(view) }
        // The apps button is wired to a handler with an empty body, so tapping it has no effect.
        view.apps.setOnClickListener { view1: View? -> ignoreClick(view) }

        //Dialpad controll
        view.dialpada.setOnClickListener { dialpadMenuToggleClick(view) }


        //Channel and volume control
        view.channelUp.setOnClickListener { channelUpClick(view) }
        view.channelDown.setOnClickListener { channelDownClick(view) }
        view.volumeUp.setOnClickListener { volumeUpClick(view) }
        view.volumeDown.setOnClickListener { volumeDownClick(view) }
        view.MenuOpen.setOnClickListener { menuClick(view) }
        view.menus.menuLeft.setOnClickListener { menuLeftClick(view) }
        view.menus.menuRight.setOnClickListener { menuRightClick(view) }
        view.menus.menuUp.setOnClickListener { menuUpClick(view) }
        view.menus.menuDown.setOnClickListener { menuDownClick(view) }
        view.menus.menuOk.setOnClickListener { menuOkClick(view) }
        view.muteBtn.setOnClickListener { muteClick(view) }
        view.buttonAv.setOnClickListener { buttonAvClick(view) }
        view.channelList.setOnClickListener { channelListClick(view) }
        view.greenBtn.setOnClickListener { greenClick(view) }
        view.redBtn.setOnClickListener { redClick(view) }
        view.yellowBtn.setOnClickListener { yellowClick(view) }
        view.blueBtn.setOnClickListener { blueClick(view) }

        //setup listeners for channels
        listenersChannel()
        // The binding root becomes the fragment's view hierarchy.
        return view.getRoot()
    }

    /**
     * Builds the Intent from the fragment's context, so the fragment should be attached when this
     * runs.
     */
    private fun openMainActivity(view: ActivityMainRemoteBinding) {
        startActivity(Intent(context, MainActivity::class.java))
    }


    /**
     * Every send handler uses this pattern. The converted string is passed in full, along with ','
     * as the separator, this fragment and the part after the first comma. For example,
     * "a,b,c".substringAfter(',') yields "b,c"; a string with no comma is returned whole.
     */
    private fun menuOkClick(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(menuOk, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }

    private fun menuDownClick(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(menuDown, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }

    private fun menuUpClick(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(menuUp, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }

    private fun menuRightClick(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(menuRight, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }

    /**
     * Mute is sent as a toggle: both branches transmit the same mute code and differ only in how
     * mutedd changes.
     */
    private fun muteClick(view: ActivityMainRemoteBinding) {
            // When unmuted, the flag is set to true only after the send call returns.
            if (!mutedd) {
                RemoteCommands.hexToDecimal(mute, "needed")
                    .let {
                        IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(','))
                        mutedd = true
                    }
            } else {
                // When already muted, the flag is cleared before the same code is sent again.
                mutedd = false
                RemoteCommands.hexToDecimal(mute, "needed")
                    .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
            }

    }

    private fun buttonAvClick(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(buttonAV, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }

    private fun channelListClick(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(channelList, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }

    private fun greenClick(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(green, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }

    private fun redClick(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(red, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }

    private fun yellowClick(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(yellow, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }

    private fun blueClick(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(blue, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }


    //Dialpad onclicks
    private fun dialpadMenuToggleClick(remoteBinding: ActivityMainRemoteBinding) {
        // Swaps the dial pad and the menu pad. If the dial pad is visible it hides it and shows
        // the menu, and if the menu is visible it does the reverse. When neither reports VISIBLE,
        // nothing changes, so the toggle cannot recover from both panels being hidden.
        if (RemoteCommands.getDialpadVisibility(remoteBinding.dialpad, "view.dialpad.root") == View.VISIBLE) {
            remoteBinding.dialpad.root.visibility = View.GONE
            remoteBinding.menus.root.visibility = View.VISIBLE
        } else if (RemoteCommands.getMenuVisibility(remoteBinding.menus, "view.menus.root") == View.VISIBLE) {
            remoteBinding.menus.root.visibility = View.GONE
            remoteBinding.dialpad.root.visibility = View.VISIBLE
        }
    }




    private fun channelUpClick(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(channelUp, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }


    private fun channelDownClick(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(channelDown, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }


    private fun volumeUpClick(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(volumeUp, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }


    private fun volumeDownClick(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(volumeDown, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }


    private fun menuClick(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(menu, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }


    /**
     * No-op handler used for the apps button.
     */
    private fun ignoreClick(view: ActivityMainRemoteBinding) {}

    private fun menuLeftClick(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(menuLeft, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }



    private fun ch1Click(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(ch1, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }


    private fun ch2Click(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(ch2, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }


    private fun ch3Click(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(ch3, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }


    private fun ch4Click(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(ch4, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }


    private fun ch5Click(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(ch5, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }


    private fun ch6Click(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(ch6, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }


    private fun ch7Click(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(ch7, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }


    private fun ch8Click(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(ch8, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }


    private fun ch9Click(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(ch9, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }


    private fun ch0Click(view: ActivityMainRemoteBinding) {
        RemoteCommands.hexToDecimal(ch0, "needed")
            .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
    }


    /**
     * Power works like mute: one powerOn code is sent in both branches, and only isPower flips.
     */
    private fun powerClick(view: ActivityMainRemoteBinding) {
            // isPower is set to true only after the send when it was false; in the else branch it
            // is cleared before the send.
            if (!isPower) {
                RemoteCommands.hexToDecimal(powerOn, "needed")
                    .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
                isPower = true
            } else {
                isPower = false
                RemoteCommands.hexToDecimal(powerOn, "needed")
                    .let { IrCodeSender2.sendSonyUniversal2Code(it, ',', this, it.substringAfter(',')) }
            }
    }

    /**
     * Fetches the consumer IR system service through RemoteCommands and casts it. A result that is
     * not a ConsumerIrManager throws ClassCastException, which transmit's catch block absorbs.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
val ir = RemoteCommands.getSystemServiceChecked(context,"context",Context.CONSUMER_IR_SERVICE,
    "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager
        return ir
    }
    /**
     * createInstance may return null, so start() is called only on a non-null instance and the
     * nullable result is passed back as-is.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }
    /**
     * Sends a code string at the given carrier frequency, building the timing pattern with
     * getTransmission. The appDB line runs outside the try block, so a null appDB or a null
     * setting throws to the caller instead of being caught.
     */
    fun transmit(code: String, freq: Int) {
            // The vibration setting is read but does not affect sending
            appDB?.`is_Vibrating`!!
            try {
                // The manufacturer check is case-insensitive, so "HTC", "htc" and "Htc" all take
                // the compat path, which creates and starts a new compat manager on every call.
                if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                    val consumerIrManagerCompat = getConsumerIrManagerCompat(
                        activity
                    )
                    consumerIrManagerCompat?.transmit(
                        freq,
                        getTransmission(code, freq)
                    )
                } else {
                    // requireActivity throws IllegalStateException when the fragment is detached;
                    // the surrounding catch swallows it and nothing is sent.
                    val service = getConsumerIRService(requireActivity())
                    if (service != null) {
                        service.transmit(
                            freq,
                            getTransmission(code, freq)
                        )
                    }
                }
            } catch (exception: Exception) {
                // Any failure, whether from a bad code, an unavailable service or a detached
                // fragment, is only printed, and the caller gets no signal.
                exception.printStackTrace()
            }
    }
    /**
     * Turns a comma-separated list of decimal counts into a microsecond pattern, which is the unit
     * ConsumerIrManager.transmit expects. Each count is multiplied by the whole number of
     * microseconds in one carrier cycle.
     */
    fun getTransmission(transmission: String, patternFreq: Int): IntArray {
        val base = 1000000
        // Integer division truncates: at 38000 Hz, 1000000 / 38000 gives 26, not 26.3. A
        // patternFreq of 0 throws ArithmeticException, and a frequency above 1,000,000 makes the
        // pulse 0 and every entry 0.
        val pulse = base / patternFreq
        // Kotlin's split keeps empty pieces, so "10,,20," becomes four tokens, "10", "", "20" and
        // "".
        val numbers = transmission.split(",").toTypedArray()
        val countArr = IntArray(numbers.size)
        for (i in numbers.indices) {
            // Empty tokens are skipped and keep the array's default 0, so "10,,20," at 38000 Hz
            // yields [260, 0, 520, 0].
            if (numbers[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", numbers[i], " ", "countArrayasd")
                // Tokens must be plain decimal integers. A hex token such as "006D" or one with
                // spaces throws NumberFormatException, and a very large count can overflow Int
                // silently when multiplied.
                countArr[i] = numbers[i].toInt() * pulse
            }
        }
        // The array always has one entry per token, including zeros for empty tokens, so its
        // length matches the split input.
        return countArr
    }


}
