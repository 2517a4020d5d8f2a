/*
 * An activity that works as an infrared TV remote, built on a fixed table of hex code strings.
 * onCreate inflates the view binding, chooses whether to load a native ad from the stored purchase
 * flag and network state, checks for an IR emitter, and wires every button to an integer action
 * code through RemoteViewBinder and the listener classes. The companion exposes the private
 * handlers as static functions. Most handlers turn one code string to decimal with
 * RemoteCommands.hexToDecimal and pass it to RemoteViewBinder.sendIrSamsung. The volume handlers
 * send once from a short-lived Timer, and transmitIR turns cycle counts into microsecond pulses
 * for the platform or HTC manager. Shared state is the power and mute toggle flags, the shown
 * NativeAd and the lazily set appDB and binding.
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
import app.clicks2.NativeAdListener
import app.clicks2.RemoteBindings
import app.clicks2.RemoteViewBinder
import app.clicks2.SamsungButtonListener
import app.clicks2.SamsungSecondaryListener

import java.util.Timer
import java.util.TimerTask


/**
 * The activity holds its IR code strings as fields and its handlers as private methods. Outside
 * code reaches the handlers only through the static functions in the companion.
 */
class Samsung : AppCompatActivity() {
    private var llad: FrameLayout? = null
    /**
     * This is a local guess at the mute state, flipped on each mute press. It starts false and is
     * never read back from the TV.
     */
    private var isMutedd: Boolean = false
    /**
     * This is set once in onCreate and read again by togglePower. A null value fails the
     * hasIrEmitter() == true test the same way a missing emitter does.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * This is assigned in onCreate before anything reads it. It supplies the purchase flag, the
     * native ad unit id and the vibration setting, so transmitIR must not run before onCreate.
     */
    private lateinit var appDB: app_dbShared
    /**
     * This is inflated first in onCreate. Every view lookup, listener and ad placeholder below
     * goes through it.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * This is set only by initShimmerNative. onAdFailedToLoad dereferences it with !!, so
     * refreshAd must always follow initShimmerNative.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
    private var shimmerNative: RelativeLayout? = null

    /**
     * This is the ad currently shown. onNativeAdLoaded destroys the previous ad before it stores a
     * new one, and onDestroy releases the last one.
     */
    private var nativeAd: NativeAd? = null
    /**
     * This is read once in onCreate from appDB.getproductBought(). True skips all ad loading.
     */
    private var paid: Boolean? = null


    /**
     * Each code field is a comma-separated list of hex words. The senders convert the list to
     * decimal before sending. togglePower sends this same code whether isPower is true or false.
     */
    private var powerOn = "0000,006d,0022,0003,00a9,00a8,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,003f,0015,003f,0015,003f,0015,003f,0015,003f,0015,003f,0015,0702,00a9,00a8,0015,0015,0015,0e6e"
    /**
     * toggleMute sends this one code for both states of isMutedd.
     */
    private var mute = "0000,006c,0000,0022,00ad,00ad,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,06ba"
    private var buttonAV = "0000,006c,0000,0022,00ad,00ad,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,06bc"
    private var ch1 = "0000,006d,0022,0003,00a9,00a8,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,0015,0015,003f,0015,003f,0015,003f,0015,003f,0015,003f,0015,0702,00a9,00a8,0015,0015,0015,0e6e"
    private var ch2 = "0000,006c,0022,0003,00ab,00aa,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0040,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0016,0015,003f,0015,0015,0015,003f,0015,003f,0015,0040,0015,003f,0015,003f,0015,0713,00ab,00aa,0015,0015,0015,0e91"

    private var ch3 = "0000,006c,0022,0003,00ab,00aa,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0040,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,0015,0015,003f,0015,003f,0015,0040,0015,003f,0015,003f,0015,0714,00ab,00aa,0015,0015,0015,0e91"

    private var ch4 = "0000,006d,0022,0003,00a9,00a8,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0015,0015,003f,0015,003f,0015,003f,0015,003f,0015,0702,00a9,00a8,0015,0015,0015,0e6e"

    private var ch5 = "0000,006d,0022,0003,00a9,00a8,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,0015,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0016,0015,003f,0015,003f,0015,0015,0015,003f,0015,003f,0015,003f,0015,003f,0015,0702,00a9,00a8,0015,0015,0015,0e6e"
    private var ch6 = "0000,006d,0022,0003,00a9,00a8,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,003f,0015,0015,0015,003f,0015,003f,0015,003f,0015,003f,0015,0703,00a9,00a8,0015,0015,0015,0e6e"

    private var ch7 = "0000,006d,0023,0003,0001,5a59,00a9,00a8,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,003f,0015,0703,00a9,00a8,0015,0015,0015,0e6e"


    private var ch8 = "0000,006d,0022,0003,00a9,00a8,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,003f,0015,0703,00a9,00a8,0015,0015,0015,0e6e"


    private var ch9 = "0000,006d,0022,0003,00a9,00a8,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,003f,0015,0703,00a9,00a8,0015,0015,0015,0e6e"

    private var ch0 = "0000,006c,0022,0003,00ab,00aa,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0040,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,0015,0015,0015,0015,0016,0015,003f,0015,003f,0015,003f,0015,0015,0015,0040,0015,003f,0015,003f,0015,0713,00ab,00aa,0015,0015,0015,0e91"



    private var index = "0000,006d,0022,0003,00a9,00a8,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,003f,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0703,00a9,00a8,0015,0015,0015,0e6e"

    private var channelList = "0000,006C,0000,0022,00AB,00AB,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0016,0016,0040,0016,0016,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0040,0016,0016,0016,0040,0016,0016,0016,0016,0016,0040,0016,0700"

    /**
     * Unlike the single-press codes, this one and volumeDown go through
     * MyConsumerIrManagerBase.hex2dec with the last entry dropped.
     */
    private var volumeUp = "0000,006d,0022,0003,00a9,00a8,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,003f,0015,003f,0015,0702,00a9,00a8,0015,0015,0015,0e6e"

    private var volumeDown = "0000,006d,0022,0003,00a9,00a8,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,0015,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,003f,0015,003f,0015,003f,0015,003f,0015,0702,00a9,00a8,0015,0015,0015,0e6e"

    private var channelUp = "0000,006d,0022,0003,00a9,00a8,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,0015,0015,003f,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,003f,0015,003f,0015,0015,0015,0040,0015,003f,0015,003f,0015,0702,00a9,00a8,0015,0015,0015,0e6e"

    private var channelDown = "0000,006d,0022,0003,00a9,00a8,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,003f,0015,0015,0015,003f,0015,003f,0015,003f,0015,0702,00a9,00a8,0015,0015,0015,0e6e"

    private var menu = "0000,006d,0022,0003,00a9,00a8,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,003f,0015,003f,0015,0015,0015,0015,0015,0015,0015,003f,0015,0015,0015,003f,0015,0015,0015,0015,0015,003f,0015,003f,0015,003f,0015,0703,00a9,00a8,0015,0015,0015,0e6e"

    private var menuOk = "0000,006D,0000,0022,00AC,00AB,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0689"

    private var menuLeft = "0000,006C,0000,0022,00AB,00AB,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0016,0016,0040,0016,0016,0016,0016,0016,0040,0016,0040,0016,0016,0016,0016,0016,0040,0016,0016,0016,0040,0016,0040,0016,0016,0016,0016,0016,0040,0016,0700"

    private var menuRight = "0000,006C,0000,0022,00AB,00AB,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0016,0016,0040,0016,0016,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0040,0016,0700"

    private var menuUp = "0000,006C,0000,0022,00AB,00AB,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0016,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0040,0016,0700"

    private var menuDown = "0000,006C,0000,0022,00AB,00AB,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0016,0016,0016,0016,0040,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0040,0016,0700"

    private var red = "0000,006C,0000,0022,00AB,00AB,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0016,0016,0040,0016,0040,0016,0016,0016,0040,0016,0040,0016,0016,0016,0016,0016,0040,0016,0016,0016,0016,0016,0040,0016,0700"

    private var green = "0000,006C,0000,0022,00AB,00AB,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0016,0016,0040,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0016,0016,0040,0016,0016,0016,0040,0016,0040,0016,0040,0016,0700"

    private var blue = "0000,006C,0000,0022,00AB,00AB,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0016,0016,0040,0016,0016,0016,0016,0016,0016,0016,0040,0016,0016,0016,0016,0016,0040,0016,0016,0016,0040,0016,0040,0016,0040,0016,0700"

    private var yellow = "0000,006C,0000,0022,00AB,00AB,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0016,0016,0040,0016,0016,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0016,0016,0040,0016,0016,0016,0040,0016,0040,0016,0040,0016,0700"


    /**
     * A volume tap sets it. Each volume-repeat task sends once by its own pending flag and cancels
     * its timer on the next tick, so each tap sends the code once.
     */
    var fingerDown: Boolean = true
    /**
     * This starts true, so the first power press takes the else branch and skips the emitter
     * check.
     */
    private var isPower = true
    /**
     * One IRDialog instance is kept for the activity's lifetime. onCreate and togglePower both
     * call its showDialog.
     */
    private var alert = IRDialog()



    /**
     * This inflates the shimmer placeholder without a parent and puts it in the ad slot. The
     * inflater lookup passes null when the layout inflater service is missing. If inflation yields
     * null, the !! below throws. In onCreate that exception is caught by the same try that holds
     * refreshAd, so the ad is then never requested.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(
            if (getSystemService(LAYOUT_INFLATER_SERVICE) != null) (getSystemService(
                LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater?) else null,
            R.layout.shimmer_layout_native,
            null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout?

        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing the slot first leaves the shimmer as its only child. onNativeAdLoaded later
        // clears the same container again to swap the shimmer for the real ad.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()

    }
    /**
     * The view argument is unused. finish() removes this activity from the back stack, so Back
     * from MainActivity does not return to the remote.
     */
    private fun openMainActivity(view: View) {

        startActivity(Intent(this, MainActivity::class.java))
        finish()

    }

    private fun toggleDialpadMenus(view: View) {
        // The visibility comes back as Int?. A null result never equals View.VISIBLE, so it falls
        // into the else branch.
        val dialpadVisible: Int? = RemoteCommands.getDialpadVisibility(
            binding.dialpad,
            "binding.dialpad.root"
        )

        // For example, with the dialpad VISIBLE and menus GONE, one press gives dialpad GONE and
        // menus VISIBLE, and the next press reverses it through the else branch.
        if (dialpadVisible == View.VISIBLE) {
            binding.dialpad.root.visibility = View.GONE
            binding.menus.root.visibility = View.VISIBLE
        } else {
            val menusVisible: Int? = RemoteCommands.getMenuVisibility(
                binding.menus,
                "binding.menus.root"
            )

            // When neither panel is VISIBLE, for example both GONE, nothing changes and the press
            // has no effect.
            if (menusVisible == View.VISIBLE) {
                binding.menus.root.visibility = View.GONE
                binding.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * This is the pattern every single-press sender follows. Convert the field's hex list to
     * decimal, then pass the full decimal string, the ',' separator, this activity and the part
     * after the first comma to RemoteViewBinder.sendIrSamsung.
     */
    private fun sendChannelUp(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            channelUp,
            "needed"
        )
        // substringAfter(',') keeps everything after the first comma, so "a,b,c" yields "b,c". A
        // string with no comma is returned whole.
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    /**
     * This follows the sendChannelUp pattern with channelDown as the source.
     */
    private fun sendChannelDown(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            channelDown,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    /**
     * Each call makes its own Timer. The first tick runs immediately (delay 0) and sends; the next,
     * 1000 ms later, stops the timer. Both run on the timer thread, not the main thread. The code
     * goes through MyConsumerIrManagerBase.hex2dec and substringBeforeLast, not RemoteCommands.hexToDecimal
     * as the single-press senders do.
     */
    private fun startVolumeUpRepeat(view: View) {
        // This is set on every tap. Neither repeat task reads it.
        fingerDown = true
        // hex2dec is used here in place of RemoteCommands.hexToDecimal. Any change to one path's
        // output format must be checked against the other.
        val needed: String = MyConsumerIrManagerBase.hex2dec(volumeUp)

        // This drops the last comma-separated entry, so "a,b,c" becomes "a,b". Without a comma the
        // string stays whole. The substringAfter below then drops the first entry of what remains.
        val decimalCode = needed.substringBeforeLast(',')

        // A fresh Timer, with its own background thread, is made per tap. Two quick taps therefore
        // run two independent timers, and each sends once.
        val timer = Timer()
        // Sends the code once; the next tick finds pending cleared and stops the timer
        timer.scheduleAtFixedRate(object : TimerTask() {
            // The flag belongs to this task only, so overlapping taps never share or reset each
            // other's state.
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                // Checked before sending, so no send follows the tick that sees false.
                if (pending) {
                    RemoteViewBinder.sendIrSamsung(
                        decimalCode, ',', this@Samsung, decimalCode.substringAfter(',')
                    )
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // cancel() ends further ticks and frees the timer thread. purge() then clears
                    // the cancelled task from the timer's queue.
                    timer.cancel()
                    timer.purge()
                }
            }

        }, 0L, 1000L)
    }

    /**
     * Same scheme as startVolumeUpRepeat: an immediate send that clears pending, then a tick
     * that stops the timer.
     */
    private fun startVolumeDownRepeat(view: View) {
        // This mirrors startVolumeUpRepeat line for line, using volumeDown as the code.
        fingerDown = true
        val needed: String = MyConsumerIrManagerBase.hex2dec(volumeDown)

        // This trims the last entry exactly as the volume-up path does. Both paths must stay in
        // step.
        val decimalCode = needed.substringBeforeLast(',')
        val timer = Timer()
        // Sends the code once; the next tick finds pending cleared and stops the timer
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    RemoteViewBinder.sendIrSamsung(
                        decimalCode, ',', this@Samsung, decimalCode.substringAfter(',')
                    )
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    timer.cancel()
                    timer.purge()
                }
            }

        }, 0L, 1000L)
    }

    /**
     * This is a single-press send of the menu code, using the shared convert-then-sendIrSamsung
     * steps.
     */
    private fun sendMenu(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            menu,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    /**
     * The four menu direction senders differ only in which field they convert. Their codes use
     * upper-case hex digits, while most other fields use lower case.
     */
    private fun sendMenuLeft(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            menuLeft,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    private fun sendMenuRight(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            menuRight,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    private fun sendMenuUp(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            menuUp,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    private fun sendMenuDown(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            menuDown,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    /**
     * This sends menuOk through the same path as the direction keys.
     */
    private fun sendMenuOk(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            menuOk,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }


    /**
     * The isPower flag only decides whether the emitter check runs, because both branches send
     * powerOn. From the start value true, press one sets false and sends. Press two checks the
     * emitter, sends and sets true. So the check happens on every second press.
     */
    private fun togglePower(view: View) {

        if (!isPower) {
            // The dialog is shown before the code is sent when there is no IR emitter; showDialog
            // creates a new Dialog each time, so repeated presses stack dialogs.
            if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)

            val needed: String = RemoteCommands.hexToDecimal(
                powerOn,
                "needed"
            )
            RemoteViewBinder.sendIrSamsung(
                needed, ',', this, needed.substringAfter(',')
            )
            // The flag is flipped after the send. If conversion or sending throws, isPower stays
            // false and the next press repeats this branch.
            isPower = true

        } else {
            // The flag is flipped before the send here. A throw during sending still leaves
            // isPower false.
            isPower = false

            val needed: String = RemoteCommands.hexToDecimal(
                powerOn,
                "needed"
            )
            RemoteViewBinder.sendIrSamsung(
                needed, ',', this, needed.substringAfter(',')
            )
        }

    }

    /**
     * Both branches send the same mute code, so the flag only records the guessed state. Starting
     * from false, the presses alternate true, false, true.
     */
    private fun toggleMute(view: View) {

        if (!isMutedd) {
            val needed: String = RemoteCommands.hexToDecimal(
                mute,
                "needed"
            )
            RemoteViewBinder.sendIrSamsung(
                needed, ',', this, needed.substringAfter(',')
            )

            // This is set only after the send returns, so a throw leaves isMutedd false.
            isMutedd = true
        } else {
            isMutedd = false


            val needed: String = RemoteCommands.hexToDecimal(
                mute,
                "needed"
            )
            RemoteViewBinder.sendIrSamsung(
                needed, ',', this, needed.substringAfter(',')
            )

        }
    }


    /**
     * This sends buttonAV through the single-press path.
     */
    private fun sendButtonAv(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            buttonAV,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    /**
     * This sends the index code through the single-press path.
     */
    private fun sendIndex(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            index,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }


    /**
     * This sends channelList. Its code uses upper-case hex digits, like the menu and colour codes.
     */
    private fun sendChannelList(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            channelList,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    /**
     * The four colour-key senders each convert one field and call sendIrSamsung the same way. Only
     * the source string differs.
     */
    private fun sendGreen(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            green,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    private fun sendRed(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            red,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    private fun sendYellow(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            yellow,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    private fun sendBlue(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            blue,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }
    /**
     * No IR code is sent. The Apps button only shows a short toast.
     */
    private fun showAppsToast(view: View) {

        Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()

    }

    /**
     * The digit senders map to fields ch0 through ch9 one to one. Each uses the shared
     * hexToDecimal and sendIrSamsung steps.
     */
    private fun sendChannel1(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            ch1,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    private fun sendChannel2(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            ch2,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    private fun sendChannel3(view: View) {
        val needed: String = RemoteCommands.hexToDecimal(
            ch3,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }


    private fun sendChannel4(view: View) {
        val needed: String = RemoteCommands.hexToDecimal(
            ch4,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    private fun sendChannel5(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            ch5,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    private fun sendChannel6(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            ch6,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    /**
     * ch7 has one more leading entry than the other digit codes. The same substringAfter(',') trim
     * still drops only its first entry.
     */
    private fun sendChannel7(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            ch7,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    private fun sendChannel8(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            ch8,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    private fun sendChannel9(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            ch9,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }


    /**
     * This sends ch0. The dialpad's btn0 reaches it through a SamsungSecondaryListener, not a
     * SamsungButtonListener.
     */
    private fun sendChannel0(view: View) {

        val needed: String = RemoteCommands.hexToDecimal(
            ch0,
            "needed"
        )
        RemoteViewBinder.sendIrSamsung(
            needed, ',', this, needed.substringAfter(',')
        )

    }

    /**
     * Hidden assets use View.INVISIBLE, not View.GONE, so the layout keeps their space.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {

        // bindAdViews registers the headline, advertiser, body and media view ids on adView and
        // returns the media view. The next call takes that media view plus the call-to-action id
        // and returns the headline view.
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        )
        val headlineView = ViewHelper.bindMediaAndCallToAction(
            adView,
            mediaView as MediaView,
            R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        )
        // A null result from bindHeadline hides the body view. A non-null result fills the body
        // text and shows it.
        if (ViewHelper.bindHeadline(nativeAd, headlineView as TextView) == null) {

            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)

        } else {
            ViewHelper.bindBodyTextAndVisibility(
                nativeAd,
                adView.bodyView as TextView,
                adView,
                View.VISIBLE
            )


        }
        // Each remaining asset is checked on its own. A null asset hides its view, and a present
        // asset is bound and set VISIBLE.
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
        if (nativeAd.callToAction == null) {

            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)

        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction

        }
        // setNativeAd comes last so the ad is attached only after every asset view has been
        // assigned and filled. Moving it earlier would attach the ad before the views are filled.
        adView.setNativeAd(nativeAd)
    }

    /**
     * The ad unit id comes from appDB.admobNative. NativeAdListener gets this activity and the
     * code 16. Video ads are set to start muted.
     */
    private fun refreshAd() {

        val adLoader = AdLoader.Builder(
            this,
            appDB.admobNative
        )
            .forNativeAd(
                NativeAdListener(this, 16)
            )
            .withNativeAdOptions(
                NativeAdOptions.Builder().setVideoOptions(VideoOptions.Builder().setStartMuted(true).build()).build()
            )
            .withAdListener(
                object : AdListener() {
                    // On failure both the shimmer and the whole placeholder collapse to GONE, so
                    // no empty slot stays on screen.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // shimmerFrameLayoutNative!! throws if initShimmerNative did not run
                        // first. onCreate keeps that order inside a single try.
                        shimmerFrameLayoutNative!!.visibility = View.GONE
                        binding.flAdplaceholder.visibility = View.GONE
                        super.onAdFailedToLoad(loadAdError)
                    }

                }).build()
        // The request is started by ViewHelper.loadAdRequest. Success and failure both arrive
        // later through the listeners set above.
        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * This handles a newly loaded ad. It swaps out any previous ad, inflates the
     * unified_native_yellow layout, fills it, and replaces the placeholder's content with it.
     */
    private fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        val inflater: LayoutInflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The old ad is destroyed before its reference is overwritten. Otherwise it would stay
        // alive with nothing left to release it.
        if (nativeAd != null) {
            nativeAd!!.destroy()
        }
        nativeAd = unifiedNativeAd

        // The layout is inflated with a null parent because the view is only attached after
        // population, through addView below.
        val adView = inflater.inflate(
            R.layout.unified_native_yellow,
            null
        ) as NativeAdView
        populateNativeAdExit(nativeAd!!, adView)
        // Removing all views here drops the shimmer placeholder, leaving the real ad as the
        // container's only child.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(adView)
    }

    /**
     * This looks up the platform ConsumerIrManager through RemoteCommands.getSystemServiceChecked.
     * A null result makes transmitIR's safe call skip the send.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        val consumerIrManager = RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager?
        return consumerIrManager

    }

    /**
     * A new ConsumerIrManagerCompat is created and started on every call. On HTC devices,
     * transmitIR calls this once per transmission.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()

        return consumerIrManagerCompat
    }

    // Converts the comma-separated carrier-cycle counts into pulse durations in microseconds
    fun getTransmission(transmission: String, frequency: Int): IntArray {

        // Integer division gives the carrier period. For example, frequency 38000 gives 1000000 /
        // 38000 = 26 µs, and 40000 gives 25. A frequency of 0 throws ArithmeticException, which
        // transmitIR's try catches.
        val periodUs = 1000000 / frequency
        // split keeps empty pieces, so "10,20," yields three entries, the last being an empty
        // string.
        val values = transmission.split(",").toTypedArray()

        val array = IntArray(values.size)

        var i = 0

        while (i < values.size) {
            // Empty entries are skipped, so their slot in the array stays 0.
            if (values[i] != "") {


                RemoteCommands.logDebug(
            "getTransmissionPulses:  ",
            values[i],
            " ",
            "countArrayasd"
        )

                // Each count is multiplied by the period. At 26 µs, "10,20" gives [260, 520]. A
                // non-numeric entry throws NumberFormatException, which transmitIR's catch
                // handles.
                array[i] = values[i].toInt() * periodUs
            }
            ++i

        }

        return array
    }



 /**
  * Digits 1 to 8 use SamsungButtonListener with codes 22 through 29. Digits 9 and 0 use
  * SamsungSecondaryListener with codes 0 and 1. A new digit button needs a code that its listener
  * class handles.
  */
 fun listenersChannel() {
    binding.dialpad.btn1.setOnClickListener(SamsungButtonListener(this, 22))
    binding.dialpad.btn2.setOnClickListener(SamsungButtonListener(this, 23))
    binding.dialpad.btn3.setOnClickListener(SamsungButtonListener(this, 24))
    binding.dialpad.btn4.setOnClickListener(SamsungButtonListener(this, 25))
    binding.dialpad.btn5.setOnClickListener(SamsungButtonListener(this, 26))
    binding.dialpad.btn6.setOnClickListener(SamsungButtonListener(this, 27))
    binding.dialpad.btn7.setOnClickListener(SamsungButtonListener(this, 28))
    binding.dialpad.btn8.setOnClickListener(SamsungButtonListener(this, 29))
     binding.dialpad.btn9.setOnClickListener(SamsungSecondaryListener(this, 0))
     binding.dialpad.btn0.setOnClickListener(SamsungSecondaryListener(this, 1))
}
    /**
     * The order matters. The binding comes first, appDB must exist before the paid check, the IR
     * check follows, and the button wiring comes last. The toast asks the user to press Power to
     * check the connection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(
            this,
            "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        ).show()
        // appDB must be created here before the purchase check below. transmitIR also reads it.
        appDB = app_dbShared(this)

                paid = appDB.getproductBought()
                // paid!! throws if getproductBought() returned null. No try surrounds this line.
                if (!paid!!) {

                    // Ads load only when unpaid and online. When offline, no shimmer is shown and
                    // the slot keeps its layout default.
                    if (Constants.isNetworkAvailable(this@Samsung)) {
                        try {
                            // initShimmerNative must come before refreshAd, because the failure
                            // callback dereferences the shimmer frame with !!.
                            initShimmerNative()

                            refreshAd()

                        } catch (e: Exception) {
                            e.message
                        }
                    }
                } else if (llad != null && llad!!.visibility == View.VISIBLE){
                    llad?.visibility = View.GONE
                }
        // Any exception from the IR lookup or the dialog is printed and swallowed. Button wiring
        // below then still runs.
        try {

            // On a device without this service the result can be null; the dialog then appears
            // just as it does when a manager exists and reports no emitter.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?


            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }


        // The innermost call runs first, binding code 0 to binding.power. Its result's home view
        // then gets code 11, and that result's dialpada view gets a SamsungButtonListener with
        // code 14.
        RemoteViewBinder.bindSamsungButton(
            this,
            11,
            RemoteViewBinder.bindSamsungButton(
                this,
                0,
                binding.power
            ).home
        ).dialpada.setOnClickListener(SamsungButtonListener(this, 14))
        // This chain is read from the innermost call outward. Code 15 is bound to
        // binding.channelUp first, each call's result supplies the next view, and the outermost
        // call binds code 12 to blueBtn. Finally, apps gets SamsungButtonListener code 13.
        RemoteViewBinder.bindSamsungButton(
            this,
            12,
            RemoteViewBinder.bindSamsungButton(
                this,
                10,
                RemoteViewBinder.bindSamsungButton(
                    this,
                    9,
                    RemoteViewBinder.bindSamsungButton(
                        this,
                        8,
                        RemoteViewBinder.bindSamsungButton(
                            this,
                            7,
                            RemoteViewBinder.bindSamsungButton(
                                this,
                                6,
                                RemoteViewBinder.bindSamsungButton(
                                    this,
                                    5,
                                    RemoteViewBinder.bindSamsungButton(
                                        this,
                                        4,
                                        RemoteViewBinder.bindSamsungButton(
                                            this,
                                            3,
                                            RemoteViewBinder.bindSamsungButton(
                                                this,
                                                2,
                                                RemoteViewBinder.bindSamsungButton(
                                                    this,
                                                    1,
                                                    RemoteViewBinder.bindSamsungButton(
                                                        this,
                                                        21,
                                                        RemoteViewBinder.bindSamsungButton(
                                                            this,
                                                            20,
                                                            RemoteViewBinder.bindSamsungButton(
                                                                this,
                                                                19,
                                                                RemoteViewBinder.bindSamsungButton(
                                                                    this,
                                                                    18,
                                                                    RemoteViewBinder.bindSamsungButton(
                                                                        this,
                                                                        17,
                                                                        RemoteViewBinder.bindSamsungButton(
                                                                            this,
                                                                            16,
                                                                            RemoteViewBinder.bindSamsungButton(
                                                                                this,
                                                                                15, binding.channelUp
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
        ).apps.setOnClickListener(SamsungButtonListener(this, 13))




        // The dialpad digits are wired last, after the nested chains.
        listenersChannel()

    }

    /**
     * The last native ad is released before super.onDestroy(). Clearing the field avoids a second
     * destroy of the same object.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }


    /**
     * Public entry point for sending a raw cycle-count string. The appDB read below sits outside
     * any try, so calling this before onCreate throws for the uninitialized lateinit.
     */
    fun transmitIR(code: String, frequency: Int) {
        if (appDB.is_Vibrating) {
            try {
                val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            // When equals(ignoreCase = true) matches Build.MANUFACTURER against "HTC", ConsumerIrManagerCompat
            // is used; every other device goes through the platform ConsumerIrManager.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // The compat manager is created and started fresh here for each send.
                val mCIrManager: ConsumerIrManagerCompat? =
                    getConsumerIrManagerCompat(this)
                mCIrManager?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )

            } else {
                // A null manager makes the safe call skip transmit without any error.
                val mCIrManager = getConsumerIRService(this)
                mCIrManager?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )
            }
        } catch (e: Exception) {
            // Any failure, including a bad frequency or a non-numeric entry, is printed and logged
            // through ViewHelper.logWithUnit, and no exception reaches the caller.
            e.printStackTrace()
            ViewHelper.logWithUnit(
                "transmitIR: ",
                Unit,
                "getTransmission"
            )
        }
    }


    // The static forms SamsungButtonListener, SamsungSecondaryListener and NativeAdListener call.
    companion object {
        /**
         * Each function forwards to the private instance method of the same name. A renamed or new
         * handler needs a matching entry here for outside callers to reach it.
         */
        @JvmStatic fun togglePower(samsung: Samsung, view: View) = samsung.togglePower(view)
        @JvmStatic fun sendMenuUp(samsung: Samsung, view: View) = samsung.sendMenuUp(view)
        @JvmStatic fun sendMenuDown(samsung: Samsung, view: View) = samsung.sendMenuDown(view)
        @JvmStatic fun sendMenuOk(samsung: Samsung, view: View) = samsung.sendMenuOk(view)
        @JvmStatic fun toggleMute(samsung: Samsung, view: View) = samsung.toggleMute(view)
        @JvmStatic fun sendButtonAv(samsung: Samsung, view: View) = samsung.sendButtonAv(view)
        @JvmStatic fun sendIndex(samsung: Samsung, view: View) = samsung.sendIndex(view)
        @JvmStatic fun sendChannelList(samsung: Samsung, view: View) = samsung.sendChannelList(view)
        @JvmStatic fun sendGreen(samsung: Samsung, view: View) = samsung.sendGreen(view)
        @JvmStatic fun sendRed(samsung: Samsung, view: View) = samsung.sendRed(view)
        @JvmStatic fun sendYellow(samsung: Samsung, view: View) = samsung.sendYellow(view)
        @JvmStatic fun openMainActivity(samsung: Samsung, view: View) = samsung.openMainActivity(view)
        @JvmStatic fun sendBlue(samsung: Samsung, view: View) = samsung.sendBlue(view)
        @JvmStatic fun showAppsToast(samsung: Samsung, view: View) = samsung.showAppsToast(view)
        @JvmStatic fun toggleDialpadMenus(samsung: Samsung, view: View) = samsung.toggleDialpadMenus(view)
        @JvmStatic fun sendChannelUp(samsung: Samsung, view: View) = samsung.sendChannelUp(view)
        @JvmStatic fun sendChannelDown(samsung: Samsung, view: View) = samsung.sendChannelDown(view)
        @JvmStatic fun startVolumeUpRepeat(samsung: Samsung, view: View) = samsung.startVolumeUpRepeat(view)
        @JvmStatic fun startVolumeDownRepeat(samsung: Samsung, view: View) = samsung.startVolumeDownRepeat(view)
        @JvmStatic fun sendMenu(samsung: Samsung, view: View) = samsung.sendMenu(view)
        @JvmStatic fun sendMenuLeft(samsung: Samsung, view: View) = samsung.sendMenuLeft(view)
        @JvmStatic fun sendMenuRight(samsung: Samsung, view: View) = samsung.sendMenuRight(view)
        @JvmStatic fun sendChannel0(samsung: Samsung, view: View) = samsung.sendChannel0(view)
        @JvmStatic fun sendChannel1(samsung: Samsung, view: View) = samsung.sendChannel1(view)
        @JvmStatic fun sendChannel2(samsung: Samsung, view: View) = samsung.sendChannel2(view)
        @JvmStatic fun sendChannel3(samsung: Samsung, view: View) = samsung.sendChannel3(view)
        @JvmStatic fun sendChannel4(samsung: Samsung, view: View) = samsung.sendChannel4(view)
        @JvmStatic fun sendChannel5(samsung: Samsung, view: View) = samsung.sendChannel5(view)
        @JvmStatic fun sendChannel6(samsung: Samsung, view: View) = samsung.sendChannel6(view)
        @JvmStatic fun sendChannel7(samsung: Samsung, view: View) = samsung.sendChannel7(view)
        @JvmStatic fun sendChannel8(samsung: Samsung, view: View) = samsung.sendChannel8(view)
        @JvmStatic fun sendChannel9(samsung: Samsung, view: View) = samsung.sendChannel9(view)
        @JvmStatic fun onNativeAdLoaded(samsung: Samsung, ad: NativeAd) = samsung.onNativeAdLoaded(ad)
    }

    /**
     * The dialog shown when no IR emitter is found. continueToMain is static so that code given
     * only a Context and a Dialog can reach it.
     */
    class IRDialog {
        companion object {
            @JvmStatic
            fun continueToMain(context: Context, dialog: Dialog, view: View) {
                // ViewHelper.dismissAndStartActivity is given the dialog and MainActivity as the
                // target.
                ViewHelper.dismissAndStartActivity(
                    dialog,
                    "\$dialog",
                    context,
                    MainActivity::class.java
                )

            }
        }

        /**
         * A new Dialog is built on every call from the custom_noir_dialog layout, with no title
         * and a transparent background. Its btnContinue Button is passed to
         * RemoteBindings.showDialogOnClick with code 2.
         */
        fun showDialog(context: Context) {
            val dialog = Dialog(context)
            // The arguments are evaluated inside out. setupDialogWindow configures the window
            // first, then applyDialogBackground sets the transparent background and returns the
            // Continue button, which is cast to Button.
            RemoteBindings.showDialogOnClick(
                context,
                dialog,
                2,
                ViewHelper.applyDialogBackground(
                    Color.TRANSPARENT,
                    ViewHelper.setupDialogWindow(
                        dialog,
                        Window.FEATURE_NO_TITLE,
                        false,
                        R.layout.custom_noir_dialog
                    ),
                    dialog,
                    R.id.btnContinue
                ) as Button
            )

        }
    }
}
