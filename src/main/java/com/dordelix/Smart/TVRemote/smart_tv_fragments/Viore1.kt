/*
 * Drives one TV remote screen. Every button press takes a fixed comma-separated code string held
 * in a field and passes it through RemoteCommands.hexToDecimal. The result goes to
 * IrCodeSender2.sendViore1Code, together with the comma separator, this fragment and the index of
 * the first comma. onCreateView must run first: it inflates the binding into the lateinit `view`,
 * opens the app_dbShared store and attaches every click listener. The flags mutedd and isPower
 * flip on each mute or power press, and one button swaps which of the dialpad and menu panels is
 * visible. transmit turns a decimal string into microsecond durations with getTransmission and
 * sends them through ConsumerIrManagerCompat on HTC devices or the system ConsumerIrManager
 * otherwise, printing any exception instead of rethrowing it.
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

/**
 * Remote screen whose buttons each convert a stored code string and hand it, together with this
 * fragment, to IrCodeSender2.sendViore1Code.
 */
class Viore1 : Fragment() {
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Created in onCreateView from the hosting activity. transmit reads the vibration setting from
     * it through `!!`, so a call made before onCreateView throws NullPointerException.
     */
    private var appDB: app_dbShared? = null
    private var paid: Boolean? = null
    /**
     * Starts false, so the first mute press takes the branch that sends first and then sets the
     * flag to true.
     */
    private var mutedd = false
    /**
     * Each code string below is kept in the form RemoteCommands.hexToDecimal takes and is
     * converted again on every press rather than cached, so editing a field changes what the
     * matching button sends the next time it is pressed.
     */
    private var powerOn =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var mute =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0015,0016,0040,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var buttonAV =
        "0000,0067,0022,0002,0152,00ad,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0015,0016,0573,0152,0055,0016,0db7"
    private var ch1 =
        "0000,0067,0022,0002,0152,00ad,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,0573,0152,0055,0016,0db7"
    private var ch2 =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0015,0016,0015,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var ch3 =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0040,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,0040,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var ch4 =
        "0000,0067,0022,0002,0152,00ad,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,0573,0152,0055,0016,0db7"
    private var ch5 =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,0015,0016,0015,0016,0040,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var ch6 =
        "0000,0067,0022,0002,0152,00ad,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,0573,0152,0055,0016,0db7"
    private var ch7 =
        "0000,0067,0022,0002,0152,00ad,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,0573,0152,0055,0016,0db7"
    private var ch8 =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0015,0016,0015,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var ch9 =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var ch0 =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0015,0016,0040,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0040,0016,0015,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var index =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0015,0016,0040,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var channelList =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var volumeUp =
        "0000,0067,0022,0002,0152,00ad,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,0573,0152,0055,0016,0db7"
    private var volumeDown =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0015,0016,0040,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var channelUp =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var channelDown =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,0040,0016,0015,0016,0015,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var menu =
        "0000,0067,0022,0002,0152,00ad,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0015,0016,0015,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,0573,0152,0055,0016,0db7"
    private var menuOk =
        "0000,0067,0022,0002,0152,00ad,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,0573,0152,0055,0016,0db7"
    private var menuLeft =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var menuRight =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var menuUp =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var menuDown =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0040,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var red =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var green =
        "0000,0067,0022,0002,0152,00ad,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,0015,0016,0573,0152,0055,0016,0db7"
    private var blue =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var yellow =
        "0000,006d,0022,0002,0155,00ab,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,0015,0016,05d5,0155,0055,0016,0e55"
    private var fingerDown = true
    /**
     * Starts true, so the first power press goes to the else branch: the flag becomes false and
     * then the code is sent.
     */
    private var isPower = true

    private fun channelListClick(view: View) {
        // Same pattern in every plain button handler: convert the stored string, then pass the
        // converted text, ',' as separator, this fragment and the position of the first comma in
        // the converted text. String.indexOf returns -1 when the text holds no comma.
        val s = RemoteCommands.hexToDecimal(channelList, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun openMainActivityClick(view: View) {
        // Builds an explicit Intent from the host context with no flags or extras added, so
        // MainActivity gets no information about which remote it was opened from.
        startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * Bound to the apps button in onCreateView; pressing it does nothing.
     */
    private fun noOpClick(view: View) {
    }

    private fun menuUpClick(view: View) {
        val s = RemoteCommands.hexToDecimal(menuUp, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun muteToggleClick(view: View) {
        // The same mute code is sent in both branches. The flag only alternates between presses,
        // and the branch decides just whether it flips before or after the send.
        if (!mutedd) {
            val s = RemoteCommands.hexToDecimal(mute, "needed")
            IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
            mutedd = true
        } else {
            mutedd = false
            val s = RemoteCommands.hexToDecimal(mute, "needed")
            IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
        }
    }

    private fun digit0Click(view: View) {
        val s = RemoteCommands.hexToDecimal(ch0, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun volumeDownClick(view: View) {
        val s = RemoteCommands.hexToDecimal(volumeDown, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun powerToggleClick(view: View) {
        // powerOn is sent in both branches, so isPower only alternates between presses and never
        // changes which code goes out.
        if (!isPower) {
            val s = RemoteCommands.hexToDecimal(powerOn, "needed")
            IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
            isPower = true
        } else {
            isPower = false
            val s = RemoteCommands.hexToDecimal(powerOn, "needed")
            IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
        }
    }

    private fun digit7Click(view: View) {
        val s = RemoteCommands.hexToDecimal(ch7, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun blueClick(view: View) {
        val s = RemoteCommands.hexToDecimal(blue, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun redClick(view: View) {
        val s = RemoteCommands.hexToDecimal(red, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun dialpadMenusToggleClick(view: View) {
        // The dialpad is checked first, so if both panels are visible only the dialpad is hidden.
        // If neither is visible, neither branch runs and both panels stay as they are. The
        // explicit this@Viore1 is needed because the parameter named view would otherwise shadow
        // the binding.
        if (RemoteCommands.getDialpadVisibility(this@Viore1.view.dialpad, "view.dialpad.root") == View.VISIBLE) {
            this@Viore1.view.dialpad.root.visibility = View.GONE
            this@Viore1.view.menus.root.visibility = View.VISIBLE
        } else if (RemoteCommands.getMenuVisibility(this@Viore1.view.menus, "view.menus.root") == View.VISIBLE) {
            this@Viore1.view.menus.root.visibility = View.GONE
            this@Viore1.view.dialpad.root.visibility = View.VISIBLE
        }
    }

    private fun greenClick(view: View) {
        val s = RemoteCommands.hexToDecimal(green, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun volumeUpClick(view: View) {
        val s = RemoteCommands.hexToDecimal(volumeUp, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun digit6Click(view: View) {
        val s = RemoteCommands.hexToDecimal(ch6, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun menuLeftClick(view: View) {
        val s = RemoteCommands.hexToDecimal(menuLeft, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun menuClick(view: View) {
        val s = RemoteCommands.hexToDecimal(menu, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun channelDownClick(view: View) {
        val s = RemoteCommands.hexToDecimal(channelDown, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun digit2Click(view: View) {
        val s = RemoteCommands.hexToDecimal(ch2, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun digit3Click(view: View) {
        val s = RemoteCommands.hexToDecimal(ch3, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun digit5Click(view: View) {
        val s = RemoteCommands.hexToDecimal(ch5, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun menuDownClick(view: View) {
        val s = RemoteCommands.hexToDecimal(menuDown, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun digit1Click(view: View) {
        val s = RemoteCommands.hexToDecimal(ch1, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun menuRightClick(view: View) {
        val s = RemoteCommands.hexToDecimal(menuRight, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun digit4Click(view: View) {
        val s = RemoteCommands.hexToDecimal(ch4, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun menuOkClick(view: View) {
        val s = RemoteCommands.hexToDecimal(menuOk, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun buttonAvClick(view: View) {
        val s = RemoteCommands.hexToDecimal(buttonAV, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun channelUpClick(view: View) {
        val s = RemoteCommands.hexToDecimal(channelUp, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun yellowClick(view: View) {
        val s = RemoteCommands.hexToDecimal(yellow, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun digit8Click(view: View) {
        val s = RemoteCommands.hexToDecimal(ch8, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    private fun digit9Click(view: View) {
        val s = RemoteCommands.hexToDecimal(ch9, "needed")
        IrCodeSender2.sendViore1Code(s, ',', this, s.indexOf(','))
    }

    // IR classes and methods
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        // Looks up the service under the name "consumer_ir", the value of
        // Context.CONSUMER_IR_SERVICE, and casts the result with `as` to a non-null type. That
        // cast throws if the lookup yields null or an object of another type, and the exception
        // reaches transmit's catch block.
        return RemoteCommands.getSystemServiceChecked(context,"context","consumer_ir", "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager
    }

    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // A new compat instance is created and started on every call, and transmit calls this once
        // per HTC send, so nothing is reused between presses. When createInstance returns null,
        // start is skipped and null is returned, and transmit then sends nothing.
        val instance = ConsumerIrManagerCompat.createInstance(context)
        if (instance != null) {
            instance.start()
        }
        return instance
    }

    /**
     * Depends only on its arguments, not on fragment state. transmit calls it with the same
     * frequency it passes to the IR manager, so the durations and the carrier stay in step.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division gives the carrier period in microseconds, truncated. At 38000 this is
        // 1000000 / 38000 = 26 rather than 26.3, so every duration comes out about 1% short. A
        // frequency of 0 throws ArithmeticException, and any frequency above 1000000 gives 0, which
        // makes every duration zero.
        val period = 1000000 / frequency
        // Fields are not trimmed, so a field with a space, such as " 22", fails toInt even though
        // it is a valid number.
        val cmdParts = transmission.split(",").toTypedArray()
        // The output has one entry per field, including empty ones, which keep IntArray's default
        // of 0. An empty transmission yields a one-entry array holding 0, because split returns a
        // single empty string. For example, "22,10," at 38000 gives [572, 260, 0].
        val patternArr = IntArray(cmdParts.size)
        for (i in patternArr.indices) {
            val field = cmdParts[i]
            if (field != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", cmdParts[i], " ", "countArrayasd")
                // Each field is a count of carrier periods, and multiplying turns it into
                // microseconds, the unit ConsumerIrManager.transmit expects. The entries alternate
                // on and off, starting with on. At 38000, a field of 22 becomes 22 * 26 = 572.
                // A field that is not a decimal integer throws NumberFormatException here, so the
                // string must already be decimal, not hex.
                patternArr[i] = cmdParts[i].toInt() * period
            }
        }
        // The array is handed unchanged to the IR manager's transmit call in transmit.
        return patternArr
    }

    // Click listeners
    fun listenersChannel() {
        // The dialpad digits are wired apart from onCreateView's other buttons and need the
        // binding to exist already. Calling this again only replaces each listener, so it never
        // produces two sends per press.
        view.dialpad.btn1.setOnClickListener { digit1Click(it) }
        view.dialpad.btn2.setOnClickListener { digit2Click(it) }
        view.dialpad.btn3.setOnClickListener { digit3Click(it) }
        view.dialpad.btn4.setOnClickListener { digit4Click(it) }
        view.dialpad.btn5.setOnClickListener { digit5Click(it) }
        view.dialpad.btn6.setOnClickListener { digit6Click(it) }
        view.dialpad.btn7.setOnClickListener { digit7Click(it) }
        view.dialpad.btn8.setOnClickListener { digit8Click(it) }
        view.dialpad.btn9.setOnClickListener { digit9Click(it) }
        view.dialpad.btn0.setOnClickListener { digit0Click(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Built from activity, which is non-null while the fragment is attached during
        // onCreateView.
        appDB = app_dbShared(activity)
        // appDB was assigned on the line above, so `!!` cannot fail here; the Boolean from
        // getproductBought is kept in paid.
        paid = appDB!!.getproductBought()

        // Each listener lambda passes the clicked View as `it`. The handlers ignore that argument
        // and read the fields instead, so one handler could be bound to several buttons without
        // any change.
        view.power.setOnClickListener { powerToggleClick(it) }
        view.home.setOnClickListener { openMainActivityClick(it) }
        view.apps.setOnClickListener { noOpClick(it) }
        view.dialpada.setOnClickListener { dialpadMenusToggleClick(it) }

        view.channelUp.setOnClickListener { channelUpClick(it) }
        view.channelDown.setOnClickListener { channelDownClick(it) }

        view.volumeUp.setOnClickListener { volumeUpClick(it) }
        view.volumeDown.setOnClickListener { volumeDownClick(it) }

        view.MenuOpen.setOnClickListener { menuClick(it) }
        view.menus.menuLeft.setOnClickListener { menuLeftClick(it) }
        view.menus.menuRight.setOnClickListener { menuRightClick(it) }
        view.menus.menuUp.setOnClickListener { menuUpClick(it) }
        view.menus.menuDown.setOnClickListener { menuDownClick(it) }
        view.menus.menuOk.setOnClickListener { menuOkClick(it) }

        view.muteBtn.setOnClickListener { muteToggleClick(it) }
        view.buttonAv.setOnClickListener { buttonAvClick(it) }
        view.channelList.setOnClickListener { channelListClick(it) }
        view.greenBtn.setOnClickListener { greenClick(it) }
        view.redBtn.setOnClickListener { redClick(it) }
        view.yellowBtn.setOnClickListener { yellowClick(it) }
        view.blueBtn.setOnClickListener { blueClick(it) }

        // Attaches the dialpad digit listeners now that the binding and its dialpad child exist.
        listenersChannel()

        // The binding was inflated with attachToParent set to false, so the fragment manager, not
        // this method, adds this root to the container.
        return view.root
    }

    // Universal transmission function
    fun transmit(code: String, frequency: Int) {
        // Read before the try block, so a null appDB or a null stored setting reaches the caller
        // as NullPointerException instead of being caught below.
        val `is_Vibrating`: Boolean = appDB?.`getIs_Vibrating`()!!
        try {
            // String.contains is case-sensitive, so only a manufacturer value holding upper-case
            // "HTC" takes the compat route. Every other device uses the system service.
            if (Build.MANUFACTURER.contains("HTC")) {
                val irManagerhtc = getConsumerIrManagerCompat(activity)
                if (irManagerhtc != null) {
                    // getTransmission runs inside the try, so a zero frequency or a non-numeric
                    // field throws here and ends in the catch block without anything being sent.
                    irManagerhtc.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached, and
                // the catch block below absorbs it like any other failure.
                val irManager: ConsumerIrManager? = getConsumerIRService(requireActivity())
                if (irManager != null) {
                    irManager.transmit(frequency, getTransmission(code, frequency))
                }
            }
        } catch (e: Exception) {
            // Every failure inside the try ends here, whether from the service lookup, a bad
            // frequency, a non-numeric field or the hardware call. The stack trace is printed, the
            // press sends nothing, and the caller is not told.
            e.printStackTrace()
        }
    }
}
