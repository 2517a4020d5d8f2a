/*
 * Drives an on-screen TV remote: each button handler takes one of the hard-coded comma-separated
 * hex strings held in the fields, converts it with RemoteCommands (or MyConsumerIrManagerBase for
 * the volume keys), and hands the result to RemoteButtonBindings.sendIloTvIr together with this
 * activity. onCreate must run before anything else: it inflates the binding, creates appDB, looks
 * up the IR service into mCIR, and wires every button through RemoteButtonBindings.bindIloTv,
 * ClickListenerAdapter and DialpadClickListener. For unpaid users with a network, a shimmer
 * placeholder fills flAdplaceholder while a native ad loads, and onAdReady later swaps in the ad
 * view and keeps the single NativeAd that onDestroy releases. transmitIR and getTransmission turn
 * a count string into microsecond durations and send them through ConsumerIrManagerCompat on HTC
 * devices or the platform ConsumerIrManager elsewhere. Power and mute keep only local toggle
 * flags, and the same code is sent in both states.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs

import android.annotation.SuppressLint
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
import app.clicks3.ClickListenerAdapter
import app.clicks3.DialpadClickListener
import app.clicks3.NativeAdLoadedListener
import app.clicks3.RemoteButtonBindings

import java.util.Timer
import java.util.TimerTask

/**
 * All remote state lives in this instance, so isPower starts as true and isMutedd as false each
 * time the activity is created.
 */
class ILO_TV : AppCompatActivity() {
    private var llad: FrameLayout? = null
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Filled in onCreate from CONSUMER_IR_SERVICE; togglePower reads it again to decide whether to
     * show the no-emitter dialog.
     */
    private var mCIR : ConsumerIrManager? = null
    /**
     * Created in onCreate; refreshAd and transmitIR dereference it with !!, so they depend on
     * onCreate having run first.
     */
    private var appDB : app_dbShared? = null
    /**
     * Only flipped by toggleMute and never sent anywhere; it decides nothing about which code goes
     * out.
     */
    private var isMutedd : Boolean = false
    /**
     * Each code field is a comma-separated list of four-digit hex fields; the handlers convert it
     * with RemoteCommands.hexToDecimal or MyConsumerIrManagerBase.hex2dec before it reaches
     * sendIloTvIr. powerOn serves for both power states.
     */
    private var powerOn: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var mute: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var buttonAV: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch1: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch2: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch3: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch4: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch5: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch6: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch7: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch8: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch9: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch0: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var index: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"

    private var channelList: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var volumeUp: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var volumeDown: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var channelUp: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var channelDown: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var menu: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var menuOk: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"

    private var menuRight: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var menuLeft: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"

    private var menuUp: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var menuDown: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"

    private var red: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var green: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var blue: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var yellow: String = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"

    /**
     * Read once in onCreate from appDB.getproductBought() and unwrapped with !!, so a null there
     * would throw before any ad logic runs.
     */
    private var paid: Boolean? = null

    /**
     * Starts as true, so the first power tap takes togglePower's else branch.
     */
    private var isPower : Boolean = true
    /**
     * Shown from onCreate and from togglePower whenever mCIR is null or reports no emitter.
     */
    private var alert = AiwaTv.IRDialog()

    var fingerDown = true

    /**
     * Set by initShimmerNative; refreshAd's failure handler dereferences it with !!, which is why
     * onCreate calls initShimmerNative before refreshAd.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null

    private var shimmerNative: RelativeLayout? = null
    /**
     * Holds at most one loaded ad: onAdReady destroys the previous one before storing a new one,
     * and onDestroy releases the last.
     */
    private var nativeAd: NativeAd? = null

    /**
     * The ad is destroyed and the reference cleared before super.onDestroy() so the activity keeps
     * no loaded ad past its own teardown.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Puts an animated placeholder into flAdplaceholder while the ad request is in flight;
     * onAdReady later removes it with removeAllViews, and a load failure hides it instead.
     */
    private fun initShimmerNative() {
        // Inflated with a null parent, so the view carries no layout params from flAdplaceholder
        // until addView attaches it.
        val inflater: LayoutInflater? = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative = inflater?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout

        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first means a repeated call replaces the placeholder rather than stacking a
        // second one.
        this.binding.flAdplaceholder.removeAllViews()

        this.binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Swaps which of the two panels is shown. If the dialpad is visible it is hidden and the menus
     * shown; otherwise, if the menus are visible, the reverse happens. When neither reports
     * VISIBLE, nothing changes.
     */
    fun toggleDialpadMenus(v: View) {
        val dialpadVisibility = RemoteCommands.getDialpadVisibility(binding.dialpad, "binding.dialpad.root")
        if (dialpadVisibility == View.VISIBLE) {
            binding.dialpad.getRoot().setVisibility(View.GONE)
            binding.menus.getRoot().setVisibility(View.VISIBLE)
        } else {
            val menuVisibility = RemoteCommands.getMenuVisibility(binding.menus, "binding.menus.root")
            if (menuVisibility == View.VISIBLE) {
                binding.menus.getRoot().setVisibility(View.GONE)
                binding.dialpad.getRoot().setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Each digit handler converts its code with hexToDecimal and passes sendIloTvIr the full
     * converted string plus the part after its first comma; for a string "a,b,c" that second
     * argument is "b,c", and with no comma substringAfter returns the whole string.
     */
    fun sendChannel1Code(v: View) {
        val hex = RemoteCommands.hexToDecimal(ch1, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }
    /**
     * Same two steps as sendChannel1Code; the handlers through sendChannel0Code differ only in the
     * field they read.
     */
    fun sendChannel2Code(v: View) {
        val hex = RemoteCommands.hexToDecimal(ch2, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }
    fun sendChannel3Code(v: View) {
        val hex = RemoteCommands.hexToDecimal(ch3, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }
    fun sendChannel4Code(v: View) {
        val hex = RemoteCommands.hexToDecimal(ch4, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }
    fun sendChannel5Code(v: View) {
        val hex = RemoteCommands.hexToDecimal(ch5, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }
    fun sendChannel6Code(v: View) {
        val hex = RemoteCommands.hexToDecimal(ch6, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }
    fun sendChannel7Code(v: View) {
        val hex = RemoteCommands.hexToDecimal(ch7, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }
    fun sendChannel8Code(v: View) {
        val hex = RemoteCommands.hexToDecimal(ch8, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }
    fun sendChannel9Code(v: View) {
        val hex = RemoteCommands.hexToDecimal(ch9, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }
    fun sendChannel0Code(v: View) {
        val hex = RemoteCommands.hexToDecimal(ch0, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }

    /**
     * Both branches send the same powerOn code; only isPower flips. Trace from start: isPower is
     * true, so the first tap sets it to false and sends; the second tap checks for an emitter,
     * sends, and sets it back to true.
     */
    fun togglePower(v: View) {
        if(!isPower) {
            // Shows the dialog but does not return, so the code is still handed to sendIloTvIr.
            if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
            val hex = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
            isPower = true
        } else {
            // The flag is cleared before sending, and this branch skips the emitter check the
            // other branch makes.
            isPower = false
            val hex = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
            return
        }
    }

    /**
     * finish() after startActivity removes this remote from the back stack, so Back from
     * MainActivity does not return here.
     */
    fun openMainActivity(v: View) {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * The menu, navigation, AV, index, list, colour and channel-step handlers below all follow
     * sendChannel1Code's two steps with their own field.
     */
    fun sendMenuUpCode(v: View) {
        val hex = RemoteCommands.hexToDecimal(menuUp, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }

    fun sendMenuDownCode(v: View) {
        val hex = RemoteCommands.hexToDecimal(menuDown, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }

    fun sendMenuOkCode(v: View) {
        val hex = RemoteCommands.hexToDecimal(menuOk, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }

    /**
     * Like togglePower, both branches send the same mute code and differ only in the value left in
     * isMutedd.
     */
    fun toggleMute(v: View) {
        if (!isMutedd) {
            val hex = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
            isMutedd = true
        } else {
            isMutedd = false
            val hex = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
        }
    }

    fun sendButtonAvCode(v: View) {
        val hex = RemoteCommands.hexToDecimal(buttonAV, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }

    fun sendIndexCode(v: View) {
        val hex = RemoteCommands.hexToDecimal(index, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }

    fun sendChannelListCode(v: View) {
        val hex = RemoteCommands.hexToDecimal(channelList, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }

    fun sendGreenCode(v: View) {
        val hex = RemoteCommands.hexToDecimal(green, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }

    fun sendRedCode(v: View) {
        val hex = RemoteCommands.hexToDecimal(red, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }

    fun sendYellowCode(v: View) {
        val hex = RemoteCommands.hexToDecimal(yellow, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }

    fun sendBlueCode(v: View) {
        val hex = RemoteCommands.hexToDecimal(blue, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }

    /**
     * Only shows a toast; no IR code is sent for this button.
     */
    fun showAppsToast(v: View) {
        Toast.makeText(this.applicationContext, "Apps", Toast.LENGTH_SHORT).show()
    }

    fun sendChannelUpCode(v: View) {
        val hex = RemoteCommands.hexToDecimal(channelUp, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }

    fun sendChannelDownCode(v: View) {
        val hex = RemoteCommands.hexToDecimal(channelDown, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }

    // Sends the code once per tap; the next tick finds pending cleared and stops
    fun repeatVolumeUp(v: View) {
        // Uses MyConsumerIrManagerBase.hex2dec rather than RemoteCommands.hexToDecimal, which the
        // other handlers use.
        val hex = MyConsumerIrManagerBase.hex2dec(volumeUp)
        // Drops everything from the last comma on; "a,b,c" becomes "a,b". The argument passed
        // after it is then cut at the first comma, as in the other handlers.
        var needed = hex.substringBeforeLast(',')
        // java.util.Timer runs its task on its own background thread, so here sendIloTvIr is
        // called off the main thread, unlike the other buttons.
        val timer = Timer()
        fingerDown = true
        // A delay of 0 makes the first run immediate; the second run comes 1000 ms later and
        // cancels the timer, so each tap's timer thread lives about one second.
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    RemoteButtonBindings.sendIloTvIr(needed, ',', this@ILO_TV, (needed.substringAfter(',')))
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // Calling cancel from inside run is allowed; the current run finishes and no
                    // further runs are scheduled, and purge drops the cancelled task from the
                    // queue.
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)
    }

    /**
     * This works like repeatVolumeUp, with the volumeDown code and the same 1000 ms period and
     * pending check.
     */
    fun repeatVolumeDown(v: View) {
        // Same steps as repeatVolumeUp, including hex2dec and substringBeforeLast, so the last
        // field of volumeDown is dropped too.
        val hex = MyConsumerIrManagerBase.hex2dec(volumeDown)
        var needed = hex.substringBeforeLast(',')
        // A new Timer per tap, so rapid taps run several one-second timers side by side, each
        // sending once.
        val timer = Timer()
        fingerDown = true
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    RemoteButtonBindings.sendIloTvIr(needed, ',', this@ILO_TV, (needed.substringAfter(',')))
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)
    }

    fun sendMenuCode(v: View) {
        val hex = RemoteCommands.hexToDecimal(menu, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }

    fun sendMenuLeftCode(v: View) {
        val hex = RemoteCommands.hexToDecimal(menuLeft, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }

    fun sendMenuRightCode(v: View) {
        val hex = RemoteCommands.hexToDecimal(menuRight, "needed")
        RemoteButtonBindings.sendIloTvIr(hex, ',', this, (hex.substringAfter(',')))
    }

    /**
     * Returns a nullable manager, so callers use ?. and a device without the service simply sends
     * nothing.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager?
    }

    /**
     * Fills the inflated ad layout from the loaded ad; every optional asset either gets bound and
     * shown or has its view set INVISIBLE.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // bindAdViews receives the headline, advertiser, body and media ids and its result is cast
        // to MediaView, which the next call uses.
        val mediaView = ViewHelper.bindAdViews(adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        ) as MediaView
        // The cast result is handed to bindHeadline below as the view for the headline.
        val headlineView = ViewHelper.bindMediaAndCallToAction(adView, mediaView,
            R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as TextView
        // Assets the ad lacks are made INVISIBLE and keep their layout space instead of
        // collapsing the way GONE would.
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            (ViewHelper.setBodyVisibility(adView, View.INVISIBLE))
        } else {
            (ViewHelper.bindBodyTextAndVisibility(nativeAd, adView.bodyView as TextView, adView, View.VISIBLE))
        }
        // Advertiser, media content and call to action are each checked separately, so any mix of
        // missing assets is handled.
        if (nativeAd.advertiser == null) {
            (ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE))
        } else {
            (ViewHelper.bindAdvertiser(nativeAd, adView.advertiserView as TextView, adView, View.VISIBLE))
        }
        if (nativeAd.mediaContent == null) {
            (ViewHelper.setMediaVisibility(adView, View.INVISIBLE))
        } else {
            (ViewHelper.bindMediaContent(adView.mediaView, "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", nativeAd, adView, View.VISIBLE))
        }
        // Unlike the other assets, the call to action is written straight onto the Button; the
        // cast throws if that view is not a Button.
        if (nativeAd.callToAction == null) {
            (ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE))
        } else {
            (adView.callToActionView as Button).setText(nativeAd.callToAction)
        }
        // Called last so the views bound above are the ones registered with the ad when it takes
        // them over.
        adView.setNativeAd(nativeAd)
    }


    /**
     * Requests one native ad for the unit id stored in appDB; a successful load is handled by
     * NativeAdLoadedListener, and a failure hides both the shimmer and the whole placeholder.
     */
    private fun refreshAd() {
        val adUnitId = appDB!!.admobNative
        // NativeAdLoadedListener receives this activity and the number 7.
        val adLoader = AdLoader.Builder(this, adUnitId).forNativeAd(NativeAdLoadedListener(this, 7))
            .withNativeAdOptions(
                NativeAdOptions.Builder().setVideoOptions(
                    VideoOptions.Builder().setStartMuted(true).build()
                ).build()
            ).withAdListener(
                object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Requires initShimmerNative to have run, since shimmerFrameLayoutNative
                        // is dereferenced with !!.
                        shimmerFrameLayoutNative!!.visibility = View.GONE
                        // Hiding flAdplaceholder with GONE also gives its space back to the rest
                        // of the layout.
                        binding.flAdplaceholder.visibility = View.GONE
                        super.onAdFailedToLoad(loadAdError)
                    }
                }
            ).build()
        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * Shows a freshly loaded ad: the previous ad is destroyed, the new one is kept in the field, a
     * fresh layout is filled by populateNativeAdExit, and the placeholder content is replaced.
     */
    fun onAdReady(nativeAd: NativeAd) {
        val inflater = (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        // Destroying before overwriting the field avoids losing the only reference to a still-live
        // ad.
        if (this.nativeAd != null) {
            (this.nativeAd!!.destroy())
        }
        this.nativeAd = nativeAd
        val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        populateNativeAdExit(nativeAd, adView)
        // Removing all views also removes the shimmer placeholder added by initShimmerNative.
        this.binding.flAdplaceholder.removeAllViews()
        (this.binding.flAdplaceholder.addView(adView))
    }

    /**
     * Builds a new compat manager on each call and starts it only when creation succeeded; a null
     * result is returned as is, and transmitIR's ?. then skips the send.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val compat: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        if (compat != null) {
            compat.start()
        }
        return compat
    }

    // Turns the pulse counts into durations in microseconds for the carrier frequency
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates: at 38000 Hz this gives 1000000 / 38000 = 26 µs, and a
        // frequency of 0 throws ArithmeticException, which transmitIR's catch absorbs.
        val periodMicros = 1000000 / frequency
        // The fields are read as decimal integers, so the code passed here must already be
        // converted from hex.
        val countArray: Array<String> = transmission.split(",").toTypedArray()
        // The output has one slot per split field, so positions match the input one to one.
        val countArrayasd = IntArray(countArray.size)

        for (j in countArray.indices) {
            // An empty field, as from ",," or a trailing comma, is skipped and leaves 0 in its
            // slot rather than being removed.
            if (countArray[j] == "") continue
            RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[j], " ", "countArrayasd")
            // Worked number at 38000 Hz: a field "21" becomes 21 × 26 = 546 µs. A non-numeric
            // field throws NumberFormatException.
            countArrayasd[j] = countArray[j].toInt() * periodMicros
        }
        return countArrayasd
    }

    /**
     * Digits 1 to 8 get ClickListenerAdapter with the numbers 22 to 29 in order, while 9 and 0 get
     * DialpadClickListener with 0 and 1.
     */
    fun listenersChannel() {
        this.binding.dialpad.btn1.setOnClickListener(ClickListenerAdapter(this, 22))
        this.binding.dialpad.btn2.setOnClickListener(ClickListenerAdapter(this, 23))
        this.binding.dialpad.btn3.setOnClickListener(ClickListenerAdapter(this, 24))
        this.binding.dialpad.btn4.setOnClickListener(ClickListenerAdapter(this, 25))
        this.binding.dialpad.btn5.setOnClickListener(ClickListenerAdapter(this, 26))
        this.binding.dialpad.btn6.setOnClickListener(ClickListenerAdapter(this, 27))
        this.binding.dialpad.btn7.setOnClickListener(ClickListenerAdapter(this, 28))
        this.binding.dialpad.btn8.setOnClickListener(ClickListenerAdapter(this, 29))
        this.binding.dialpad.btn9.setOnClickListener(DialpadClickListener(this, 0))
        this.binding.dialpad.btn0.setOnClickListener(DialpadClickListener(this, 1))
    }

    /**
     * Suppresses the lint check on view ids looked up in inflated layouts; it changes nothing at
     * run time.
     */
    @SuppressLint("MissingInflatedId")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything below, since initShimmerNative, the ad path and
        // all the button wiring read it.
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        val view: View = binding.getRoot()
        setContentView(view)
        // Shown on every creation, before the IR check below.
        Toast.makeText(this,"Check connection by pressing Power Button",Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        // appDB has to be created first, since paid is read from it.
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            // With no network the ad is never requested and the placeholder stays as laid out.
            if (Constants.isNetworkAvailable(this)) {
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else {
            // Only acts if llad has been set and is visible; otherwise the paid branch changes
            // nothing.
            if (llad != null && llad?.visibility == View.VISIBLE) {
                llad?.visibility = View.GONE
            }
        }
        try {
            // If the service is absent, it counts as no emitter. The dialog is shown then too, as when
            // a manager exists but reports no emitter.
            this.mCIR = this.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (this.mCIR?.hasIrEmitter() != true)
                alert.showDialog(this);
        } catch (e: Exception) {
            e.printStackTrace();
        }
        // Innermost call first: bindIloTv receives binding.power with 0, its result's home goes to
        // bindIloTv with 11, and the dialpada view of that result gets ClickListenerAdapter with
        // 14.
        RemoteButtonBindings.bindIloTv(this, 11, RemoteButtonBindings.bindIloTv(this, 0, this.binding.power).home).dialpada.setOnClickListener(
            ClickListenerAdapter(
                this,
                14
            )
        )
        // Evaluated from the innermost call outward, each bindIloTv result is used to reach the
        // next view: channelUp 15, channelDown 16, volumeUp 17, volumeDown 18, MenuOpen 19,
        // menuLeft 20, menuRight 21, menuUp 1, menuDown 2, menuOk 3, muteBtn 4, buttonAv 5,
        // indexItem 6, channelList 7, greenBtn 8, redBtn 9, yellowBtn 10, blueBtn 12, and finally
        // apps receives ClickListenerAdapter with 13.
        RemoteButtonBindings.bindIloTv(this, 12,
            RemoteButtonBindings.bindIloTv(this, 10,
                RemoteButtonBindings.bindIloTv(this, 9,
                    RemoteButtonBindings.bindIloTv(this, 8,
                        RemoteButtonBindings.bindIloTv(this, 7,
                            RemoteButtonBindings.bindIloTv(this, 6,
                                RemoteButtonBindings.bindIloTv(this, 5,
                                    RemoteButtonBindings.bindIloTv(this, 4,
                                        RemoteButtonBindings.bindIloTv(this, 3,
                                            RemoteButtonBindings.bindIloTv(this, 2,
                                                RemoteButtonBindings.bindIloTv(this, 1,
                                                    RemoteButtonBindings.bindIloTv(this, 21,
                                                        RemoteButtonBindings.bindIloTv(this, 20,
                                                            RemoteButtonBindings.bindIloTv(this, 19,
                                                                RemoteButtonBindings.bindIloTv(this, 18,
                                                                    RemoteButtonBindings.bindIloTv(
                                                                        this, 17, RemoteButtonBindings.bindIloTv(
                                                                            this,
                                                                            16,
                                                                            RemoteButtonBindings.bindIloTv(
                                                                                this,
                                                                                15,
                                                                                this.binding
                                                                                    .channelUp
                                                                            ).channelDown
                                                                        ).volumeUp
                                                                    ).volumeDown).MenuOpen).menus.menuLeft).menus.menuRight).menus.menuUp).menus.menuDown).menus.menuOk).muteBtn).buttonAv).indexItem).channelList).greenBtn).redBtn).yellowBtn).blueBtn).apps
            .setOnClickListener(ClickListenerAdapter(this, 13))
        // The digit keys are wired last, after the other buttons.
        listenersChannel()
    }

    /**
     * Sends one code as a pulse pattern. frequency serves both as the carrier passed to transmit
     * and as the base for getTransmission's durations, so both must use the same value.
     */
    fun transmitIR(code: String, frequency: Int) {
        // Unwrapped with !!, so this throws if onCreate has not yet set appDB.
        val equals: Boolean? = appDB?.getIs_Vibrating()
        if (equals!!) {
            try {
                val vibrator =
                    this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            // The manufacturer check is case-insensitive, so "htc" and "HTC" both take the compat
            // path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // A new compat manager is created and started for every transmission on these
                // devices.
                val iRManager: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(this)
                iRManager?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )
            } else {
                // The platform manager is looked up again on each send rather than using mCIR.
                val mCIR: ConsumerIrManager? = getConsumerIRService(this)
                mCIR?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")
        }
    }
}
