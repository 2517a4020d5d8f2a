/*
 * Turns this activity into an on-screen infrared remote. Each button has a fixed code string. A
 * click runs that string through MyConsumerIrManagerBase.hex2dec and hands the result to
 * RemoteButtonBinder.sendHumaxCode. onCreate must run first, and it works in a set order: it
 * inflates and stores the binding, starts a shimmer placeholder and a native ad load for unpaid
 * users with a network, checks for an IR emitter, and then wires every listener. The volume
 * buttons send through short-lived Timers, while power and mute alternate plain flags. transmitIR
 * and getTransmission give a second sending path that scales pulse counts by the carrier period
 * and picks the HTC wrapper or the platform IR service.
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
import com.dordelix.Smart.TVRemote.smarttvremotes.AiwaTv
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import clicks.ViewHelper
import app.clicks3.RemoteButtonBinder
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Keeps all of its state in instance fields, so each new activity instance starts again with the
 * power flag true and the mute flag false.
 */
class TVHumax : AppCompatActivity() {
    /**
     * Each code string is decoded by MyConsumerIrManagerBase.hex2dec on every click, not once
     * ahead of time, and the listeners always split the decoded text on ','.
     */
    private var mute = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0720,0156,0055,0016,0E46"
    private var buttonAV ="0000,006D,0022,0002,0157,00AC,0015,0016,0016,0016,0016,0016,0015,0015,0016,0016,0016,0015,0016,0015,0015,0016,0016,0015,0016,0016,0015,0016,0016,0016,0016,0016,0015,0017,0015,0016,0016,0040,0016,0015,0016,0016,0015,0016,0016,0016,0016,0040,0016,0015,0015,0041,0015,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0016,0016,0040,0016,0015,0015,0041,0015,0726,0156,0056,0016,0726"
    private var menu = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0721,0156,0055,0015,0E44"
    private var menuOk = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0720,0156,0055,0015,0E48"
    private var menuRight = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0720,0156,0055,0015,0E49"
    private var menuLeft = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0015,0040,0015,0721,0156,0055,0015,0E46"
    private var menuUp = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0722,0156,0055,0015,0E46"
    private var menuDown = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,071F,0156,0055,0015,0E47"
    private var red = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0721,0156,0055,0016,0721"
    private var green = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,003F,0016,003F,0016,071E,0156,0055,0016,071E"
    private var blue = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0040,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0721,0157,0055,0015,0721"
    private var yellow = "0000,006D,0022,0002,0156,00AC,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0041,0015,0016,0015,0040,0015,0015,0016,0040,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0040,0016,0015,0015,0016,0016,003F,0016,003F,0016,003F,0016,0722,0157,0055,0015,0722"
    /**
     * Starts true, so the first power press goes to the else branch, and the emitter check only
     * runs on the press after it.
     */
    private var isPower = true
    /**
     * Flips on each mute press, and only the mute listener reads it; both of its branches send the
     * same mute code.
     */
    private var isMutedd = false
    /**
     * A volume tap sets it. The volume timers stop themselves by their own pending flag. Only this
     * class can change it.
     */
    var fingerDown = true
        private set
    /**
     * Both power branches send this same string; isPower only decides whether the emitter check
     * runs first.
     */
    private var powerOn = "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,071E,0156,0055,0016,071E"
    private var ch6 = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0720,0155,0055,0015,0E45"
    private var ch7 = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,071E,0156,0055,0015,0E45"
    private var ch8 = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,071E,0156,0055,0016,0E43"
    private var ch9  = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,071E,0156,0055,0015,0E44"
    private var ch0 = "0000,006D,0022,0002,0157,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0720,0156,0055,0015,0E48"
    private var ch5  = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,071F,0156,0055,0015,0E47"
    private var ch4  = "0000 006D 0022 0002 0156 00AB 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 0015 0015 0016 0015 0015 0016 0015 0016 003F 0016 0015 0015 0040 0015 0040 0015 0015 0016 0015 0016 0015 0015 0015 0016 0015 0016 003F 0016 0015 0015 0016 0015 0040 0015 0040 0015 003F 0016 003F 0016 003F 0016 071F 0156 0055 0015 0E43"

    private var ch3 ="0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,071F,0156,0055,0015,0E46"
    private var ch2 ="0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,071F,0156,0055,0015,0E47"
    private var ch1 ="0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0721,0156,0055,0015,0E4"
    private var channelList = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,071E,0155,0055,0015,0E45"
    private var index = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0720,0156,0055,0016,0E47"
    private var volumeUp = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0721,0156,0055,0015,0E4A"
    private var volumeDown = "0000,006D,0022,0002,0155,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0720,0155,0055,0015,0E43"
    private var channelUp = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0722,0156,0055,0015,0E49"
    private var channelDown = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0720,0156,0055,0015,0E48"
    /**
     * Assigned in onCreate from a local of the same name; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Shown from onCreate when no emitter is found, and again from the power listener on the press
     * that runs its emitter check.
     */
    private var alert: AiwaTv.IRDialog = AiwaTv.IRDialog()
    private var iconsList = ArrayList<String>()
    private var namesList = ArrayList<String>()
    private var descriptionList = ArrayList<String>()
    private var packageNameList = ArrayList<String>()
    /**
     * Holds the ad now on screen, so it can be destroyed when a newer ad replaces it or when the
     * activity is destroyed.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Releases the held native ad and clears the reference before the activity goes away; an ad
     * that arrives later is destroyed by refreshAd's isDestroyed check instead.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var llad: FrameLayout? = null
    /**
     * Public to read but set only inside this class, by initShimmerNative; the failure listener in
     * refreshAd dereferences it with !!, so initShimmerNative must run before any load can fail.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    /**
     * Created in onCreate; refreshAd and transmitIR both dereference it with !!, so both need
     * onCreate to have run.
     */
    private var appDB: app_dbShared? = null
    /**
     * Read once in onCreate from the stored purchase flag; a true value skips all ad loading.
     */
    private var paid: Boolean? = null
    /**
     * Filled in onCreate and read again by the power listener; it stays null if the lookup throws,
     * and the power listener then shows the dialog.
     */
    private var mCIR: ConsumerIrManager? = null

    /**
     * Makes the shimmer layout the only child of the ad placeholder and starts its animation. On
     * success refreshAd later clears the placeholder and swaps in the real ad view; on failure it
     * hides both.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?, R.layout.shimmer_layout_native, null,"null cannot be cast to non-null type android.widget.RelativeLayout") as RelativeLayout
        // Looks up the shimmer inside the inflated layout; a missing shimmer_layout id leaves it
        // null, and the !! on startShimmer then throws into onCreate's catch.
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Fills the native ad view from the loaded ad. Each optional asset that is missing gets
     * View.INVISIBLE, so it keeps its space in the layout.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {

        // The binder is handed the headline, advertiser, body and media ids, and the MediaView it
        // returns is bound below together with the call-to-action id.
        val mediaView = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media)
        // The body view's visibility hangs on what bindHeadline returns: null hides the body, and
        // anything else lets bindBodyTextAndVisibility fill it and make it visible.
        if (ViewHelper.bindHeadline(nativeAd, ViewHelper.bindMediaAndCallToAction(adView, mediaView as MediaView, R.id.ad_call_to_action,"null cannot be cast to non-null type android.widget.TextView") as TextView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(nativeAd, adView.getBodyView() as TextView, adView, View.VISIBLE)
        }
        // Hides only the advertiser view when the ad has no advertiser, and keeps its space, as
        // the other optional assets do.
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(nativeAd, adView.advertiserView as TextView, adView, View.VISIBLE)
        }
        // An ad with no media content leaves the media view invisible, so the layout keeps its
        // size.
        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(adView.getMediaView(),"null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", nativeAd, adView, View.VISIBLE)
        }
        // The call-to-action view is cast to Button on the non-null path, so the layout's
        // call_to_action view must be a Button or this throws ClassCastException.
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = nativeAd.getCallToAction()
        }
        // Registers the ad with its view last, after every asset view above has been bound or
        // hidden.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Builds and starts one native ad request with the unit id from appDB. Success and failure
     * both arrive later through the callbacks, so onCreate returns before either one runs.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.getAdmobNative())

        // On each loaded ad, drops it at once if the activity is already destroyed. Otherwise it
        // destroys the previous ad, keeps the new one, and replaces the placeholder's contents,
        // which removes the shimmer.
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The old ad must be destroyed before the field is overwritten; after that no
            // reference to it is left to release.
            nativeAd?.destroy()
            nativeAd = unifiedNativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }
        // Video in the native ad starts muted; the options are attached to the builder before
        // build().
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader =  builder.withAdListener(object : AdListener() {
            // Hides the shimmer and the whole placeholder, so a failed load leaves no empty box;
            // the shimmer's !! relies on initShimmerNative having run first.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Sets up the whole screen in a fixed order, and the listeners below need this.binding to be
     * set first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The local binding shadows the property until the next line copies it in; from then on
        // every listener goes through this.binding.
        val binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(this.binding.root)
        // Shown on every creation, before the ad or emitter checks run.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        // Ads load only for unpaid users with a network. Any exception from the shimmer or the ad
        // setup is caught and dropped, so the rest of onCreate still runs.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else if (llad != null && llad!!.visibility == View.VISIBLE
        ) {
            llad?.visibility = View.GONE
        }
        try {
            // A null IR service counts as no emitter, so the no-emitter dialog is shown in that case
            // too.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasEmbeddedIR = mCIR?.hasIrEmitter() ?: false
            if (!hasEmbeddedIR) {
                alert.showDialog(this)

            }
        } catch (e: Exception) {
            // A failure in the lookup is only printed, and mCIR keeps its earlier value, null on a
            // first creation.
            e.printStackTrace()
        }

        this.binding.power.setOnClickListener {

            // Reached on every second press, after the else branch has cleared the flag. The
            // dialog is shown before the code is sent when there is no IR emitter.
            if(!isPower){
                // Runs the emitter check before sending, but still sends the code even after the
                // dialog is shown.
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                var pow = MyConsumerIrManagerBase.hex2dec(powerOn)
                // Passes the decoded text, the ',' separator, this activity, and everything after
                // the first comma; for "a,b,c" that last argument is "b,c", and with no comma
                // substringAfter returns the whole string.
                RemoteButtonBinder.sendHumaxCode(pow,',',this,pow.substringAfter(','))
                isPower=true
            }

            else{ isPower= false
                var pow = MyConsumerIrManagerBase.hex2dec(powerOn)
                RemoteButtonBinder.sendHumaxCode(pow,',',this,pow.substringAfter(','))

            }

        }
        // Finishes this activity after starting MainActivity, so Back does not come back to the
        // remote.
        this.binding.home.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        // Switches between the dial pad and the navigation pad
        this.binding.dialpada.setOnClickListener {
            // Only swaps when one of the two pads is visible; if both are hidden or both are
            // visible, a press behaves differently or does nothing.
            if (this.binding.dialpad.root.visibility == View.VISIBLE) {
                this.binding.dialpad.root.visibility = View.GONE
                this.binding.menus.root.visibility = View.VISIBLE

            } else {
                if (this.binding.menus.root.visibility == View.VISIBLE) {
                    this.binding.menus.root.visibility = View.GONE
                    this.binding.dialpad.root.visibility = View.VISIBLE

                }
            }
        }

        // Only shows a toast; no IR code is sent for this button.
        this.binding.apps.setOnClickListener {
            Toast.makeText(
                applicationContext,
                "Apps",
                Toast.LENGTH_SHORT,
            ).show()

        }
        // Sends the channel-up code through the same decode and send path as the other
        // single-press buttons.
        this.binding.channelUp.setOnClickListener {
            var volup = MyConsumerIrManagerBase.hex2dec(channelUp)
            RemoteButtonBinder.sendHumaxCode(volup,',',this,volup.substringAfter(','))

        }
        this.binding.channelDown.setOnClickListener {
            var volup = MyConsumerIrManagerBase.hex2dec(channelDown)
            RemoteButtonBinder.sendHumaxCode(volup,',',this,volup.substringAfter(','))

        }
        // Each click creates its own Timer, and cancel/purge stop only that one. The send happens
        // at once (delay 0L); the next tick, 1000 ms later, stops the timer. TimerTask.run executes
        // on the Timer's own thread, not the main thread.
        this.binding.volumeUp.setOnClickListener {
            // The code is decoded on the main thread when clicked, before the timer exists, so the
            // timer thread only sends it.
            var volup = MyConsumerIrManagerBase.hex2dec(volumeUp)
            // The trimmed string is what the timer sends.
            var needed2 = volup.trim()
            var timer = Timer()
            // Sends the code once; the next tick finds pending cleared and stops
            fingerDown = true
            timer.scheduleAtFixedRate(object : TimerTask() {
                // Each task has its own pending flag, so taps that overlap never cut short one
                // another's sends.
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    // pending is read on the Timer thread on every tick. Once it is false, this
                    // timer cancels itself on its next tick instead of sending.
                    if (pending) {
                        // this@TVHumax is needed because a plain this inside the TimerTask would
                        // be the task, not the activity.
                        RemoteButtonBinder.sendHumaxCode(needed2, ',', this@TVHumax, needed2.substringAfter(','))
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // cancel stops later ticks and ends the timer's thread once this run
                        // returns; purge then clears the cancelled task from that timer's queue.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0L, 1000L)

        }
        // Works like volumeUp: an independent Timer sends at once, then stops on the next tick,
        // which sees pending false.
        this.binding.volumeDown.setOnClickListener {
            // Decodes the volume-down string on the main thread, as volumeUp does.
            var voldown = MyConsumerIrManagerBase.hex2dec(volumeDown)
            var needed2 = voldown.trim()
            var timer = Timer()
            // Sends the code once; the next tick finds pending cleared and stops
            fingerDown = true
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        RemoteButtonBinder.sendHumaxCode(needed2, ',', this@TVHumax, needed2.substringAfter(','))
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0L, 1000L)

        }
        // The local name shadows the property, but inside its own initializer menu still means the
        // property holding the code; the menu pad listeners below follow the same pattern.
        this.binding.MenuOpen.setOnClickListener {
            var menu = MyConsumerIrManagerBase.hex2dec(menu)
            RemoteButtonBinder.sendHumaxCode(menu,',',this,menu.substringAfter(','))

        }
        // Sits inside the menus include, so it can only be reached while dialpada has made the
        // navigation pad visible.
        this.binding.menus.menuLeft.setOnClickListener {
            var menuLeft = MyConsumerIrManagerBase.hex2dec(menuLeft)
            RemoteButtonBinder.sendHumaxCode(menuLeft,',',this,menuLeft.substringAfter(','))

        }
        this.binding.menus.menuUp.setOnClickListener {
            var menuUp = MyConsumerIrManagerBase.hex2dec(menuUp)
            RemoteButtonBinder.sendHumaxCode(menuUp,',',this,menuUp.substringAfter(','))

        }
        this.binding.menus.menuDown.setOnClickListener {
            var menuDown = MyConsumerIrManagerBase.hex2dec(menuDown)
            RemoteButtonBinder.sendHumaxCode(menuDown,',',this,menuDown.substringAfter(','))

        }
        this.binding.menus.menuRight.setOnClickListener {
            var menuRight = MyConsumerIrManagerBase.hex2dec(menuRight)
            RemoteButtonBinder.sendHumaxCode(menuRight,',',this,menuRight.substringAfter(','))

        }
        // Sends the menuOk code from the navigation pad's centre button.
        this.binding.menus.menuOk.setOnClickListener {
            var menuSelect = MyConsumerIrManagerBase.hex2dec(menuOk)
            RemoteButtonBinder.sendHumaxCode(menuSelect,',',this,menuSelect.substringAfter(','))

        }
        // Either branch sends the mute code once; the flag only records which branch ran last.
        this.binding.muteBtn.setOnClickListener {
            if(!isMutedd){
                var mtuue = MyConsumerIrManagerBase.hex2dec(mute)
                RemoteButtonBinder.sendHumaxCode(mtuue,',',this,mtuue.substringAfter(','))
                isMutedd=true
            }

            else{ isMutedd= false
                var mtuue = MyConsumerIrManagerBase.hex2dec(mute)
                RemoteButtonBinder.sendHumaxCode(mtuue,',',this,mtuue.substringAfter(','))

            }

        }
        // Sends the buttonAV code with one press and no state change.
        this.binding.buttonAv.setOnClickListener {
            var bAv = MyConsumerIrManagerBase.hex2dec(buttonAV)
            RemoteButtonBinder.sendHumaxCode(bAv,',',this,bAv.substringAfter(','))

        }
        // Index is a local named from the index property, which holds the code it decodes.
        this.binding.indexItem.setOnClickListener {
            var Index = MyConsumerIrManagerBase.hex2dec(index)
            RemoteButtonBinder.sendHumaxCode(Index,',',this,Index.substringAfter(','))

        }
        // Sends the channel-list code; the view id and the property share the name.
        this.binding.channelList.setOnClickListener {
            var cList = MyConsumerIrManagerBase.hex2dec(channelList)
            RemoteButtonBinder.sendHumaxCode(cList,',',this,cList.substringAfter(','))

        }

        // The four colour buttons each send their own fixed code with no state change.
        this.binding.redBtn.setOnClickListener {
            var red = MyConsumerIrManagerBase.hex2dec(red)
            RemoteButtonBinder.sendHumaxCode(red,',',this,red.substringAfter(','))

        }
        this.binding.greenBtn.setOnClickListener {
            var green = MyConsumerIrManagerBase.hex2dec(green)
            RemoteButtonBinder.sendHumaxCode(green,',',this,green.substringAfter(','))

        }
        this.binding.yellowBtn.setOnClickListener {
            var yellow = MyConsumerIrManagerBase.hex2dec(yellow)
            RemoteButtonBinder.sendHumaxCode(yellow,',',this,yellow.substringAfter(','))

        }
        this.binding.blueBtn.setOnClickListener {
            var bBtn = MyConsumerIrManagerBase.hex2dec(blue)
            RemoteButtonBinder.sendHumaxCode(bBtn,',',this,bBtn.substringAfter(','))

        }
        // Wires the dial-pad digits last, after this.binding is set.
        listenersChannel()
    }

    /**
     * The cast is non-null, so a device that returns no IR service throws here; inside transmitIR
     * that exception is caught and logged.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Creates a fresh wrapper on every call and starts it only when createInstance returns one, so
     * the result may be null and callers must use ?.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val mConsumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        mConsumerIrManagerCompat?.start()
        return mConsumerIrManagerCompat
    }

    /**
     * Sends through the HTC wrapper when the manufacturer string contains "HTC", matched
     * case-sensitively, and otherwise through the platform service. Any exception from building or
     * sending the pattern is logged, not thrown.
     */
    fun transmitIR(code: String, carrierFrequency: Int) {

        // Sits outside the try, so a null appDB, meaning onCreate has not run, or a null setting
        // throws NullPointerException to the caller.
        val isVibrator  = appDB?.getIs_Vibrating()!!
        if (isVibrator){
            try {
                val v = (getSystemService(VIBRATOR_SERVICE) as Vibrator)
            } catch (e: NullPointerException) {

            }

        }

        try {

            if (Build.MANUFACTURER.contains("HTC")) {

                // getTransmission runs before the wrapper sends, so a bad pulse string throws
                // before anything is transmitted, and the catch below logs it.
                getConsumerIrManagerCompat(this)?.transmit(carrierFrequency, getTransmission(code, carrierFrequency))

            } else {

                getConsumerIRService(this)?.transmit(carrierFrequency, getTransmission(code, carrierFrequency))

            }

        } catch (e: Exception) {

            Log.d("getTransmission", "transmitIR: ${e.printStackTrace()}")

        }
    }

    // Turns the comma-separated pulse counts into durations for the given carrier frequency
    fun getTransmission(transmission: String, carrierFrequency: Int): IntArray {
        var codesArray = transmission
        // Integer microseconds per carrier cycle, truncated: at 38000 Hz it is 1000000 / 38000 =
        // 26. A carrierFrequency of 0 throws ArithmeticException here.
        val patternTime = 1000000 / carrierFrequency

        // hex2dec ends its output with a comma: the empty field after it is dropped, as the

        // emitter refuses a 0 slice.
        val buttonArrayList =
            codesArray.split(",").dropLastWhile { it.isEmpty() }
                .toTypedArray()
        // Has one slot per split entry. An empty middle entry keeps the IntArray default of 0.
        val irTransmit = IntArray(buttonArrayList.size)
        // Walking "21,10," at 38000 Hz splits to "21","10" and yields [546, 260], each count times
        // 26.
        for (p in buttonArrayList.indices) {
            // Only non-empty entries are parsed. toInt takes an optional sign and decimal digits,
            // so a space, a hex letter or any other character throws NumberFormatException, which
            // transmitIR's catch logs.
            if (buttonArrayList[p].toString() != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  ${buttonArrayList[p]} ")
                // Products stay as Int; a very large count times a short period can wrap past
                // Int.MAX_VALUE without any error.
                irTransmit[p] =
                    buttonArrayList[p].toString().toInt() * patternTime
            }
        }

        return irTransmit
    }



    /**
     * Wires the ten dial-pad digits, each to its own code string, through the same decode and send
     * pair as the main buttons. It reads this.binding, so it must run after onCreate has set it.
     */
    fun listenersChannel() {

        // The dial pad is an include, so these views exist only through binding.dialpad and are
        // visible only while dialpada has the dial pad showing.
        this.binding.dialpad.btn1.setOnClickListener {
            var chh = MyConsumerIrManagerBase.hex2dec(ch1)
            RemoteButtonBinder.sendHumaxCode(chh,',',this,chh.substringAfter(','))
        }
        this.binding.dialpad.btn2.setOnClickListener {
            var chh = MyConsumerIrManagerBase.hex2dec(ch2)
            RemoteButtonBinder.sendHumaxCode(chh,',',this,chh.substringAfter(','))
        }
        this.binding.dialpad.btn3.setOnClickListener {
            var chh = MyConsumerIrManagerBase.hex2dec(ch3)
            RemoteButtonBinder.sendHumaxCode(chh,',',this,chh.substringAfter(','))
        }
        this.binding.dialpad.btn4.setOnClickListener {
            var chh = MyConsumerIrManagerBase.hex2dec(ch4)
            RemoteButtonBinder.sendHumaxCode(chh,',',this,chh.substringAfter(','))
        }
        this.binding.dialpad.btn5.setOnClickListener {
            var chh = MyConsumerIrManagerBase.hex2dec(ch5)
            RemoteButtonBinder.sendHumaxCode(chh,',',this,chh.substringAfter(','))

        }
        this.binding.dialpad.btn6.setOnClickListener {
            var chh = MyConsumerIrManagerBase.hex2dec(ch6)
            RemoteButtonBinder.sendHumaxCode(chh,',',this,chh.substringAfter(','))

        }
        this.binding.dialpad.btn7.setOnClickListener {
            var chh = MyConsumerIrManagerBase.hex2dec(ch7)
            RemoteButtonBinder.sendHumaxCode(chh,',',this,chh.substringAfter(','))

        }
        this.binding.dialpad.btn8.setOnClickListener {
            var chh = MyConsumerIrManagerBase.hex2dec(ch8)
            RemoteButtonBinder.sendHumaxCode(chh,',',this,chh.substringAfter(','))

        }
        this.binding.dialpad.btn9.setOnClickListener {
            var chh = MyConsumerIrManagerBase.hex2dec(ch9)
            RemoteButtonBinder.sendHumaxCode(chh,',',this,chh.substringAfter(','))

        }
        // The zero key sends ch0 in the same way as the digits above.
        this.binding.dialpad.btn0.setOnClickListener {
            var chh = MyConsumerIrManagerBase.hex2dec(ch0)
            RemoteButtonBinder.sendHumaxCode(chh,',',this,chh.substringAfter(','))

        }
    }
}
