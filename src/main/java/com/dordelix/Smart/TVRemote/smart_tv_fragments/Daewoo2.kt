/*
 * Turns taps on a TV remote screen into infrared transmissions. onCreateView inflates the shared
 * remote layout, opens app_dbShared and gives every key a click listener. Each listener calls a
 * companion handler with this fragment. The handler runs one of the fragment's hex code strings
 * through hexToDecimal and passes the result to sendToDaewoo2, along with the comma separator and
 * the index of the first comma. The power and mute handlers also flip a flag on the fragment, and
 * the dialpad key swaps which of two key panels is shown. transmit and its helpers turn a
 * comma-separated count string into microsecond durations and send it through
 * ConsumerIrManagerCompat or the platform ConsumerIrManager.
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

import app.util.RemoteCommands.getDialpadVisibility
import app.util.RemoteCommands.getMenuVisibility
import app.util.RemoteCommands.getSystemServiceChecked
import app.util.RemoteCommands.hexToDecimal
import app.util.RemoteCommands.logDebug
import app.clicklisteners.RemoteSender.sendToDaewoo2

/**
 * Holds the code strings and toggle flags as instance fields, which the companion handlers read
 * and write through the fragment reference they receive.
 */
class Daewoo2 : Fragment() {

    /**
     * Filled from getproductBought in onCreateView and null before that.
     */
    private var paid: Boolean? = null
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException. The listeners are attached only after the assignment,
     * so handlers such as toggleDialpadMenus always find it set when a tap reaches them.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Created in onCreateView from the host activity. transmit reads is_Vibrating through it with
     * a non-null assertion, so transmit needs onCreateView to have run first.
     */
    private var appDB: app_dbShared? = null


    private var fingerDown = true
    /**
     * Read and flipped only by toggleMute; it starts false, so the first mute tap takes the first
     * branch there.
     */
    private var mutedd = false
    /**
     * Read and flipped only by togglePower; it starts true, so the first power tap takes the else
     * branch and clears it.
     */
    private var isPower = true

    /**
     * Each code is a comma-separated run of four-digit hex words that the handlers pass through
     * hexToDecimal before sending. togglePower sends this one string in both power states.
     */
    private var powerOn = "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0752,00AA,00AA,0015,0015,0015,0E69";

    private var volumeUp = "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0752,00AA,00AA,0015,0015,0015,0E68";


    private var volumeDown = "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0752,00AA,00AA,0015,0015,0015,0E68";

    private var channelUp = "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0753,00AA,00AA,0015,0015,0015,0E68";

    private var channelDown = "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0752,00AA,00AA,0015,0015,0015,0E68";


    /**
     * The menu code and the four direction codes below it are shorter strings with a different
     * leading run of words from the volume and channel codes. They are sent through the same
     * hexToDecimal and sendToDaewoo2 call.
     */
    private var menu =
        "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0039,0013,0013,0013,0013,0013,0371";

    /**
     * This string uses lowercase hex digits, unlike the other codes, and goes through the same
     * hexToDecimal call unchanged.
     */
    private var menuOk =
        "0000,006d,0022,0002,0155,00aa,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05e9,0155,0055,0015,0e3c";

    private var menuRight =
        "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0039,0013,0039,0013,0013,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,034B";

    private var menuLeft =
        "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0371";

    private var menuUp =
        "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0039,0013,0039,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,0324";

    private var menuDown =
        "0000,006D,0000,0013,0134,009C,0013,0013,0013,0013,0013,0039,0013,0013,0013,0039,0013,0013,0013,0013,0013,0013,0013,009C,0013,0013,0013,0013,0013,0013,0013,0039,0013,0039,0013,0013,0013,0013,0013,0013,0013,0371";

    /**
     * Sent on both branches of toggleMute, so muting and unmuting transmit the same string.
     */
    private var mute =
        "0000,006D,0022,0003,00AB,00AB,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0752,00AB,00AB,0015,0015,0015,0E68";

    private var buttonAV =
        "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0752,00AA,00AA,0015,0015,0015,0E68";

    private var index =
        "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0752,00AA,00AA,0015,0015,0015,0E68";

    private var channelList =
        "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0753,00AA,00AA,0015,0015,0015,0E68";

    /**
     * ch1 to ch9 and ch0 each belong to one dialpad button, wired in listenersChannel; ch0 is
     * declared last but is bound to btn0.
     */
    private var ch1 =
        "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0752,00AA,00AA,0015,0015,0015,0E68";

    private var ch2 =
        "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0752,00AA,00AA,0015,0015,0015,0E68";

    private var ch3 =
        "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0752,00AA,00AA,0015,0015,0015,0E68";

    private var ch4 =
        "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0753,00AA,00AA,0015,0015,0015,0E68";


    private var ch5 =
        "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0753,00AA,00AA,0015,0015,0015,0E68";


    private var ch6 =
        "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0753,00AA,00AA,0015,0015,0015,0E68";


    private var ch7 =
        "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0752,00AA,00AA,0015,0015,0015,0E68";


    private var ch8 =
        "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0752,00AA,00AA,0015,0015,0015,0E68";


    private var ch9 =
        "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0752,00AA,00AA,0015,0015,0015,0E69";


    private var ch0 =
        "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0752,00AA,00AA,0015,0015,0015,0E68";


    /**
     * The red, green, blue and yellow codes back the four colour keys wired in onCreateView.
     */
    private var red =
        "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0752,00AA,00AA,0015,0015,0015,0E68";


    private var green =
        "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0752,00AA,00AA,0015,0015,0015,0E68";


    private var blue =
        "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0752,00AA,00AA,0015,0015,0015,0E68";


    private var yellow =
        "0000,006D,0022,0003,00AA,00AA,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0752,00AA,00AA,0015,0015,0015,0E68";


    /**
     * The handlers live here and take the fragment as a parameter because a companion has no
     * instance of its own. Being inside the class, they can still read the fragment's private code
     * fields and flags.
     */
    companion object {
        // The apps button has no action
        @JvmStatic fun doNothing(view: View) {
        }

        /**
         * Builds an explicit intent from the fragment's context and starts MainActivity; the
         * fragment does not finish or remove itself.
         */
        private fun openMainActivity(fragment: Daewoo2, view: View) {
            fragment.startActivity(Intent(fragment.context, MainActivity::class.java))
        }

        // Power on and power off share the same code
        private fun togglePower(fragment: Daewoo2, view: View) {
            // Both branches send the same converted powerOn code; only the moment the flag changes
            // differs. Starting from isPower = true, the first tap clears the flag and then sends;
            // the second tap sends and then sets the flag back to true.
            if (!fragment.isPower) {
                // hexToDecimal receives the code and the literal "needed". If its result has no
                // comma, indexOf returns -1, and that value is passed to sendToDaewoo2 as is.
                val code = hexToDecimal(fragment.powerOn, "needed")
                sendToDaewoo2(code, ',', fragment, code.indexOf(','))
                fragment.isPower = true
            } else {
                fragment.isPower = false
                val code = hexToDecimal(fragment.powerOn, "needed")
                sendToDaewoo2(code, ',', fragment, code.indexOf(','))

            }
        }

        private fun toggleMute(fragment: Daewoo2, view: View) {
            // Mirrors togglePower. With mutedd starting false, the first tap sends and sets it
            // true; the second tap clears it and sends the same mute code again.
            if (!fragment.mutedd) {
                val code = hexToDecimal(fragment.mute, "needed")
                sendToDaewoo2(code, ',', fragment, code.indexOf(','))
                fragment.mutedd = true
            } else {
                fragment.mutedd = false
                val code = hexToDecimal(fragment.mute, "needed")
                sendToDaewoo2(code, ',', fragment, code.indexOf(','))

            }
        }

        /**
         * Single-shot senders like this one keep no state: every tap converts the stored string
         * afresh and sends it once, whatever was tapped before.
         */
        private fun sendChannelList(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.channelList, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        private fun sendYellow(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.yellow, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        private fun sendGreen(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.green, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        private fun sendRed(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.red, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        private fun sendBlue(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.blue, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        /**
         * Bound to the OK key inside the menus panel, so it can only be tapped while that panel is
         * visible; a view with GONE visibility receives no clicks.
         */
        private fun sendMenuOk(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.menuOk, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        /**
         * Channel up and down are bound to top-level keys, so they work whichever of the dialpad
         * or menus panel is showing.
         */
        private fun sendChannelDown(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.channelDown, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        private fun sendChannelUp(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.channelUp, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }



        private fun sendVolumeUp(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.volumeUp, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        private fun sendVolumeDown(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.volumeDown, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        /**
         * Bound to the MenuOpen key; it only sends the code and does not change which on-screen
         * panel is visible.
         */
        private fun sendMenu(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.menu, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        /**
         * Bound to the buttonAv key.
         */
        private fun sendButtonAv(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.buttonAV, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        // Switches between the dialpad and the menu keys
        private fun toggleDialpadMenus(fragment: Daewoo2, view: View) {
            // getDialpadVisibility receives the dialpad binding and a label string, and its result
            // is compared against View.VISIBLE.
            val dialpadVisibility = getDialpadVisibility(fragment.view.dialpad, "view.dialpad.root")
            // The dialpad is checked first. If both panels happen to be visible, only the dialpad
            // is hidden, leaving the menus panel showing.
            if (dialpadVisibility == View.VISIBLE) {
                fragment.view.dialpad.root.visibility = View.GONE
                fragment.view.menus.root.visibility = View.VISIBLE
            } else {
                // This branch is reached when the dialpad is GONE or INVISIBLE. If the menus panel
                // is not visible either, nothing changes, so a state with both panels hidden stays
                // that way.
                val menuVisibility = getMenuVisibility(fragment.view.menus, "view.menus.root")
                if (menuVisibility == View.VISIBLE) {
                    fragment.view.menus.root.visibility = View.GONE
                    fragment.view.dialpad.root.visibility = View.VISIBLE

                }
            }
        }


        /**
         * Each digit tap sends one digit code immediately. A multi-digit channel needs successive
         * taps, because the fragment keeps no buffer of digits.
         */
        private fun sendChannel0(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.ch0, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        private fun sendChannel1(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.ch1, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        private fun sendChannel2(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.ch2, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        private fun sendChannel3(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.ch3, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        private fun sendChannel4(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.ch4, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        private fun sendChannel5(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.ch5, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        private fun sendChannel6(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.ch6, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        private fun sendChannel7(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.ch7, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        private fun sendChannel8(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.ch8, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))
        }

        private fun sendChannel9(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.ch9, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        /**
         * The four direction handlers are bound to the arrow keys in the menus panel, so, like OK,
         * they are reachable only while that panel is shown.
         */
        private fun sendMenuLeft(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.menuLeft, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        private fun sendMenuUp(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.menuUp, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        private fun sendMenuRight(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.menuRight, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }

        private fun sendMenuDown(fragment: Daewoo2, view: View) {
            val code = hexToDecimal(fragment.menuDown, "needed")
            sendToDaewoo2(code, ',', fragment, code.indexOf(','))

        }
    }

    /**
     * Looks up CONSUMER_IR_SERVICE through getSystemServiceChecked, passing the context, a label
     * and a message text. The Kotlin cast throws if the result is null or of another type, and
     * transmit's catch absorbs that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * createInstance may return null. apply runs start() only on a non-null instance and returns
     * that same instance, so a null result reaches transmit, whose safe call then skips sending.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val createInstance = ConsumerIrManagerCompat.createInstance(context)
        return createInstance?.apply { start() }
    }

    /**
     * Integer division gives the carrier period in microseconds, truncated: at 38000 Hz the period
     * is 1000000 / 38000 = 26, so an entry of "21" becomes 546. A frequency of 0 throws
     * ArithmeticException. ConsumerIrManager.transmit expects the pattern in microseconds and the
     * carrier in hertz.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val delay = 1000000 / frequency
        // Splitting keeps empty pieces: "21,,40" yields three entries with an empty middle one,
        // and the output array matches that length.
        val countArray = transmission.split(",").toTypedArray()
        val output = IntArray(countArray.size)
        for (i in countArray.indices) {
            // Empty entries are skipped and keep the array's default of 0. A non-numeric entry
            // makes toInt throw NumberFormatException.
            if (countArray[i] != "") {
                logDebug("getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")
                // The product is not range-checked; a count large enough that count times the
                // period exceeds Int.MAX_VALUE wraps silently into a negative duration.
                output[i] = countArray[i].toInt() * delay
            }
        }
        return output
    }

    // Function to listen for channel numbers and send corresponding transmission()
    fun listenersChannel() {
        // Called once from onCreateView after the binding is assigned. Calling it again just
        // replaces each button's listener, because setOnClickListener keeps only the latest one.
        view.dialpad.btn1.setOnClickListener { sendChannel1(this, it) }
        view.dialpad.btn2.setOnClickListener { sendChannel2(this, it) }
        view.dialpad.btn3.setOnClickListener { sendChannel3(this, it) }
        view.dialpad.btn4.setOnClickListener { sendChannel4(this, it) }
        view.dialpad.btn5.setOnClickListener { sendChannel5(this, it) }
        view.dialpad.btn6.setOnClickListener { sendChannel6(this, it) }
        view.dialpad.btn7.setOnClickListener { sendChannel7(this, it) }
        view.dialpad.btn8.setOnClickListener { sendChannel8(this, it) }
        view.dialpad.btn9.setOnClickListener { sendChannel9(this, it) }
        view.dialpad.btn0.setOnClickListener { sendChannel0(this, it) }
    }


    /**
     * The binding must be assigned before anything else, because every listener and handler reads
     * it. The method then opens the database, attaches the listeners and returns the root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // The non-null assertion cannot fail here, because appDB was assigned on the line above.
        paid = appDB!!.getproductBought()




        // Adding click listeners to each button
        view.power.setOnClickListener { togglePower(this, it) }
        // The home key opens MainActivity on top of the current screen.
        view.home.setOnClickListener { openMainActivity(this, it) }
        // The apps key is routed to doNothing, so tapping it has no effect.
        view.apps.setOnClickListener { doNothing(it) }
        // This key only swaps the dialpad and menus panels and sends no infrared code.
        view.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }
        view.channelUp.setOnClickListener { sendChannelUp(this, it) }
        view.channelDown.setOnClickListener { sendChannelDown(this, it) }
        view.volumeUp.setOnClickListener { sendVolumeUp(this, it) }
        view.volumeDown.setOnClickListener { sendVolumeDown(this, it) }
        view.MenuOpen.setOnClickListener { sendMenu(this, it) }
        // The keys under view.menus sit inside the panel that toggleDialpadMenus shows and hides.
        view.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }


        view.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }
        view.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }
        view.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }
        view.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }
        // Mute goes through the toggle handler, which flips mutedd on every tap.
        view.muteBtn.setOnClickListener { toggleMute(this, it) }
        view.buttonAv.setOnClickListener { sendButtonAv(this, it) }

        view.channelList.setOnClickListener { sendChannelList(this, it) }
        view.greenBtn.setOnClickListener { sendGreen(this, it) }
        view.redBtn.setOnClickListener { sendRed(this, it) }
        view.yellowBtn.setOnClickListener { sendYellow(this, it) }
        view.blueBtn.setOnClickListener { sendBlue(this, it) }



        // Digit listeners are attached last, after the binding is set.
        listenersChannel()
        // Returning the binding's root makes the inflated layout this fragment's view.
        return view.root
    }


    // Sends a code through the HTC IR manager or the platform IR service
    fun transmit(code: String, frequency: Int) {
        // Read outside the try, so a null appDB or a null is_Vibrating throws to the caller
        // instead of being printed below.
        var bool = appDB?.is_Vibrating!!

        try {
            // The check is a case-sensitive substring match: a manufacturer of "HTC" takes this
            // branch, while "htc" would fall through to the platform service.
            if (Build.MANUFACTURER.contains("HTC")) {
                // A compat manager is created and started on every call. When createInstance
                // yields null, nothing is sent and no error is raised.
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                consumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached;
                // because it sits inside the try, that exception is caught and printed.
                val requireActivity = requireActivity()
                val consumerIRService = getConsumerIRService(requireActivity)
                // The same frequency serves as the carrier and as the basis for converting counts
                // into microseconds in getTransmission.
                consumerIRService.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Any failure is only printed and the call returns normally, so callers get no signal
            // that nothing was transmitted.
            e.printStackTrace()
        }
    }
}
