/*
 * Shows an infrared remote-control screen and sends one fixed code string for each button pressed.
 * onCreateView inflates the layout, opens the preferences wrapper, and binds every button to a
 * private routine that passes one code field through hexToDecimal and hands the result to
 * IrCodeSender.sendLoewe2Code with this fragment. The power and mute routines also flip a local
 * boolean on each press, and the dialpad button swaps which of two panels is visible.
 * getTransmission and transmit turn a decimal count string and a carrier frequency into
 * microsecond durations. They then send them through the HTC compat manager or the platform
 * ConsumerIrManager. Everything that touches the binding or appDB needs onCreateView to have run
 * first.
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

import app.util.RemoteCommands.hexToDecimal
import app.util.RemoteCommands.logDebug

import app.clicks.IrCodeSender

class Loewe2 : Fragment() {
    /**
     * Binding for the remote layout, assigned in onCreateView; any method that touches it,
     * including the public listenersChannel, throws UninitializedPropertyAccessException if it
     * runs before that.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Each code is a string of comma separated four digit hex fields. The send routines convert it
     * with hexToDecimal and pass both the result and its pattern (the text after the first comma) to IrCodeSender.
     */
    private var powerOn =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0015,0016,0015,0040,0015,0040,0015,0040,0015,0040,0015,0622,0156,0055,0016,0622"
    private var mute =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0621,0155,0055,0016,0621"
    /**
     * Shorter than the other codes, with different second and third fields, and its last field is
     * written in lowercase hex digits.
     */
    private var buttonAV =
        "0000,0073,000B,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,09b7"
    private var ch1 =
        "0000,006E,0022,0002,0155,00AA,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0619,0154,0055,0015,0E32"
    private var ch2 =
        "0000,006E,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0040,0015,0040,0015,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,061F,0155,0055,0016,061F"
    private var ch3 =
        "0000,006E,0022,0002,0156,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0620,0155,0055,0016,0620"
    private var ch4 =
        "0000,006E,0022,0002,0155,00AA,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,061A,0154,0055,0016,061A"
    private var ch5 =
        "0000,006E,0022,0002,0155,00AA,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,061B,0154,0055,0016,061B"
    private var ch6 =
        "0000,006E,0022,0002,0154,00AA,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0618,0154,0055,0016,0618"
    private var ch7 =
        "0000,006E,0022,0002,0154,00AA,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0619,0155,0055,0016,0619"
    private var ch8 =
        "0000,006E,0022,0002,0154,00AA,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0619,0155,0055,0015,0619"
    private var ch9 =
        "0000,006E,0022,0002,0154,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,061C,0155,0055,0015,061C"
    private var ch0 =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0620,0156,0055,0015,0620"
    private var index =
        "0000,006E,0022,0002,0154,00AB,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,061C,0154,0055,0016,061C"
    private var channelList =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0621,0155,0055,0016,0621"
    private var volumeUp =
        "0000,006E,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0040,0015,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0620,0155,0055,0016,0620"
    private var volumeDown =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0622,0156,0055,0016,0622"
    private var channelUp =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0622,0157,0055,0015,0622"
    private var channelDown =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,0621,0157,0055,0015,0621"
    private var menu =
        "0000,006E,0022,0002,0155,00AA,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,061A,0154,0055,0016,0E34"
    private var menuOk =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0016,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0621,0155,0055,0016,0621"
    private var menuLeft =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0015,0016,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0621,0156,0055,0015,0621"
    private var menuRight =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0040,0015,0015,0016,003F,0016,0621,0156,0055,0016,0621"
    private var menuUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0040,0015,0621,0155,0055,0016,0621"
    private var menuDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0621,0155,0055,0016,0621"
    private var red =
        "0000,006E,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,061E,0156,0055,0016,061E"
    private var green =
        "0000,006E,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,061E,0156,0055,0015,061E"
    private var blue =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0015,0621,0157,0055,0015,0621"
    private var yellow =
        "0000,006E,0022,0002,0155,00AB,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0620,0156,0055,0015,0620"
    /**
     * Null until onCreateView stores the result of getproductBought here.
     */
    private var paid: Boolean? = null
    /**
     * Preferences wrapper built from the host activity in onCreateView; transmit dereferences it
     * with !!, so it has to be set before transmit runs.
     */
    private var appDB: app_dbShared? = null
    /**
     * Local record of the power state that flips on each press, starting at true, so the first
     * power press sets it to false; only togglePower reads or changes it.
     */
    private var isPower = true
    /**
     * Mute state kept the same way as isPower, starting unmuted; only muteClick reads or changes
     * it.
     */
    private var mutedd = false
    private var fingerDown = true
    private fun sendChannel9() {
        val pulses = hexToDecimal(this@Loewe2.ch9, "needed")
        // When the converted string has no comma, substringAfter returns the whole string, so
        // res is then the full code rather than an empty field. Every send routine below repeats
        // this same convert, split and send sequence.
        val res = pulses.substringAfter(',')
        // sendLoewe2Code gets the full converted string, the ',' separator, this fragment and res,
        // which drops whatever hexToDecimal put before the first comma.
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    /**
     * Handler for dialpad key 8, bound in listenersChannel; it differs from sendChannel9 only in
     * sending ch8.
     */
    private fun sendChannel8() {
        val pulses = hexToDecimal(this@Loewe2.ch8, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    private fun sendChannel7() {
        val pulses = hexToDecimal(this@Loewe2.ch7, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    private fun sendChannel6() {
        val pulses = hexToDecimal(this@Loewe2.ch6, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    private fun sendChannel5() {
        val pulses = hexToDecimal(this@Loewe2.ch5, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    private fun sendChannel4() {
        val pulses = hexToDecimal(this@Loewe2.ch4, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    private fun sendChannel3() {
        val pulses = hexToDecimal(this@Loewe2.ch3, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    private fun sendChannel2() {
        val pulses = hexToDecimal(this@Loewe2.ch2, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    /**
     * Each digit key is bound to exactly one of these ten routines by listenersChannel, and key 1
     * lands here.
     */
    private fun sendChannel1() {
        val pulses = hexToDecimal(this@Loewe2.ch1, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    /**
     * Handler for dialpad key 0; its code field is ch0, whose second field matches powerOn rather
     * than the other digit codes.
     */
    private fun sendChannel0() {
        val pulses = hexToDecimal(this@Loewe2.ch0, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    /**
     * Both branches send the same powerOn code and differ only in which way isPower flips, so the
     * flag counts presses rather than choosing a code. Example: from the start value true, press
     * one sets false and sends, and press two sends and sets true.
     */
    private fun togglePower() {
        if (!isPower) {
            val pulses = hexToDecimal(this@Loewe2.powerOn, "needed")

            val res = pulses.substringAfter(',')
            IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)
            isPower = true
        } else {
            // This branch flips the flag before sending, and the other flips it only after the
            // send returns. If the send throws, both branches therefore leave isPower false.
            isPower = false
            val pulses = hexToDecimal(this@Loewe2.powerOn, "needed")

            val res = pulses.substringAfter(',')
            IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

        }
    }

    /**
     * Built once per fragment instance, then attached to the power button in onCreateView.
     */
    private val powerClickListener = View.OnClickListener {
        togglePower()
    }

    /**
     * Launches MainActivity with a plain explicit intent carrying no extras or flags, built from
     * the fragment's current context.
     */
    private val openMainActivity = View.OnClickListener {
        val intent = Intent(getContext(), MainActivity::class.java)
        startActivity(intent)

    }

    /**
     * Public, but it needs view to be inflated, and onCreateView calls it last. It binds each of
     * the ten dialpad digit keys to its matching send routine and replaces any earlier listener on
     * the same buttons.
     */
    fun listenersChannel() {

        view.dialpad.btn1.setOnClickListener { sendChannel1() }
        view.dialpad.btn2.setOnClickListener { sendChannel2() }
        view.dialpad.btn3.setOnClickListener { sendChannel3() }
        view.dialpad.btn4.setOnClickListener { sendChannel4() }
        view.dialpad.btn5.setOnClickListener { sendChannel5() }
        view.dialpad.btn6.setOnClickListener { sendChannel6() }
        view.dialpad.btn7.setOnClickListener { sendChannel7() }
        view.dialpad.btn8.setOnClickListener { sendChannel8() }
        view.dialpad.btn9.setOnClickListener { sendChannel9() }
        view.dialpad.btn0.setOnClickListener { sendChannel0() }

    }

    // Swaps the dialpad with the navigation menu and back.
    private fun toggleDialpad() {
        // The dialpad's visibility is checked first, so if both panels are visible the dialpad
        // hides, and if neither is visible nothing changes.
        if (view.dialpad.root.visibility == View.VISIBLE) {
            view.dialpad.root.visibility = View.GONE
            view.menus.root.visibility = View.VISIBLE
        } else if (view.menus.root.visibility == View.VISIBLE) {
            view.menus.root.visibility = View.GONE
            view.dialpad.root.visibility = View.VISIBLE
        }
    }

    private fun channelUp() {
        val pulses = hexToDecimal(this@Loewe2.channelUp, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    /**
     * Same name pairing as channelUp: the field holds the code, and the function is what the
     * channelDown button calls.
     */
    private fun channelDown() {
        val pulses = hexToDecimal(this@Loewe2.channelDown, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    /**
     * The volume keys sit on the main layout, not in the menus panel, so they work whichever panel
     * toggleDialpad has shown.
     */
    private fun volumeUp() {
        val pulses = hexToDecimal(this@Loewe2.volumeUp, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    private fun volumeDown() {
        val pulses = hexToDecimal(this@Loewe2.volumeDown, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    /**
     * Called by the left key of the menus panel, the panel that toggleDialpad swaps with the
     * dialpad.
     */
    private fun menuLeft() {
        val pulses = hexToDecimal(this@Loewe2.menuLeft, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    private fun menuUp() {
        val pulses = hexToDecimal(this@Loewe2.menuUp, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    private fun menuDown() {
        val pulses = hexToDecimal(this@Loewe2.menuDown, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    /**
     * Sends menuOk for the centre key of the menus panel; unlike power and mute, it keeps no state
     * between presses.
     */
    private fun menuOk() {
        val pulses = hexToDecimal(this@Loewe2.menuOk, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    /**
     * As in togglePower, both branches send the one mute code and differ only in when mutedd
     * flips. A send that throws leaves mutedd false in either branch.
     */
    private fun muteClick() {
        if (!mutedd) {
            val pulses = hexToDecimal(this@Loewe2.mute, "needed")

            val res = pulses.substringAfter(',')
            IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

            mutedd = true
        } else {
            mutedd = false
            val pulses = hexToDecimal(this@Loewe2.mute, "needed")

            val res = pulses.substringAfter(',')
            IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

        }
    }

    /**
     * Sends buttonAV through the same conversion and send path as every other key, even though its
     * string has a different shape.
     */
    private fun buttonAVClick() {
        val pulses = hexToDecimal(this@Loewe2.buttonAV, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    /**
     * Shares its name with the channelList code field, as channelUp does, and is bound to the
     * channelList button in onCreateView.
     */
    private fun channelList() {
        val pulses = hexToDecimal(this@Loewe2.channelList, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    /**
     * The four colour keys each send their own code field and are bound one by one in
     * onCreateView.
     */
    private fun greenClick() {
        val pulses = hexToDecimal(this@Loewe2.green, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    private fun redClick() {
        val pulses = hexToDecimal(this@Loewe2.red, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    private fun yellowClick() {
        val pulses = hexToDecimal(this@Loewe2.yellow, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    private fun blueClick() {
        val pulses = hexToDecimal(this@Loewe2.blue, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }


    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // The cast is safe. If the service is absent, this returns null.
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
    }

    /**
     * Builds the compat manager and calls start on it before returning it. A null from
     * createInstance passes straight through, and transmit's safe call then skips sending.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIr = ConsumerIrManagerCompat.createInstance(context)
        consumerIr?.start()
        return consumerIr
    }

    // Turns the comma separated pulse counts into durations in microseconds for the carrier frequency.
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates: at 38000 Hz the period is 1000000 / 38000 = 26 microseconds,
        // not 26.3. A frequency of 0 throws ArithmeticException here.
        var periodMicros = 1000000 / frequency
        // split keeps empty fields, so a trailing or doubled comma gives an empty entry, and the
        // array length always equals the number of fields.
        var countArray = transmission.split(",").toTypedArray()
        val size: Int = countArray.size
        var pattern = IntArray(size)
        for (index in countArray.indices) {
            // Empty fields are skipped and their slot keeps the IntArray default of 0, so the
            // pattern has one slot per field.
            if (countArray[index] != "") {
                logDebug("getTransmissionPulses:  ", countArray[index], " ", "countArrayasd")
                // toInt throws NumberFormatException on any field with spaces or non-digit
                // characters; transmit's catch absorbs it.
                var pulselentgt = countArray[index].toInt()
                // Example: a count of 21 at 38000 Hz gives 21 * 26 = 546 microseconds. Very large
                // counts overflow Int without any error.
                pattern[index] = pulselentgt * periodMicros

            }

        }


        // The result has the same length and order as the input fields, with each count scaled by
        // the truncated period.
        return pattern

    }

    /**
     * Public entry that takes a decimal comma-separated count string and a carrier frequency,
     * converts the counts with getTransmission and sends them.
     */
    fun transmit(code: String, frequency: Int) {
        // This line runs before the try, so a null appDB throws NullPointerException to the caller
        // instead of being caught below.
        val vib = appDB?.getIs_Vibrating()!!
        try {
            // Case-sensitive substring test on the manufacturer string: devices whose name
            // contains it use the compat manager, and all others use the platform service.
            if (Build.MANUFACTURER.contains("HTC")) {
                // activity may be null here and is passed unchanged to createInstance.
                getConsumerIrManagerCompat(activity)
                    ?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached, and
                // the catch takes that. A null service makes the safe call skip transmit.
                requireActivity().let { getConsumerIRService(it) }
                    ?.transmit(frequency, getTransmission(code, frequency))

            }
        } catch (e: java.lang.Exception) {
            // Every exception caught here, such as bad counts, a zero frequency or a detached
            // fragment, is only printed, and the caller gets no sign that nothing was sent.
            e.printStackTrace()
        }
    }




    /**
     * Builds the screen in a fixed order: the binding first, then appDB, then paid, then the
     * listeners. paid needs appDB, and every listener needs the binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // appDB was assigned on the line above, so the !! has a value to dereference here.
        paid = appDB!!.getproductBought()

        view.power.setOnClickListener(powerClickListener)
        view.home.setOnClickListener(openMainActivity)
        view.apps.setOnClickListener { }
        // dialpada, not dialpad, is the button that swaps the dialpad and menus panels through
        // toggleDialpad.
        view.dialpada.setOnClickListener { toggleDialpad() }
        view.channelUp.setOnClickListener { channelUp() }
        view.channelDown.setOnClickListener { channelDown() }
        view.volumeUp.setOnClickListener { volumeUp() }
        view.volumeDown.setOnClickListener { volumeDown() }
        // MenuOpen sends the menu code through menuOpen, defined below onCreateView.
        view.MenuOpen.setOnClickListener { menuOpen() }
        view.menus.menuLeft.setOnClickListener { menuLeft() }
        view.menus.menuRight.setOnClickListener { menuRightClick() }
        view.menus.menuUp.setOnClickListener { menuUp() }
        view.menus.menuDown.setOnClickListener { menuDown() }
        view.menus.menuOk.setOnClickListener { menuOk() }
        view.muteBtn.setOnClickListener { muteClick() }
        view.buttonAv.setOnClickListener { buttonAVClick() }
        view.channelList.setOnClickListener { channelList() }
        view.greenBtn.setOnClickListener { greenClick() }
        view.redBtn.setOnClickListener { redClick() }
        view.yellowBtn.setOnClickListener { yellowClick() }
        view.blueBtn.setOnClickListener { blueClick() }
        // The digit keys are bound last, once the binding and its dialpad panel exist.
        listenersChannel()
        return view.root
    }

    /**
     * Sends the menu code for the MenuOpen button, using the same convert and send steps as the
     * other keys.
     */
    private fun menuOpen() {
        val pulses = hexToDecimal(this@Loewe2.menu, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

    /**
     * Handler for the right key of the menus panel; it sends the menuRight code field.
     */
    private fun menuRightClick() {
        val pulses = hexToDecimal(this@Loewe2.menuRight, "needed")

        val res = pulses.substringAfter(',')
        IrCodeSender.sendLoewe2Code(pulses, ',', this@Loewe2, res)

    }

}
