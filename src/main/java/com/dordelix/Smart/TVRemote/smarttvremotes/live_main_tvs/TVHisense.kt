/*
 * Runs a TV remote screen in which each button click converts one stored comma-separated hex code
 * string and hands the result to RemoteButtonBinder.sendHisenseCode, together with everything
 * after its first comma. onCreate must run before anything else, because it sets binding and
 * appDB, which the listeners, the ad code and transmitIR all read. It then checks for an IR
 * emitter, starts native ad loading for users without a purchase when the network is up, and wires
 * the buttons, with listenersChannel adding the dial pad. For the ad, a shimmer placeholder goes
 * into flAdplaceholder, and refreshAd later swaps in a filled NativeAdView or hides the
 * placeholder on failure. getTransmission and transmitIR form a separate path that scales a
 * decimal field string into a microsecond pattern and sends it through the HTC compat manager or
 * the system ConsumerIrManager.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import clicks.ViewHelper
import app.clicks3.RemoteButtonBinder
import app.util.RemoteCommands

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dordelix.Smart.TVRemote.Constants
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_htc.MyConsumerIrManagerBase
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smarttvremotes.AiwaTv
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.Timer
import java.util.TimerTask

class TVHisense : AppCompatActivity() {
    /**
     * Set once in onCreate from the system IR service. The checks use ?.hasIrEmitter() != true, so
     * a null manager counts the same as a device with no emitter.
     */
    private var mCIR: ConsumerIrManager? = null

    /**
     * It starts true and a volume tap sets it. Each volume timer sends once by its own pending
     * flag.
     */
    var fingerDown: Boolean = true

    /**
     * One dialog instance is reused for every warning, both the one in onCreate and the one on a
     * power press, whenever no IR emitter is found.
     */
    private var alert = AiwaTv.IRDialog()


    /**
     * Stays null until onCreate reads it from appDB. A false value, together with an available
     * network, is the only case that starts ad loading.
     */
    private var paid: Boolean? = null
    /**
     * Created in onCreate. refreshAd dereferences it with !!, and transmitIR with a trailing !!,
     * so both must only run after onCreate has set it.
     */
    private var appDB: app_dbShared? = null


    /**
     * Every code string in this class is a comma-separated list of four-digit hex fields. None is
     * reassigned after construction. A button click passes its string through
     * RemoteCommands.hexToDecimal with "needed", except the two volume codes, which go through
     * MyConsumerIrManagerBase.hex2dec.
     */
    private var powerOn =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E42"

    /**
     * Sent by both branches of the mute toggle, so pressing mute always transmits this same string
     * whatever isMutedd holds.
     */
    private var mute =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"
    /**
     * Sent unchanged on every press of the buttonAv view.
     */
    private var buttonAV =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0056,0015,0E42"

    /**
     * Assigned first thing in onCreate. Every listener, initShimmerNative and refreshAd read it,
     * so any of them running before onCreate would throw UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding

    /**
     * ch1 through ch9 and ch0 are bound one-to-one to dial pad buttons btn1 through btn9 and btn0
     * in listenersChannel.
     */
    private var ch1 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"

    private var ch2 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var ch3 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var ch4 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var ch5 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var ch6 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var ch7 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E42"
    private var ch8 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"
    private var ch9 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var ch0 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"
    /**
     * Bound to the indexItem button in onCreate and sent on every press.
     */
    private var index =
        "0000,006D,0022,0002,0154,00AD,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0604,0154,0055,0015,0E61"

    /**
     * Sent by the channelList button with the same convert-then-send steps as the other
     * single-press buttons.
     */
    private var channelList =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0056,0015,0E42"

    /**
     * Converted by hex2dec followed by trimIndent inside the volumeUp listener, then sent from a
     * Timer thread rather than directly from the click.
     */
    private var volumeUp =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"

    /**
     * Follows the same Timer-based path as volumeUp, through the volumeDown listener.
     */
    private var volumeDown =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E42"

    /**
     * channelUp and channelDown are each sent once per click, with no timer or repeat.
     */
    private var channelUp =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0155,0056,0015,0E42"

    private var channelDown =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E42"

    /**
     * Bound to the MenuOpen button. The direction codes below are bound to the views inside
     * binding.menus.
     */
    private var menu =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0056,0015,0E42"

    private var menuOk =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0056,0015,0E42"

    private var menuRight =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0055,0015,0E42"

    private var menuLeft =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0056,0015,0E42"

    private var menuUp =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0055,0015,0E42"


    private var menuDown =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EC,0155,0056,0015,0E42"

    /**
     * red, green, blue and yellow are each tied to the color button of the same name in onCreate,
     * and each sends once per press.
     */
    private var red =
        "0000,006D,0022,0002,0155,00AB,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,05EB,0155,0056,0014,0E42"

    private var green =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0056,0015,0E42"

    private var blue =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0055,0015,0E42"

    private var yellow =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0055,0015,0E42"


    /**
     * Flips on every mute press. Both branches send the same mute code, so this only records which
     * branch ran last, not whether the TV is actually muted.
     */
    private var isMutedd = false
    /**
     * Flips on every power press. Only the branch taken while it is false rechecks the emitter and
     * may show the dialog.
     */
    private var isPower = false


    /**
     * Inflated by initShimmerNative and added to flAdplaceholder. It stays there until refreshAd
     * clears the placeholder for a loaded ad.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * Found inside shimmerNative. Its animation is started in initShimmerNative, and the ad
     * failure listener hides it with !!, so it must be set before any ad load can fail.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
    private var llad: FrameLayout? = null
    /**
     * The ad currently on screen. refreshAd destroys the previous one before storing a new one,
     * and onDestroy destroys the last, so at most one is held at a time.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Releases the held ad before the activity is torn down. An ad that arrives after this point
     * is caught by the isDestroyed check in refreshAd.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }


    /**
     * Shows a loading placeholder in flAdplaceholder. onCreate calls this before refreshAd because
     * the failure listener in refreshAd reads shimmerFrameLayoutNative.
     */
    private fun initShimmerNative() {

        shimmerNative = ViewHelper.inflateView(
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
            R.layout.shimmer_layout_native,
            null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout


        shimmerFrameLayoutNative =
            shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing the placeholder first means a repeated call replaces the old shimmer instead of
        // stacking a second one beside it.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()

    }


    /**
     * Fills adView with the ad's assets. Each optional asset that is missing is set to INVISIBLE,
     * which keeps its space in the layout, rather than GONE.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        ) as MediaView
        val headlineView = ViewHelper.bindMediaAndCallToAction(
            adView,
            mediaView,
            R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        ) as TextView

        // Set other ad assets.

        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            // Reached when bindHeadline returns null. The body view is then hidden, so its
            // visibility follows the headline binding rather than nativeAd.body.
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(
                nativeAd,
                adView.bodyView as TextView,
                adView,
                View.VISIBLE
            )
        }

        // With no advertiser, the advertiser view is hidden. Otherwise bindAdvertiser fills it and
        // makes it visible.
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(
                nativeAd,
                adView.advertiserView as TextView,
                adView,
                View.VISIBLE
            )
        }

        // A null mediaContent hides the media view. Otherwise bindMediaContent attaches the
        // content and shows it.
        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(
                adView.mediaView,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                nativeAd,
                adView,
                View.VISIBLE
            )
        }

        // A missing call to action hides the button. Otherwise its text comes straight from the
        // ad.
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).setText(nativeAd.callToAction)
        }

        // Assigned last, after every asset view on adView has been set or hidden above.
        adView.nativeAd = nativeAd
    }


    /**
     * Builds an ad loader from the unit id in appDB.admobNative. On success, the callback swaps
     * the shimmer for a populated ad view; on failure, the listener hides the placeholder. It
     * needs onCreate to have set appDB and binding, and initShimmerNative to have run.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.admobNative)
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            var adView: NativeAdView
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // The old ad is destroyed before it is overwritten, which keeps the single-ad rule
            // that onDestroy relies on.
            if (nativeAd != null) {
                if (nativeAd != null) {
                    nativeAd?.destroy()
                }
            }
            nativeAd = unifiedNativeAd
            adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView


            populateNativeAdExit(unifiedNativeAd, adView)
            // Removing all views drops the shimmer placeholder, or a previous ad view, before the
            // new ad view is added.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }
        // Video ads start muted, so showing an ad never plays sound over the remote screen.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            // On failure the whole placeholder is collapsed with GONE, not just the shimmer, so no
            // empty ad space is left on screen.
            override fun onAdFailedToLoad(p0: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(p0)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * The order of steps matters here: binding, then appDB and paid, then the ads, then the
     * emitter check, then the listeners. Each later step reads what an earlier one set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()

        // Any exception thrown while starting the shimmer or the ad load is caught and ignored, so
        // a failed ad never stops the remote buttons from being wired.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                try {
                    initShimmerNative()
                    refreshAd()
                }catch (ex:Exception){
                    ex.message
                }
            }
        } else {
            if (llad != null && llad!!.visibility == View.VISIBLE) {
                llad?.visibility = View.GONE
            }
        }


        // A null service, or a device with no emitter, shows the IR dialog. The buttons are still
        // wired afterwards, and exceptions here are only printed.
        try {
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        binding.power.setOnClickListener {
            // isPower starts false, so only the first press, and then every second press, shows
            // the IR dialog when there is no IR emitter. Both branches send the same power code.
            if (!isPower) {
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                // substringAfter(',') returns everything after the first comma: for a,b,c it
                // yields b,c. If there is no comma it returns the whole string.
                val callback = RemoteCommands.hexToDecimal(powerOn, "needed")
                RemoteButtonBinder.sendHisenseCode(callback, ',', this, callback.substringAfter(','))
                isPower = true
            } else {
                isPower = false
                val callback = RemoteCommands.hexToDecimal(powerOn, "needed")
                RemoteButtonBinder.sendHisenseCode(callback, ',', this, callback.substringAfter(','))
            }
        }
        // finish() after starting MainActivity removes this screen, so pressing back does not
        // return to it.
        binding.home.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
        binding.dialpada.setOnClickListener {
            // Switches between the dial pad and the menu pad
            val isDialpadVisible = RemoteCommands.getDialpadVisibility(binding.dialpad, "binding.dialpad.root") == View.VISIBLE
            // When neither pad reports VISIBLE, neither branch runs and both pads keep their
            // current visibility.
            if (isDialpadVisible) {
                binding.dialpad.root.visibility = View.GONE
                binding.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(binding.menus, "binding.menus.root") == View.VISIBLE) {
                binding.menus.root.visibility = View.GONE
                binding.dialpad.root.visibility = View.VISIBLE
            }
        }
        binding.channelUp.setOnClickListener {
            val callback = RemoteCommands.hexToDecimal(channelUp, "needed")
            RemoteButtonBinder.sendHisenseCode(callback, ',', this, callback.substringAfter(','))
        }
        binding.channelDown.setOnClickListener {
            val split = RemoteCommands.hexToDecimal(channelDown, "needed")
            RemoteButtonBinder.sendHisenseCode(split, ',', this, split.substringAfter(','))
        }
        // Each tap creates a new Timer whose first tick runs at once, because the delay is 0. The
        // code is sent from the Timer's own thread, not the main thread. Rapid taps create
        // independent timers that each send once.
        binding.volumeUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
            // trimIndent strips any common leading indent and any blank first and last lines from
            // the hex2dec output before it is sent.
            var needed2 = needed.trimIndent()
            var cmdTimer = Timer()
            // Sends the code once; the next tick finds pending cleared and stops
            fingerDown = true
            cmdTimer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        RemoteButtonBinder.sendHisenseCode(needed2, ',', this@TVHisense, needed2.substringAfter(','))
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // The second tick, about 1000 ms after the first, cancels the timer so its
                        // thread ends. purge then drops the cancelled task from the queue.
                        cmdTimer.cancel()
                        cmdTimer.purge()
                    }
                }
            }, 0, 1000)
        }
        // Same one-shot Timer flow as volumeUp, but sending volumeDown.
        binding.volumeDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
            var needed2 = needed.trimIndent()
            var cmdTimer = Timer()
            // Sends the code once; the next tick finds pending cleared and stops
            fingerDown = true
            cmdTimer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        RemoteButtonBinder.sendHisenseCode(needed2, ',', this@TVHisense, needed2.substringAfter(','))
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        cmdTimer.cancel()
                        cmdTimer.purge()
                    }
                }
            }, 0, 1000)
        }
        // Sends the menu code once. It does not change which pad is visible; only the dialpada
        // button does that.
        binding.MenuOpen.setOnClickListener {
            val callback = RemoteCommands.hexToDecimal(menu, "needed")
            RemoteButtonBinder.sendHisenseCode(callback, ',', this, callback.substringAfter(','))
        }

        // The four direction buttons and OK live inside binding.menus, so they can be pressed only
        // while the menu pad is shown.
        binding.menus.menuLeft.setOnClickListener {
            val split = RemoteCommands.hexToDecimal(menuLeft, "needed")
            RemoteButtonBinder.sendHisenseCode(split, ',', this, split.substringAfter(','))
        }

        binding.menus.menuRight.setOnClickListener {
            val split = RemoteCommands.hexToDecimal(menuRight, "needed")
            RemoteButtonBinder.sendHisenseCode(split, ',', this, split.substringAfter(','))
        }
        binding.menus.menuUp.setOnClickListener {
            val split = RemoteCommands.hexToDecimal(menuUp, "needed")
            RemoteButtonBinder.sendHisenseCode(split, ',', this, split.substringAfter(','))
        }

        binding.menus.menuDown.setOnClickListener {
            val split = RemoteCommands.hexToDecimal(menuDown, "needed")
            RemoteButtonBinder.sendHisenseCode(split, ',', this, split.substringAfter(','))
        }

        binding.menus.menuOk.setOnClickListener {
            val split = RemoteCommands.hexToDecimal(menuOk, "needed")
            RemoteButtonBinder.sendHisenseCode(split, ',', this, split.substringAfter(','))
        }

        // Both branches send the identical mute code. The branch chosen only decides the order in
        // which isMutedd flips and the code is sent.
        binding.muteBtn.setOnClickListener {
            if (!isMutedd) {
                val callback = RemoteCommands.hexToDecimal(mute, "needed")
                RemoteButtonBinder.sendHisenseCode(callback, ',', this, callback.substringAfter(','))
                isMutedd = true
            } else {
                isMutedd = false
                val callback = RemoteCommands.hexToDecimal(mute, "needed")
                RemoteButtonBinder.sendHisenseCode(callback, ',', this, callback.substringAfter(','))
            }
        }
        // Sends the AV code once per press, with no state kept between presses.
        binding.buttonAv.setOnClickListener {
            val split = RemoteCommands.hexToDecimal(buttonAV, "needed")
            RemoteButtonBinder.sendHisenseCode(split, ',', this, split.substringAfter(','))
        }

        binding.indexItem.setOnClickListener {
            val split = RemoteCommands.hexToDecimal(index, "needed")
            RemoteButtonBinder.sendHisenseCode(split, ',', this, split.substringAfter(','))
        }

        binding.channelList.setOnClickListener {
            val callback = RemoteCommands.hexToDecimal(channelList, "needed")
            RemoteButtonBinder.sendHisenseCode(callback, ',', this, callback.substringAfter(','))
        }

        binding.greenBtn.setOnClickListener {
            val callback = RemoteCommands.hexToDecimal(green, "needed")
            RemoteButtonBinder.sendHisenseCode(callback, ',', this, callback.substringAfter(','))
        }
        binding.redBtn.setOnClickListener {
            val callback = RemoteCommands.hexToDecimal(red, "needed")
            RemoteButtonBinder.sendHisenseCode(callback, ',', this, callback.substringAfter(','))
        }
        binding.yellowBtn.setOnClickListener {
            val callback = RemoteCommands.hexToDecimal(yellow, "needed")
            RemoteButtonBinder.sendHisenseCode(callback, ',', this, callback.substringAfter(','))
        }
        binding.blueBtn.setOnClickListener {
            val callback = RemoteCommands.hexToDecimal(blue, "needed")
            RemoteButtonBinder.sendHisenseCode(callback, ',', this, callback.substringAfter(','))
        }

        // Shows only a toast. No IR code is sent for this button.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        // The dial pad listeners are set last, once binding.dialpad exists.
        listenersChannel()
    }


    /**
     * The result of the helper is cast to a non-null ConsumerIrManager, so a null service makes
     * the cast throw. That exception is absorbed by the catch in transmitIR.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * start() is called on every manager this returns. A null from createInstance is passed
     * straight back, and transmitIR then skips the send.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val manager: ConsumerIrManagerCompat? =
            ConsumerIrManagerCompat.createInstance(context)
        if (manager != null) {
            manager.start()
        }
        return manager
    }

    /**
     * Turns a decimal comma field string into the pulse pattern for transmit. For frequence 38000,
     * period is 1000000 / 38000 = 26 after integer division. The string 21,64, then splits into
     * 21, 64 and an empty last field, which is dropped, giving the pattern [546, 1664].
     */
    fun getTransmission(transmission: String, frequence: Int): IntArray {
        // The result is the length of one carrier cycle in whole microseconds. Integer division
        // truncates 26.3 down to 26, and a frequence of 0 throws ArithmeticException.
        val period: Int = 1000000 / frequence
        // hex2dec ends its output with a comma: the empty field after it is dropped, as the
        // emitter refuses a 0 slice.
        val countArray = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        // One slot per comma field. Empty middle fields stay 0 in the pattern.
        val patternToSend: IntArray = IntArray(size = countArray.size)
        for (y in countArray.indices) {
            if (countArray[y] != "") {
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    countArray[y]," ", "countArrayasd"
                )
                // Each field is read as a count of carrier cycles and multiplied into
                // microseconds. A field that is not a plain integer, such as one with spaces,
                // makes toInt throw NumberFormatException.
                patternToSend[y] = countArray[y].toInt() * period
            }
        }
        return patternToSend
    }


    /**
     * Sends a decimal field string at the given frequency. An HTC device uses a fresh compat
     * manager and any other device a fresh system manager; any exception is printed and logged
     * instead of being thrown.
     */
    fun transmitIR(code: String, frequency: Int) {

        // The trailing !! throws if appDB is null, so this method must only be called after
        // onCreate.
        if (appDB?.getIs_Vibrating()!!) {
            try {
                val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (ex: NullPointerException) {
            }
        }

        try {
            // The check is case-sensitive: only a manufacturer string containing HTC in upper case
            // takes the compat path.
            if (Build.MANUFACTURER.contains("HTC")) {
                val manager: ConsumerIrManagerCompat? =
                    getConsumerIrManagerCompat(this)
                if (manager != null) {
                    manager.transmit(
                        frequency,
                        getTransmission(code, frequency)
                    )
                }
            } else {
                val mCIR: ConsumerIrManager? = getConsumerIRService(this)
                // This local variable shadows the mCIR field and is looked up again on every call,
                // so it does not depend on onCreate's earlier lookup.
                mCIR?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The logged value is Unit itself. The exception details reach the log only through
            // printStackTrace on the line above.
            Unit.also { result ->
                ViewHelper.logWithUnit("transmitIR: ",result,"getTransmission")
            }
        }
    }



    /**
     * Binds all ten dial pad digits, each to its own code with the same convert-then-send steps.
     * It reads binding, so it must run after onCreate has set it, as the call at the end of
     * onCreate does.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener {
            val split = RemoteCommands.hexToDecimal(ch1, "needed")
            RemoteButtonBinder.sendHisenseCode(split, ',', this, split.substringAfter(','))
        }
        binding.dialpad.btn2.setOnClickListener {
            val split = RemoteCommands.hexToDecimal(ch2, "needed")
            RemoteButtonBinder.sendHisenseCode(split, ',', this, split.substringAfter(','))
        }
        binding.dialpad.btn3.setOnClickListener {
            val split = RemoteCommands.hexToDecimal(ch3, "needed")
            RemoteButtonBinder.sendHisenseCode(split, ',', this, split.substringAfter(','))
        }
        binding.dialpad.btn4.setOnClickListener {
            val split = RemoteCommands.hexToDecimal(ch4, "needed")
            RemoteButtonBinder.sendHisenseCode(split, ',', this, split.substringAfter(','))
        }
        binding.dialpad.btn5.setOnClickListener {
            val split = RemoteCommands.hexToDecimal(ch5, "needed")
            RemoteButtonBinder.sendHisenseCode(split, ',', this, split.substringAfter(','))
        }
        binding.dialpad.btn6.setOnClickListener {
            val split = RemoteCommands.hexToDecimal(ch6, "needed")
            RemoteButtonBinder.sendHisenseCode(split, ',', this, split.substringAfter(','))
        }
        binding.dialpad.btn7.setOnClickListener {
            val split = RemoteCommands.hexToDecimal(ch7, "needed")
            RemoteButtonBinder.sendHisenseCode(split, ',', this, split.substringAfter(','))
        }
        binding.dialpad.btn8.setOnClickListener {
            val split = RemoteCommands.hexToDecimal(ch8, "needed")
            RemoteButtonBinder.sendHisenseCode(split, ',', this, split.substringAfter(','))
        }
        binding.dialpad.btn9.setOnClickListener {
            val split = RemoteCommands.hexToDecimal(ch9, "needed")
            RemoteButtonBinder.sendHisenseCode(split, ',', this, split.substringAfter(','))
        }
        binding.dialpad.btn0.setOnClickListener {
            val split = RemoteCommands.hexToDecimal(ch0, "needed")
            RemoteButtonBinder.sendHisenseCode(split, ',', this, split.substringAfter(','))
        }
    }


}
