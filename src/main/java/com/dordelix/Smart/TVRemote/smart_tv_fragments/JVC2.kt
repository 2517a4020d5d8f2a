/*
 * Shows a TV remote screen and turns each button tap into an infrared command from a fixed set of
 * stored codes. onCreateView inflates the binding, opens app_dbShared and wires every button to a
 * handler in the companion object, passing the fragment itself so each handler can read its code
 * strings and its mute and power flags. Each sending handler converts its stored string with
 * RemoteCommands.hexToDecimal and hands the result to IrCodeSender.sendJvc2Code. transmit,
 * getTransmission and the two manager getters turn a decimal count string into microsecond
 * durations and send them through ConsumerIrManager, or through ConsumerIrManagerCompat on HTC
 * devices. The handlers and transmit rely on onCreateView having set view and appDB first.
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


/**
 * The framework creates this fragment through its no-argument constructor, so no setup happens at
 * construction; the binding, the database helper and every listener are set in onCreateView.
 */
class JVC2 : Fragment() {

    /**
     * Assigned in onCreateView from the host activity. transmit dereferences it with !!, so
     * calling transmit before the view exists throws NullPointerException, and that happens
     * outside transmit's try block.
     */
    private var appDB: app_dbShared? = null

    /**
     * Binding for the whole remote layout, assigned in onCreateView. listenersChannel and the
     * companion handlers reach the dialpad and menus includes through it, and reading it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Flipped by toggleMute on each tap. It starts false, so the first tap takes the first branch
     * and sets it true; after three taps it is true again.
     */
    private var mutedd: Boolean = false

    /**
     * Read once from app_dbShared.getproductBought in onCreateView and null until then.
     */
    private var paid: Boolean? = null

    /**
     * Each command below is a comma-separated string of four-digit hexadecimal groups. Every
     * handler passes it through RemoteCommands.hexToDecimal before sending, so edits here must
     * keep the same layout of groups and commas. These fields are private, but the companion
     * handlers can read them because a companion object sits inside the class.
     */
    private var powerOn = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0693"
    private var mute = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0674"
    private var buttonAV = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0ca6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,067f"
    /**
     * ch1 to ch9 and ch0 are sent by sendDigit1 to sendDigit9 and sendDigit0, which the dialpad
     * buttons call through listenersChannel.
     */
    private var ch1 = "0000,0074,0000,0041,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0662"
    private var ch2 = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0694"
    private var ch3 = "0000,0074,0000,0027,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,0c84,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,0184"
    private var ch4 = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0681"
    private var ch5 = "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0674"
    private var ch6 = "0000,0074,0000,0024,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,01a3"
    private var ch7 = "0000,0074,0000,0041,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0676"
    private var ch8 = "0000,0074,0018,000c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,0ca4"
    private var ch9 = "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c98,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0661"
    private var ch0 = "0000,0074,001a,000d,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,0cb6"
    private var index = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0673"
    private var channelList = "0000,0074,0000,0037,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0ca6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0692"
    private var volumeUp = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0681"
    private var volumeDown = "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0675"
    private var channelUp = "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0cb7,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0681"
    private var channelDown = "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0662"
    private var menu = "0000,0074,0000,0037,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0ca5,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0680"
    /**
     * Sent by sendMenuOk from the OK key on the menus pad. It is much shorter than the
     * neighbouring strings but is still sent through the same conversion and sender.
     */
    private var menuOk = "0000,0073,0000,000b,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,0cbf"
    private var menuLeft = "0000,0074,0000,0037,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0681"
    private var menuRight = "0000,0074,0016,000b,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0041,003e,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0041,003e,0021,001f,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0041,003e,0021,001f,0021,0c84"
    private var menuUp = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0680"
    private var menuDown = "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c84,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0674"

    /**
     * The colour-key codes are sent by sendRed, sendGreen, sendBlue and sendYellow from the four
     * colour buttons, using the same comma-separated layout as the commands above.
     */
    private var red = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0020,0020,0010,09b7"
    private var green = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0010,0010,0020,09b7"
    private var blue = "0000,0073,000A,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0040,0040,09B7"
    private var yellow = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,09b7"

    private var fingerDown = true

    /**
     * Starts true, so the first power tap goes through togglePower's else branch and leaves it
     * false; the next tap sets it true again.
     */
    private var isPower = true

    /**
     * Asks RemoteCommands for the system IR service and casts the result to a non-null
     * ConsumerIrManager. A null from the helper makes the cast throw instead of returning null,
     * and in transmit that exception ends up in the catch block.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? =
        RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager

    /**
     * Builds a new ConsumerIrManagerCompat on every call and starts it before returning. A null
     * from createInstance is passed straight back, and transmit's ?. then skips the send.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val compat = ConsumerIrManagerCompat.createInstance(context)
        compat?.start()
        return compat
    }

    /**
     * Turns a comma-separated list of decimal counts into a buffer for ConsumerIrManager.transmit.
     * Each count is multiplied by the carrier period in whole microseconds. With frequency
     * = 38000 the period is 1000000 / 38000 = 26, so a count of 10 becomes 260.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates toward zero: 36000 Hz gives 27 rather than 27.7. A frequency
        // of 0 throws ArithmeticException, and any frequency above 1000000 gives 0, which turns
        // every duration into 0.
        val period = 1000000 / frequency

        // split keeps empty pieces, so a trailing comma or ",," produces "" elements. The buffer
        // is sized to the piece count, empty pieces included.
        val countArray = transmission.split(",").toTypedArray()
        val transmitBuffer = IntArray(countArray.size)
        var i = 0
        while (i < countArray.size) {
            // Empty pieces are skipped, which leaves 0 at that index: with frequency 38000,
            // "10,,20" gives [260, 0, 520].
            if (countArray[i] != "") {
                // Runs once for each non-empty piece before it is converted, so a long code writes
                // many log lines.
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ", countArray[i], " ", "countArrayasd"
                )
                // toInt accepts only a decimal integer. A piece with letters or spaces throws
                // NumberFormatException, which transmit catches and prints, so nothing is sent. A
                // large count times the period can exceed the Int range and wrap without any
                // error.
                transmitBuffer[i] = countArray[i].toInt() * period
            }
            i++
        }
        return transmitBuffer
    }

    /**
     * Has to run after view is inflated, and onCreateView calls it last. Each lambda passes this
     * fragment and the tapped view to the matching companion handler.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { sendDigit1(this, it) }
        view.dialpad.btn2.setOnClickListener { sendDigit2(this, it) }
        view.dialpad.btn3.setOnClickListener { sendDigit3(this, it) }
        view.dialpad.btn4.setOnClickListener { sendDigit4(this, it) }
        view.dialpad.btn5.setOnClickListener { sendDigit5(this, it) }
        view.dialpad.btn6.setOnClickListener { sendDigit6(this, it) }
        view.dialpad.btn7.setOnClickListener { sendDigit7(this, it) }
        view.dialpad.btn8.setOnClickListener { sendDigit8(this, it) }
        view.dialpad.btn9.setOnClickListener { sendDigit9(this, it) }
        view.dialpad.btn0.setOnClickListener { sendDigit0(this, it) }

    }


    /**
     * Runs each time the view is created, which replaces view and appDB, reattaches all listeners
     * and reads paid again. view must be assigned before any listener line below, because each of
     * those lines reads it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // Built from the host activity. It has to be in place before any transmit call, because
        // transmit reads the vibration setting through it.
        appDB = app_dbShared(getActivity())

        // The !! holds because appDB is assigned on the line above.
        paid = appDB!!.getproductBought()

        // The power button goes to togglePower, which sends the power code and flips isPower.
        view.power.setOnClickListener { togglePower(this, it) }

        // Home starts MainActivity and sends no IR code.
        view.home.setOnClickListener { openMainActivity(this, it) }

        // Taps on the apps button reach a handler that does nothing, so no code is sent.
        view.apps.setOnClickListener { doNothing(it) }


        // This button switches the lower area between the dialpad and the menu pad through
        // toggleDialpadMenus. It sends no IR code.
        view.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }

        view.channelUp.setOnClickListener { sendChannelUp(this, it) }

        view.channelDown.setOnClickListener { sendChannelDown(this, it) }

        view.volumeUp.setOnClickListener { sendVolumeUp(this, it) }

        view.volumeDown.setOnClickListener { sendVolumeDown(this, it) }

        // MenuOpen sends the menu code. The arrow and OK keys that follow are in the menus
        // include, so they can only be tapped while that pad is visible.
        view.MenuOpen.setOnClickListener { sendMenu(this, it) }

        view.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }

        view.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }

        view.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }

        view.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }

        view.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }

        // Mute goes through toggleMute, which sends the same mute code each time and flips mutedd.
        view.muteBtn.setOnClickListener { toggleMute(this, it) }

        view.buttonAv.setOnClickListener { sendButtonAv(this, it) }

        view.channelList.setOnClickListener { sendChannelList(this, it) }

        view.greenBtn.setOnClickListener { sendGreen(this, it) }

        view.redBtn.setOnClickListener { sendRed(this, it) }

        view.yellowBtn.setOnClickListener { sendYellow(this, it) }

        view.blueBtn.setOnClickListener { sendBlue(this, it) }


        // The digit buttons are inside the dialpad include, which toggleDialpadMenus can hide.
        // Their listeners stay attached while it is hidden.
        listenersChannel()

        // Returns the binding root, which the framework attaches as this fragment's view.
        return view.root
    }

    /**
     * Sends one code string at freq Hz. getTransmission splits the string into counts, so it must
     * already be decimal and comma-separated.
     */
    fun transmit(code: String, freq: Int) {
        var isVibrationOn = false
        // The !! throws if appDB is still null or the stored value is null. This happens before
        // the try, so the exception reaches the caller.
        isVibrationOn = appDB?.getIs_Vibrating()!!
        if (isVibrationOn) {
        }
        try {
            // Build.MANUFACTURER is compared without regard to case, so "htc" and "HTC" both take
            // the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // A null compat manager skips the send through ?. without any error.
                getConsumerIrManagerCompat(getActivity())?.transmit(freq, getTransmission(code, freq))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached, and
                // that exception lands in the catch below.
                getConsumerIRService(requireActivity())?.transmit(freq, getTransmission(code, freq))
            }
        } catch (e: Exception) {
            // Failures are printed and swallowed, so callers get no sign that nothing was sent.
            e.printStackTrace()
        }
    }

    /**
     * The click handlers are kept here rather than as members, so each one takes the fragment
     * explicitly and reads its code strings and flags through it. Every sending handler follows
     * the same steps: convert the stored string, then pass the result, the ',' separator, the
     * fragment and the result without its first field to IrCodeSender.sendJvc2Code.
     */
    companion object {

        /**
         * Both branches convert and send the same powerOn string. isPower only records which
         * branch ran, so it alternates on each tap whatever the TV does.
         */
        fun togglePower(fragment: JVC2, view: View) {
            var hex: String
            if(!fragment.isPower){
                hex = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                // substringAfter(',') drops the first field: for "a,b,c" it gives "b,c". If there
                // is no comma, it returns the whole string.
                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
                fragment.isPower = true
            }

            else
            {
                // This branch clears the flag before sending, while the other branch sets it
                // after. If the send throws, this branch has already changed the state and the
                // other has not.
                fragment.isPower = false
                hex = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
            }
        }

        /**
         * Opens MainActivity on top of the current screen. This fragment's activity is not
         * finished here.
         */
        fun openMainActivity(fragment: JVC2, view: View) {
            // Uses the fragment's context, which is null once the fragment is detached from its
            // activity.
            fragment.startActivity(Intent(fragment.context, MainActivity::class.java))
        }

        /**
         * Kept as a handler so taps on the apps button are consumed with no effect.
         */
        fun doNothing(view: View) {}

        /**
         * Wired to the right arrow on the menus pad. It sends menuRight once per tap.
         */
        fun sendMenuRight(fragment: JVC2, view: View) {
            var hex: String

            // Converts the stored string on every tap. The result is not cached, so changing
            // menuRight at run time takes effect on the next tap.
            hex = RemoteCommands.hexToDecimal(fragment.menuRight, "needed")
            IrCodeSender.sendJvc2Code(
                hex,
                ',',
                fragment,
                hex.substringAfter(',')
            )

        }

        /**
         * Wired to the up arrow on the menus pad. It sends menuUp once per tap.
         */
        fun sendMenuUp(fragment: JVC2, view: View) {
            var hex: String

            // The sender receives the converted string twice: whole, and without its first field.
            hex = RemoteCommands.hexToDecimal(fragment.menuUp, "needed")
            IrCodeSender.sendJvc2Code(
                hex,
                ',',
                fragment,
                hex.substringAfter(',')
            )

        }

        /**
         * Wired to the down arrow on the menus pad. It sends menuDown once per tap.
         */
        fun sendMenuDown(fragment: JVC2, view: View) {

            var hex: String

            // menuDown follows the same layout as the other arrow codes, so it goes through the
            // same conversion.
            hex = RemoteCommands.hexToDecimal(fragment.menuDown, "needed")
            IrCodeSender.sendJvc2Code(
                hex,
                ',',
                fragment,
                hex.substringAfter(',')
            )

        }

        /**
         * Wired to the OK key on the menus pad. Even though menuOk is shorter, it goes through the
         * same conversion and sender with no special handling.
         */
        fun sendMenuOk(fragment: JVC2, view: View) {
            var hex: String

            hex = RemoteCommands.hexToDecimal(fragment.menuOk, "needed")
            IrCodeSender.sendJvc2Code(
                hex,
                ',',
                fragment,
                hex.substringAfter(',')
            )
        }


        /**
         * Sends the same mute code whether mutedd is true or false. The flag only tracks whether
         * the number of taps is odd or even: after one tap it is true, after two it is false.
         */
        fun toggleMute(fragment: JVC2, view: View) {

            var hex: String

            if(!fragment.mutedd){
               hex = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
                // The flag is set only after the send call returns, so an exception from the
                // sender leaves it false.
                fragment.mutedd = true

            }else{
                // Here the flag is cleared before the send, so an exception from the sender still
                // leaves it false.
                fragment.mutedd = false
                hex = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
            }

        }

        /**
         * Wired to view.buttonAv. It sends buttonAV once per tap and keeps no input state here.
         */
        fun sendButtonAv(fragment: JVC2, view: View) {
            var hex: String

                hex = RemoteCommands.hexToDecimal(fragment.buttonAV, "needed")
                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
        }

        /**
         * Wired to view.channelList. It sends channelList once per tap.
         */
        fun sendChannelList(fragment: JVC2, view: View) {
            var hex: String
                hex = RemoteCommands.hexToDecimal(fragment.channelList, "needed")
                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
        }

        /**
         * Wired to the green colour button. It sends green once per tap.
         */
        fun sendGreen(fragment: JVC2, view: View) {
            var hex: String

                hex = RemoteCommands.hexToDecimal(fragment.green, "needed")
                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
        }

        /**
         * Wired to the red colour button. It sends red once per tap.
         */
        fun sendRed(fragment: JVC2, view: View) {
            var hex: String

                hex = RemoteCommands.hexToDecimal(fragment.red, "needed")
                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
        }

        /**
         * Wired to the yellow colour button. It sends yellow once per tap.
         */
        fun sendYellow(fragment: JVC2, view: View) {
            var hex: String

                hex = RemoteCommands.hexToDecimal(fragment.yellow, "needed")
                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
        }

        /**
         * Wired to the blue colour button. blue writes its hex letters in upper case, so the
         * conversion receives mixed-case input across the colour codes.
         */
        fun sendBlue(fragment: JVC2, view: View) {
            var hex: String

                hex = RemoteCommands.hexToDecimal(fragment.blue, "needed")
                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )

        }

        /**
         * Wired to the left arrow on the menus pad. It sends menuLeft once per tap.
         */
        fun sendMenuLeft(fragment: JVC2, view: View) {
            var hex: String

                hex = RemoteCommands.hexToDecimal(fragment.menuLeft, "needed")
                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
        }

        // Switches between the dialpad and the menu pad
        fun toggleDialpadMenus(fragment: JVC2, view: View) {
            // The dialpad is checked first. If neither pad is visible, both checks fail and
            // nothing changes, so both pads stay GONE.
            if (RemoteCommands.getDialpadVisibility(
                    fragment.view.dialpad,
                    "view.dialpad.root"
                ) == View.VISIBLE
            ) {
                // The visible pad is hidden before the other is shown, so exactly one pad is
                // visible after a switch.
                fragment.view.dialpad.root.visibility = View.GONE
                fragment.view.menus.root.visibility = View.VISIBLE
            } else {
                // The menus pad is reopened as the dialpad only when it is currently visible,
                // which covers the INVISIBLE state as well as GONE.
                if (RemoteCommands.getMenuVisibility(fragment.view.menus, "view.menus.root") == View.VISIBLE) {
                    fragment.view.menus.root.visibility = View.GONE
                    fragment.view.dialpad.root.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Wired to MenuOpen. It sends the menu code; moving between the pads is done by
         * toggleDialpadMenus, not here.
         */
        fun sendMenu(fragment: JVC2, view: View) {
            var hex: String
                hex = RemoteCommands.hexToDecimal(fragment.menu, "needed")
                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
        }

        /**
         * Only click listeners are used, so holding the button down sends one code, not a
         * repeating stream.
         */
        fun sendChannelUp(fragment: JVC2, view: View) {
            var hex: String
            hex = RemoteCommands.hexToDecimal(fragment.channelUp, "needed")
            IrCodeSender.sendJvc2Code(
                hex,
                ',',
                fragment,
                hex.substringAfter(',')
            )
        }


        /**
         * Wired to view.channelDown. It sends channelDown once per click.
         */
        fun sendChannelDown(fragment: JVC2, view: View) {
            var hex: String
            hex = RemoteCommands.hexToDecimal(fragment.channelDown, "needed")
            IrCodeSender.sendJvc2Code(
                hex,
                ',',
                fragment,
                hex.substringAfter(',')
            )
        }


        /**
         * Wired to view.volumeUp. Each click sends volumeUp once, and nothing here tracks the
         * volume level.
         */
        fun sendVolumeUp(fragment: JVC2, view: View) {
            var hex: String

                hex = RemoteCommands.hexToDecimal(fragment.volumeUp, "needed")
                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )

        }

        /**
         * Wired to view.volumeDown. It sends volumeDown once per click.
         */
        fun sendVolumeDown(fragment: JVC2, view: View) {
            var hex: String

                hex = RemoteCommands.hexToDecimal(fragment.volumeDown, "needed")
                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
        }

        /**
         * Sends ch1 for the dialpad's 1 key. A channel with more than one digit needs one tap per
         * digit, because nothing here buffers digits or times the gaps between them.
         */
        fun sendDigit1(fragment: JVC2, view: View) {
            var hex: String

                hex = RemoteCommands.hexToDecimal(fragment.ch1, "needed")
                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
        }

        /**
         * Sends ch2 for the dialpad's 2 key.
         */
        fun sendDigit2(fragment: JVC2, view: View) {
            var hex: String

                hex = RemoteCommands.hexToDecimal(fragment.ch2, "needed")

                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
        }

        /**
         * Sends ch3 for the dialpad's 3 key. ch3 is shorter than most digit codes but uses the
         * same conversion.
         */
        fun sendDigit3(fragment: JVC2, view: View) {
            var hex: String

                hex = RemoteCommands.hexToDecimal(fragment.ch3, "needed")

                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
        }

        /**
         * Sends ch4 for the dialpad's 4 key.
         */
        fun sendDigit4(fragment: JVC2, view: View) {
            var hex: String

                hex = RemoteCommands.hexToDecimal(fragment.ch4, "needed")

                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
        }

        /**
         * Sends ch5 for the dialpad's 5 key.
         */
        fun sendDigit5(fragment: JVC2, view: View) {
            var hex: String

                hex = RemoteCommands.hexToDecimal(fragment.ch5, "needed")

                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
        }

        /**
         * Sends ch6 for the dialpad's 6 key.
         */
        fun sendDigit6(fragment: JVC2, view: View) {
            var hex: String

                hex = RemoteCommands.hexToDecimal(fragment.ch6, "needed")

                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
        }

        /**
         * Sends ch7 for the dialpad's 7 key.
         */
        fun sendDigit7(fragment: JVC2, view: View) {
            var hex: String
                hex = RemoteCommands.hexToDecimal(fragment.ch7, "needed")

                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
        }

        /**
         * Sends ch8 for the dialpad's 8 key.
         */
        fun sendDigit8(fragment: JVC2, view: View) {
            var hex: String

                hex = RemoteCommands.hexToDecimal(fragment.ch8, "needed")

                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
        }

        /**
         * Sends ch9 for the dialpad's 9 key.
         */
        fun sendDigit9(fragment: JVC2, view: View) {
            var hex: String
                hex = RemoteCommands.hexToDecimal(fragment.ch9, "needed")

                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
        }

        /**
         * Sends ch0 for the dialpad's 0 key. Like the other digit handlers, it works even while
         * the dialpad is hidden if it is called directly.
         */
        fun sendDigit0(fragment: JVC2, view: View) {
            var hex: String
                hex = RemoteCommands.hexToDecimal(fragment.ch0, "needed")

                IrCodeSender.sendJvc2Code(
                    hex,
                    ',',
                    fragment,
                    hex.substringAfter(',')
                )
        }
    }
}
