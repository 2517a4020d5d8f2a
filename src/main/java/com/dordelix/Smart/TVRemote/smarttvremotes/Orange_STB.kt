/*
 * Drives an infrared remote screen for a set-top box: each button's hex code string goes through
 * MyConsumerIrManagerBase.hex2dec, is split into a carrier frequency and a timing list, and is
 * sent by transmitIR. getTransmission turns the timing counts into microsecond pulses, and
 * transmitIR picks the HTC compat manager or the platform ConsumerIrManager by manufacturer.
 * onCreate must run first: it creates appDB, which transmitIR reads on every send, stores mCIR for
 * the power button, and wires every listener. For unpaid users with a network connection, a
 * shimmer placeholder is shown and then replaced by an AdMob native ad, or hidden if the ad fails
 * to load.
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
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.isVisible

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

import java.util.Timer
import java.util.TimerTask

/**
 * One activity holds the IR codes, the toggle state, the ad state and all button wiring, so every
 * listener reads the fields of this same instance.
 */
class Orange_STB : AppCompatActivity() {
    /**
     * Purchase flag read once in onCreate from appDB; it decides whether the ad placeholder is
     * loaded at all.
     */
    private var paid: Boolean? = null
    /**
     * The native ad currently shown, kept so it can be destroyed when a newer ad replaces it and
     * again in onDestroy.
     */
    private var nativeAd: NativeAd? = null
    private var llad: FrameLayout? = null
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
    /**
     * Inflated shimmer layout put into flAdplaceholder while the ad loads; its shimmer_layout
     * child is stored in shimmerFrameLayoutNative, which onAdFailedToLoad later hides.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * Preferences helper created in onCreate; transmitIR dereferences it with !!, so no code may
     * be sent before onCreate has assigned it.
     */
    private var appDB: app_dbShared? = null
    /**
     * Set in onCreate with a safe cast, so it is null when the service is missing; the power
     * listener reads it on every second press to decide whether to show the IR dialog.
     */
    private var mCIR: ConsumerIrManager? = null
    var fingerDown = true
    /**
     * Alternated by each power press; the same power code is sent in both branches.
     */
    private var isPower = true
    /**
     * Alternated by each mute press; as with power, both branches send the same code.
     */
    private var isMutedd = false
    /**
     * One helper for the whole activity; each showDialog call builds and shows a new Dialog.
     */
    private val alert = IRDialog()
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Each code below is a comma-separated list of four-digit hex tokens; its listener passes it
     * to hex2dec and reads the result's first token as the carrier frequency and the rest as the
     * timing counts for getTransmission.
     */
    private var powerOn = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,064B,0156,0055,0016,064B"
    private var mute = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,064C,0155,0055,0016,064C"
    private var buttonAV = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,064C,0155,0055,0016,064C"
    private var ch1 = "0000,006D,0022,0002,0156,00AB,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,064B,0155,0055,0016,064B"
    private var ch2 = "0000,006D,0022,0002,0155,00AC,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,064B,0155,0055,0016,064B"
    private var ch3 = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,064B,0156,0055,0016,064B"
    private var ch4 = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,064D,0157,0055,0016,064D"
    private var ch5 = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,064D,0157,0055,0015,064D"
    private var ch6 = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,064C,0157,0055,0015,064C"
    private var ch7 = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,064D,0157,0055,0015,064D"
    private var ch8 = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0015,0040,0015,0016,0015,0040,0015,0040,0015,0040,0015,003F,0016,064C,0157,0054,0016,064C"
    private var ch9 = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0015,0040,0015,0016,0015,0040,0015,0040,0015,0040,0015,003F,0016,064C,0157,0054,0016,064C"
    private var ch0 = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,064D,0156,0055,0015,0E47"
    private var index = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,064C,0156,0055,0015,064C"
    private var channelList = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,064B,0156,0055,0015,064B"
    private var volumeUp = "0000,006D,0022,0002,0155,00AC,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,064A,0155,0055,0016,064A"
    private var volumeDown = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0015,064C,0157,0055,0015,064C"
    private var channelUp = "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,0013,0013,0014,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0369,0012,003D,0013,003D,0013,0013,0013,0014,0013,0014,0013,0014,0013,0013,0013,0013,0013,003D,0013,0013,0013,0013,0013,003D,0013,003D,0013,0014,0013,0014,0013,0013,0013,0369"
    private var channelDown = "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,0014,0013,0013,0013,0013,0013,0394,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0014,0013,0014,0013,0014,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,0013,0013,0014,0013,0014,0013,0394"
    private var menu = "0000,006D,0012,0011,0140,00A1,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,0013,003D,0013,0013,0013,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,0316,0012,003D,0013,003D,0013,0014,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,0014,0013,003D,0013,003D,0013,003D,0013,003D,0013,0014,0013,0316"
    private var menuOk = "0000,006D,0012,0011,013F,00A0,0013,003D,0013,003D,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,003C,0014,003D,0013,003D,0013,003D,0013,0013,0013,0013,0013,033D,0012,003D,0013,003D,0013,0013,0013,0014,0013,0014,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,003D,0013,003D,0013,0014,0013,0014,0013,033D"
    private var menuLeft = "0000,006D,0012,0011,0140,00A0,0014,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0014,0013,0013,003D,0013,003D,0013,0013,0013,003D,0013,0013,0013,0316,0012,003D,0013,003D,0013,0014,0013,0014,0013,0014,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,0014,0013,003D,0013,003D,0013,0014,0013,003D,0013,0014,0013,0316"
    private var menuRight = "0000,006D,0012,0011,0140,00A0,0013,003D,0014,003C,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0014,0013,0013,003D,0013,003D,0013,0013,0013,003D,0013,0013,0013,033E,0012,003D,0013,003D,0013,0014,0013,0014,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,0014,0013,003D,0013,003D,0013,0014,0013,003D,0013,0014,0013,0340"
    private var menuUp = "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,0316,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,0013,0014,0013,0014,0013,0013,0013,003D,0013,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,0316"
    private var menuDown = "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,0014,0013,0013,0013,0013,0013,0394,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0014,0013,0014,0013,0014,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,0013,0013,0014,0013,0014,0013,0394"
    private var red = "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,003D,0013,0013,0013,0013,0013,0014,0013,0013,0013,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,0013,0013,0316,0014,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,003D,0013,0013,0013,0013,0013,0013,0013,0014,0013,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,0013,0013,0316"
    private var green = "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,003D,0013,0013,0013,0014,0013,003D,0013,003D,0013,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,0013,0013,02C3,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,003D,0013,0013,0013,0013,0013,003D,0014,003D,0014,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,0013,0013,02C3"
    private var blue = "0000,006D,0012,0011,0140,00A1,0013,003D,0013,003E,0013,0013,0013,0013,0014,0013,0013,003D,0013,0013,0013,0013,0013,0013,0013,003D,0013,003E,0013,003D,0013,003D,0013,003D,0013,0013,0013,0013,0014,02EC,0013,003D,0013,003D,0013,0013,0013,0013,0013,0014,0014,003D,0014,0013,0013,0013,0013,0013,0013,003E,0013,003D,0013,003E,0013,003D,0013,003D,0013,0013,0013,0013,0013,02EE"
    private var yellow = "0000,006D,0012,0011,0140,00A1,0013,003D,0013,003E,0013,0013,0013,0013,0014,0013,0013,003D,0013,0013,0013,0013,0013,0013,0013,003D,0013,003E,0013,003D,0013,003D,0013,003D,0013,0013,0013,0013,0014,02EC,0013,003D,0013,003D,0013,0013,0013,0013,0013,0014,0014,003D,0014,0013,0013,0013,0013,0013,0013,003E,0013,003D,0013,003E,0013,003D,0013,003D,0013,0013,0013,0013,0013,02EE"

    /**
     * Turns a comma-separated list of decimal cycle counts into a pulse array in microseconds by
     * multiplying each count by the length of one carrier cycle. Example: at frequency 38000,
     * periodUs is 1000000 / 38000 = 26 after integer division, so a token "22" becomes 572. A
     * frequency of 0 throws ArithmeticException; transmitIR calls this inside its try, so that
     * case is logged rather than thrown to the listener.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // length of one carrier cycle in microseconds
        val periodUs = 1000000 / frequency
        // dropLastWhile removes trailing empty tokens, so "10,20," gives two slots, not three;
        // empty tokens in the middle still take a slot.
        val countArray = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val pulses = IntArray(countArray.size)
        for (i in countArray.indices) {
            // An empty token, such as one left by doubled commas, is skipped and its slot stays
            // 0 instead of throwing in toInt.
            if (countArray[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  ${countArray[i]} ")
                // toInt throws NumberFormatException on a token with spaces or letters, so callers
                // must pass plain decimal tokens.
                pulses[i] = countArray[i].toInt() * periodUs
            }
        }

        // The array is the same length as the token list, in the same order, which keeps on/off
        // pairs in place for transmit.
        return pulses
    }

    /**
     * The cast is to a non-null type, so a missing service throws here instead of returning null;
     * the ?. in transmitIR then never sees null from this method.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * A compat instance is requested from createInstance and started on every call, so each HTC
     * transmit goes through its own start call; a null instance is passed back unstarted.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val compat = ConsumerIrManagerCompat.createInstance(context)
        compat?.start()
        return compat
    }

    /**
     * Shared send path for every button: code is the timing list with the frequency already
     * removed, and frequency is the carrier in hertz parsed by the caller. Any exception from
     * building pulses or from either IR manager is caught and logged, so a failed send never
     * reaches the click handler.
     */
    fun transmitIR(code: String, frequency: Int) {
        // The !! throws outside the try when appDB is null, which is why appDB must be set in
        // onCreate before any listener can fire.
        if (appDB?.getIs_Vibrating()!!) {
            try {
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            // The manufacturer name is compared ignoring case, so "htc" and "HTC" both take the
            // compat path; every other device uses the platform ConsumerIrManager.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                getConsumerIrManagerCompat(this)?.transmit(frequency, getTransmission(code, frequency))
            } else {
                getConsumerIRService(this)?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            Log.d("getTransmission", "transmitIR: ${e.printStackTrace()}")
        }
    }

    /**
     * Builds the screen, decides on ads, checks for an IR emitter and then attaches every button
     * listener; listeners are attached last so that appDB and mCIR are already set when the first
     * click arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated and set as content before anything else touches binding, since
        // initShimmerNative, refreshAd and all listeners read its views.
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        // Created before the purchase check and before any listener, because both the paid flag
        // and transmitIR's vibration setting come from it.
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        // The !! throws if getproductBought returns null. Ads load only for unpaid users with a
        // network connection, and initShimmerNative runs before refreshAd so the failure listener
        // finds shimmerFrameLayoutNative set; if initShimmerNative throws, refreshAd is skipped
        // because both share this try.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else {
            if (llad != null && llad?.visibility == View.VISIBLE) {
                llad?.visibility = View.GONE

            }
        }

        try {
//checking ir is available in device or not
            mCIR =
                getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
            // The dialog appears when the service is missing or reports no emitter.
            val hasIrEmitter = mCIR?.hasIrEmitter() ?: false
            if (!hasIrEmitter) alert.showDialog(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The same power code is sent on every press; isPower only alternates. On every second
        // press the IR dialog is shown before the code is sent, when there is no IR emitter.
        binding.power.setOnClickListener {
            if (!isPower) {
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                // hex2dec's result is split at its first comma: the part before is the frequency,
                // the part after is passed whole to transmitIR. A non-numeric frequency makes
                // toInt throw here, outside transmitIR's try.
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())
                isPower = true
            } else {
                isPower = false
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())
            }
        }
        // Returns to MainActivity and finishes this activity, so Back does not come back to this
        // remote.
        binding.home.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))

            finish()
        }
        // Swaps between the dial pad and the menu pad; when neither is visible, a tap changes
        // nothing.
        binding.dialpada.setOnClickListener {
            if (binding.dialpad.root.isVisible) {
                binding.dialpad.root.visibility = View.GONE
                binding.menus.root.visibility = View.VISIBLE

            } else if (binding.menus.root.isVisible) {
                binding.menus.root.visibility = View.GONE
                binding.dialpad.root.visibility = View.VISIBLE

            }
        }
        binding.channelUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelUp)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.channelDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelDown)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        // Each tap starts its own Timer thread. The code is sent at once and the task's own flag
        // cleared; the timer cancels itself on its next tick, 1000 ms later.
        binding.volumeUp.setOnClickListener {
            var needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
            // Spaces are stripped so each token parses in getTransmission's toInt; the other
            // buttons pass hex2dec's output unchanged.
            needed = needed.replace(" ", "")
            fingerDown = true
            val timer = Timer()
            // Period 1000 with delay 0: the first run sends at once, the second, one second later,
            // cancels the timer. transmitIR therefore runs on the timer's thread here, not on the
            // UI thread as for the other buttons.
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        val frequency = needed.substringBefore(',')
                        transmitIR(needed.substringAfter(','), frequency.toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }
        binding.volumeDown.setOnClickListener {
            var needed: String = MyConsumerIrManagerBase.hex2dec(volumeDown)
            // Same space stripping and one-shot timer as volume up, using the volume-down code.
            needed = needed.replace(" ", "")
            fingerDown = true
            val timer = Timer()
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        val frequency = needed.substringBefore(',')
                        transmitIR(needed.substringAfter(','), frequency.toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }
        // Sends the menu code; the menu pad's own arrows and OK are wired below under
        // binding.menus.
        binding.MenuOpen.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menu)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.menus.menuLeft.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuLeft)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.menus.menuRight.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuRight)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.menus.menuUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuUp)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.menus.menuDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuDown)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.menus.menuOk.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuOk)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        // Like power, the mute state only alternates; the device gets the identical code on every
        // press.
        binding.muteBtn.setOnClickListener {
            if (!isMutedd) {
                val needed = MyConsumerIrManagerBase.hex2dec(mute)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())
                isMutedd = true
            } else {
                isMutedd = false
                val needed = MyConsumerIrManagerBase.hex2dec(mute)
                val frequency = needed.substringBefore(',')
                transmitIR(needed.substringAfter(','), frequency.toInt())
            }
        }
        binding.buttonAv.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(buttonAV)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.indexItem.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(index)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.channelList.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelList)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.greenBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(green)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.redBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(red)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.yellowBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(yellow)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.blueBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(blue)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        // This button sends no IR code; it only shows a toast.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        // Digit buttons live in the dial pad binding and are wired in a separate method, after all
        // other listeners.
        listenersChannel()
    }

    /**
     * Puts an animated placeholder into flAdplaceholder while the native ad loads. A null inflater
     * makes the cast to RelativeLayout throw, and onCreate's try then skips refreshAd as well.
     */
    private fun initShimmerNative() {
        val inflater =
            if (getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater else null
        shimmerNative =
            inflater?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        with(binding) {
            // Old children are removed first so the placeholder holds only the shimmer view;
            // refreshAd later clears it again before adding the ad.
            flAdplaceholder.removeAllViews()
            flAdplaceholder.addView(shimmerNative)
            shimmerFrameLayoutNative!!.startShimmer()
        }
    }

    /**
     * Wires the ten dial pad digits; each one converts its own code through hex2dec and sends it
     * with the same frequency split used by the other buttons.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch1)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.dialpad.btn2.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch2)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.dialpad.btn3.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch3)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.dialpad.btn4.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch4)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.dialpad.btn5.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch5)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.dialpad.btn6.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch6)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.dialpad.btn7.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch7)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.dialpad.btn8.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch8)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.dialpad.btn9.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch9)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.dialpad.btn0.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch0)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
    }

    /**
     * Builds the no-IR notice dialog; it does not depend on the activity's state, so one instance
     * can show it on any context.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // The !! requires a non-null context; both callers in this class pass the activity
            // itself.
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so Back and outside taps do nothing; the continue button is the only
            // way out.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            val continueBtn = dialog.findViewById<Button>(R.id.btnContinue)
            // Dismisses before starting MainActivity; the calling activity is not finished here,
            // so it stays on the back stack.
            continueBtn.setOnClickListener {
                dialog.dismiss()
                context.startActivity(
                    Intent(context, MainActivity::class.java)
                )
            }
            dialog.show()
        }
        // The handler IrDialogClickListener/IRDialogClickListener call for this screen's continue button.
        companion object {
            @JvmStatic
            fun onContinueClick(context: android.content.Context, dialog: android.app.Dialog, view: android.view.View) {
                // The dollar sign is escaped, so the second argument is the literal text $dialog,
                // not the dialog's string form.
                clicks.ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity::class.java)
            }
        }
    }

    /**
     * The held native ad is destroyed and cleared before super.onDestroy, so no ad outlives the
     * activity.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /** ========= AdMob ========= */

    private fun refreshAd() {
        // The native ad unit id comes from appDB, so appDB must already be set when this runs from
        // onCreate.
        val builder = AdLoader.Builder(this, appDB!!.admobNative)

        builder.forNativeAd { nativead ->
            if (isDestroyed) {
                nativead.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Only one native ad is kept: the previous one is destroyed before the new one
            // replaces it in nativeAd.
            if (nativeAd != null) nativeAd?.destroy()
            nativeAd = nativead
            val inflate = inflater
                .inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(nativead, inflate)
            // Removing the shimmer before adding the ad view leaves only the filled ad in the
            // placeholder.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(inflate)
        }

        // Video assets in the ad start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val nativeAdOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(nativeAdOptions)

        // On failure the shimmer and the whole placeholder are hidden; the !! relies on
        // initShimmerNative having set shimmerFrameLayoutNative earlier in onCreate.
        val adLoader =builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(adError)
            }
        })
            .build()

        // A single request is sent per onCreate; nothing here repeats or refreshes it later.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Binds a loaded native ad to its view: asset views are registered first, then filled from the
     * ad, and setNativeAd is called last with everything in place.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // These assignments tell the ad view which child shows each asset; the getters below read
        // back the same views.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        (adView.headlineView as TextView).text = nativeAd.getHeadline()

        // Optional elements are hidden when the ad does not provide them
        if (nativeAd.getBody() == null) {
            // A missing body, advertiser or media is set INVISIBLE rather than GONE, so the layout
            // keeps its space and the other views do not shift.
            adView.getBodyView()?.visibility = View.INVISIBLE
        } else {
            (adView.getBodyView() as TextView).text = nativeAd.getBody()
            adView.getBodyView()?.visibility = View.VISIBLE
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView()?.visibility = View.INVISIBLE
        } else {
            (adView.getAdvertiserView() as TextView).text = nativeAd.getAdvertiser()
            adView.getAdvertiserView()?.visibility = View.VISIBLE
        }

        if (nativeAd.getMediaContent() == null) {
            adView.getMediaView()?.visibility = View.INVISIBLE
        } else {
            (adView.getMediaView() as MediaView).setMediaContent(nativeAd.getMediaContent())
            adView.getMediaView()?.visibility = View.VISIBLE
        }

        // When a call to action is present only its text is set; its visibility stays whatever the
        // layout gives it.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView()?.visibility = View.INVISIBLE
        } else {
            (adView.getCallToActionView() as Button).text = nativeAd.getCallToAction()
        }

        // Called after all assets are set, so the registered view already shows the ad's content.
        adView.setNativeAd(nativeAd)
    }}
