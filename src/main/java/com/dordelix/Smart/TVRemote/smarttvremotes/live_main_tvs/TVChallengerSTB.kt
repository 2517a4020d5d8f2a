/*
 * Runs a remote-control screen for a set-top box. onCreate wires every button in
 * ActivityMainRemoteBinding to a handler in the companion object. Each handler reads one hex code
 * string field, converts it with MyConsumerIrManagerBase.hex2dec and passes the result to
 * RemoteButtonBindings.sendChallengerStbIr. onCreate has to run before any handler, because it
 * inflates binding, loads appDB and reads the IR manager that the handlers use. The activity keeps
 * the shared state: isPower and isMutedd flip on each press, fingerDown is set by volume taps, and
 * nativeAd holds the ad shown in flAdplaceholder until a new ad replaces it or the activity is
 * destroyed. transmitIR and getTransmission form a separate path that turns a comma-separated
 * decimal string into microsecond durations for ConsumerIrManager.transmit.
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
import com.dordelix.Smart.TVRemote.smarttvremotes.AiwaTv
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.clicks3.RemoteButtonBindings

import java.util.Timer
import java.util.TimerTask

/**
 * Holds all per-screen state as plain properties, so a new instance of the activity starts again
 * with isPower true, isMutedd false and no ad, whatever the previous instance last sent.
 */
class TVChallengerSTB : AppCompatActivity() {
    /**
     * Set in onCreate before any listener is attached. Reading it earlier throws
     * UninitializedPropertyAccessException, so every companion handler depends on onCreate having
     * run.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Only read in onCreate. The paid branch hides it only when it is non-null and currently
     * visible, and otherwise leaves it alone.
     */
    private var llad: FrameLayout? = null
    /**
     * Read once in onCreate and never queried again. handlePower checks this stored reference, so
     * a null here counts as no emitter on every later power press.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Filled from appDB.getproductBought() in onCreate and unwrapped with !! right away, so it
     * decides whether refreshAd is attempted at all.
     */
    private var paid: Boolean? = null
    /**
     * Created in onCreate. refreshAd reads admobNative and transmitIR reads is_Vibrating through
     * !!, so both must run after onCreate.
     */
    private var appDB: app_dbShared? = null

    /**
     * Flipped by handleMute on every press. It only records what this screen assumes, because both
     * branches of handleMute send the same code.
     */
    private var isMutedd = false
    /**
     * Each code field below is a comma-separated run of four-digit hex fields. It is converted by
     * hex2dec each time its button is pressed, so reassigning one of these vars changes what the
     * next press passes on.
     */
    private var powerOn = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0626,0156,0055,0015,0E4A"
    private var mute = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0626,0156,0055,0015,0E4A"
    private var buttonAV = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0626,0156,0055,0015,0E4A"
    private var ch1 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0626,0155,0055,0015,0E4A"
    private var ch2 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0626,0155,0055,0015,0E4A"
    private var ch3 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0625,0155,0055,0015,0E4A"
    private var ch4 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0626,0155,0055,0015,0E4A"
    private var ch5 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0626,0155,0055,0015,0E4A"
    private var ch6 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0625,0155,0055,0015,0E4A"
    private var ch7 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0626,0155,0055,0015,0E4A"
    private var ch8 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0625,0155,0055,0015,0E4A"
    private var ch9 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0626,0155,0055,0015,0E4A"
    private var ch0 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0625,0155,0055,0015,0E4A"
    private var index = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0626,0155,0055,0015,0E4A"
    private var channelList = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0626,0156,0055,0015,0E4A"
    private var volumeUp = "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0600,0156,0055,0015,0E52"
    private var volumeDown = "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FF,0156,0055,0015,0E52"
    private var channelUp = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0626,0155,0055,0015,0E4A"
    private var channelDown = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0625,0155,0055,0015,0E4A"
    private var menu = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0625,0155,0055,0015,0E4A"
    private var menuOk = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0626,0155,0055,0015,0E4A"
    private var menuRight = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0625,0155,0055,0015,0E4A"
    private var menuLeft = "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0626,0155,0055,0015,0E4A"
    private var menuUp = "0000,006D,0022,0002,0156,00AC,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FF,0156,0055,0015,0E52"
    private var menuDown = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0625,0155,0055,0015,0E4A"
    private var red = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0626,0156,0055,0015,0E4A"
    private var green = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0625,0156,0055,0015,0E4A"
    private var blue = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0626,0156,0055,0015,0E4A"
    private var yellow = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0625,0156,0055,0015,0E4A"

    /**
     * Set by a volume tap. The volume timers decide by their own pending flag, not by this.
     */
    var fingerDown = true
        private set
    /**
     * Starts true, so the first power press takes the else branch in handlePower and clears it.
     */
    private var isPower = true
    /**
     * One dialog object per activity instance. onCreate and handlePower both call showDialog on it
     * when no IR emitter is found.
     */
    private var alert = AiwaTv.IRDialog()
    /**
     * Keeps the ad currently attached to flAdplaceholder, so handleAdLoaded can destroy it when a
     * newer ad arrives and onDestroy can release it.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Destroys the held ad before handing off to the superclass, then clears the field so that a
     * late handleAdLoaded does not destroy the same ad again.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Sets up the screen in a fixed order: layout, purchase check and ad request, IR emitter
     * check, then all click listeners. The listeners come last because each one captures binding
     * and reads fields that the earlier steps fill.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view binding has to be inflated and set as content before binding.flAdplaceholder or
        // any button is touched, including by the ad callbacks that refreshAd can start.
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Toast.makeText(
            this@TVChallengerSTB,
            "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        ).show()
        appDB = app_dbShared(this)
        paid = appDB?.getproductBought()
        // A null result from getproductBought would throw here, before the IR check and the
        // listener setup are reached.
        if (paid!!) {
            if (llad != null) {
                if (llad!!.visibility == View.VISIBLE) {
                    llad!!.visibility = View.GONE
                }
            }
        } else {
            // An ad is requested only for an unpaid user with a network. Any exception from
            // building or starting the request is caught, and the screen carries on without an ad.
            if (Constants.isNetworkAvailable(this)) {
                try {
                    refreshAd()
                } catch (i: Exception) {
                    i.message
                }
            }
        }
        try {
            // If the service is missing, mCIR is null and counts as no emitter. The dialog appears
            // then too, as when a manager exists but reports no emitter.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                // The dialog is only shown. onCreate still goes on to attach every listener, so
                // the buttons stay usable even when no emitter is reported.
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            // Covers a failing system service lookup. mCIR then keeps its previous value, null on
            // first creation.
            e.printStackTrace()
        }

        // Inside each lambda, this is the activity and it is the clicked view. The companion
        // handlers are given the activity explicitly so they can reach its private code fields.
        binding.power.setOnClickListener { handlePower(this, it) }
        binding.home.setOnClickListener { handleOpenMain(this, it) }
        // The toggle only swaps the dial pad and the menu pad. It sends no code.
        binding.dialpada.setOnClickListener { handleDialpadToggle(this, it) }

        binding.menus.menuUp.setOnClickListener { handleMenuUp(this, it) }
        binding.menus.menuDown.setOnClickListener { handleMenuDown(this, it) }
        binding.menus.menuRight.setOnClickListener { handleMenuRight(this, it) }
        binding.menus.menuLeft.setOnClickListener { handleMenuLeft(this, it) }
        binding.menus.menuOk.setOnClickListener { handleMenuOk(this, it) }
        // MenuOpen sends the menu code, while the menus.* buttons send the arrow and OK codes.
        binding.MenuOpen.setOnClickListener { handleMenu(this, it) }

        // Only the two volume buttons use the Timer-based path. Channel and all other keys send
        // directly on the click thread.
        binding.volumeDown.setOnClickListener { handleVolumeDown(this, it) }
        binding.volumeUp.setOnClickListener { handleVolumeUp(this, it) }
        binding.channelDown.setOnClickListener { handleChannelDown(this, it) }
        binding.channelUp.setOnClickListener { handleChannelUp(this, it) }

        binding.muteBtn.setOnClickListener { handleMute(this, it) }
        binding.buttonAv.setOnClickListener { handleButtonAv(this, it) }
        binding.indexItem.setOnClickListener { handleIndex(this, it) }
        binding.channelList.setOnClickListener { handleChannelList(this, it) }

        binding.greenBtn.setOnClickListener { handleGreen(this, it) }
        binding.blueBtn.setOnClickListener { handleBlue(this, it) }
        binding.yellowBtn.setOnClickListener { handleYellow(this, it) }
        binding.redBtn.setOnClickListener { handleRed(this, it) }
        // The apps button only shows a toast and sends nothing.
        binding.apps.setOnClickListener { handleShowApps(this, it) }

        // The digit keys live in the included dialpad layout and are wired separately.
        listenersChannel()

    }

    /**
     * Attaches the ten digit keys of the dial pad to their handlers. Calling it again replaces the
     * listeners instead of adding to them, since a View holds only one click listener.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener { handleCh1(this, it) }
        binding.dialpad.btn2.setOnClickListener { handleCh2(this, it) }
        binding.dialpad.btn3.setOnClickListener { handleCh3(this, it) }
        binding.dialpad.btn4.setOnClickListener { handleCh4(this, it) }
        binding.dialpad.btn5.setOnClickListener { handleCh5(this, it) }
        binding.dialpad.btn6.setOnClickListener { handleCh6(this, it) }
        binding.dialpad.btn7.setOnClickListener { handleCh7(this, it) }
        binding.dialpad.btn8.setOnClickListener { handleCh8(this, it) }


        binding.dialpad.btn9.setOnClickListener { handleCh9(this, it) }
        binding.dialpad.btn0.setOnClickListener { handleCh0(this, it) }
    }

    /**
     * Builds and starts one native ad request with the unit id stored in appDB.admobNative. A
     * loaded ad goes to handleAdLoaded, and a failed one hides flAdplaceholder, so no empty space
     * is left on screen.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.admobNative)
        builder.forNativeAd { handleAdLoaded(this, it) }
        // Video ads start muted. The options are attached to the builder before build(), because
        // the built loader does not take new options.
        val vo = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(vo).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                binding.flAdplaceholder.visibility = View.GONE
                // The placeholder is hidden before the superclass callback runs. A later
                // successful load would add a view into a placeholder that stays GONE, since
                // nothing here makes it visible again.
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Registers each asset view with the NativeAdView first and then fills the assets. Any asset
     * the ad lacks is set INVISIBLE, not GONE, so it keeps its space in the layout.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // These findViewById calls expect the ids to exist in unified_native_yellow. A missing id
        // makes a later cast or !! throw.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = nativeAd.headline
        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            (adView.bodyView as TextView).text = nativeAd.body
            adView.bodyView!!.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }
        if (nativeAd.mediaContent == null) {
            adView.mediaView!!.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent!!)
            adView.mediaView!!.visibility = View.VISIBLE
        }
        // A non-null call to action only gets its text. Its visibility stays as the layout defines
        // it.
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // setNativeAd is called last, after every asset view is registered, so the SDK can link
        // all of them to this ad.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Sends a comma-separated decimal string through the platform IR API. HTC devices go through
     * ConsumerIrManagerCompat and all others through the system ConsumerIrManager. Any exception
     * from either path, including a bad field or a zero frequency in getTransmission, is caught
     * and logged, so the caller never sees a failure.
     */
    fun transmitIR(transmission: String, frequency: Int) {
        // appDB must already be set by onCreate, or this !! throws before any transmit is tried.
        val hasVibrator = appDB!!.is_Vibrating
        if (hasVibrator) {
            try {
                (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
            } catch (e: NullPointerException) {
            }
        }
        try {
            // Build.MANUFACTURER is compared without regard to case, so "htc" and "HTC" both take
            // the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                getConsumerIrManagerCompat(this)
                    ?.transmit(frequency, getTransmission(transmission, frequency))
            } else {
                getConsumerIRService(this)
                    ?.transmit(frequency, getTransmission(transmission, frequency))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("getTransmission", "transmitIR: $Unit")
        }
    }

    /**
     * createInstance may return null. start() is only called on a real instance, and the nullable
     * result lets transmitIR skip the send silently with ?.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val irManager = ConsumerIrManagerCompat.createInstance(context)
        if (irManager != null) {
            irManager.start()
        }
        return irManager
    }

    /**
     * A null system service fails the cast to the non-null ConsumerIrManager type and throws. When
     * called from transmitIR, that exception lands in its catch.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Turns a list of cycle counts into microsecond durations. One carrier period is 1000000 /
     * frekuensi in integer microseconds, and each field is multiplied by it. For example, at 38000
     * Hz the period is 1000000 / 38000 = 26, so a field "21" becomes 21 * 26 = 546. A frekuensi of
     * 0 throws ArithmeticException, and a field that is not a decimal integer throws
     * NumberFormatException from toInt.
     */
    fun getTransmission(transmission: String, frekuensi: Int): IntArray {
        // The integer division drops the remainder. 38000 Hz gives 26, not 26.3, so long patterns
        // come out slightly short overall.
        val period: Int = 1000000 / frekuensi
        // hex2dec ends its output with a comma: the empty field after it is dropped, as the
        // emitter refuses a 0 slice.
        val patternArray = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray() // splitting the stream

        // The array keeps one slot per field that survives the split. Empty fields in the middle
        // are not removed; they leave 0 in their slot.
        val countArray = IntArray(patternArray.size)
        for (i in patternArray.indices) {
            if (patternArray[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + patternArray[i] + " ")
                // Overflows silently for very large fields, since the product is computed in Int.
                countArray[i] = patternArray[i].toInt() * period
            }

        }
        return countArray
    }
    /**
     * The handlers are private to this companion but take the activity as a parameter. That lets
     * them read its private code fields and flags while the listeners in onCreate stay one-line
     * lambdas.
     */
    companion object {
        /**
         * Like most handlers below, it decodes its field and passes the decoded string, the comma
         * separator, the activity and the index of the first comma to sendChallengerStbIr. If the
         * decoded string has no comma, that index is -1.
         */
        private fun handleChannelUp(activity: TVChallengerSTB, view: View) {
            val channelUpDec = MyConsumerIrManagerBase.hex2dec(activity.channelUp)
            RemoteButtonBindings.sendChallengerStbIr(
                channelUpDec,
                ',',
                activity,
                channelUpDec.indexOf(',')
            )
        }

        /**
         * Sends volume down from a background timer instead of the click thread. Each tap
         * schedules exactly one send, and the task cancels its own timer on the following tick,
         * one second later.
         */
        private fun handleVolumeDown(activity: TVChallengerSTB, view: View) {
            val convert = MyConsumerIrManagerBase.hex2dec(activity.volumeDown)
            // hex2dec output is trimmed once, outside the timer.
            val code = convert.trim()
            // Each press creates its own Timer with its own thread. The send is immediate (delay 0)
            // on that thread, not the UI thread; the next tick, 1000 ms later, stops the timer.
            val timer = Timer()
            // sends the code once; the next tick finds pending cleared and stops
            activity.fingerDown = true
            // A delay of 0 puts the first run at once on the timer thread. The period of 1000 only
            // sets when the stopping tick comes.
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    // pending is read off the main thread on every tick. Only this task can
                    // change it.
                    if (pending) {
                        RemoteButtonBindings.sendChallengerStbIr(
                            code,
                            ',',
                            activity,
                            code.indexOf(',')
                        )
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // Cancelling from inside run() is allowed by java.util.Timer. The current
                        // run finishes and the timer thread then ends, so each tap leaves no
                        // thread behind after about a second.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }

        /**
         * The digit handlers differ only in the field they read. A digit key sends one code per
         * press, and multi-digit channel numbers depend on the user pressing digits in sequence.
         */
        private fun handleCh3(activity: TVChallengerSTB, view: View) {
            val ch3Dec = MyConsumerIrManagerBase.hex2dec(activity.ch3)
            RemoteButtonBindings.sendChallengerStbIr(ch3Dec, ',', activity, ch3Dec.indexOf(','))
        }

        /**
         * Reads ch1 at press time, so the code sent is whatever the field holds then.
         */
        private fun handleCh1(activity: TVChallengerSTB, view: View) {
            val ch1Dec = MyConsumerIrManagerBase.hex2dec(activity.ch1)
            RemoteButtonBindings.sendChallengerStbIr(ch1Dec, ',', activity, ch1Dec.indexOf(','))
        }

        /**
         * Mirrors handleVolumeDown with the volumeUp field. The task keeps the activity reachable
         * until its timer stops about a second later.
         */
        private fun handleVolumeUp(activity: TVChallengerSTB, view: View) {
            val convert = MyConsumerIrManagerBase.hex2dec(activity.volumeUp)
            // Trimming happens once per press, before the timer starts, so every tick would see
            // the same string.
            val code = convert.trim()

            // Same scheme as volume down: a new Timer per press, one send at once, then a stop on
            // the next tick.
            val timer = Timer()
            // sends the code once; the next tick finds pending cleared and stops
            activity.fingerDown = true
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        RemoteButtonBindings.sendChallengerStbIr(
                            code,
                            ',',
                            activity,
                            code.indexOf(',')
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
         * Shows a short toast through the application context and sends no IR code.
         */
        private fun handleShowApps(activity: TVChallengerSTB, view: View) {
            Toast.makeText(activity.applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        /**
         * The colour keys each send their own field through the same decode-and-send path as the
         * digits.
         */
        private fun handleGreen(activity: TVChallengerSTB, view: View) {
            val greenDec = MyConsumerIrManagerBase.hex2dec(activity.green)
            RemoteButtonBindings.sendChallengerStbIr(greenDec, ',', activity, greenDec.indexOf(','))
        }

        /**
         * Opens MainActivity and finishes this one, so pressing back from there does not return to
         * this remote.
         */
        private fun handleOpenMain(activity: TVChallengerSTB, view: View) {
            activity.startActivity(
                Intent(
                    activity,
                    MainActivity::class.java
                )
            )
            activity.finish()
        }

        /**
         * The four arrow handlers and OK differ only in the field they read. Each press sends
         * once, with no repeat while the button is held.
         */
        private fun handleMenuUp(activity: TVChallengerSTB, view: View) {
            val menuUpDec = MyConsumerIrManagerBase.hex2dec(activity.menuUp)
            RemoteButtonBindings.sendChallengerStbIr(menuUpDec, ',', activity, menuUpDec.indexOf(','))
        }

        private fun handleCh4(activity: TVChallengerSTB, view: View) {
            val ch4Dec = MyConsumerIrManagerBase.hex2dec(activity.ch4)
            RemoteButtonBindings.sendChallengerStbIr(ch4Dec, ',', activity, ch4Dec.indexOf(','))
        }

        /**
         * Sends once per click. Unlike the volume keys, no timer is involved, so the send runs on
         * the click thread.
         */
        private fun handleChannelDown(activity: TVChallengerSTB, view: View) {
            val channelDownDec = MyConsumerIrManagerBase.hex2dec(activity.channelDown)
            RemoteButtonBindings.sendChallengerStbIr(
                channelDownDec,
                ',',
                activity,
                channelDownDec.indexOf(',')
            )
        }

        /**
         * Reads menuDown at press time and hands the decoded string to sendChallengerStbIr.
         */
        private fun handleMenuDown(activity: TVChallengerSTB, view: View) {
            val menuDownDec = MyConsumerIrManagerBase.hex2dec(activity.menuDown)
            RemoteButtonBindings.sendChallengerStbIr(menuDownDec, ',', activity, menuDownDec.indexOf(','))
        }

        /**
         * Same path as the other colour keys, using the red field.
         */
        private fun handleRed(activity: TVChallengerSTB, view: View) {
            val redDec = MyConsumerIrManagerBase.hex2dec(activity.red)
            RemoteButtonBindings.sendChallengerStbIr(redDec, ',', activity, redDec.indexOf(','))
        }

        /**
         * Same path as the other digit keys, using the ch6 field.
         */
        private fun handleCh6(activity: TVChallengerSTB, view: View) {
            val ch6Dec = MyConsumerIrManagerBase.hex2dec(activity.ch6)
            RemoteButtonBindings.sendChallengerStbIr(ch6Dec, ',', activity, ch6Dec.indexOf(','))
        }

        /**
         * Reads the buttonAV field. The binding button is named buttonAv, but the code field has a
         * capital V.
         */
        private fun handleButtonAv(activity: TVChallengerSTB, view: View) {
            val buttonAvDec = MyConsumerIrManagerBase.hex2dec(activity.buttonAV)
            RemoteButtonBindings.sendChallengerStbIr(buttonAvDec, ',', activity, buttonAvDec.indexOf(','))
        }

        private fun handleCh7(activity: TVChallengerSTB, view: View) {
            val ch7Dec = MyConsumerIrManagerBase.hex2dec(activity.ch7)
            RemoteButtonBindings.sendChallengerStbIr(ch7Dec, ',', activity, ch7Dec.indexOf(','))
        }

        private fun handleCh9(activity: TVChallengerSTB, view: View) {
            val ch9Dec = MyConsumerIrManagerBase.hex2dec(activity.ch9)
            RemoteButtonBindings.sendChallengerStbIr(ch9Dec, ',', activity, ch9Dec.indexOf(','))
        }

        private fun handleCh8(activity: TVChallengerSTB, view: View) {
            val ch8Dec = MyConsumerIrManagerBase.hex2dec(activity.ch8)
            RemoteButtonBindings.sendChallengerStbIr(ch8Dec, ',', activity, ch8Dec.indexOf(','))
        }

        /**
         * Reads menuRight at press time and hands the decoded string to sendChallengerStbIr.
         */
        private fun handleMenuRight(activity: TVChallengerSTB, view: View) {
            val menuRightDec = MyConsumerIrManagerBase.hex2dec(activity.menuRight)
            RemoteButtonBindings.sendChallengerStbIr(menuRightDec, ',', activity, menuRightDec.indexOf(','))
        }

        private fun handlePower(activity: TVChallengerSTB, view: View) {
            // isPower starts true, so presses alternate. Odd presses send and clear isPower; even
            // presses also show the IR dialog when there is no IR emitter, and set it back. Both
            // branches send the same powerOn code, so the device gets the same signal every time.
            if (!activity.isPower) {
                // Uses the mCIR stored in onCreate, so a null manager shows the dialog on every
                // second press.
                if (activity.mCIR?.hasIrEmitter() != true) activity.alert.showDialog(activity)
                val powerOffDec = MyConsumerIrManagerBase.hex2dec(activity.powerOn)
                RemoteButtonBindings.sendChallengerStbIr(powerOffDec, ',', activity, powerOffDec.indexOf(','))
                // Resetting isPower at the end of this branch makes the next press take the else
                // branch again.
                activity.isPower = true
            } else {
                activity.isPower = false
                val powerOnDec = MyConsumerIrManagerBase.hex2dec(activity.powerOn)
                RemoteButtonBindings.sendChallengerStbIr(powerOnDec, ',', activity, powerOnDec.indexOf(','))
            }
        }

        /**
         * Sends the menu field. It is wired to binding.MenuOpen, not to the menus pad.
         */
        private fun handleMenu(activity: TVChallengerSTB, view: View) {
            val menuDec = MyConsumerIrManagerBase.hex2dec(activity.menu)
            RemoteButtonBindings.sendChallengerStbIr(menuDec, ',', activity, menuDec.indexOf(','))
        }

        private fun handleMenuLeft(activity: TVChallengerSTB, view: View) {
            val menuLeftDec = MyConsumerIrManagerBase.hex2dec(activity.menuLeft)
            RemoteButtonBindings.sendChallengerStbIr(menuLeftDec, ',', activity, menuLeftDec.indexOf(','))
        }

        /**
         * Same path as the other digit keys, using the ch5 field.
         */
        private fun handleCh5(activity: TVChallengerSTB, view: View) {
            val ch5Dec = MyConsumerIrManagerBase.hex2dec(activity.ch5)
            RemoteButtonBindings.sendChallengerStbIr(ch5Dec, ',', activity, ch5Dec.indexOf(','))
        }

        private fun handleYellow(activity: TVChallengerSTB, view: View) {
            val yellowDec = MyConsumerIrManagerBase.hex2dec(activity.yellow)
            RemoteButtonBindings.sendChallengerStbIr(yellowDec, ',', activity, yellowDec.indexOf(','))
        }

        /**
         * The centre key of the menu pad sends menuOk through the same path as the arrows.
         */
        private fun handleMenuOk(activity: TVChallengerSTB, view: View) {
            val menuOkDec = MyConsumerIrManagerBase.hex2dec(activity.menuOk)
            RemoteButtonBindings.sendChallengerStbIr(menuOkDec, ',', activity, menuOkDec.indexOf(','))
        }

        // switches between the dial pad and the menu pad
        private fun handleDialpadToggle(activity: TVChallengerSTB, view: View) {
            // If neither pad is visible, both branches fail and the click does nothing. If both
            // are visible, only the dial pad is hidden.
            if (activity.binding.dialpad.root.visibility == View.VISIBLE) {
                activity.binding.dialpad.root.visibility = View.GONE
                activity.binding.menus.root.visibility = View.VISIBLE
            } else if (activity.binding.menus.root.visibility == View.VISIBLE) {
                activity.binding.menus.root.visibility = View.GONE
                activity.binding.dialpad.root.visibility = View.VISIBLE
            }
        }

        /**
         * Reads the index field at press time and passes it on like the other single-send keys.
         */
        private fun handleIndex(activity: TVChallengerSTB, view: View) {
            val indexDec = MyConsumerIrManagerBase.hex2dec(activity.index)
            RemoteButtonBindings.sendChallengerStbIr(indexDec, ',', activity, indexDec.indexOf(','))
        }

        /**
         * Each press flips isMutedd and sends the mute code once. Both branches decode and send
         * the same field, so the flag only tracks this screen's guess of the mute state.
         */
        private fun handleMute(activity: TVChallengerSTB, view: View) {
            if (!activity.isMutedd) {
                val muteDec = MyConsumerIrManagerBase.hex2dec(activity.mute)
                RemoteButtonBindings.sendChallengerStbIr(muteDec, ',', activity, muteDec.indexOf(','))
                activity.isMutedd = true
            } else {
                // The flag is cleared before sending here, while the other branch sets it after
                // sending. Either way it flips once per press.
                activity.isMutedd = false
                val muteDec = MyConsumerIrManagerBase.hex2dec(activity.mute)
                RemoteButtonBindings.sendChallengerStbIr(muteDec, ',', activity, muteDec.indexOf(','))
            }
        }

        /**
         * Sends the channelList field once per click on binding.channelList.
         */
        private fun handleChannelList(activity: TVChallengerSTB, view: View) {
            val channelListDec = MyConsumerIrManagerBase.hex2dec(activity.channelList)
            RemoteButtonBindings.sendChallengerStbIr(channelListDec, ',', activity, channelListDec.indexOf(','))
        }

        /**
         * Same path as the other colour keys, using the blue field.
         */
        private fun handleBlue(activity: TVChallengerSTB, view: View) {
            val blueDec = MyConsumerIrManagerBase.hex2dec(activity.blue)
            RemoteButtonBindings.sendChallengerStbIr(blueDec, ',', activity, blueDec.indexOf(','))
        }

        /**
         * Same path as the other digit keys, using the ch2 field.
         */
        private fun handleCh2(activity: TVChallengerSTB, view: View) {
            val ch2Dec = MyConsumerIrManagerBase.hex2dec(activity.ch2)
            RemoteButtonBindings.sendChallengerStbIr(ch2Dec, ',', activity, ch2Dec.indexOf(','))
        }

        /**
         * btn0 on the dial pad is wired here in listenersChannel.
         */
        private fun handleCh0(activity: TVChallengerSTB, view: View) {
            val ch0Dec = MyConsumerIrManagerBase.hex2dec(activity.ch0)
            RemoteButtonBindings.sendChallengerStbIr(ch0Dec, ',', activity, ch0Dec.indexOf(','))
        }

        /**
         * Receives each loaded ad. If the activity is already destroyed, the ad is released at
         * once. Otherwise any previously held ad is destroyed, the new one is stored, inflated
         * into unified_native_yellow, filled by populateNativeAdExit and swapped into
         * flAdplaceholder.
         */
        private fun handleAdLoaded(activity: TVChallengerSTB, unifiedNativeAd: NativeAd) {
            // Without this check, an ad arriving after onDestroy would be stored and never
            // released, because onDestroy has already run.
            if (activity.isDestroyed) {
                unifiedNativeAd.destroy()
                return
            }
            // The inflater comes from the activity's system service, so the ad view uses the
            // activity's theme.
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Destroy the previous instance
            if (activity.nativeAd != null) {
                activity.nativeAd!!.destroy()
            }

            // Then assign the new instance
            activity.nativeAd = unifiedNativeAd

            // Inflated with a null parent, so the layout params from the root of the layout file
            // are not applied until addView attaches it.
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView

            activity.populateNativeAdExit(unifiedNativeAd, adView)
            // Old views are removed first, so the placeholder always holds at most one ad view,
            // matching the single nativeAd reference.
            activity.binding.flAdplaceholder.removeAllViews()
            activity.binding.flAdplaceholder.addView(adView)
        }
    }
}
