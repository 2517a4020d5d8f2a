/*
 * Runs a TV remote screen that sends infrared codes: the fragment inflates the remote layout, and
 * onCreateView and listenersChannel give each button an Insignia3ClickDispatcher with its own
 * numeric code. The handlers in the companion object take the fragment as host and read one of its
 * hex code strings. They convert that string with RemoteCommands.hexToDecimal and pass the result
 * to RemoteCommandSender.transmitInsignia3. Separately, transmit turns a decimal, comma-separated
 * pattern into microsecond pulses through getTransmission and sends it through the HTC compat
 * manager or the platform ConsumerIrManager. The binding, the app_dbShared instance and the power
 * and mute flags all live on the fragment, so onCreateView must run before toggleDialpadMenus or
 * transmit.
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
import app.clicks.Insignia3ClickDispatcher
import app.clicks.RemoteCommandSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Fragment that owns the code table, the toggle flags and the layout binding that the companion
 * handlers read through their host parameter.
 */
class Insignia3 : Fragment() {
    /**
     * Created in onCreateView from the host activity; until then it is null, and transmit's
     * non-null assertion on its result fails.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled in onCreateView from appDB.getproductBought(); it stays null if appDB is null or the
     * call returns null.
     */
    private var paid: Boolean? = null

    /**
     * Each command is text made of comma-separated four-digit hex groups. A handler turns it into
     * decimal with hexToDecimal before it is sent, so these strings are never given to
     * getTransmission as they are.
     */
    private var powerOn = "0000,006D,0000,000C,0022,0022,0021,0023,0043,0023,0022,0023,0022,0022,0021,0023,0021,0023,0021,0022,0022,0045,0021,0022,0043,0023,0021,0DCF"
    private var volumeUp = "0000,006D,0000,000C,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0023,0021,0023,0021,0DCC"
    private var volumeDown = "0000,006D,0000,000C,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0023,0021,0045,0021,0DAD"
    private var channelUp = "0000,006D,0000,000C,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0023,0021,0023,0021,0023,0021,0DCD"
    private var channelDown = "0000,006D,0000,000C,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0023,0021,0023,0021,0045,0021,0DAB"
    private var menu = "0000,006D,0000,000B,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0045,0043,0045,0021,0DAC"
    private var menuOk = "0000,006D,0000,000C,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0021,0023,0021,0023,0043,0023,0021,0DCD"
    private var menuRight = "0000,006D,0000,000C,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0023,0021,0023,0021,0DCE"
    private var menuLeft = "0000,006D,0000,000C,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0023,0021,0045,0021,0DAC"
    private var menuUp = "0000,006D,0000,000C,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0023,0021,0023,0021,0023,0021,0DCF"
    private var menuDown = "0000,006D,0000,000C,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0023,0021,0022,0021,0045,0021,0DAA"
    private var mute = "0000,006D,0000,000C,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0021,0023,0043,0045,0021,0DAC"
    private var buttonAV = "0000,006D,0000,000C,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0021,0023,0043,0045,0021,0023,0021,0DAC"
    private var index = "0000,006D,0000,000D,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0021,0023,0021,0023,0021,0023,0021,0DAD"
    /**
     * Its groups are separated by spaces rather than commas, so it reaches hexToDecimal in a
     * different form from every other code in this class.
     */
    private var channelList =
        "0000 0073 0000 000C 0020 0020 0020 0020 0040 0020 0020 0020 0020 0020 0020 0040 0020 0020 0040 0040 0020 0020 0020 0020 0020 0020 0020 0CA8"

    /**
     * Digit codes for the dialpad, read by pressCh1 through pressCh0 in the same way as the other
     * commands.
     */
    private var ch1 = "0000,006D,0000,000D,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0021,0DAB"
    private var ch2 = "0000,006D,0000,000C,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0DD3"
    private var ch3 = "0000,006D,0000,000D,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0021,0023,0021,0DAB"
    private var ch4 = "0000,006D,0000,000C,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0DCF"
    private var ch5 = "0000,006D,0000,000C,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0022,0021,0022,0021,0045,0043,0045,0021,0DA8"
    private var ch6 = "0000,006D,0000,000C,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0021,0023,0043,0DCC"
    private var ch7 = "0000,006D,0000,000D,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0021,0023,0021,0023,0021,0DAD"
    private var ch8 = "0000,006D,0000,000C,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0023,0021,0DD5"
    private var ch9 = "0000,006D,0000,000C,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0045,0043,0023,0021,0045,0021,0DAC"
    private var ch0 = "0000,006D,0000,000D,0021,0023,0021,0023,0043,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0023,0021,0DD1"

    /**
     * The four colour-key codes are longer patterns in the same comma-separated hex text form.
     */
    private var red = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,066A,0157,0056,0015,0E44"

    private var green = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0669,0157,0056,0015,0E44"

    private var blue = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,066A,0157,0056,0015,0E44"

    private var yellow = "0000,006D,0022,0002,0157,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,066A,0157,0056,0015,0E44"

    /**
     * Starts true. pressPower flips it on every press, but sends the same powerOn code in both
     * states.
     */
    private var isPower = true
    /**
     * Starts false and is flipped by pressMute, which sends the same mute code whether the flag is
     * set or not.
     */
    private var mutedd = false
    private var fingerDown = true


    /**
     * Handlers live here and take the fragment explicitly as host; a companion object can read the
     * class's private fields, which is how they reach the code strings and flags.
     */
    companion object {
        /**
         * No-op handler used by the apps button, so a tap on it sends nothing.
         */
        fun doNothing(view: View) = Unit

        /**
         * Opens MainActivity through the fragment's own startActivity, using the fragment's
         * context for the Intent.
         */
        fun openMainActivity(host: Insignia3, view: View) {
            host.startActivity(Intent(host.context, MainActivity::class.java))
        }

        /**
         * Both branches send powerOn; the only difference is whether isPower is set before or
         * after the send. Starting from true, the first press sets it to false and then transmits.
         */
        fun pressPower(host: Insignia3, view: View) {
            if (!host.isPower) {
                val decimal = RemoteCommands.hexToDecimal(host.powerOn, "needed")
                // substringAfter(',') drops everything up to and including the first comma, so
                // "a,b,c" gives "b,c"; a string with no comma is passed on whole. The same
                // four-argument call shape is used by every handler below.
                RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
                host.isPower = true
            } else {
                host.isPower = false
                val decimal = RemoteCommands.hexToDecimal(host.powerOn, "needed")
                RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
            }
        }

        /**
         * Like the handlers after it, this is stateless: convert one fixed string, then send it,
         * with no flag or view access.
         */
        fun pressChannelUp(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.channelUp, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressChannelDown(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.channelDown, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressVolumeUp(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.volumeUp, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressVolumeDown(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.volumeDown, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressMenu(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.menu, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressMenuLeft(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.menuLeft, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressMenuRight(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.menuRight, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressMenuUp(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.menuUp, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressMenuDown(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.menuDown, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressMenuOk(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.menuOk, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        /**
         * Same toggle pattern as pressPower: the mute code goes out on every press and only mutedd
         * alternates between true and false.
         */
        fun pressMute(host: Insignia3, view: View) {
            if (!host.mutedd) {
                val decimal = RemoteCommands.hexToDecimal(host.mute, "needed")
                RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
                host.mutedd = true
            } else {
                host.mutedd = false
                val decimal = RemoteCommands.hexToDecimal(host.mute, "needed")
                RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
            }
        }

        fun pressButtonAv(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.buttonAV, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressChannelList(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.channelList, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        /**
         * The colour-key handlers send their longer codes through the same conversion and send
         * call as the short ones.
         */
        fun pressGreen(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.green, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressRed(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.red, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressYellow(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.yellow, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressBlue(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.blue, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        /**
         * The digit handlers are the targets of the dialpad buttons, but which handler a
         * dispatcher code reaches is decided inside Insignia3ClickDispatcher.
         */
        fun pressCh1(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.ch1, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressCh2(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.ch2, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressCh3(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.ch3, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressCh4(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.ch4, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressCh5(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.ch5, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressCh6(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.ch6, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressCh7(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.ch7, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressCh8(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.ch8, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressCh9(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.ch9, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        fun pressCh0(host: Insignia3, view: View) {
            val decimal = RemoteCommands.hexToDecimal(host.ch0, "needed")
            RemoteCommandSender.transmitInsignia3(decimal, ',', host, decimal.substringAfter(','))
        }

        /**
         * Swaps which of the two panels is shown. If the dialpad is visible, it hides the dialpad
         * and shows the menus; otherwise, if the menus are visible, it does the reverse. When
         * neither reports VISIBLE, nothing changes. Reading host.view before onCreateView has run
         * throws, because the binding is lateinit.
         */
        fun toggleDialpadMenus(host: Insignia3, view: View) {
            if (RemoteCommands.getDialpadVisibility(host.view.dialpad, "view.dialpad.root") ==
                View.VISIBLE
            ) {
                host.view.dialpad.root.visibility = View.GONE
                host.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(
                    host.view.menus,
                    "view.menus.root"
                ) == View.VISIBLE
            ) {
                host.view.menus.root.visibility = View.GONE
                host.view.dialpad.root.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Assigned only in onCreateView; every method that uses the binding needs onCreateView to have
     * run first.
     */
    lateinit var view: ActivityMainRemoteBinding


    /**
     * Gives the dialpad's digits 1 to 9 the codes 20 to 28 and digit 0 the code 29. Together with
     * onCreateView, every code from 0 to 29 is used exactly once. It must be called after the
     * binding exists.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(Insignia3ClickDispatcher(this, 20))
        view.dialpad.btn2.setOnClickListener(Insignia3ClickDispatcher(this, 21))
        view.dialpad.btn3.setOnClickListener(Insignia3ClickDispatcher(this, 22))
        view.dialpad.btn4.setOnClickListener(Insignia3ClickDispatcher(this, 23))
        view.dialpad.btn5.setOnClickListener(Insignia3ClickDispatcher(this, 24))
        view.dialpad.btn6.setOnClickListener(Insignia3ClickDispatcher(this, 25))
        view.dialpad.btn7.setOnClickListener(Insignia3ClickDispatcher(this, 26))
        view.dialpad.btn8.setOnClickListener(Insignia3ClickDispatcher(this, 27))
        view.dialpad.btn9.setOnClickListener(Insignia3ClickDispatcher(this, 28))
        view.dialpad.btn0.setOnClickListener(Insignia3ClickDispatcher(this, 29))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding has to be created first because every listener below is attached to a view
        // inside it; passing false leaves attaching the root to the fragment framework.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Reads app data through the host activity; the transmit path relies on this instance
        // existing.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()
        // Each dispatcher carries the fragment and a distinct integer. The numbers do not follow
        // the order of the buttons; for example, menuLeft gets 19 while menuRight gets 1.
        view.power.setOnClickListener(Insignia3ClickDispatcher(this, 0))
        view.home.setOnClickListener(Insignia3ClickDispatcher(this, 11))
        // The apps button gets a plain lambda instead of a dispatcher, so it never reaches the
        // remote-send path.
        view.apps.setOnClickListener { doNothing(it) }
        view.dialpada.setOnClickListener(Insignia3ClickDispatcher(this, 13))
        view.channelUp.setOnClickListener(Insignia3ClickDispatcher(this, 14))
        view.channelDown.setOnClickListener(Insignia3ClickDispatcher(this, 15))
        view.volumeUp.setOnClickListener(Insignia3ClickDispatcher(this, 16))
        view.volumeDown.setOnClickListener(Insignia3ClickDispatcher(this, 17))
        view.MenuOpen.setOnClickListener(Insignia3ClickDispatcher(this, 18))
        view.menus.menuLeft.setOnClickListener(Insignia3ClickDispatcher(this, 19))
        view.menus.menuRight.setOnClickListener(Insignia3ClickDispatcher(this, 1))
        view.menus.menuUp.setOnClickListener(Insignia3ClickDispatcher(this, 2))
        view.menus.menuDown.setOnClickListener(Insignia3ClickDispatcher(this, 3))
        view.menus.menuOk.setOnClickListener(Insignia3ClickDispatcher(this, 4))
        view.muteBtn.setOnClickListener(Insignia3ClickDispatcher(this, 5))
        view.buttonAv.setOnClickListener(Insignia3ClickDispatcher(this, 6))
        view.channelList.setOnClickListener(Insignia3ClickDispatcher(this, 7))
        view.greenBtn.setOnClickListener(Insignia3ClickDispatcher(this, 8))
        view.redBtn.setOnClickListener(Insignia3ClickDispatcher(this, 9))
        view.yellowBtn.setOnClickListener(Insignia3ClickDispatcher(this, 10))
        view.blueBtn.setOnClickListener(Insignia3ClickDispatcher(this, 12))
        // Called last, after the binding is set, so the dialpad buttons can be found.
        listenersChannel()
        // The binding's root becomes the fragment's view.
        return view.root
    }



    /**
     * Looks up the platform infrared service through RemoteCommands.getSystemServiceChecked and
     * casts the result to ConsumerIrManager. This is the path transmit uses on devices that are
     * not HTC.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager",
        ) as ConsumerIrManager
    }

    /**
     * start() is called only when createInstance returns an object; on null, null is returned and
     * nothing is started.
     */
    fun getConsumerIrManagerCompat(activity: Context?): ConsumerIrManagerCompat? {
        val createInstance = ConsumerIrManagerCompat.createInstance(activity)
        if (createInstance != null) {
            createInstance.start()
        }
        return createInstance
    }

    /**
     * Converts a comma-separated list of cycle counts into microsecond durations for
     * ConsumerIrManager.transmit. Integer division truncates the period: at frequency = 38000 one cycle is
     * 1000000 / 38000 = 26 µs (not 26.3), so an entry "10" becomes 260. The entries are read with
     * Integer.parseInt, so they must already be decimal; hex text such as "0DCF" throws
     * NumberFormatException. A frequency of 0 throws ArithmeticException.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Each entry is a count of carrier cycles; one cycle lasts 1000000 / frequency microseconds.
        val period = 1000000 / frequency
        // Splitting on commas keeps empty pieces. For example, "10,20," becomes ["10", "20", ""].
        val split =
            transmission.split(",")
                .toTypedArray()

        // IntArray starts filled with zeros, so any slot whose piece was empty stays 0. At 38000
        // Hz, "10,20," yields [260, 520, 0].
        val pulses = IntArray(split.size)
        val length = split.size
        for (position in 0 until length) {
            // Empty pieces are skipped, so a trailing comma or doubled comma does not throw from
            // parseInt.
            if (split[position] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", split[position], " ", "countArrayasd")
                // Each cycle count is multiplied by the truncated period; a non-numeric piece
                // throws NumberFormatException here.
                pulses[position] = Integer.parseInt(split[position]) * period
            }
        }
        return pulses
    }


    /**
     * Sends a decimal cycle-count pattern at the given carrier frequency. Devices whose
     * manufacturer is HTC use the compat manager; all others use the platform service.
     */
    fun transmit(code: String, frequency: Int) {
        val vibrating = appDB?.getIs_Vibrating()
        // This assertion sits outside the try, so if appDB is still null or getIs_Vibrating
        // returns null, the NullPointerException reaches the caller instead of the catch below.
        vibrating!!
        try {
            // The manufacturer check ignores case, so "htc" and "HTC" both take this branch.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val irManagerCompat: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(activity)
                // If the compat instance is null, the safe call skips the send and the method
                // still returns. An HTC device therefore never falls back to the platform service.
                irManagerCompat?.transmit(frequency, getTransmission(code, frequency))
                return
            }
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity; that exception is caught below.
            var irManager = getConsumerIRService(requireActivity())
            // ConsumerIrManager.transmit takes the carrier frequency in hertz and the pattern as
            // alternating on and off durations in microseconds, which is why getTransmission
            // converts cycle counts first.
            irManager?.transmit(frequency, getTransmission(code, frequency))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
