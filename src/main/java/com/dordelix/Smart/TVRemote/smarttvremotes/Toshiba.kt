/*
 * Drives a phone's infrared emitter as a TV remote. Every on-screen button passes one fixed hex
 * code string through MyConsumerIrManagerBase.hex2dec, splits the result at its first comma into a
 * carrier frequency and a pattern, and hands both to transmitIR. transmitIR turns the pattern into
 * microsecond durations with getTransmission and sends them through an HTC-specific manager on HTC
 * devices or through the platform ConsumerIrManager elsewhere. onCreate must run first, because it
 * sets binding and appDB and attaches every listener. For unpaid users with a network, a shimmer
 * placeholder is shown, and a loaded native ad then replaces it or a load failure hides it;
 * IRDialog sends the user to MainActivity when no emitter is reported.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
 * An activity whose state is the code strings below plus two toggles, isPower and isMutedd, that
 * flip on each press. nativeAd holds the one ad currently shown, so it can be destroyed when it is
 * replaced or when the activity ends.
 */
class Toshiba : AppCompatActivity() {
    private var appDB: app_dbShared? = null
    /**
     * Set in onCreate before any listener is attached. listenersChannel and the ad code read it,
     * so calling them earlier throws because the property is lateinit.
     */
    lateinit var binding:ActivityMainRemoteBinding
    private var isMutedd = false
    private var llad: FrameLayout? = null
    /**
     * Filled once in onCreate only to test for an emitter. Sends do not use it; they fetch the
     * service again through getConsumerIRService or the HTC compat manager.
     */
    private var mCIR: ConsumerIrManager? = null
    private var nativeAd: NativeAd? = null
    /**
     * Read from app_dbShared in onCreate, where false selects the ad path. It is unwrapped with
     * !!, so it throws there if it is null.
     */
    private var paid: Boolean? = null
    /**
     * The shimmer view inside shimmerNative. initShimmerNative sets it before refreshAd runs, and
     * the ad failure handler reads it through !!. Other classes can read it, but only this class
     * assigns it.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    /**
     * Each code string here is given whole to MyConsumerIrManagerBase.hex2dec. The handler treats
     * the text of its result before the first comma as the frequency and everything after that
     * comma as the pattern for getTransmission, so editing one string changes what that one button
     * sends.
     */
    private var powerOn = "0000,006b,0022,0002,015b,00b1,0014,0018,0014,001a,0012,0019,0013,0018,0016,0017,0014,0018,0013,0044,0013,0018,0015,0042,0014,0043,0014,0043,0014,0043,0013,0043,0015,0042,0014,0018,0014,0043,0014,001a,0012,0043,0016,0042,0013,0043,0015,0042,0014,0043,0014,0043,0016,0016,0014,0042,0014,0019,0015,0017,0014,0018,0014,0018,0014,001a,0012,0018,0014,0043,0015,061a,015b,0059,0014,0e93"
    private var powerOff = "0000,006b,0022,0002,015b,00b1,0016,0016,0015,0019,0013,0018,0014,0017,0017,0016,0015,0017,0014,0043,0014,0017,0017,0040,0016,0040,0014,0044,0014,0044,0012,0044,0015,0043,0014,0018,0014,0043,0014,0043,0013,0043,0014,0043,0016,0041,0014,0043,0014,0043,0012,0044,0014,001a,0012,0018,0014,0019,0016,0016,0014,0018,0014,0018,0014,001a,0012,0018,0014,0043,0016,0619,015b,0059,0014,0e93"
    private var mute = "0000,006b,0022,0002,015b,00b1,0015,0017,0014,0017,0015,0019,0013,0018,0014,0018,0017,0014,0015,0043,0014,0017,0017,0040,0014,0043,0015,0042,0015,0042,0014,0042,0016,0041,0016,0017,0014,0042,0015,0019,0013,0017,0016,0015,0018,0014,0015,0042,0015,0017,0016,0017,0014,0017,0015,0042,0015,0042,0015,0042,0014,0042,0016,0015,0015,0043,0016,0040,0015,0043,0015,061a,015b,0059,0015,0e92"
    private var buttonAV = "0000,006b,0022,0002,015b,00b1,0014,0018,0014,001b,0011,0019,0013,0018,0016,0017,0015,0017,0013,0044,0013,0018,0015,0042,0014,0043,0014,0043,0014,0043,0013,0043,0015,0042,0014,0018,0014,0043,0014,0043,0014,0042,0014,0043,0016,0041,0014,0018,0014,0018,0014,0018,0015,0017,0014,0018,0014,001a,0012,0019,0013,0019,0013,0043,0014,0043,0014,0043,0014,0043,0016,0619,015b,0059,0014,0e93"
    private var ch1 = "0000,006b,0022,0002,015b,00b1,0014,0018,0014,0018,0014,0019,0013,0018,0016,0017,0014,0018,0013,0044,0013,0018,0016,0041,0014,0043,0014,0043,0014,0043,0013,0043,0015,0042,0014,0018,0014,0043,0014,0043,0015,0017,0014,0018,0015,0017,0014,0018,0014,001a,0012,0019,0013,0018,0016,0016,0015,0042,0014,0043,0014,0043,0013,0043,0014,0043,0015,0042,0014,0043,0014,061b,015b,0059,0014,0e94"
    private var ch2 = "0000,006b,0022,0002,015c,00b0,0016,0016,0016,0016,0016,0018,0014,0017,0014,0018,0016,0016,0015,0042,0015,0016,0017,0040,0016,0041,0016,0041,0016,0041,0015,0041,0017,0040,0016,0017,0015,0041,0016,0018,0014,0041,0016,0016,0017,0015,0016,0016,0016,0016,0016,0018,0014,0016,0016,0041,0016,0018,0014,0041,0016,0041,0015,0041,0016,0041,0017,0040,0016,0041,0016,0619,015c,0058,0016,0e91"
    private var ch3 = "0000,006b,0022,0002,015c,00b0,0016,0016,0016,0016,0016,0018,0014,0016,0016,0017,0017,0015,0016,0041,0015,0016,0018,003f,0016,0041,0016,0041,0016,0041,0015,0042,0017,0040,0016,0016,0016,0041,0016,0041,0017,003f,0016,0017,0015,0018,0014,0017,0016,0016,0018,0014,0016,0016,0016,0016,0016,0018,0014,0041,0016,0041,0015,0041,0016,0041,0017,0040,0016,0041,0016,0619,015d,0057,0016,0e91"
    private var ch4 = "0000,006b,0022,0002,015b,00b1,0014,0018,0015,0019,0013,0018,0014,0017,0017,0016,0015,0017,0014,0044,0015,0016,0017,0040,0015,0043,0015,0041,0016,0041,0014,0042,0017,0041,0015,0017,0016,0040,0015,0018,0014,0016,0015,0043,0016,0015,0016,0016,0016,0018,0012,0018,0014,0017,0017,0040,0015,0041,0015,0017,0016,0041,0014,0042,0016,0042,0014,0044,0014,0043,0014,061c,015b,0059,0015,0e92"
    private var ch5 = "0000,006b,0022,0002,015d,00af,0016,0016,0016,0016,0016,0018,0014,0017,0015,0017,0016,0016,0015,0042,0014,0017,0017,0040,0016,0041,0016,0041,0016,0041,0014,0042,0017,0040,0016,0016,0016,0041,0016,0041,0017,0015,0016,0041,0014,0019,0014,0017,0016,0016,0017,0015,0016,0016,0016,0018,0014,0041,0016,0016,0016,0041,0014,0042,0016,0041,0017,0040,0016,0041,0016,0619,015d,0057,0016,0e91"
    private var ch6 = "0000,006b,0022,0002,015b,00b1,0015,0016,0016,0016,0015,0018,0015,0016,0014,0018,0016,0016,0015,0042,0014,0017,0017,0040,0016,0041,0015,0042,0016,0041,0014,0041,0016,0042,0016,0016,0015,0041,0015,0019,0013,0043,0015,0042,0013,001b,0010,001b,0012,0018,0014,0018,0015,0017,0014,0043,0014,0018,0014,0018,0014,0043,0012,0044,0014,0043,0014,0043,0014,0044,0014,061b,015b,0059,0013,0e94"
    private var ch7 = "0000,006b,0022,0002,015c,00b0,0014,0018,0016,0016,0016,0016,0015,0017,0015,0018,0014,0018,0014,0043,0014,0017,0015,0042,0017,0040,0014,0043,0015,0042,0014,0042,0015,0042,0015,0017,0015,0042,0015,0042,0015,0041,0015,0042,0015,0017,0017,0015,0017,0015,0017,0016,0015,0017,0016,0016,0016,0016,0016,0016,0014,0043,0016,0040,0015,0042,0015,0042,0015,0042,0015,061a,015b,0059,0015,0e92"
    private var ch8 = "0000,006b,0022,0002,015b,00b1,0014,0018,0013,0019,0014,001a,0012,0019,0012,001a,0014,0018,0012,0045,0012,0019,0016,0041,0014,0043,0013,0044,0014,0043,0012,0044,0014,0043,0014,0018,0013,0044,0014,001a,0011,0019,0014,0018,0016,0041,0014,0018,0014,0018,0014,0019,0012,0019,0014,0043,0014,0043,0014,0043,0014,0018,0013,0043,0014,0043,0016,0041,0014,0043,0017,0618,015b,0059,0014,0e93"
    private var ch9 = "0000,006b,0022,0002,015b,00b1,0014,0018,0014,0018,0014,001a,0012,0019,0013,0019,0015,0017,0013,0044,0014,0017,0017,0040,0014,0043,0015,0042,0015,0042,0014,0042,0016,0041,0014,0019,0014,0042,0014,0043,0016,0016,0015,0017,0016,0041,0014,0018,0015,0017,0015,0017,0017,0015,0016,0016,0015,0042,0016,0041,0014,0018,0014,0042,0015,0042,0016,0041,0016,0041,0016,0619,015c,0058,0014,0e93"
    private var ch0 = "0000,006b,0022,0002,015c,00b0,0016,0016,0016,0015,0016,0016,0015,0017,0015,0018,0014,0018,0014,0043,0015,0016,0016,0041,0017,0040,0015,0042,0015,0042,0014,0042,0015,0042,0016,0016,0015,0042,0016,0016,0016,0016,0016,0016,0016,0016,0015,0019,0013,0017,0015,0017,0015,001a,0012,0042,0015,0042,0015,0042,0016,0041,0014,0042,0015,0042,0015,0042,0015,0042,0016,0619,015b,0059,0015,0e92"
    private var index = "0000,006c,0022,0002,0157,00ab,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0016,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0016,0016,0040,0016,0016,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0040,0016,0016,0016,0040,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0016,0016,0040,0016,05f0,0157,0055,0016,0e52"
    private var channelList = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05D3,0156,0055,0015,0E4F"
    private var volumeUp = "0000,006b,0022,0002,015d,00af,0016,0016,0016,0018,0014,0017,0015,0016,0018,0015,0015,0017,0014,0043,0015,0016,0018,003f,0016,0041,0016,0041,0016,0041,0014,0042,0017,0040,0016,0016,0016,0041,0016,0017,0014,0042,0016,0016,0016,0041,0014,0042,0016,0016,0016,0018,0014,0017,0014,0042,0016,0018,0013,0042,0016,0016,0016,0019,0012,0042,0017,0041,0016,0041,0016,0619,015d,0057,0016,0e91"
    private var volumeDown = "0000,006b,0022,0002,015b,00b1,0014,0018,0016,0016,0015,0017,0014,0018,0014,001b,0011,0019,0013,0044,0013,001a,0012,0043,0014,0043,0014,0043,0014,0043,0015,0041,0014,0043,0014,0018,0015,0042,0015,0017,0015,0042,0015,0042,0016,0040,0015,0042,0014,0018,0015,0019,0013,0017,0014,0043,0015,0017,0014,0019,0014,0017,0015,0017,0016,0041,0015,0042,0015,0042,0014,061b,015c,0058,0017,0e90"
    private var channelUp = "0000,006b,0022,0002,015c,00b0,0016,0016,0016,0016,0016,0017,0015,0017,0014,0018,0016,0016,0015,0042,0014,0017,0017,0040,0016,0041,0016,0041,0016,0041,0015,0041,0017,0040,0016,0017,0014,0042,0016,0041,0017,003f,0016,0017,0015,0041,0017,0040,0016,0016,0016,0016,0018,0014,0016,0016,0016,0016,0016,0041,0017,0015,0016,0016,0016,0041,0016,0041,0016,0041,0016,0619,015d,0057,0016,0e92"
    private var channelDown = "0000,006b,0022,0002,015d,00af,0016,0016,0016,0016,0016,0017,0014,0018,0015,0017,0017,0015,0014,0043,0014,0017,0017,0040,0016,0041,0016,0041,0016,0041,0015,0041,0018,003f,0016,0017,0015,0041,0016,0041,0017,003f,0016,0041,0016,0041,0016,0041,0017,0015,0016,0016,0016,0018,0014,0017,0015,0016,0018,0014,0017,0015,0016,0016,0016,0041,0017,0040,0016,0041,0016,0619,015d,0057,0016,0e91"
    private var menu = "0000,006b,0022,0002,015d,00af,0016,0016,0016,0016,0016,0016,0015,0017,0016,0017,0015,0017,0014,0043,0015,0016,0016,0041,0018,003f,0016,0041,0016,0041,0015,0041,0016,0041,0016,0016,0016,0041,0017,0015,0016,0016,0016,0016,0016,0016,0016,0016,0016,0018,0014,0019,0012,0042,0016,0041,0016,0041,0017,0041,0014,0042,0016,0041,0016,0041,0016,0041,0015,0017,0016,0619,015c,0058,0016,0e91"
    private var menuOk = "0000,006b,0022,0002,015d,00af,0016,0016,0016,0018,0014,0017,0015,0016,0018,0015,0016,0016,0015,0042,0014,0016,0018,003f,0016,0041,0016,0041,0016,0041,0015,0041,0017,0040,0016,0016,0016,0041,0016,0041,0017,0015,0016,0016,0016,0041,0014,0018,0016,0016,0017,0015,0016,0041,0015,0017,0016,0040,0016,0041,0016,0016,0016,0041,0018,003f,0016,0041,0014,0018,0016,0619,015d,0057,0016,0e91"
    private var menuLeft = "0000,006d,0000,0022,0158,00ac,0015,0016,0015,0016,0014,0017,0015,0016,0015,0016,0014,0017,0015,0042,0014,0017,0015,0042,0014,0042,0016,0040,0016,0041,0014,0042,0016,0040,0016,0015,0016,0040,0016,0041,0014,0042,0015,0016,0014,0017,0015,0016,0015,0016,0014,0017,0015,0042,0014,0017,0015,0016,0016,0040,0016,0041,0015,0041,0016,0040,0016,0041,0014,0017,0015,05f4"
    private var menuRight = "0000,006c,0022,0002,015a,00ae,0015,0017,0014,0017,0015,0017,0015,0017,0014,0017,0015,0017,0015,0042,0015,0017,0015,0042,0015,0042,0014,0042,0015,0042,0015,0042,0014,0043,0015,0017,0014,0043,0015,0017,0014,0043,0015,0017,0013,0018,0014,0018,0015,0017,0013,0018,0014,0043,0013,0044,0014,0018,0013,0044,0014,0042,0014,0043,0013,0044,0014,0043,0014,0018,0014,0604,015a,0058,0014,0e78"
    private var menuUp = "0000,006b,0022,0002,015d,00af,0017,0015,0016,0016,0017,0015,0016,0016,0016,0017,0014,0018,0015,0042,0016,0015,0017,0040,0017,0040,0016,0041,0016,0041,0014,0042,0016,0041,0016,0016,0016,0041,0016,0016,0017,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0041,0016,0041,0018,0014,0016,0041,0014,0042,0016,0041,0016,0041,0016,0041,0015,0017,0016,0619,015d,0057,0016,0e91"
    private var menuDown = "0000,006b,0022,0002,015c,00b0,0016,0016,0016,0016,0016,0017,0014,0018,0014,0018,0016,0016,0014,0043,0015,0016,0018,003f,0016,0041,0016,0041,0016,0041,0014,0042,0017,0040,0016,0016,0016,0041,0016,0041,0017,003f,0016,0017,0015,0018,0014,0017,0016,0016,0017,0015,0016,0041,0014,0018,0017,0015,0016,0041,0015,0041,0016,0041,0016,0041,0016,0041,0015,0017,0016,0619,015d,0057,0016,0e91"
    private var red = "0000,0067,0022,0002,0156,00ab,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,003f,0016,0016,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0016,0016,003f,0016,003f,0016,0016,0016,0016,0016,0016,0016,0016,0016,003f,0016,0016,0016,0016,0016,0016,0016,003f,0016,003f,0016,003f,0016,003f,0016,0016,0016,003f,0016,003f,0016,0593,0160,0058,0016,0dc0"
    private var green = "0000,0067,0022,0002,0156,00ab,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,003f,0016,0016,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0016,0016,003f,0016,0016,0016,003f,0016,0016,0016,0016,0016,0016,0016,003f,0016,0016,0016,0016,0016,003f,0016,0016,0016,003f,0016,003f,0016,003f,0016,0016,0016,003f,0016,003f,0016,0593,0160,0058,0016,0dc0"
    private var blue = "0000,0067,0022,0002,0156,00ab,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,003f,0016,0016,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0016,0016,003f,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,003f,0016,0016,0016,0016,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0016,0016,003f,0016,003f,0016,0593,0160,0058,0016,0dc0"
    private var yellow = "0000,0067,0022,0002,0156,00ab,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,003f,0016,0016,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0016,0016,003f,0016,003f,0016,003f,0016,0016,0016,0016,0016,0016,0016,003f,0016,0016,0016,0016,0016,0016,0016,0016,0016,003f,0016,003f,0016,003f,0016,0016,0016,003f,0016,003f,0016,0593,0160,0058,0016,0dc0"
    /**
     * Cleared by the volume timers on their own threads after their send. Each running timer
     * cancels itself at its next tick by its own flag. Only this class can set it.
     */
    var fingerDown = true
        private set
    /**
     * Starts true, so the first power press takes the else branch and sends powerOff.
     */
    private var isPower = true
    /**
     * One IRDialog is kept for the activity. It holds no state, and every showDialog call builds a
     * new Dialog.
     */
    private var alert = IRDialog()

    /**
     * Binds the ten digit keys of the dial pad, each to its own code, with the same decode, split
     * and send steps as the other buttons. onCreate calls it last, after binding is set; calling
     * it again only replaces the listeners.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener {
            // A result of the form 38000,22,44 gives frequency 38000 and code 22,44. The toInt
            // here runs outside transmitIR's try, so a non-integer first field throws in the click
            // handler itself.
            val needed: String = MyConsumerIrManagerBase.hex2dec(ch1)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn2.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(ch2)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn3.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(ch3)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn4.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(ch4)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn5.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(ch5)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn6.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(ch6)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn7.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(ch7)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn8.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(ch8)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn9.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(ch9)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn0.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(ch0)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
    }

    /**
     * The layout is inflated with a null parent and only then attached to flAdplaceholder, which
     * is why the InflateParams lint is suppressed.
     */
    @SuppressLint("InflateParams")
    private fun initShimmerNative() {
        shimmerNative =
            (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)
                ?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative =
            shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clears the placeholder first, so that only the shimmer is inside. refreshAd clears it
        // again later to swap in the ad view.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        // The shimmer keeps running until refreshAd removes its view on success, or until the
        // failure handler sets it to GONE.
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Binds each asset view from the layout to adView and then fills it. A null asset hides its
     * view with INVISIBLE, which keeps its space in the layout, while a present asset is filled
     * and shown. setNativeAd comes last, so the ad is registered only after all asset views are
     * assigned.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        // The layout must have a MediaView at ad_media, or this cast throws.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = nativeAd.headline
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            (adView.bodyView as TextView).text = nativeAd.body
            adView.bodyView?.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }
        if (nativeAd.mediaContent == null) {
            adView.mediaView?.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent)
            adView.mediaView?.visibility = View.VISIBLE
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        adView.setNativeAd(nativeAd)
    }

    /**
     * Requests one native ad with the unit id read from app_dbShared. On success, the callback
     * drops the ad if the activity is already destroyed; otherwise it destroys the previous ad,
     * keeps the new one in nativeAd and puts a freshly inflated view of it into flAdplaceholder in
     * place of the shimmer. On failure, the shimmer and the placeholder are both hidden.
     */
    private fun refreshAd() {
        val adUnitId =appDB!!.getAdmobNative()
        val builder = AdLoader.Builder(this, adUnitId)
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater =
                getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Only one ad is held at a time. The old one is destroyed before nativeAd is
            // overwritten, so it is not left alive without a reference.
            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            nativeAd = unifiedNativeAd
            // A new view is inflated for each ad, so nothing from the previous ad's view carries
            // over.
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }

        // Native video ads start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)
        val adLoader =
            builder.withAdListener(@SuppressLint("AlwaysShowAction")
            object : AdListener() {

                // Uses GONE on both the shimmer and the placeholder, so the failed ad leaves no
                // empty space on the screen.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    shimmerFrameLayoutNative!!.visibility = View.GONE
                    binding.flAdplaceholder.visibility = View.GONE
                    super.onAdFailedToLoad(loadAdError)
                }
            }).build()
        // A plain request with no extras. Loading is asynchronous, and the results arrive through
        // the callback and listener set up above.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Order matters here: binding must be inflated and set as content before any view is touched.
     * appDB must be created before paid is read and before any button can call transmitIR.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this,"Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()

        // Unpaid users get the ad path only when a network is available. The try means that a
        // failure in the shimmer or ad setup leaves the screen without an ad instead of stopping
        // onCreate.
        if (!paid!!) {

            if (Constants.isNetworkAvailable(this)) {
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        }else{
            if (llad?.visibility == View.VISIBLE) {
                llad?.visibility=View.GONE
            }
        }
        // When no IR service exists, mCIR is null and so is hasIRBlaster. The dialog then shows
        // just as it does when a service is present and reports no emitter.
        try {
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasIRBlaster = mCIR?.hasIrEmitter()
            if (hasIRBlaster != true) {
                alert.showDialog(this)
            }
        } catch (ignore: java.lang.Exception) {
            ignore.printStackTrace()
        }
        binding.power.setOnClickListener {
            // Each press flips isPower and sends the power-on or power-off code. The dialog appears only
            // when isPower was false before the press and there is no IR emitter.
            if (!isPower) {
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                val needed: String = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                isPower = true
            } else {
                // The flag flips before the send, so it follows the presses even when transmitIR
                // drops a failed send.
                isPower = false
                val needed: String = MyConsumerIrManagerBase.hex2dec(powerOff)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
        }
        // finish removes this remote from the back stack, so pressing back in MainActivity does
        // not return here.
        binding.home.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        // Toggles between the dial pad and the menu pad.
        binding.dialpada.setOnClickListener {
            // If neither pad is visible, neither branch runs and the press does nothing.
            if (binding.dialpad.root.isVisible) {
                binding.dialpad.root.visibility = View.GONE
                binding.menus.root.visibility = View.VISIBLE
            } else if (binding.menus.root.isVisible) {
                binding.menus.root.visibility = View.GONE
                binding.dialpad.root.visibility = View.VISIBLE
            }
        }
        // Channel steps send a single code per click, with no repeat timer, unlike the volume
        // keys.
        binding.channelUp.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(channelUp)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.channelDown.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(channelDown)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        // Each click builds a new Timer with its own thread, so several quick clicks run several
        // timers side by side, and each of them sends once.
        binding.volumeUp.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(volumeUp)
            // trim removes leading and trailing whitespace from the decoded text before the split.
            // The other buttons split the text untrimmed.
            var needed2 = needed.trim()
            fingerDown = true
            // With a delay of 0 and a period of 1000 ms below, run fires at once to send and again
            // about one second later to cancel, so each timer lives about a second.
            var timer = Timer()
            // Sends the code once; the next tick finds this task's own flag cleared and stops.
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        // This runs on the Timer's thread, not the main thread, so transmitIR and
                        // the services it fetches are used off the UI thread for the volume keys.
                        transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // cancel ends this timer and its thread after the current run. purge then
                        // drops cancelled tasks from its queue.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0L, 1000L)
        }
        // Uses the same one-send timer scheme as volumeUp, with its own Timer for each click and
        // its own pending flag in each task.
        binding.volumeDown.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(volumeDown)
            var needed2 = needed.trim()
            fingerDown = true
            var timer = Timer()
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0L, 1000L)
        }
        // Sends the menu code whichever pad is showing; this button is outside both pads.
        binding.MenuOpen.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(menu)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        // The menu pad listeners are set whether or not the pad is shown. A GONE pad receives no
        // touches, so they act only after dialpada has shown it.
        binding.menus.menuLeft.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(menuLeft)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.menus.menuRight.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(menuRight)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.menus.menuUp.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(menuUp)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.menus.menuDown.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(menuDown)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.menus.menuOk.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(menuOk)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        // Both branches send the same mute code, and only isMutedd differs: it goes from false to
        // true on the first press and back on the second.
        binding.muteBtn.setOnClickListener {
            if (!isMutedd) {
                val needed: String = MyConsumerIrManagerBase.hex2dec(mute)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                isMutedd = true
            } else {
                isMutedd = false
                val needed: String = MyConsumerIrManagerBase.hex2dec(mute)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
        }
        binding.buttonAv.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(buttonAV)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.indexItem.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(index)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.channelList.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(channelList)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.greenBtn.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(green)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.redBtn.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(red)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.yellowBtn.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(yellow)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.blueBtn.setOnClickListener {
            val needed: String = MyConsumerIrManagerBase.hex2dec(blue)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        // Shows a toast only; this button sends no IR code.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        // Runs last, after binding exists, so the dial pad keys get their listeners along with the
        // rest.
        listenersChannel()
    }

    /**
     * Destroys the held ad and clears the reference before the superclass call. An ad callback
     * that arrives later sees isDestroyed and destroys its own ad.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * A plain nested class with no reference to Toshiba, so it works with whatever context is
     * passed in.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // context!! throws if showDialog is called with null.
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so the back key or a touch outside does not close it, and
            // btnContinue is the only way out.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom layout's own shape and edges show.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<View>(R.id.btnContinue) as Button
            btnContinue.setOnClickListener {
                dialog.dismiss()
                // Starts MainActivity from the given context without finishing it, unlike the home
                // button.
                context.startActivity(Intent(context, MainActivity::class.java))
            }
            dialog.show()
        }
        // The handler IrDialogClickListener/IRDialogClickListener call for this screen's continue button.
        companion object {
            /**
             * JvmStatic also exposes this as a static method on IRDialog for Java callers.
             */
            @JvmStatic
            fun onContinueClicked(context: android.content.Context, dialog: android.app.Dialog, view: android.view.View) {
                clicks.ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity::class.java)
            }
        }
    }

    /**
     * Multiplies each comma-separated count by periodUs to get a duration. The array has one slot
     * per field, after trailing empty fields are dropped.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // periodUs is the carrier period in whole microseconds, by integer division. At frequency =
        // 38000, periodUs = 1000000 / 38000 = 26, so a count of 22 becomes 572. frequency must be
        // non-zero or this division throws, and transmitIR's catch then drops the send.
        val periodUs = 1000000 / frequency
        // split keeps empty fields, and dropLastWhile removes only the trailing ones: "22,44,,"
        // splits to 22, 44, "", "" and ends as 22, 44, while an empty field in the middle stays.
        val countArray = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val pulses = IntArray(countArray.size)
        for (i in countArray.indices) {
            // An empty field, as from a doubled comma, leaves a 0 in its slot instead
            // of shortening the array. Every other value stays at the same index as its field.
            if (countArray[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + countArray[i] + " ")
                // toInt throws on any field with spaces or letters, and that exception ends in
                // transmitIR's catch with nothing sent. The product is computed in Int, so it
                // wraps for counts above Int.MAX_VALUE / periodUs.
                pulses[i] = countArray[i].toInt() * periodUs
            }
        }
        return pulses
    }
    /**
     * Builds a fresh compat manager and starts it on every call. transmitIR calls this once per
     * HTC send, so no instance is reused between presses; a null from createInstance is returned,
     * and the caller's ?. then skips the send.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val mHTCConsumerIr: ConsumerIrManagerCompat? =
                ConsumerIrManagerCompat.createInstance(context)
        if (mHTCConsumerIr != null) {
            mHTCConsumerIr.start()
        }
        return mHTCConsumerIr
    }
    /**
     * Sends one code. code holds the fields after the first comma, and frequency is the carrier frequency
     * parsed from the first field. appDB must already be set by onCreate, because is_Vibrating is
     * read through !!. Failures on either IR path are logged and dropped, so a bad code or a
     * missing emitter does not crash a button press.
     */
    fun transmitIR(code: String, frequency: Int) {
        if (appDB?.is_Vibrating!!) {
            try {
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (ignored: NullPointerException) {
            }
        }
        try {
            // MANUFACTURER is matched with a case-sensitive contains, so only names containing the
            // uppercase letters HTC take the compat path.
            if (Build.MANUFACTURER.contains("HTC")) {
                val mHTCConsumerIrManager = getConsumerIrManagerCompat(this)
                // frequency goes both to the manager and to getTransmission, which uses it to turn
                // the counts into microseconds.
                mHTCConsumerIrManager?.transmit(frequency, getTransmission(code, frequency))
            } else {
                val mConsumerIrManager = getConsumerIRService(this)
                mConsumerIrManager?.transmit(frequency, getTransmission(code, frequency))
            }

        } catch (ex: java.lang.Exception) {
            Log.d("getTransmission", "transmitIR: ${ex.printStackTrace()}")
        }
    }

    /**
     * The non-null cast throws when the service lookup returns null. On such a device the send
     * ends in transmitIR's catch and never reaches the ?. call.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

}
