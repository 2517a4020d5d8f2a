/*
 * Runs a TV remote screen that sends infrared commands, and shows a native ad when the stored
 * purchase flag is false. onCreate reads that flag from app_dbShared. When the device is online it
 * starts a shimmer placeholder and an ad load, then checks for an IR emitter and wires every
 * button to a companion-object handler. Most handlers pass one of the stored command strings
 * through MyConsumerIrManagerBase.hex2dec, then to RemoteButtonBinder.transmitAltec with the text
 * after its first comma; the volume handlers do the same from a short-lived Timer after trimming
 * the last field. Power and mute keep a toggle flag but send the same code either way. transmitIR
 * and getTransmission form a separate path that turns a count string into microsecond pulses for
 * the platform or HTC compat IR manager.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes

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

import androidx.appcompat.app.AppCompatActivity

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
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

import app.util.RemoteCommands

import clicks.ViewHelper

import app.clicks2.RemoteButtonBinder

import java.util.Timer
import java.util.TimerTask

/**
 * The companion-object handlers reach the private fields below through the activity each click
 * lambda passes in, so the activity's fields are the only state shared between the UI, the ad
 * callbacks and the senders.
 */
class Altec : AppCompatActivity() {
    /**
     * Assigned first in onCreate. initShimmerNative, both ad callbacks and every handler read it,
     * so none of them may run before setContentView.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Flipped on each mute press. It only picks which branch of toggleMute runs; both branches
     * send the same mute code. It starts false, so the first press sets it true.
     */
    private var isMutedd: Boolean = false
    /**
     * Owned by this activity: onAdLoaded destroys the previous ad before storing a new one, and
     * onDestroy destroys whatever is held.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Read once in onCreate; when it is false, an ad is requested (network permitting).
     */
    private var paid: Boolean? = null
    private var llad: FrameLayout? = null
    /**
     * Root of the shimmer placeholder inflated in initShimmerNative and placed in flAdplaceholder
     * until an ad view replaces it.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * The animated child of shimmerNative. The failure listener in refreshAd dereferences it with
     * !!, so initShimmerNative must run before any ad load.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * Created in onCreate. It supplies the purchase flag, the ad unit id used by refreshAd and the
     * vibration setting read by transmitIR.
     */
    private var appDB: app_dbShared? = null
    /**
     * Looked up once in onCreate and left null when the service is absent. togglePower reads it
     * again on each press to decide whether to show the no-emitter dialog.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Each command string is a comma-separated list of four-character fields. The handlers never
     * send them raw: every one goes through hex2dec first.
     */
    private val powerOn = "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,0E50"
    private val volumeUp = "0000,006D,0022,0002,0156,00AB,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,05FF,0156,0055,0015,0E51"
    private val volumeDown = "0000,006D,0022,0002,0156,00AB,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,05FE,0156,0055,0015,0E51"
    private val channelUp = "0000,006D,0022,0002,0156,00AB,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,05FE,0156,0055,0015,0E51"
    private val channelDown = "0000,006D,0022,0002,0156,00AB,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FF,0156,0055,0015,0E51"
    private val menu = "0000,006D,0022,0002,0156,00AB,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FF,0156,0055,0015,0E51"
    private val menuOk = "0000,006D,0022,0002,0156,00AB,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FE,0156,0055,0015,0E51"
    private val menuRight = "0000,006D,0022,0002,0156,00AB,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,05FF,0156,0055,0015,0E51"
    private val menuLeft = "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E51"
    private val menuUp = "0000,006D,0022,0002,0156,00AB,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FE,0156,0055,0015,0E51"
    private val menuDown = "0000,006D,0022,0002,0156,00AB,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FF,0156,0055,0015,0E51"
    private val mute = "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FF,0156,0055,0015,0E51"
    private val buttonAV = "0000,006D,0022,0002,0157,00AB,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FE,0157,0055,0015,0E50"
    private val index = "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FF,0156,0055,0015,0E51"
    private val channelList = "0000,006D,0022,0002,0157,00AB,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FE,0157,0055,0015,0E51"
    private val ch1 = "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FF,0156,0055,0015,0E51"
    private val ch2 = "0000,006D,0022,0002,0156,00AB,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FE,0156,0055,0015,0E51"
    private val ch3 = "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FF,0156,0055,0015,0E51"
    private val ch4 = "0000,006D,0022,0002,0156,00AB,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FE,0156,0055,0015,0E51"
    private val ch5 = "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,0E51"
    private val ch6 = "0000,006D,0022,0002,0156,00AB,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FF,0156,0055,0015,0E51"
    private val ch7 = "0000,006D,0022,0002,0156,00AB,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FE,0156,0055,0015,0E51"
    private val ch8 = "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,0E51"
    private val ch9 = "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FF,0156,0055,0015,0E51"
    private val ch0 = "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,0E51"
    /**
     * The four color commands serve sendRed, sendGreen, sendBlue and sendYellow, one send per
     * click with no state kept.
     */
    private val red = "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0152"

    private val green = "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0154"

    private val blue = "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0158"

    private val yellow = "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0157"
    /**
     * Set by each volume tap; each repeat timer decides on its own flag. It starts true and its
     * setter is private, so only this class can change it.
     */
    var fingerDown = true
        private set
    /**
     * Starts true and flips on every power press; togglePower uses it only to decide whether to
     * check for the emitter.
     */
    private var isPower = true
    /**
     * One instance serves both onCreate's emitter check and togglePower. It holds no state, and
     * each showDialog call builds a new Dialog.
     */
    private var alert: IRDialog = IRDialog()

    /**
     * Needs binding to be set. It empties flAdplaceholder and puts the shimmer view there, so the
     * removeAllViews in onAdLoaded later swaps it out for the real ad.
     */
    private fun initShimmerNative() {
        // If the inflater lookup gave null, the safe call would yield null and the cast to
        // RelativeLayout would throw; onCreate's try around this call absorbs that.
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative = inflater?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        // The animation starts at once. No code in this file stops it: the view is either removed
        // by onAdLoaded or hidden by the failure listener.
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Only delegates to the default back handling, which finishes this activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Releases the held ad. A load that completes after this point is handled by the
        // isDestroyed check in onAdLoaded instead.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before anything else here, since the shimmer setup, the ad load
        // and all listeners reach views through it.
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Toast.makeText(
            this,
            "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        ).show()
        // Created before the !! reads below and before refreshAd, which takes the ad unit id from
        // it.
        appDB = app_dbShared(this)

        paid = appDB!!.getproductBought()

        // Ads are requested only when the purchase flag is false and Constants.isNetworkAvailable
        // reports a connection; offline, the placeholder keeps whatever the layout gives it.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                // Order matters: the failure listener set up in refreshAd dereferences the shimmer
                // view that initShimmerNative creates. Any exception from either call is
                // swallowed, so the remote still opens without an ad.
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else {
            if (llad != null && llad!!.visibility == View.VISIBLE) {
                if (llad != null) {
                    llad!!.visibility = View.GONE
                }
            }
        }

        try {
            // The cast is nullable. If the service is absent, hasEmitter is null, and the dialog
            // is shown just as when a manager exists and reports no emitter.
            mCIR =
                this.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasEmitter = mCIR?.hasIrEmitter()
            if (hasEmitter != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            // Catching here keeps a failed IR lookup from stopping onCreate before the button
            // listeners below are attached.
            e.printStackTrace()
        }

        // Each lambda hands this activity and the clicked view to a private companion handler,
        // which reads the activity's private fields directly.
        binding.power.setOnClickListener { togglePower(this, it) }
        binding.home.setOnClickListener { openMainActivity(this, it) }
        // The dialpada button swaps between the digit pad and the menu arrows; see
        // toggleDialpadMenus.
        binding.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }
        binding.channelUp.setOnClickListener { sendChannelUp(this, it) }
        binding.channelDown.setOnClickListener { sendChannelDown(this, it) }
        // The two volume buttons go through Timer-based handlers, so their sends run on a
        // background thread, unlike every other button, whose send runs in the click callback.
        binding.volumeUp.setOnClickListener { startVolumeUpRepeat(this, it) }
        binding.volumeDown.setOnClickListener { startVolumeDownRepeat(this, it) }
        binding.MenuOpen.setOnClickListener { sendMenu(this, it) }
        binding.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }
        binding.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }
        binding.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }
        binding.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }
        binding.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }
        binding.muteBtn.setOnClickListener { toggleMute(this, it) }
        binding.buttonAv.setOnClickListener { sendButtonAv(this, it) }
        binding.indexItem.setOnClickListener { sendIndex(this, it) }
        binding.channelList.setOnClickListener { sendChannelList(this, it) }
        binding.greenBtn.setOnClickListener { sendGreen(this, it) }
        binding.redBtn.setOnClickListener { sendRed(this, it) }
        binding.yellowBtn.setOnClickListener { sendYellow(this, it) }
        binding.blueBtn.setOnClickListener { sendBlue(this, it) }
        // The apps button only shows a toast and sends no IR code.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        // The digit buttons of the dialpad are wired separately in listenersChannel.
        listenersChannel()
    }

    /**
     * Sends a count string directly through an IR manager rather than through RemoteButtonBinder.
     * freq is the carrier frequency in hertz, as ConsumerIrManager.transmit expects, and it is
     * also used to turn counts into microseconds.
     */
    fun transmitIR(code: String, freq: Int) {
        if (appDB?.is_Vibrating!!) {
            try {
                val vibrator = this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (npe: NullPointerException) {
                // No vibrator service available
            }
        }
        // The manager lookup, the pulse conversion and the transmit all sit in one try, so a
        // malformed code, a zero freq or a missing service is logged and that press is dropped.
        try {
            // The manufacturer is compared without regard to case, so HTC devices use the compat
            // manager and all others use the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // Each call creates and starts a new compat manager; none is kept between presses.
                val mCIR = getConsumerIrManagerCompat(this)
                if (mCIR != null) {
                    // transmit receives the carrier frequency and the pulse array in microseconds
                    // from getTransmission.
                    mCIR.transmit(freq, getTransmission(code, freq))
                }
            } else {
                val mCIR = getConsumerIRService(this)
                if (mCIR != null) {
                    mCIR.transmit(freq, getTransmission(code, freq))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")
        }
    }

    /**
     * The cast is to a non-null type, so a null from getSystemService makes the cast itself throw;
     * in transmitIR that throw lands in its catch.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Returns null when createInstance yields null, and start runs only on a non-null instance.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManager = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManager?.start()
        return consumerIrManager
    }

    /**
     * Turns each count into a duration of count times one carrier period, in whole microseconds.
     * Example: freq 38000 gives periodUs 1000000 / 38000 = 26 by integer division, so an entry
     * "21" becomes 21 * 26 = 546. A freq of 0 throws ArithmeticException, and any freq above
     * 1000000 makes periodUs 0, so every pulse becomes 0.
     */
    fun getTransmission(transmission: String, freq: Int): IntArray {
        // The period is rounded down once and then multiplied, so the rounding error grows with
        // each count: at 38000 Hz the true period is about 26.3 µs, and a count of 100 gives 2600
        // instead of about 2632.
        val periodUs = 1000000 / freq
        // dropLastWhile removes only trailing empty entries, so "10,20," gives two pulses, not
        // three, while empty entries in the middle survive as zeros below.
        val countArray =
            transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val pulses = IntArray(countArray.size)

        for (s in countArray.indices) {
            // Empty entries, such as the one Kotlin's split leaves between doubled commas ("1,,2"
            // gives "1", "2", ""), are left as 0. Any other non-decimal entry makes parseInt throw
            // NumberFormatException.
            if (countArray[s] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[s], " ", "countArrayasd")
                // parseInt reads the entry as a decimal number.
                pulses[s] = Integer.parseInt(countArray[s]) * periodUs
            }
        }
        return pulses
    }

    /**
     * The ad unit id comes from appDB.admobNative. A loaded ad goes to onAdLoaded in the
     * companion, and only the failure path of the listener is overridden.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.admobNative).forNativeAd { unifiedNativeAd ->
            onAdLoaded(this, unifiedNativeAd)
        }
        // Video assets start muted; the options take effect through withNativeAdOptions below.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        // The options must be set on the builder before build() is called, because the loader
        // takes the builder's settings at that moment.
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(
            object : AdListener() {
                override fun onAdFailedToLoad(errorCode: LoadAdError) {
                    // Hide the ad placeholder when no ad could be loaded.
                    shimmerFrameLayoutNative!!.visibility = View.GONE
                    binding.flAdplaceholder.visibility = View.GONE
                    super.onAdFailedToLoad(errorCode)
                }
            }
        )
            .build()
        // One request per onCreate; nothing in this file retries after a failure.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Fills an inflated NativeAdView from the ad through ViewHelper calls, and hides the
     * advertiser, media and call-to-action slots when the ad lacks that asset.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        )

        if (ViewHelper.bindHeadline(
                nativeAd,
                ViewHelper.bindMediaAndCallToAction(
                    adView,
                    mediaView as MediaView,
                    R.id.ad_call_to_action,
                    "null cannot be cast to non-null type android.widget.TextView"
                ) as TextView
            ) == null
        ) {
            // INVISIBLE rather than GONE keeps the hidden slot's space, so the ad layout does not
            // shift when an asset is missing.
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(nativeAd, adView.bodyView as TextView, adView, View.VISIBLE)
        }

        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(nativeAd, adView.advertiserView as TextView, adView, View.VISIBLE)
        }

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
        // The call-to-action view is cast to Button, so the layout must place a Button at that id.
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // Registering the ad comes last, after every asset view has been filled in, as the ads
        // library expects.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Shows the no-emitter dialog, built on each call with no title and a transparent background
     * from R.layout.custom_noir_dialog.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // The context must not be null, or the !! throws. The call in onCreate sits inside a
            // try; the one in togglePower does not.
            val dialog = Dialog(context!!)
            val btnContinue = ViewHelper.applyDialogBackground(
                Color.TRANSPARENT,
                ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog),
                dialog,
                R.id.btnContinue
            ) as Button
            // What btnContinue does when tapped is set up inside ViewHelper.showDialogOnClick.
            ViewHelper.showDialogOnClick(context, dialog, 3, btnContinue)
        }

        companion object {
            /**
             * Dismisses the dialog and starts MainActivity through ViewHelper; it needs a live
             * context and the dialog it closes.
             */
            @JvmStatic
            fun openMainFromDialog(context: Context, dialog: Dialog, view: View) {
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
    }

    /**
     * Wires the ten digit buttons. Each sends its own channel-digit code once per click and keeps
     * no state.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener { sendChannel1(this, it) }
        binding.dialpad.btn2.setOnClickListener { sendChannel2(this, it) }
        binding.dialpad.btn3.setOnClickListener { sendChannel3(this, it) }
        binding.dialpad.btn4.setOnClickListener { sendChannel4(this, it) }
        binding.dialpad.btn5.setOnClickListener { sendChannel5(this, it) }
        binding.dialpad.btn6.setOnClickListener { sendChannel6(this, it) }
        binding.dialpad.btn7.setOnClickListener { sendChannel7(this, it) }
        binding.dialpad.btn8.setOnClickListener { sendChannel8(this, it) }
        binding.dialpad.btn9.setOnClickListener { sendChannel9(this, it) }
        binding.dialpad.btn0.setOnClickListener { sendChannel0(this, it) }
    }

    companion object {
        /**
         * If neither panel is visible, a press does nothing. If both are, the dialpad branch is
         * checked first, so the dialpad hides and the menus stay visible.
         */
        @JvmStatic
        private fun toggleDialpadMenus(activity: Altec, view: View) {
            when {
                activity.binding.dialpad.root.visibility == View.VISIBLE -> {
                    activity.binding.dialpad.root.visibility = View.GONE
                    activity.binding.menus.root.visibility = View.VISIBLE
                }
                activity.binding.menus.root.visibility == View.VISIBLE -> {
                    activity.binding.menus.root.visibility = View.GONE
                    activity.binding.dialpad.root.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        private fun openMainActivity(activity: Altec, view: View) {
            // finish right after startActivity takes this remote off the back stack, so Back from
            // MainActivity does not return here.
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }

        /**
         * Both branches send the same powerOn code; only isPower flips. Since isPower starts true,
         * on a phone without an IR emitter the dialog appears on the 2nd, 4th, 6th… press, and it is
         * shown before that press is transmitted.
         */
        @JvmStatic
        private fun togglePower(activity: Altec, view: View) {
            // The emitter check runs only on this branch, against the mCIR cached in onCreate. A
            // null manager makes the safe call null, which also counts as no emitter.
            if (!activity.isPower) {
                if (activity.mCIR?.hasIrEmitter() != true) activity.alert.showDialog(activity)

                // The pipeline shared by every single-press handler: the hex2dec result goes to
                // transmitAltec with ',' as separator, the activity, and the same string minus its
                // first field. For example, "a,b,c".substringAfter(',') is "b,c", and a string
                // with no comma comes back whole.
                MyConsumerIrManagerBase.hex2dec(activity.powerOn)
                    .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
                activity.isPower = true
            } else {
                activity.isPower = false
                MyConsumerIrManagerBase.hex2dec(activity.powerOn)
                    .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
            }
        }

        /**
         * Both branches send the same mute code. Only the order of the flag write and the send
         * differs, and nothing reads isMutedd elsewhere in this file.
         */
        @JvmStatic
        private fun toggleMute(activity: Altec, view: View) {
            if (!activity.isMutedd) {
                MyConsumerIrManagerBase.hex2dec(activity.mute)
                    .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
                activity.isMutedd = true
            } else {
                activity.isMutedd = false
                MyConsumerIrManagerBase.hex2dec(activity.mute)
                    .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
            }
        }

        /**
         * The red key sends its code once per click with no toggle or repeat.
         */
        @JvmStatic
        private fun sendRed(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.red)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        @JvmStatic
        private fun sendGreen(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.green)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        @JvmStatic
        private fun sendBlue(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.blue)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        @JvmStatic
        private fun sendYellow(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.yellow)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        /**
         * The index key sends a single code per click, using the same pipeline as the digits.
         */
        @JvmStatic
        private fun sendIndex(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.index)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        /**
         * The channel-list key sends a single code per click.
         */
        @JvmStatic
        private fun sendChannelList(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.channelList)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        /**
         * This is one of ten digit handlers that differ only in the command field they read; none
         * builds multi-digit numbers itself.
         */
        @JvmStatic
        private fun sendChannel1(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.ch1)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        @JvmStatic
        private fun sendChannel2(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.ch2)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        @JvmStatic
        private fun sendChannel3(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.ch3)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        @JvmStatic
        private fun sendChannel4(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.ch4)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }

        }

        @JvmStatic
        private fun sendChannel5(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.ch5)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        @JvmStatic
        private fun sendChannel6(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.ch6)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        @JvmStatic
        private fun sendChannel7(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.ch7)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        @JvmStatic
        private fun sendChannel8(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.ch8)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        @JvmStatic
        private fun sendChannel9(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.ch9)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        @JvmStatic
        private fun sendChannel0(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.ch0)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        @JvmStatic
        private fun onAdLoaded(activity: Altec, unifiedNativeAd: NativeAd) {
            // The load can finish after the activity is gone. The new ad is then destroyed at once
            // and the dead view tree is left untouched.
            if (activity.isDestroyed) {
                unifiedNativeAd.destroy()
                return
            }
            val inflater = activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Destroy the previously shown ad before replacing it.
            if (activity.nativeAd != null) {
                activity.nativeAd?.destroy()
            }
            // Ownership passes to the activity here, so onDestroy or the next load will destroy
            // this ad.
            activity.nativeAd = unifiedNativeAd
            val adView =
                inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            activity.populateNativeAdExit(unifiedNativeAd, adView)
            // Clearing the placeholder drops the shimmer view that initShimmerNative put there, so
            // only the ad remains.
            activity.binding.flAdplaceholder.removeAllViews()
            activity.binding.flAdplaceholder.addView(adView)

        }

        // Sends the code once per tap; the next tick finds its own flag cleared and stops the timer.
        @JvmStatic
        private fun startVolumeUpRepeat(activity: Altec, view: View) {
            // decoded is the full hex2dec result for the volume-up command.
            val decoded = MyConsumerIrManagerBase.hex2dec(activity.volumeUp)
            // Drops the last field before sending: "a,b,c" becomes "a,b". A string without a comma
            // comes back unchanged. The single-press handlers send the whole string instead.
            val needed =
                decoded.substringBeforeLast(',')
            // Every click creates a new Timer with its own thread; it sends once and stops on its
            // next tick.
            activity.fingerDown = true
            // Each Timer owns one non-daemon thread. run executes there, so this transmitAltec
            // call happens off the main thread.
            val timer = Timer()

            // A delay of 0 and a period of 1000 ms: the tick at 0 sends, and the tick about one
            // second later stops the timer. Five quick taps therefore start five timers, five
            // threads and five sends.
            timer.scheduleAtFixedRate(object : TimerTask() {
                // The flag belongs to this task alone and is only touched on this timer's thread,
                // so overlapping taps never clear each other's send.
                private var sendPending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (sendPending) {
                        RemoteButtonBinder.transmitAltec(
                            needed,
                            ',',
                            activity,
                            needed.substringAfter(',')
                        )
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        sendPending = false
                    } else {
                        // The first tick that finds its flag cleared stops this timer; cancel
                        // lets the running task finish and purge drops the cancelled task.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000
            )


        }

        /**
         * Same scheme as startVolumeUpRepeat, using the volumeDown code.
         */
        @JvmStatic
        private fun startVolumeDownRepeat(activity: Altec, view: View) {
            // decoded is the full hex2dec result for the volume-down command.
            val decoded = MyConsumerIrManagerBase.hex2dec(activity.volumeDown)
            // Trims the last field exactly as the volume-up handler does: "a,b,c" becomes "a,b".
            val needed =
                decoded.substringBeforeLast(',')
            activity.fingerDown = true
            val timer = Timer()

            // Fires immediately on the Timer's background thread; the next tick, 1000 ms later,
            // stops it.
            timer.scheduleAtFixedRate(object : TimerTask() {
                // Each tap's task holds its own flag, so a later tap cannot cancel an earlier
                // tap's pending send.
                private var sendPending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    // The first tick, at delay 0, sends; every later tick takes the else branch.
                    if (sendPending) {
                        RemoteButtonBinder.transmitAltec(
                            needed,
                            ',',
                            activity,
                            needed.substringAfter(',')
                        )
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        sendPending = false
                    } else {
                        // Stops and purges this timer on the first tick after its flag goes
                        // false.
                        timer.cancel()
                        timer.purge()
                    }

                }
            }, 0, 1000
            )

        }

        @JvmStatic
        private fun sendChannelUp(activity: Altec, view: View) {
            // Single send per click, straight from the click rather than a Timer.
            MyConsumerIrManagerBase.hex2dec(activity.channelUp)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        /**
         * The channel-down key sends once per click through the shared pipeline and keeps no
         * state.
         */
        @JvmStatic
        private fun sendChannelDown(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.channelDown)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }

        }

        /**
         * Bound to the MenuOpen button. It sends once per click; the arrow and OK handlers below
         * are separate single sends.
         */
        @JvmStatic
        private fun sendMenu(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.menu)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        /**
         * The OK key of the menu panel sends once per click with no toggle.
         */
        @JvmStatic
        private fun sendMenuOk(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.menuOk)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        @JvmStatic
        private fun sendMenuLeft(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.menuLeft)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        @JvmStatic
        private fun sendMenuRight(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.menuRight)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        @JvmStatic
        private fun sendMenuUp(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.menuUp)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        @JvmStatic
        private fun sendMenuDown(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.menuDown)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

        /**
         * The AV key sends once per click through the shared pipeline, with no state kept.
         */
        @JvmStatic
        private fun sendButtonAv(activity: Altec, view: View) {
            MyConsumerIrManagerBase.hex2dec(activity.buttonAV)
                .let { it1 -> RemoteButtonBinder.transmitAltec(it1, ',', activity, it1.substringAfter(',')) }
        }

    }
}
