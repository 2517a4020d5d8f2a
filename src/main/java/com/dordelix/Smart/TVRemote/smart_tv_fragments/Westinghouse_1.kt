/*
 * A Fragment that shows a TV remote layout, gives each button a click listener with its own
 * integer id, and keeps one comma-separated hex code string per button. The companion's public
 * send and toggle functions take the fragment instance and forward to private press handlers. Each
 * handler converts the fragment's stored string with RemoteCommands.hexToDecimal and passes it to
 * ViewHelper.transmitWestinghouse1, and one handler switches between the dialpad and menu panels.
 * transmit converts cycle counts into microsecond durations and sends them through
 * ConsumerIrManagerCompat on HTC devices or the system ConsumerIrManager elsewhere. The binding,
 * appDB and the mute and power flags live on the fragment, so onCreateView must run before any
 * handler that reads the binding.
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
import app.clicks.StaticClickListener
import clicks.ViewHelper
import app.clicks.Westinghouse1ClickDispatcher
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Code strings and flags are private instance members, yet the companion handlers read and write
 * them through the fragment passed in, which Kotlin allows because a companion object can reach
 * its outer class's private members.
 */
class Westinghouse_1 : Fragment() {
    /**
     * Assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException, which affects listenersChannel and pressDialpadToggle.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Null until onCreateView creates it. transmit reaches it with a safe call.
     */
    private var appDB: app_dbShared? = null
    /**
     * Starts false and flips on every mute press. Both branches of pressMute send the same mute
     * code, so the flag only records which branch ran last.
     */
    private var mutedd = false
    /**
     * Null until onCreateView fills it from appDB.getproductBought().
     */
    private var paid: Boolean? = null
    /**
     * Every code string is a comma-separated list of four-digit hex words. The handlers never send
     * these strings directly; each one goes through RemoteCommands.hexToDecimal first.
     */
    private var powerOn =
        "0000,0067,0000,000D,005E,0018,002F,0018,0018,0018,002F,0018,0018,0018,002F,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,0404"
    private var mute =
        "0000,0067,0000,000D,005E,0018,0018,0018,0018,0018,002F,0018,0018,0018,002F,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,041B"
    private var buttonAV =
        "0000,0067,0000,000D,005E,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,002F,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,0431"
    private var ch1 =
        "0000,0067,0000,000D,005E,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,0449"
    private var ch2 =
        "0000,0067,0000,000D,005E,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,0432"
    private var ch3 =
        "0000,0067,0000,000D,005E,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,0432"
    private var ch4 =
        "0000,0067,0000,000D,005E,0018,002F,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,041B"
    private var ch5 =
        "0000,0067,0000,000D,005E,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,0432"
    private var ch6 =
        "0000,0067,0000,000D,005E,0018,002F,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,041B"
    private var ch7 =
        "0000,0067,0000,000D,005E,0018,0018,0018,002F,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,041B"
    private var ch8 =
        "0000,0067,0000,000D,005E,0018,002F,0018,002F,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,0404"
    private var ch9 =
        "0000,0067,0000,000D,005E,0018,0018,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,0432"
    private var ch0 =
        "0000,0067,0000,000D,005E,0018,002F,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,041B"
    private var index =
        "0000,0068,0000,000D,0060,0018,0018,0018,0030,0018,0018,0018,0030,0018,0030,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03D9"
    private var channelList =
        "0000,0068,0000,000D,0060,0018,0030,0018,0030,0018,0030,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03C1"
    private var volumeUp =
        "0000,0067,0000,000D,005E,0018,0018,0018,002F,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,041B"
    private var volumeDown =
        "0000,0067,0000,000D,005E,0018,002F,0018,002F,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,0403"
    private var channelUp =
        "0000,0067,0000,000D,005E,0018,0018,0018,0018,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,0432"
    private var channelDown =
        "0000,0067,0000,000D,005E,0018,002F,0018,0018,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,041B"
    private var menu =
        "0000,0067,0000,000D,005E,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,002F,0018,002F,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,041B"
    private var menuOk =
        "0000,0067,0000,000D,005E,0018,002F,0018,0018,0018,002F,0018,0018,0018,0018,0018,002F,0018,002F,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,03ED"
    private var menuLeft =
        "0000,0067,0000,000D,005E,0018,0018,0018,0018,0018,002F,0018,0018,0018,002F,0018,002F,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,0404"
    private var menuRight =
        "0000,0067,0000,000D,005E,0018,002F,0018,002F,0018,0018,0018,0018,0018,002F,0018,002F,0018,0018,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,03ED"
    private var menuUp =
        "0000,0067,0000,000D,005E,0018,0018,0018,0018,0018,002F,0018,0018,0018,002F,0018,002F,0018,002F,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,03ED"
    private var menuDown =
        "0000,0067,0000,000D,005E,0018,002F,0018,0018,0018,002F,0018,0018,0018,002F,0018,002F,0018,002F,0018,002F,0018,0018,0018,0018,0018,0018,0018,0018,03D6"
    private var red =
        "0000,0068,0000,000D,005F,0017,0017,0017,0030,0017,0017,0017,0030,0017,0017,0017,0030,0017,0030,0017,0030,0017,0017,0017,0017,0017,0017,0017,0017,03F1"
    private var green =
        "0000,0068,0000,000D,005F,0017,0030,0017,0030,0017,0017,0017,0030,0017,0017,0017,0030,0017,0030,0017,0030,0017,0017,0017,0017,0017,0017,0017,0017,03D8"
    private var blue =
        "0000,0068,0000,000D,005F,0017,0017,0017,0017,0017,0030,0017,0030,0017,0017,0017,0030,0017,0030,0017,0030,0017,0017,0017,0017,0017,0017,0017,0017,03F1"
    private var yellow =
        "0000,0068,0000,000D,005F,0017,0030,0017,0017,0017,0030,0017,0030,0017,0017,0017,0030,0017,0030,0017,0030,0017,0017,0017,0017,0017,0017,0017,0017,03D8"
    private var fingerDown = true
    /**
     * Starts true, so the first power press takes the else branch and sets it to false before
     * sending.
     */
    private var isPower = true


        /**
         * Each public function here only forwards its fragment and view to a private press
         * handler. The view argument is carried through, but no handler reads it.
         */
        companion object {
        fun sendChannel9(westinghouse1: Westinghouse_1, v: View) {
            pressCh9(westinghouse1, v)
        }

        fun sendChannel3(westinghouse1: Westinghouse_1, v: View) {
            pressCh3(westinghouse1, v)
        }

            fun sendChannel1(
                westinghouse1: Westinghouse_1,
                v: View
            ) {
            pressCh1(westinghouse1, v)
        }

        fun sendBlue(westinghouse1: Westinghouse_1, v: View) {
            pressBlue(westinghouse1, v)
        }

        fun sendMenuLeft(westinghouse1: Westinghouse_1, v: View) {
            pressMenuLeft(westinghouse1, v)
        }

        fun sendMenuRight(westinghouse1: Westinghouse_1, v: View) {
            pressMenuRight(westinghouse1, v)
        }

        fun sendYellow(
            westinghouse1: Westinghouse_1,
            v: View
        ) {
            pressYellow(westinghouse1, v)
        }



        /**
         * Unlike the other wrappers, this one sends no code and starts MainActivity instead.
         */
        fun openMainActivity(westinghouse1: Westinghouse_1, v: View) {
            startMainActivity(westinghouse1, v)
        }
        fun sendRed(westinghouse1: Westinghouse_1, v: View) {
            pressRed(westinghouse1, v)
        }
        fun sendChannel7(westinghouse1: Westinghouse_1, v: View) {
            pressCh7(westinghouse1, v)
        }


        fun sendButtonAv(westinghouse1: Westinghouse_1, v: View) {
            pressButtonAv(westinghouse1, v)
        }

        fun sendMenu(westinghouse1: Westinghouse_1, v: View) {
            pressMenu(westinghouse1, v)
        }

        fun sendMenuDown(westinghouse1: Westinghouse_1, v: View) {
            pressMenuDown(westinghouse1, v)
        }
        fun sendChannel2(westinghouse1: Westinghouse_1, v: View) {
            pressCh2(westinghouse1, v)
        }

        fun sendChannelUp(westinghouse1: Westinghouse_1, v: View) {
            pressChannelUp(westinghouse1, v)
        }
        fun sendMenuOk(westinghouse1: Westinghouse_1, v: View) {
            pressMenuOk(westinghouse1, v)
        }

        fun sendChannel0(westinghouse1: Westinghouse_1, v: View) {
            pressCh0(westinghouse1, v)
        }
        fun sendChannel8(westinghouse1: Westinghouse_1, v: View) {
            pressCh8(westinghouse1, v)
        }
        fun sendVolumeDown(westinghouse1: Westinghouse_1, v: View) {
            pressVolumeDown(westinghouse1, v)
        }


        /**
         * Takes a view and does nothing with it or with any fragment state.
         */
        fun doNothing(v: View) {}

        /**
         * The power code is sent on every call, whatever the fragment's isPower flag holds.
         */
        fun togglePower(westinghouse1: Westinghouse_1, v: View) {
            pressPower(westinghouse1, v)
        }
        fun sendChannel5(westinghouse1: Westinghouse_1, v: View) {
            pressCh5(westinghouse1, v)
        }

        fun sendChannelList(westinghouse1: Westinghouse_1, v: View) {
            pressChannelList(westinghouse1, v)
        }

        fun sendGreen(westinghouse1: Westinghouse_1, v: View) {
            pressGreen(westinghouse1, v)
        }

        fun toggleMute(westinghouse1: Westinghouse_1, v: View) {
            pressMute(westinghouse1, v)
        }

        /**
         * Sends no code; it only swaps which of the two panels in the binding is visible.
         */
        fun toggleDialpadMenus(westinghouse1: Westinghouse_1, v: View) {
            pressDialpadToggle(westinghouse1, v)
        }


        fun sendChannelDown(westinghouse1: Westinghouse_1, v: View) {
            pressChannelDown(westinghouse1, v)
        }

        fun sendChannel4(westinghouse1: Westinghouse_1, v: View) {
            pressCh4(westinghouse1, v)
        }
        fun sendChannel6(westinghouse1: Westinghouse_1, v: View) {
            pressCh6(westinghouse1, v)
        }

        fun sendVolumeUp(westinghouse1: Westinghouse_1, v: View) {
            pressVolumeUp(westinghouse1, v)
        }

        fun sendMenuUp(westinghouse1: Westinghouse_1, v: View) {
            pressMenuUp(westinghouse1, v)
        }

        /**
         * Every press handler follows this pattern: convert the stored code string with
         * RemoteCommands.hexToDecimal, then pass the result, the ',' separator, the fragment and
         * type.substringAfter(',') to ViewHelper.transmitWestinghouse1.
         */
        private fun pressCh1(westinghouse1: Westinghouse_1, v: View) {
            // Same pattern as the KDoc above, with the ch1 field as the source. Handlers differ
            // only in which field they read, and the power and mute handlers also flip a flag.
            val type =
                RemoteCommands.hexToDecimal(
                    westinghouse1.ch1,
                    "needed"
                )
            // substringAfter(',') drops everything up to and including the first comma: "a,b,c"
            // gives "b,c". With no comma it returns the whole string, because the default
            // missing-delimiter value is the input itself.
            ViewHelper.transmitWestinghouse1(type , ',', westinghouse1,  type.substringAfter(','))
        }

        /**
         * Reads ch2. The remaining digit handlers follow the same steps with ch3 through ch0.
         */
        private fun pressCh2(westinghouse1: Westinghouse_1, v: View) {
            val type =
                RemoteCommands.hexToDecimal(
                    westinghouse1.ch2,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type , ',', westinghouse1,  type.substringAfter(','))
        }

        private fun pressCh3(westinghouse1: Westinghouse_1, v: View) {
            val type =
                RemoteCommands.hexToDecimal(
                    westinghouse1.ch3,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type , ',', westinghouse1,  type.substringAfter(','))
        }

        private fun pressCh4(westinghouse1: Westinghouse_1, v: View) {
            val type =
                RemoteCommands.hexToDecimal(
                    westinghouse1.ch4,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type , ',', westinghouse1,  type.substringAfter(','))
        }

        private fun pressCh5(westinghouse1: Westinghouse_1, v: View) {
            val type =
                RemoteCommands.hexToDecimal(
                    westinghouse1.ch5,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type , ',', westinghouse1,  type.substringAfter(','))
        }

        private fun pressCh6(westinghouse1: Westinghouse_1, v: View) {
            val type =
                RemoteCommands.hexToDecimal(
                    westinghouse1.ch6,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type , ',', westinghouse1,  type.substringAfter(','))
        }

        private fun pressCh7(westinghouse1: Westinghouse_1, v: View) {
            val type =
                RemoteCommands.hexToDecimal(
                    westinghouse1.ch7,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type , ',', westinghouse1,  type.substringAfter(','))
        }

        private fun pressCh8(westinghouse1: Westinghouse_1, v: View) {
            val type =
                RemoteCommands.hexToDecimal(
                    westinghouse1.ch8,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type , ',', westinghouse1,  type.substringAfter(','))
        }

        private fun pressCh9(westinghouse1: Westinghouse_1, v: View) {
            val type =
                RemoteCommands.hexToDecimal(
                    westinghouse1.ch9,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type , ',', westinghouse1,  type.substringAfter(','))
        }

        private fun pressCh0(westinghouse1: Westinghouse_1, v: View) {
            val type =
                RemoteCommands.hexToDecimal(
                    westinghouse1.ch0,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type , ',', westinghouse1,  type.substringAfter(','))
        }
        /**
         * Both branches transmit powerOn; only the order of flag update and send differs. Starting
         * from isPower = true, the first press sets it to false and then sends, and the second
         * press sends and then sets it back to true.
         */
        private fun pressPower(westinghouse1: Westinghouse_1, v: View) {
            if (!westinghouse1.isPower) {
                val type =
                    RemoteCommands.hexToDecimal(
                        westinghouse1.powerOn,
                        "needed"
                    )
                ViewHelper.transmitWestinghouse1(type , ',', westinghouse1,  type.substringAfter(','))
                // The flag is updated after the send here but before it in the else branch. If
                // transmitWestinghouse1 throws, this flag is left unchanged.
                westinghouse1.isPower = true
            } else {
                westinghouse1.isPower = false
                val type =
                    RemoteCommands.hexToDecimal(
                        westinghouse1.powerOn,
                        "needed"
                    )
                ViewHelper.transmitWestinghouse1(type , ',', westinghouse1,  type.substringAfter(','))
            }
        }

        /**
         * Opens MainActivity from the fragment's own context instead of transmitting.
         */
        private fun startMainActivity(westinghouse1: Westinghouse_1, v: View) {
            val intent = Intent(
                westinghouse1.context,
                MainActivity::class.java
            )
            // Fragment.startActivity needs the fragment attached to a host and throws
            // IllegalStateException otherwise, so this only works while the fragment is shown.
            westinghouse1.startActivity(intent)
        }

        /**
         * Sends menuRight. The menu handlers below send menuUp, menuDown and menuOk in the same
         * way.
         */
        private fun pressMenuRight(westinghouse1: Westinghouse_1, v: View) {
            val toLongArray5 =
                RemoteCommands.hexToDecimal(
                    westinghouse1.menuRight,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(toLongArray5 , ',', westinghouse1,  toLongArray5.substringAfter(','))
        }

        private fun pressMenuUp(westinghouse1: Westinghouse_1, v: View) {
                val type2 =
                    RemoteCommands.hexToDecimal(
                        westinghouse1.menuUp,
                        "needed"
                    )
            ViewHelper.transmitWestinghouse1(type2 , ',', westinghouse1,  type2.substringAfter(','))
        }

        private fun pressMenuDown(westinghouse1: Westinghouse_1, v: View) {

            val type5 =
                RemoteCommands.hexToDecimal(
                    westinghouse1.menuDown,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type5 , ',', westinghouse1,  type5.substringAfter(','))
        }
        private fun pressMenuOk(westinghouse1: Westinghouse_1, v: View) {
            val type6 =
                RemoteCommands.hexToDecimal(
                    westinghouse1.menuOk,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type6 , ',', westinghouse1,  type6.substringAfter(','))
        }

        /**
         * Toggles mutedd on each press but sends the same mute code both ways. The TV's own toggle
         * behaviour decides the result, not the flag.
         */
        private fun pressMute(westinghouse1: Westinghouse_1, v: View) {
            if (!westinghouse1.mutedd) {
                val type7 =
                    RemoteCommands.hexToDecimal(
                        westinghouse1.mute,
                        "needed"
                    )
                ViewHelper.transmitWestinghouse1(type7 , ',', westinghouse1,  type7.substringAfter(','))
                // As with power, the flag flips after a successful send in this branch and before
                // the send in the else branch.
                westinghouse1.mutedd = true
            } else {
                westinghouse1.mutedd = false
                val type7 =
                    RemoteCommands.hexToDecimal(
                        westinghouse1.mute,
                        "needed"
                    )
                ViewHelper.transmitWestinghouse1(type7 , ',', westinghouse1,  type7.substringAfter(','))
            }
        }

        /**
         * Sends buttonAV. The channel list and the four colour handlers below differ only in the
         * field they read.
         */
        private fun pressButtonAv(westinghouse1: Westinghouse_1, v: View) {
            val type =
                RemoteCommands.hexToDecimal(
                    westinghouse1.buttonAV,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type , ',', westinghouse1,  type.substringAfter(','))
        }

        private fun pressChannelList(westinghouse1: Westinghouse_1, v: View) {
            val type8 =
                RemoteCommands.hexToDecimal(
                    westinghouse1.channelList,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type8 , ',', westinghouse1,  type8.substringAfter(','))

        }

        private fun pressGreen(westinghouse1: Westinghouse_1, v: View) {

            val type91 =
                RemoteCommands.hexToDecimal(
                    westinghouse1.green,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type91 , ',', westinghouse1,  type91.substringAfter(','))
        }

        private fun pressRed(westinghouse1: Westinghouse_1, v: View) {
            val type10 =
                RemoteCommands.hexToDecimal(
                    westinghouse1.red,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type10 , ',', westinghouse1,  type10.substringAfter(','))
        }

        private fun pressYellow(westinghouse1: Westinghouse_1, v: View) {

            val type11 =
                RemoteCommands.hexToDecimal(
                    westinghouse1.yellow,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type11 , ',', westinghouse1,  type11.substringAfter(','))
        }

        private fun pressBlue(westinghouse1: Westinghouse_1, v: View) {
            val type12 =
                RemoteCommands.hexToDecimal(
                    westinghouse1.blue,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type12 , ',', westinghouse1,  type12.substringAfter(','))
        }

        /**
         * Switches between the dialpad and menus panels. If both report VISIBLE, only the first
         * branch runs: the dialpad hides and the menus stay visible. If neither is VISIBLE,
         * nothing changes.
         */
        private fun pressDialpadToggle(westinghouse1: Westinghouse_1, v: View) {

            // The first branch wins whenever the dialpad is VISIBLE, without checking the menus.
            // The string argument is a label passed to the helper, not a lookup key in this code.
            if (RemoteCommands.getDialpadVisibility(
                    westinghouse1.binding.dialpad,
                    "view.dialpad.root"
                ) == View.VISIBLE) {
                // The dialpad is set to GONE rather than INVISIBLE, so it gives up its layout
                // space to the menus panel.
                westinghouse1.binding.dialpad.root.visibility = View.GONE
                westinghouse1.binding.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(
                    westinghouse1.binding.menus,
                    "view.menus.root"
                ) == View.VISIBLE
            ) {

                // Reached only when the dialpad is not VISIBLE and the menus are. This restores
                // the dialpad and removes the menus from layout.
                westinghouse1.binding.menus.root.visibility = View.GONE
                westinghouse1.binding.dialpad.root.visibility = View.VISIBLE
            }
        }

        /**
         * Channel and volume steps use the same single-send pattern, with no flag kept between
         * presses.
         */
        private fun pressChannelUp(westinghouse1: Westinghouse_1, v: View) {
            val type13 =
                RemoteCommands.hexToDecimal(
                    westinghouse1.channelUp,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type13 , ',', westinghouse1,  type13.substringAfter(','))
        }

        private fun pressChannelDown(westinghouse1: Westinghouse_1, v: View) {

            val type14 =
                RemoteCommands.hexToDecimal(
                    westinghouse1.channelDown,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type14 , ',', westinghouse1,  type14.substringAfter(','))
        }

        private fun pressVolumeUp(westinghouse1: Westinghouse_1, v: View) {
            val type15 =
                RemoteCommands.hexToDecimal(
                    westinghouse1.volumeUp,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type15 , ',', westinghouse1,  type15.substringAfter(','))
        }

        private fun pressVolumeDown(westinghouse1: Westinghouse_1, v: View) {
            val type16 =
                RemoteCommands.hexToDecimal(
                    westinghouse1.volumeDown,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type16 , ',', westinghouse1,  type16.substringAfter(','))
        }


        /**
         * Sends menu. menuLeft below follows the same steps.
         */
        private fun pressMenu(westinghouse1: Westinghouse_1, v: View) {
            val type17 =
                RemoteCommands.hexToDecimal(
                    westinghouse1.menu,
                    "needed"
                )
            ViewHelper.transmitWestinghouse1(type17 , ',', westinghouse1,  type17.substringAfter(','))
        }
            private fun pressMenuLeft(westinghouse1: Westinghouse_1, v: View) {
                val type18 =
                    RemoteCommands.hexToDecimal(
                        westinghouse1.menuLeft,
                        "needed"
                    )
            ViewHelper.transmitWestinghouse1(type18 , ',', westinghouse1,  type18.substringAfter(','))
        }
    }



    /**
     * Looks up CONSUMER_IR_SERVICE through RemoteCommands.getSystemServiceChecked and casts the
     * result. A null or non-matching result makes the cast throw, which transmit's catch absorbs.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager =
        RemoteCommands.getSystemServiceChecked(context, "context", Context.CONSUMER_IR_SERVICE, "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager


    /**
     * Builds and starts a fresh compat instance on every call, with no caching between
     * transmissions. Returns null when createInstance does, and the caller then skips sending.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
            val instance = ConsumerIrManagerCompat.createInstance(context)
            instance?.start()
            return instance
        }
    /**
     * Inflates the layout, opens the shared store, reads the purchase flag, then wires every
     * button. Listeners hold this fragment, so the handlers they reach can read its codes and
     * binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):  View? {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        binding = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // The !! cannot fail here, because appDB was assigned on the line above.
        paid = appDB!!.getproductBought()
        // Across these twenty dispatchers, the ids 0 to 19 each appear once. The ids are
        // positional and must match whatever Westinghouse1ClickDispatcher does with them, so
        // changing a number changes which action a button reaches.
        binding.power.setOnClickListener(Westinghouse1ClickDispatcher(this, 0))
        binding.home.setOnClickListener(Westinghouse1ClickDispatcher(this, 11))
        // This button gets StaticClickListener(23) and is not given this fragment. Its 23 is
        // separate from dispatcher id 23 used for dialpad button 4.
        binding.apps.setOnClickListener(StaticClickListener(23))
        binding.dialpada.setOnClickListener(Westinghouse1ClickDispatcher(this, 13))
        binding.channelUp.setOnClickListener(Westinghouse1ClickDispatcher(this, 14))
        binding.channelDown.setOnClickListener(Westinghouse1ClickDispatcher(this, 15))
        binding.volumeUp.setOnClickListener(Westinghouse1ClickDispatcher(this, 16))
        binding.volumeDown.setOnClickListener(Westinghouse1ClickDispatcher(this, 17))
        binding.MenuOpen.setOnClickListener(Westinghouse1ClickDispatcher(this, 18))
        binding.menus.menuLeft.setOnClickListener(Westinghouse1ClickDispatcher(this, 19))
        binding.menus.menuRight.setOnClickListener(Westinghouse1ClickDispatcher(this, 1))
        binding.menus.menuUp.setOnClickListener(Westinghouse1ClickDispatcher(this, 2))
        binding.menus.menuDown.setOnClickListener(Westinghouse1ClickDispatcher(this, 3))
        binding.menus.menuOk.setOnClickListener(Westinghouse1ClickDispatcher(this, 4))
        binding.muteBtn.setOnClickListener(Westinghouse1ClickDispatcher(this, 5))
        binding.buttonAv.setOnClickListener(Westinghouse1ClickDispatcher(this, 6))
        binding.channelList.setOnClickListener(Westinghouse1ClickDispatcher(this, 7))
        binding.greenBtn.setOnClickListener(Westinghouse1ClickDispatcher(this, 8))
        binding.redBtn.setOnClickListener(Westinghouse1ClickDispatcher(this, 9))
        binding.yellowBtn.setOnClickListener(Westinghouse1ClickDispatcher(this, 10))
        binding.blueBtn.setOnClickListener(Westinghouse1ClickDispatcher(this, 12))
        // Called after binding is assigned, because it reads binding.dialpad.
        listenersChannel()
        // Returns the inflated root so that this view becomes the fragment's view.
        return binding.getRoot()
    }

    // Turns comma-separated cycle counts into pulse durations in microseconds
    fun getTransmission(infraRed: String, implicitFrequency: Int): IntArray {
        // Integer division gives whole microseconds per cycle. For example, 38000 Hz gives 1000000
        // / 38000 = 26, and 40000 Hz gives 25. A frequency of 0 throws ArithmeticException.
        val count = 1000000 / implicitFrequency
        // Splitting keeps empty pieces: "1,,2" yields three entries, the middle one empty, and a
        // trailing comma yields a trailing empty entry.
        var aryInfrared: Array<String> = infraRed.split(",").toTypedArray()
        val countArray = IntArray(aryInfrared.size)
        // The output has one slot per split piece, including empty ones, so its length always
        // equals the number of pieces.
        for ((index, infrared2) in aryInfrared.withIndex()) {
            // Empty pieces are skipped, leaving 0 in that slot because IntArray starts
            // zero-filled. "1,,2" at 40000 Hz becomes [25, 0, 50].
            if (aryInfrared[index].equals("")) {
                continue
            }
            RemoteCommands.logDebug(
                "getTransmissionPulses:  ", infrared2, " ", "countArrayasd"
            )
            // parseInt reads base 10 only, so pieces such as "002F" throw NumberFormatException.
            // Large products overflow Int without an error.
            countArray[index] = Integer.parseInt(aryInfrared[index]) * count
        }
        return countArray
    }

    /**
     * Dialpad digits 1 to 9 get ids 20 to 28 in order, and digit 0 comes last with id 29.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener(Westinghouse1ClickDispatcher(this, 20))
        binding.dialpad.btn2.setOnClickListener(Westinghouse1ClickDispatcher(this, 21))
        binding.dialpad.btn3.setOnClickListener(Westinghouse1ClickDispatcher(this, 22))
        binding.dialpad.btn4.setOnClickListener(Westinghouse1ClickDispatcher(this, 23))
        binding.dialpad.btn5.setOnClickListener(Westinghouse1ClickDispatcher(this, 24))
        binding.dialpad.btn6.setOnClickListener(Westinghouse1ClickDispatcher(this, 25))
        binding.dialpad.btn7.setOnClickListener(Westinghouse1ClickDispatcher(this, 26))
        binding.dialpad.btn8.setOnClickListener(Westinghouse1ClickDispatcher(this, 27))
        binding.dialpad.btn9.setOnClickListener(Westinghouse1ClickDispatcher(this, 28))
        binding.dialpad.btn0.setOnClickListener(Westinghouse1ClickDispatcher(this, 29))
    }

    /**
     * Sends one code at the given carrier frequency. The HTC branch uses the compat wrapper, and
     * every other manufacturer uses the platform service.
     */
    fun transmit(infraRed: String, implicitFrequency: Int) {
        appDB?.is_Vibrating!!
        try {
            // Compares Build.MANUFACTURER case-insensitively, so "htc" and "HTC" both select the
            // compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity is null when the fragment is detached. That null is passed on to
                // createInstance as is.
                val consumerIrManagerCompat: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(activity)
                consumerIrManagerCompat?.transmit(implicitFrequency, getTransmission(infraRed, implicitFrequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached. That
                // exception, like a failed cast, ends up in the catch below.
                val consumerIRService: ConsumerIrManager? = getConsumerIRService(requireActivity())
                consumerIRService?.transmit(implicitFrequency, getTransmission(infraRed, implicitFrequency))
            }
        } catch (ignored: Exception) {
            // Any exception from lookup, parsing, division or transmission is printed and dropped,
            // and transmit returns normally without telling the caller.
            ignored.printStackTrace()
        }
    }
}
