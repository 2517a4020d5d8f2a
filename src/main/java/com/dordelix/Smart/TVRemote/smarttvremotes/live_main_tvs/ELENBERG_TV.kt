/*
 * Runs a TV remote activity that turns each on-screen button into an infrared burst, and shows a
 * native ad when the user has not bought the product. Every button code is a comma-separated
 * Pronto hex string set in init. Most handlers convert their code with RemoteCommands.hexToDecimal
 * and hand it to RemoteButtonBindings.sendElenbergTvIr; the two volume handlers convert with
 * MyConsumerIrManagerBase.hex2dec and send from a one-shot Timer thread. onCreate must run first:
 * it inflates binding, opens the app_dbShared store that refreshAd and transmitIR dereference,
 * looks up irManager, and wires the buttons. transmitIR turns a decimal cycle-count string into
 * microsecond durations and sends it; onAdLoaded and onDestroy share nativeAd, swapping and
 * releasing the shown ad.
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
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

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

import app.util.RemoteCommands
import clicks.ViewHelper
import app.clicks3.RemoteButtonBindings
import app.clicks3.NativeAdLoadedListener
import app.clicks3.ElenbergTvClickListener
import app.clicks3.ElenbergTvAltClickListener

import java.util.Timer
import java.util.TimerTask

/**
 * The platform creates this activity and drives onCreate and onDestroy; every button handler takes
 * a nullable View and ignores it.
 */
class ELENBERG_TV : AppCompatActivity() {
    
    /**
     * Set in onCreate; onDialpadToggle, onAdLoaded, listenersChannel and the ad-failure listener
     * all read it, so calling any of them before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    
    /**
     * Each of these code strings is lateinit but assigned in the init block below, which runs
     * during construction, so none is read unset.
     */
    private lateinit var mute:String
    private lateinit var powerOn:String
    private lateinit var buttonAV:String
    private lateinit var volumeUp:String
    private lateinit var channel1Code:String
    private lateinit var channel2Code:String
    private lateinit var channel3Code:String
    private lateinit var channel4Code:String
    private lateinit var channel5Code:String
    private lateinit var channel6Code:String
    private lateinit var channel7Code:String
    private lateinit var channel8Code:String
    private lateinit var channel9Code:String
    private lateinit var channel0Code:String
    private lateinit var volumeDown:String
    private lateinit var channelUp:String
    private lateinit var channelDown:String
    private lateinit var menu:String
    private lateinit var menuOk:String
    private lateinit var menuRight:String
    private lateinit var menuLeft:String
    private lateinit var menuDown:String
    private lateinit var menuUp:String
    private lateinit var red:String
    private lateinit var green:String
    private lateinit var yellow:String
    private lateinit var blue:String
    private lateinit var channelList:String
    private lateinit var index:String
    
    /**
     * A volume tap sets it; nothing reads it. It can only be changed inside this class.
     */
    var fingerDown: Boolean = true
        private set
    /**
     * Starts true, so the first togglePower call takes its else branch; only togglePower changes
     * it.
     */
    private var isPower: Boolean = true
    /**
     * Starts false; toggleMute flips it on every call.
     */
    private var isMutedd = false
    
    /**
     * Null until onCreate looks up the service; togglePower treats null the same as a device with
     * no emitter.
     */
    private var irManager: ConsumerIrManager? = null
    /**
     * The ad currently shown, if any; onAdLoaded destroys the previous one before replacing it,
     * and onDestroy releases the last one.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Read from appDB in onCreate, where it decides whether an ad load is tried at all.
     */
    private var paid: Boolean? = null
    private var llad: FrameLayout? = null
    /**
     * One dialog instance, reused by onCreate and togglePower whenever no emitter is found.
     */
    private var alert = AiwaTv.IRDialog()
    /**
     * Assigned in onCreate before refreshAd runs; refreshAd and transmitIR dereference it with !!,
     * so both throw NullPointerException if called earlier.
     */
    private var appDB: app_dbShared? = null
    
    /**
     * Runs at construction, before onCreate or any click, so every handler finds its code string
     * already set.
     */
    init {
        // IR codes in Pronto hex format
        this.mute = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0015,0016,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0621,0156,0055,0016,0E43"
        this.powerOn = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0622,0156,0055,0016,0622"
        this.buttonAV = "0000,006D,0022,0002,0156,00AD,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0040,0016,003F,0016,003F,0016,003F,0016,0016,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0040,0016,003F,0016,003F,0016,0626,0156,0055,0016,0626"
        this.volumeUp = "0000,006D,0022,0002,0156,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0624,0156,0055,0016,0E44"
        this.channel1Code = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,162E,0156,0055,0015,0E48"
        this.channel2Code = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0623,0156,0055,0015,0E49"
        this.channel3Code = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0624,0156,0055,0015,0E46"
        this.channel4Code = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0622,0156,0055,0015,0E45"
        this.channel5Code = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0621,0156,0055,0015,0E45"
        this.channel6Code = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0623,0156,0055,0016,0E46"
        this.channel7Code = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0016,003F,0015,0040,0015,0016,0015,0040,0015,0623,0156,0055,0015,0E49"
        this.channel8Code = "0000,006D,0000,0022,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0040,0016,003F,0016,0040,0016,003F,0016,0F78"
        this.channel9Code = "0000,006E,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0621,0155,0055,0015,0E3F"
        this.channel0Code = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0624,0156,0055,0015,0E46"
        this.index = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0621,0156,0055,0016,0E43"
        this.channelList = "0000,006E,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,061E,0156,0055,0015,061E"
        this.channelUp = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0624,0156,0055,0015,0E46"
        this.channelDown = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0622,0156,0055,0015,0E45"
        this.menu = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,003F,0016,003F,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0622,0156,0055,0015,0E45"
        this.menuOk = "0000,006D,0022,0002,0155,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0621,0156,0055,0015,0E45"
        this.menuRight = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0624,0156,0055,0016,0E47"
        this.menuLeft = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0621,0155,0055,0016,0E42"
        this.menuUp = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,0622,0156,0055,0015,0E46"
        this.menuDown = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0622,0155,0055,0015,0E43"
        this.red = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0622,0157,0055,0015,0622"
        this.green = "0000,006E,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0015,0016,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,061E,0156,0055,0015,061E"
        this.yellow = "0000,006E,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0621,0155,0055,0016,0621"
        this.volumeDown = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0015,0040,0015,0040,0015,0040,0015,0040,0015,0016,0015,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0622,0156,0055,0016,0E46"
        this.blue = "0000,006D,0000,0022,0156,00AC,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0041,0015,0040,0015,0040,0015,0041,0015,0040,0015,0015,0016,003F,0016,003F,0016,0040,0016,0040,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0F7A"
    }
    
    /**
     * Single-press pattern shared by the other send handlers: hexToDecimal converts the stored
     * string, then both the full result and its tail after the first comma go to sendElenbergTvIr.
     * For a result shaped "a,b,c", the tail is "b,c". A result with no comma is also passed whole
     * as the tail, because substringAfter returns the input when the delimiter is missing.
     */
    fun sendMenuLeft(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.menuLeft, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    fun sendMenuDown(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.menuDown, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    fun sendMenuUp(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.menuUp, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    fun sendRed(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.red, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    /**
     * Sends exactly one burst per call, with no timer or repeat, unlike the volume handlers.
     */
    fun sendChannel3(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.channel3Code, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    fun sendChannel0(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.channel0Code, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    fun sendGreen(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.green, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    fun sendChannel8(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.channel8Code, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    fun sendChannelUp(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.channelUp, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    /**
     * Fires one volume-down burst from a background timer instead of the calling thread. The
     * conversion goes through MyConsumerIrManagerBase.hex2dec rather than the hexToDecimal path
     * the single-press buttons use.
     */
    fun sendVolumeDown(view: View?) {
        // Unlike the single-press buttons, this code is converted once, outside the timer task.
        val hex2dec = MyConsumerIrManagerBase.hex2dec(this.volumeDown)
        // Drops the last comma-separated field of the converted string, so "x,y,z" becomes "x,y";
        // the send then also passes that result without its first field, "y". With no comma at
        // all, both steps leave the string unchanged.
        val needed = hex2dec.substringBeforeLast(',')
        // Each call makes a new Timer with its own thread, which sends once and stops on its next
        // tick.
        val timer = Timer()
        // The delay of 0 sends the burst at once and the next tick comes 1000 ms later. The send
        // runs on the Timer thread, not the main thread.
        fingerDown = true
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                // pending belongs to this task alone, so taps in quick succession each get their
                // own flag, timer and burst. Two taps 300 ms apart send twice, and each timer
                // stops on its own next tick.
                if (pending) {
                    // this@ELENBERG_TV is required because a plain this inside the object
                    // expression refers to the TimerTask, not the activity.
                    RemoteButtonBindings.sendElenbergTvIr( needed, ',', this@ELENBERG_TV, needed.substringAfter(','))
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // Once this task has sent, the next tick stops this timer, one second after
                    // the send.
                    timer.cancel()
                    // purge removes the cancelled task from the timer's queue; after cancel, the
                    // timer thread ends and the timer takes no further tasks.
                    timer.purge()
                }
            }
        }, 0, 1000)
    }
    
    fun sendYellow(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.yellow, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    fun sendMenuOk(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.menuOk, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    fun sendMenuRight(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.menuRight, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    fun sendMenu(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.menu, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    /**
     * Calling finish after startActivity closes this remote, so Back from the main screen does not
     * return here.
     */
    fun openMainActivity(view: View?) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
    
    /**
     * Shows only a short toast; this handler sends no IR code.
     */
    fun showAppsToast(view: View?) {
        Toast.makeText(getApplicationContext(), "Apps", Toast.LENGTH_SHORT).show()
    }
    
    fun sendIndex(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.index, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    /**
     * Both branches send the same powerOn code; the flag only decides whether the emitter check
     * runs first. From the start state, isPower is true, so tap one sends and sets it false. Tap
     * two checks the emitter, may show the dialog, sends, and sets it true again.
     */
    fun togglePower(view: View?) {
        if (!isPower) {
            // The dialog is shown before the code is sent when there is no IR emitter. Sending does
            // not wait for the dialog to be dismissed.
            if (irManager?.hasIrEmitter() != true) alert.showDialog(this)
            val hex2dec = RemoteCommands.hexToDecimal(this.powerOn, "needed")
            RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
            isPower = true
        } else {
            isPower = false
            val hex2dec = RemoteCommands.hexToDecimal(this.powerOn, "needed")
            RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
        }
    }
    
    fun sendButtonAv(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.buttonAV, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    fun sendChannel4(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.channel4Code, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    fun sendChannel7(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.channel7Code, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    /**
     * Works like sendVolumeDown but for volumeUp: the same hex2dec conversion and trimming, the
     * same one-shot timer, and the same 0 ms delay with a 1000 ms period.
     */
    fun startVolumeUp(view: View?) {
        val hex2dec = MyConsumerIrManagerBase.hex2dec(this.volumeUp)
        val needed = hex2dec.substringBeforeLast(',')
        // A new Timer and thread per call; it sends once and stops on the next tick, when
        // its pending flag is false.
        val timer = Timer()
        fingerDown = true
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    // Runs on this timer's own thread, as the volume-down send does.
                    RemoteButtonBindings.sendElenbergTvIr( needed, ',', this@ELENBERG_TV, needed.substringAfter(','))
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // A timer stops only on a tick after its own send.
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)
    }
    
    fun sendChannel9(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.channel9Code, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    fun sendBlue(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.blue, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    fun sendChannel5(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.channel5Code, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    /**
     * Swaps which of the two panels is shown. If the dialpad is visible, it is hidden and the
     * menus are shown. Otherwise, if the menus are visible, the swap goes the other way. If
     * neither panel is visible, nothing changes. GONE frees the hidden panel's layout space for
     * the shown one.
     */
    fun onDialpadToggle(view: View?) {
        if (RemoteCommands.getDialpadVisibility(binding.dialpad, "binding.dialpad.root") == View.VISIBLE) {
            binding.dialpad.root.visibility = View.GONE
            binding.menus.root.visibility = View.VISIBLE
        } else if (RemoteCommands.getMenuVisibility(binding.menus, "binding.menus.root") == View.VISIBLE) {
            binding.menus.root.visibility = View.GONE
            binding.dialpad.root.visibility = View.VISIBLE
        }
    }
    
    /**
     * Keeps one live ad. The earlier nativeAd is destroyed before the field is overwritten, and
     * removeAllViews clears the placeholder before the new view goes in, so repeated loads never
     * stack ad views.
     */
    fun onAdLoaded(unifiedNativeAd: NativeAd) {
        val systemService = getSystemService(LAYOUT_INFLATER_SERVICE)
        val layoutInflater = systemService as LayoutInflater
        if (this.nativeAd != null) {
            this.nativeAd!!.destroy()
        }
        this.nativeAd = unifiedNativeAd
        val adView =
            layoutInflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        populateNativeAdExit(unifiedNativeAd, adView)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(adView)
    }
    
    fun sendChannelList(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.channelList, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    fun sendChannel2(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.channel2Code, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    /**
     * Like togglePower, both branches send the same mute code and differ only in when the flag
     * changes. Across taps, isMutedd goes false, true, false.
     */
    fun toggleMute(view: View?) {
        if (!isMutedd) {
            val hex2dec = RemoteCommands.hexToDecimal(this.mute, "needed")
            RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
            isMutedd = true
        } else {
            isMutedd = false
            val hex2dec = RemoteCommands.hexToDecimal(this.mute, "needed")
            RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
        }
    }
    
    fun sendChannel1(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.channel1Code, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    fun sendChannelDown(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.channelDown, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    fun sendChannel6(view: View?) {
        val hex2dec = RemoteCommands.hexToDecimal(this.channel6Code, "needed")
        RemoteButtonBindings.sendElenbergTvIr( hex2dec, ',', this, hex2dec.substringAfter(','))
    }
    
    /**
     * Fills the inflated ad view from the ad's assets. Each optional asset that is null has its
     * view set INVISIBLE, which hides it but keeps its space, so the ad layout does not shift.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media)
        // These casts, and the ones below, throw if the layout's views have other types, or, for
        // the as casts, if a view is null.
        val headlineView = ViewHelper.bindMediaAndCallToAction(adView, mediaView as MediaView, R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView")
        val body = ViewHelper.bindHeadline(nativeAd, headlineView as TextView)
        // The value returned by bindHeadline decides whether the body view is filled and shown or
        // left invisible.
        if (body == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            val textView = adView.bodyView
            ViewHelper.bindBodyTextAndVisibility(nativeAd, textView as TextView, adView, View.VISIBLE)
        }
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            val textView = adView.advertiserView
            ViewHelper.bindAdvertiser(nativeAd, textView as TextView, adView, View.VISIBLE)
        }
        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(adView.mediaView,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", nativeAd, adView, View.VISIBLE)
        }
        // A present call to action is written straight into the Button's text, without a
        // ViewHelper call.
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).setText(nativeAd.callToAction)
        }
        // Runs only after every asset view is filled, tying the ad to the view that now displays
        // it.
        adView.setNativeAd(nativeAd)
    }
    
    /**
     * Builds and starts a native ad request for the unit id stored in appDB, with video set to
     * start muted. Loaded ads go to a NativeAdLoadedListener built with this activity and 2. On
     * failure, the placeholder is set GONE so the remote has no empty ad slot.
     */
    private fun refreshAd() {
        // If this ran before onCreate set appDB, the !! would throw here, and onCreate's catch
        // would absorb it.
        val admobNative = appDB!!.admobNative
        val forNativeAd =
            AdLoader.Builder(this as Context, admobNative).forNativeAd(NativeAdLoadedListener(this, 2))
        val build =
            VideoOptions.Builder().setStartMuted(true).build()
        val addLoader =
            forNativeAd.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(build).build())
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        binding.flAdplaceholder.visibility = View.GONE
                        super.onAdFailedToLoad(loadAdError)
                    }
                }).build()
        // ViewHelper.loadAdRequest starts the load; results come back through the listeners
        // registered on the loader above.
        ViewHelper.loadAdRequest(addLoader)
    }
    
    /**
     * Fetches the consumer_ir system service through RemoteCommands and casts it. A null service
     * makes the non-null cast throw, which transmitIR's catch prints and logs.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        val systemServiceChecked = RemoteCommands.getSystemServiceChecked(
            context, "context", "consumer_ir", "null cannot be cast to non-null type android.hardware.ConsumerIrManager")
        return systemServiceChecked as ConsumerIrManager
    }
    
    /**
     * Makes a fresh compat manager on every call, and calls start only when createInstance
     * returned one; a null result is passed straight back.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIr = ConsumerIrManagerCompat.createInstance(context)
        consumerIr?.start()
        return consumerIr
    }
    
    // Converts carrier cycle counts to pulse durations in microseconds
    fun getTransmission(transmission: String, carrierFrequency: Int): IntArray {
        // Integer division: at 38000 Hz, 1000000 / 38000 is 26, so each cycle counts as 26 µs and
        // the remainder is dropped. A frequency of 0 throws ArithmeticException here.
        val period = (1000000 / carrierFrequency).toLong()
        // "21,63,,21" splits into four tokens; the empty one is skipped below and stays 0, because
        // a new IntArray is zero-filled.
        val array: Array<out String> = transmission.split(",").toTypedArray()
        val iArr = IntArray(array.size)
        val length = array.size
        var i = 0
        while (i < length) {
            if (array[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", array[i], " ", "countArrayasd")
                // With period 26, token "21" gives 21 × 26 = 546. The product is a Long narrowed
                // by toInt; a non-numeric token makes toInt throw NumberFormatException.
                iArr[i] = (array[i].toInt() * period).toInt()
            }
            i++
        }
        return iArr
    }
    
    /**
     * Wires the ten digit keys. btn1 to btn8 get ElenbergTvClickListener with 22 to 29 in order;
     * btn9 and btn0 get ElenbergTvAltClickListener with 0 and 1. It reads binding, so it must run
     * after inflation.
     */
    fun listenersChannel(){
        binding.dialpad.btn1.setOnClickListener(ElenbergTvClickListener(this,22))
        binding.dialpad.btn2.setOnClickListener(ElenbergTvClickListener(this,23))
        binding.dialpad.btn3.setOnClickListener(ElenbergTvClickListener(this,24))
        binding.dialpad.btn4.setOnClickListener(ElenbergTvClickListener(this,25))
        binding.dialpad.btn5.setOnClickListener(ElenbergTvClickListener(this,26))
        binding.dialpad.btn6.setOnClickListener(ElenbergTvClickListener(this,27))
        binding.dialpad.btn7.setOnClickListener(ElenbergTvClickListener(this,28))
        binding.dialpad.btn8.setOnClickListener(ElenbergTvClickListener(this,29))
        binding.dialpad.btn9.setOnClickListener(ElenbergTvAltClickListener(this,0))
        binding.dialpad.btn0.setOnClickListener(ElenbergTvAltClickListener(this,1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        val db = app_dbShared(this)
        appDB = db
        paid = db.getproductBought()
        // An ad load is tried only when the stored purchase flag is false and a network is
        // available.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                // Any exception while building or starting the ad request is caught, so the remote
                // still opens without an ad.
                try {
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else {
            if (llad != null && llad!!.visibility == View.VISIBLE) {
                llad?.setVisibility(View.GONE)
            }
        }
        try {
            // If the service is missing, irManager is null and counts as no emitter, so the dialog
            // is shown.
            val systemService = getSystemService(CONSUMER_IR_SERVICE)
            irManager = systemService as ConsumerIrManager?
            val hasIrEmitter = irManager?.hasIrEmitter() ?: false
            if (!hasIrEmitter) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            // A failure here only prints the trace; irManager stays null if the lookup or cast
            // itself failed.
            e.printStackTrace()
        }
        // Each bindElenbergTv call takes an index and a view, and returns an object whose
        // properties name more views. Here power gets 0, the returned home gets 11, and the
        // returned dialpada gets a click listener with 14.
        RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 11,
            RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 0, binding.power).home).dialpada.setOnClickListener(
            ElenbergTvClickListener(this@ELENBERG_TV, 14))
        // Read from the innermost call outward: channelUp 15, channelDown 16, volumeUp 17,
        // volumeDown 18, MenuOpen 19, menuLeft 20, menuRight 21, menuUp 1, menuDown 2, menuOk 3,
        // muteBtn 4, buttonAv 5, indexItem 6, channelList 7, greenBtn 8, redBtn 9, yellowBtn 10,
        // blueBtn 12. The final result's apps gets a click listener with 13. To change one
        // button's index, edit it at that button's own nesting level.
        RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 12,
            RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 10,
                RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 9,
                    RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 8,
                        RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 7,
                            RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 6,
                                RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 5,
                                    RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 4,
                                        RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 3,
                                            RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 2,
                                                RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 1,
                                                    RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 21,
                                                        RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 20,
                                                            RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 19,
                                                                RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 18,
                                                                    RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 17,
                                                                        RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 16,
                                                                            RemoteButtonBindings.bindElenbergTv(this@ELENBERG_TV, 15,
                                                                                binding.channelUp
                                                                            ).channelDown
                                                                        ).volumeUp
                                                                    ).volumeDown
                                                                ).MenuOpen
                                                            ).menus.menuLeft
                                                        ).menus.menuRight
                                                    ).menus.menuUp
                                                ).menus.menuDown
                                            ).menus.menuOk
                                        ).muteBtn
                                    ).buttonAv
                                ).indexItem
                            ).channelList
                        ).greenBtn
                    ).redBtn
                ).yellowBtn
            ).blueBtn
        ).apps.setOnClickListener(ElenbergTvClickListener(this@ELENBERG_TV, 13))
        listenersChannel()
    }

    /**
     * Sends a decimal cycle-count code at freq Hz, converting it with getTransmission first.
     * Devices whose Build.MANUFACTURER equals the tested name, ignoring case, use only the compat
     * manager; all other devices use the platform service. Any exception, such as a bad token or a
     * zero freq, is printed and logged instead of thrown.
     */
    fun transmitIR(code: String, freq: Int) {
        // The !! throws NullPointerException before anything is sent if onCreate has not set
        // appDB.
        if (appDB!!.is_Vibrating) {
            try {
                val systemService = getSystemService(VIBRATOR_SERVICE)
                val vibrator = systemService as Vibrator
            } catch (unused: NullPointerException) {
            }
        }
        try {
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val consumerIrManagerCompat = this.getConsumerIrManagerCompat(this)
                if (consumerIrManagerCompat != null) {
                    consumerIrManagerCompat.transmit(freq, getTransmission(code, freq))
                    return
                }
                // Returning even when the compat manager is null keeps these devices off the
                // platform-service path entirely.
                return
            }
            val consumerIRService = this.getConsumerIRService(this)
            if (consumerIRService != null) {
                consumerIRService.transmit(freq, getTransmission(code, freq))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")
        }
    }

    /**
     * Releases the shown ad before super.onDestroy. Clearing the field means a later onAdLoaded
     * call will not destroy the same ad a second time.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }
}
