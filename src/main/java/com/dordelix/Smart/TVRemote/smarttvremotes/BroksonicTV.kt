/*
 * Runs a TV remote screen whose buttons send fixed infrared codes, each stored as a
 * comma-separated list of four-digit hex fields. Most button handlers convert their string with
 * hexToDecimal. They then pass the converted text, the character ',', this activity and the text
 * after the first comma to RemoteButtonBinder.transmitBroksonicTv. The two volume buttons convert
 * differently and send from a one-shot Timer thread. onCreate must run first: it inflates the
 * layout, requests a native ad for unpaid users, warns through IRDialog when no IR emitter is
 * found, and only then wires the listeners. transmitIR and getTransmission turn a decimal comma
 * list into microsecond pulse lengths and send them through an HTC compat manager or the platform
 * ConsumerIrManager.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity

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
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.util.RemoteCommands.getSystemServiceChecked
import app.util.RemoteCommands.hexToDecimal
import app.util.RemoteCommands.logDebug
import app.clicks2.RemoteButtonBinder
import clicks.ViewHelper.applyDialogBackground
import clicks.ViewHelper.dismissAndStartActivity
import clicks.ViewHelper.inflateView
import clicks.ViewHelper.loadAdRequest
import clicks.ViewHelper.logWithUnit
import clicks.ViewHelper.setupDialogWindow
import clicks.ViewHelper.showDialogOnClick

import java.util.Timer
import java.util.TimerTask

class BroksonicTV : AppCompatActivity() {


    /**
     * Assigned in onCreate before any listener is attached. Every handler and ad method reads it,
     * so calling one of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Filled in onCreate and null when the system returns no consumer IR service. The checks
     * mCIR?.hasIrEmitter() != true treat that null the same as a device without an emitter,
     * because the safe call yields null and null is not true.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Starts true. A volume tap sets it and the first send clears it; a volume timer stops at the
     * first tick that sees false.
     */
    var fingerDown = true
        private set
    /**
     * Created in onCreate. refreshAd and transmitIR dereference it with !!, so they must not run
     * before onCreate has assigned it.
     */
    private var appDB: app_dbShared? = null
    /**
     * One IRDialog kept for the whole activity. Each showDialog call builds a fresh Dialog, so
     * repeated calls can stack several dialogs.
     */
    private var alert = IRDialog()

    /**
     * Assigned by initShimmerNative. The ad failure listener in refreshAd reads it with !!, so an
     * ad request must never be made before initShimmerNative has run; onCreate keeps that order
     * inside one try block.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * The inflated placeholder layout that sits in flAdplaceholder until onNativeAdLoaded clears
     * the container and adds the real ad view.
     */
    private var shimmerNative: RelativeLayout? = null
    private var llad: FrameLayout? = null
    /**
     * The ad currently on screen. onNativeAdLoaded destroys the previous one before storing a new
     * one, and onDestroy destroys it, so at most one ad is held at a time.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Read once in onCreate from appDB. true skips every ad request; false leads to an ad request
     * only when the network is available.
     */
    private var paid: Boolean? = null

    // IR command codes
    private var powerOn =
        "0000,006c,0000,0022,0152,00aa,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0670"

    /**
     * Sent on every mute press from either branch of onMuteClick. These code strings are declared
     * var, yet nothing in the class reassigns them.
     */
    private var mute =
        "0000,006c,0000,0022,0152,00aa,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0670"

    private var buttonAV =
        "0000,006c,0022,0002,0153,00aa,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,05ca,0153,0055,0015,0e3a"

    /**
     * ch0 to ch9 are each bound to one dialpad button in listenersChannel, where btnN leads to
     * chN.
     */
    private var ch1 =
        "0000,006c,0000,0022,0152,00aa,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0670"
    private var ch2 =
        "0000,006c,0000,0022,0152,00aa,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0670"
    private var ch3 =
        "0000,006c,0000,0022,0152,00aa,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0670"
    private var ch4 =
        "0000,006c,0000,0022,0152,00aa,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0670"
    private var ch5 =
        "0000,006c,0000,0022,0152,00aa,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0670"
    private var ch6 =
        "0000,006c,0000,0022,0152,00aa,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0670"
    private var ch7 =
        "0000,006c,0000,0022,0152,00aa,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0670"
    private var ch8 =
        "0000,006c,0000,0022,0152,00aa,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0670"
    private var ch9 =
        "0000,006c,0000,0022,0152,00aa,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0670"
    private var ch0 =
        "0000,006c,0000,0022,0152,00aa,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0670"

    private var index =
        "0000,006c,0022,0002,0153,00aa,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,05ca,0153,0055,0015,0e3a"

    private var channelList =
        "0000,006c,0022,0002,0153,00aa,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,05ca,0153,0055,0015,0e3a"

    /**
     * Read by onVolumeUpHold through MyConsumerIrManagerBase.hex2dec rather than hexToDecimal, and
     * the last field of the converted text is dropped before sending.
     */
    private var volumeUp =
        "0000,006c,0000,0022,0152,00aa,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0670"

    /**
     * Read by onVolumeDownClick with the same hex2dec conversion and last-field trimming as
     * volumeUp.
     */
    private var volumeDown =
        "0000,006c,0000,0022,0152,00aa,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0670"

    private var channelUp =
        "0000,006c,0000,0022,0152,00aa,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0670"

    private var channelDown =
        "0000,0088,000B,0009,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,000F,000F,000F,000F,001F,001E,001F,001E,001F,000F,000F,000F,000F,000F,019C"

    private var menu =
        "0000,006c,0022,0002,0153,00aa,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,05ca,0153,0055,0015,0e3a"

    private var menuOk =
        "0000,0088,000B,000B,000F,004C,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,01AB,000F,004C,000F,001F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,019C"

    private var menuRight =
        "0000,006c,0022,0002,0153,00aa,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ca,0153,0055,0015,0e3a"

    private var menuLeft =
        "0000,006c,0022,0002,0153,00aa,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ca,0153,0055,0015,0e3a"

    private var menuUp =
        "0000,006c,0022,0002,0153,00aa,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ca,0153,0055,0015,0e3a"

    private var menuDown =
        "0000,006c,0022,0002,0153,00aa,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ca,0153,0055,0015,0e3a"

    private var red =
        "0000,006c,0022,0002,0153,00aa,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ca,0153,0055,0015,0e3a"

    private var green =
        "0000,006c,0022,0002,0153,00aa,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ca,0153,0055,0015,0e3a"

    private var blue =
        "0000,006c,0022,0002,0153,00aa,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ca,0153,0055,0015,0e3a"

    private var yellow =
        "0000,006c,0022,0002,0153,00aa,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ca,0153,0055,0015,0e3a"


    /**
     * Toggle for onMuteClick. It starts false, so the first press takes the first branch and sets
     * it true; both branches send the same mute code.
     */
    private var isMutedd = false
    /**
     * Starts true, so the first power press runs the else branch. Only a press that finds it false
     * checks for an IR emitter.
     */
    private var isPower: Boolean = true
    /**
     * Trace: press 1 finds true, sets false and sends; press 2 finds false, may show the dialog,
     * sends and sets true; press 3 acts like press 1. The same powerOn code goes out every time,
     * so the flag only decides on which presses the emitter check runs.
     */
    private fun onPowerClick(v: View) {
        if (!isPower) {
            // The dialog is shown before the code is sent, on every press that finds isPower
            // false, when there is no IR emitter.
            if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
            // The converted text is passed whole, and its part after the first comma is passed as
            // the last argument. substringAfter returns the whole string when there is no comma.
            val needed = hexToDecimal(powerOn, "needed")
            RemoteButtonBinder.transmitBroksonicTv(
                needed,
                ',', this,
                needed.substringAfter(',')
            )
            isPower = true
        } else {
            // Here the flag is cleared before sending. If transmitBroksonicTv throws, the flag is
            // already false, whereas the other branch leaves it false because its assignment
            // follows the send.
            isPower = false
            val needed = hexToDecimal(powerOn, "needed")
            RemoteButtonBinder.transmitBroksonicTv(
                needed,
                ',', this,
                needed.substringAfter(',')
            )
        }
    }


    /**
     * Swaps which of the dialpad and menu panels is shown. Dialpad visible leads to menus visible,
     * and menus visible leads to dialpad visible. If neither is VISIBLE the press changes nothing,
     * so the layout must start with exactly one of them showing.
     */
    private fun onDialpadToggleClick(v: View) {
        val dialVisibleValue = binding.dialpad.root.getVisibility()
        if (dialVisibleValue == View.VISIBLE) {
            binding.dialpad.root.visibility = View.GONE
            binding.menus.root.visibility = View.VISIBLE

        } else {
            val menusVisibility = binding.menus.root.getVisibility()
            if (menusVisibility == View.VISIBLE) {
                binding.menus.root.visibility = View.GONE
                binding.dialpad.root.visibility = View.VISIBLE

            }

        }

    }


    /**
     * Every simple button handler follows this pattern, and nothing is cached. The stored code is
     * converted on each press and the result is handed to RemoteButtonBinder.transmitBroksonicTv
     * with ',' and this activity.
     */
    private fun onCh1Click(v: View) {
        val needed = hexToDecimal(ch1, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    private fun onCh2Click(v: View) {
        val needed = hexToDecimal(ch2, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    private fun onCh3Click(v: View) {
        val needed = hexToDecimal(ch3, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    private fun onCh4Click(v: View) {
        val needed = hexToDecimal(ch4, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    private fun onCh5Click(v: View) {
        val needed = hexToDecimal(ch5, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    private fun onCh6Click(v: View) {
        val needed = hexToDecimal(ch6, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    private fun onCh7Click(v: View) {
        val needed = hexToDecimal(ch7, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    /**
     * Its position in the class has no effect on wiring; listenersChannel attaches it to
     * dialpad.btn9.
     */
    private fun onCh9Click(v: View) {
        val needed = hexToDecimal(ch9, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }


    private fun onCh0Click(v: View) {
        val needed = hexToDecimal(ch0, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    /**
     * Attached to binding.indexItem in onCreate.
     */
    private fun onIndexClick(v: View) {
        val needed = hexToDecimal(index, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    /**
     * Attached to binding.channelList in onCreate.
     */
    private fun onChannelListClick(v: View) {
        val needed = hexToDecimal(channelList, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }


    private fun onChannelUpClick(v: View) {
        val needed = hexToDecimal(channelUp, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }




    /**
     * Goes through the same hexToDecimal path as channelUp, although its code string has a
     * different field layout from most codes here.
     */
    private fun onChannelDownClick(v: View) {
        val needed = hexToDecimal(channelDown, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }


    /**
     * Each press starts a fresh Timer. It sends once and clears its pending flag, and its next tick
     * finds it false and stops.
     */
    private fun onVolumeUpHold(v: View) {
        // For converted text "a,b,c", substringBeforeLast gives needed2 = "a,b". With no comma the
        // whole string is kept. The text after needed2's first comma is passed as the last
        // argument, as in the other handlers.
        val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
        val needed2 = needed.substringBeforeLast(',')

        // Sends the code once per tap; the next tick stops the timer
        fingerDown = true
        // Each press creates a new Timer with its own background thread. Two presses within a
        // second run two timers side by side, and each sends once.
        val timer = Timer()
        // With a delay of 0 the code is sent at once; the next run follows 1000 ms later. Both run
        // on the Timer's own background thread, not the UI thread, so pending is read from that
        // thread.
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    RemoteButtonBinder.transmitBroksonicTv(
                        needed2 ,
                        ',', this@BroksonicTV,
                        needed2.substringAfter(',')
                    )
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // Reached on the second tick, about 1000 ms after the send. cancel stops
                    // further runs and lets the Timer thread end, and purge then drops the
                    // cancelled task from its queue.
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)
    }




    /**
     * Mirrors onVolumeUpHold with the volumeDown code. Despite the different name, both volume
     * handlers are attached as plain click listeners in onCreate.
     */
    private fun onVolumeDownClick(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
        val needed2 = needed.substringBeforeLast(',')

        // Sends the code once per tap; the next tick stops the timer
        fingerDown = true
        val timer = Timer()
        // This uses the same schedule as volume up: one immediate send on the Timer thread, then a
        // stop on the next tick, when pending reads false.
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    RemoteButtonBinder.transmitBroksonicTv(
                        needed2 ,
                        ',', this@BroksonicTV,
                        needed2.substringAfter(',')
                    )
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)

    }

    /**
     * Trace from false: press 1 sends and sets true, press 2 sets false and sends. The same mute
     * string goes out both times, so the flag only records which branch ran. If the send throws in
     * the first branch, the flag stays false.
     */
    private fun onMuteClick(v: View) {
        if (!isMutedd) {
            val needed = hexToDecimal(mute, "needed")
            RemoteButtonBinder.transmitBroksonicTv(needed,
                ',', this,
                needed.substringAfter(',')
            )
            isMutedd = true
        } else {
            isMutedd = false
            val needed = hexToDecimal(mute, "needed")
            RemoteButtonBinder.transmitBroksonicTv(needed,
                ',', this,
                needed.substringAfter(',')
            )
        }
    }

    /**
     * Attached to binding.buttonAv in onCreate.
     */
    private fun onButtonAvClick(v: View) {
        val needed = hexToDecimal(buttonAV, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    /**
     * Sends no IR code; it only shows a short toast through the application context.
     */
    private fun onAppsClick(v: View) {
        Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
    }

    /**
     * Starts MainActivity and then finishes this activity, so going back from MainActivity does
     * not return to this remote.
     */
    private fun onHomeClick(v: View) {
        startActivity(
            Intent(this@BroksonicTV, MainActivity::class.java)
        )
        finish()
    }

    /**
     * Attached to binding.MenuOpen, which sits outside the menus panel, so it works whichever
     * panel is showing.
     */
    private fun onMenuClick(v: View) {
        val needed = hexToDecimal(menu, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    /**
     * Attached to binding.menus.menuOk, as are the four direction handlers below, so they are
     * reachable only while the menus panel is shown.
     */
    private fun onMenuOkClick(v: View) {
        val needed = hexToDecimal(menuOk, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }


    private fun onMenuUpClick(v: View) {
        val needed = hexToDecimal(menuUp, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    private fun onMenuDownClick(v: View) {
        val needed = hexToDecimal(menuDown, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    private fun onMenuLeftClick(v: View) {
        val needed = hexToDecimal(menuLeft, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    private fun onMenuRightClick(v: View) {
        val needed = hexToDecimal(menuRight, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }


    /**
     * Attached to binding.redBtn in onCreate; the other colour handlers below follow the same
     * pattern with their own buttons.
     */
    private fun onRedClick(v: View) {
        val needed = hexToDecimal(red, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    private fun onGreenClick(v: View) {
        val needed = hexToDecimal(green, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    private fun onBlueClick(v: View) {
        val needed = hexToDecimal(blue, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    private fun onYellowClick(v: View) {
        val needed = hexToDecimal(yellow, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    /**
     * The success callback from the AdLoader built in refreshAd. If the activity was destroyed
     * while the request was in flight, the ad is destroyed at once and nothing is inflated or
     * added to the layout.
     */
    private fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        if (isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Destroy the previous ad before replacing it
        if (nativeAd != null) {
            nativeAd?.destroy()
        }
        // The ad is stored before the views are populated, so onDestroy can still release it if
        // populateNativeAdExit throws.
        nativeAd = unifiedNativeAd

        // Inflated with a null parent, so layout params on the root of unified_native_yellow are
        // not applied. The view is added to flAdplaceholder below.
        val adView = inflater.inflate(
            R.layout.unified_native_yellow,
            null
        ) as NativeAdView


        populateNativeAdExit(unifiedNativeAd, adView)

        // removeAllViews takes out the shimmer placeholder or an earlier ad view, so the container
        // holds only this ad.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(adView)
    }


    /**
     * Attached to dialpad.btn8 in listenersChannel, with the same conversion and send as the other
     * digits.
     */
    private fun onCh8Click(v: View) {
        val needed = hexToDecimal(ch8, "needed")
        RemoteButtonBinder.transmitBroksonicTv(
            needed,
            ',', this,
            needed.substringAfter(',')
        )
    }

    /**
     * A nested, not inner, class, so it keeps no reference to the activity, and the context comes
     * with each call. showDialog requires a non-null context; context!! throws
     * NullPointerException on null.
     */
    class IRDialog {
        @SuppressLint("MissingInflatedId")
        fun showDialog(context: Context?) {
            // Create a new custom dialog
            val dialog = Dialog(context!!)

            val window = setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog);

            // The value returned by applyDialogBackground is cast to Button. A view of another
            // type under R.id.btnContinue throws ClassCastException here.
            val btnContinue = applyDialogBackground(Color.TRANSPARENT, window, dialog, R.id.btnContinue) as Button

            // Set click listener for the continue button
            showDialogOnClick(context, dialog, 10, btnContinue)

        }

        companion object { @JvmStatic fun onContinueClick(context: Context, dialog: Dialog, view: View) {
            dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
        } }
    }

    /**
     * Puts the shimmer layout into flAdplaceholder and starts its animation. The ad slot shows a
     * loading effect until onNativeAdLoaded replaces it or the failure listener hides it. This
     * must run before refreshAd.
     */
    private fun initShimmerNative() {
        // The inflater is null when the service lookup returns null, and that null is passed on to
        // inflateView.
        val inflater =
            if (getSystemService(LAYOUT_INFLATER_SERVICE) != null) getSystemService(
                LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater else null
        shimmerNative =
            inflateView(
                inflater,
                R.layout.
                shimmer_layout_native,
                null,
                "null cannot be cast to non-null type android.widget.RelativeLayout"
            ) as RelativeLayout

        // findViewById returns null when the layout has no R.id.shimmer_layout; the !! on
        // startShimmer below would then throw.
        shimmerFrameLayoutNative =
            shimmerNative!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }



     /**
      * The cast is to a non-null type, so a null from getSystemServiceChecked throws here instead
      * of being returned. transmitIR catches that exception.
      */
     fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

     /**
      * Creates and starts a new compat manager on every call. transmitIR calls it on every HTC
      * send, so no instance is reused. It returns null whenever createInstance does.
      */
     fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val mCirCompat = ConsumerIrManagerCompat.createInstance(context)
        if (mCirCompat != null) {
            mCirCompat.start()
        }
        return mCirCompat
    }

    /**
     * Splits a decimal comma list and multiplies each field by one carrier period in microseconds.
     * Example: "171,342" at 38000 Hz gives a period of 26 and returns [4446, 8892].
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates, so 38000 Hz gives 26 µs, not 26.3. A frequency of 0 throws
        // ArithmeticException, so callers must pass a positive value.
        val periodUs = 1000000 / frequency
        // split keeps empty fields, so "1,,2" yields three entries. The empty one is skipped below
        // and leaves 0 in pulses at that index instead of shortening the array.
        val countArray = transmission.split(",").toTypedArray()
        val pulses = IntArray(countArray.size)
        for (j in countArray.indices) {
            if (countArray[j] != "") {
                logDebug(
                    "getTransmissionPulses:  ",
                    countArray[j],
                    " ",
                    "countArrayasd"
                )

                // parseInt reads base 10, so hex text such as "1a" throws NumberFormatException;
                // the code must already be converted. A very large count times the period
                // overflows Int without an error.
                pulses[j] = Integer.parseInt(countArray[j]) * periodUs
            }
        }

        return pulses
    }

    /**
     * Called at the end of onCreate, once binding exists. It maps each dialpad button btnN to its
     * chN handler.
     */
    fun listenersChannel() {

        binding.dialpad.btn1.setOnClickListener { onCh1Click(it) }
        binding.dialpad.btn2.setOnClickListener { onCh2Click(it) }
        binding.dialpad.btn3.setOnClickListener { onCh3Click(it) }
        binding.dialpad.btn4.setOnClickListener { onCh4Click(it) }
        binding.dialpad.btn5.setOnClickListener { onCh5Click(it) }
        binding.dialpad.btn6.setOnClickListener { onCh6Click(it) }
        binding.dialpad.btn7.setOnClickListener { onCh7Click(it) }
        binding.dialpad.btn8.setOnClickListener { onCh8Click(it) }


        binding.dialpad.btn9.setOnClickListener { onCh9Click(it) }
        binding.dialpad.btn0.setOnClickListener { onCh0Click(it) }
    }

    /**
     * Adds nothing to the default behaviour, so Back leaves this activity as usual.
     */
    override fun onBackPressed() {
        super.onBackPressed()

    }

    /**
     * Releases the held ad before super.onDestroy. Nulling the field afterwards means no later
     * path can destroy the same ad a second time.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }


     /**
      * The steps run in a fixed order: inflate and set the layout, read the paid flag, maybe start
      * the ad, check the IR hardware, then attach all listeners.
      */
     override fun onCreate(
        bundle: Bundle?,
    ) {
        super.onCreate(bundle)
        binding = ActivityMainRemoteBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        Toast.makeText(
            this,
            "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        ).show()
        appDB = app_dbShared(this)
        // The !! throws NullPointerException if getproductBought returns null, and the activity
        // fails to start.
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            // Without a network, no shimmer is added and no request is made, so flAdplaceholder
            // keeps whatever the layout defined.
            if (Constants.isNetworkAvailable(this)) {
                try {
                    // Shimmer first, then the request. An exception from either is caught just
                    // below and dropped, so the remote still opens without an ad.
                    initShimmerNative()
                    refreshAd()

                } catch (e: Exception) {
                    e.message
                }
            }
        } else {
            if (llad != null) {
                val isShowing = llad!!.getVisibility() == View.VISIBLE
                if (isShowing) {
                    llad!!.setVisibility(View.GONE)
                }
            }
        }

        try {
            // The cast to a nullable type leaves mCIR null when the service is missing instead of
            // throwing, and the check below treats that null as no emitter.
            mCIR = this.getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                // This startup warning is separate from the one in onPowerClick; without an
                // emitter the dialog can appear again on later power presses.
                alert.showDialog(this);
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Listeners are attached only after binding and mCIR are set, so no handler can run
        // against uninitialised state.
        binding.power.setOnClickListener { onPowerClick(it) }
        binding.home.setOnClickListener { onHomeClick(it) }
        binding.dialpada.setOnClickListener { onDialpadToggleClick(it) }
        binding.channelUp.setOnClickListener { onChannelUpClick(it) }
        binding.channelDown.setOnClickListener { onChannelDownClick(it) }
        binding.volumeUp.setOnClickListener { onVolumeUpHold(it) }
        binding.volumeDown.setOnClickListener { onVolumeDownClick(it) }
        binding.MenuOpen.setOnClickListener { onMenuClick(it) }
        binding.menus.menuLeft.setOnClickListener { onMenuLeftClick(it) }
        binding.menus.menuRight.setOnClickListener { onMenuRightClick(it) }
        binding.menus.menuUp.setOnClickListener { onMenuUpClick(it) }
        binding.menus.menuDown.setOnClickListener { onMenuDownClick(it) }
        binding.menus.menuOk.setOnClickListener { onMenuOkClick(it) }
        binding.muteBtn.setOnClickListener { onMuteClick(it) }
        binding.buttonAv.setOnClickListener { onButtonAvClick(it) }
        binding.indexItem.setOnClickListener { onIndexClick(it) }
        binding.channelList.setOnClickListener { onChannelListClick(it) }
        binding.greenBtn.setOnClickListener { onGreenClick(it) }
        binding.redBtn.setOnClickListener { onRedClick(it) }
        binding.yellowBtn.setOnClickListener { onYellowClick(it) }
        binding.blueBtn.setOnClickListener { onBlueClick(it) }
        binding.apps.setOnClickListener { onAppsClick(it) }


        // Wires the dialpad digits last; the dialpad's visibility does not matter for attaching
        // listeners.
        listenersChannel()

    }


    /**
     * Builds an AdLoader with the native unit id read from appDB. Success goes to
     * onNativeAdLoaded, and failure hides both the shimmer and the whole placeholder. Video ads
     * start muted, and loadAdRequest sends the request.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this,
            appDB!!.getAdmobNative()
        )
        builder.forNativeAd { unifiedNativeAd: NativeAd ->
            onNativeAdLoaded(unifiedNativeAd)
        }
        val videoOptions =
            VideoOptions.Builder().setStartMuted(true).build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)


        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // The !! needs initShimmerNative to have assigned this field before the request
                // was made.
                shimmerFrameLayoutNative!!.setVisibility(View.GONE)
                binding.flAdplaceholder.setVisibility(View.GONE)
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()

        loadAdRequest(adLoader)
    }

    /**
     * Registers each asset view with the NativeAdView and fills it from the ad. Missing assets get
     * INVISIBLE, so the layout keeps their space. The call-to-action branch sets only the text, so
     * that view keeps its layout visibility. Each cast and !! throws if the layout lacks the
     * matching id.
     */
    private fun populateNativeAdExit(ad: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        (adView.headlineView as TextView).text = ad.headline

        if (ad.body == null) {
            adView.bodyView!!.visibility = (View.INVISIBLE)
        } else {
            (adView.bodyView as TextView).text = (ad.body)
            adView.bodyView!!.visibility = (View.VISIBLE)
        }

        if (ad.advertiser == null) {
            adView.advertiserView!!.visibility = (View.INVISIBLE)
        } else {
            (adView.advertiserView as TextView).text = (ad.advertiser)
            adView.advertiserView!!.visibility = (View.VISIBLE)
        }
        if (ad.mediaContent == null) {
            adView.mediaView!!.visibility =(View.INVISIBLE)
        } else {
            (adView.mediaView as MediaView).setMediaContent(ad.mediaContent)
            adView.mediaView!!.visibility =(View.VISIBLE)
        }

        if (ad.callToAction == null) {
            adView.callToActionView!!.visibility = (View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = (ad.callToAction)
        }
        // Called last, after every asset view is assigned and filled.
        adView.setNativeAd(ad)
    }

    /**
     * Callers must be on API 18 or later. appDB?.getIs_Vibrating()!! throws NullPointerException
     * when appDB or its result is null, and that line sits outside any try.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
     fun transmitIR(code: String, carrierFrequency: Int) {
        val vibrator: Vibrator
        if (appDB?.getIs_Vibrating()!!) {
            try {
                vibrator = this.getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (ignored: NullPointerException) {
            }
        }
        try {
            // When .equals("HTC", ignoreCase = true) is true the compat manager is used; otherwise the platform
            // ConsumerIrManager is.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val compatCir = getConsumerIrManagerCompat(this)
                compatCir?.transmit(carrierFrequency, getTransmission(code, carrierFrequency))

            } else {
                // A missing service throws inside getConsumerIRService, and the catch below turns
                // that into a printed stack trace.
                val ir = getConsumerIRService(this)
                ir?.transmit(carrierFrequency, getTransmission(code, carrierFrequency))
            }
        } catch (e: Exception) {
            // Failures are printed and logged but not rethrown, so the caller cannot tell a failed
            // send from a successful one.
            e.printStackTrace()
            logWithUnit("transmitIR: ", Unit, "getTransmission")
        }
    }
}
