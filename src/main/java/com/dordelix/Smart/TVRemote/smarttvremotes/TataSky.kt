/*
 * Turns the phone's infrared emitter into a remote control screen, with an optional native ad
 * shown above the buttons. onCreate builds the view binding, loads the ad only for users who have
 * not bought the product and are online, checks for an IR emitter, and then wires every button.
 * Each button handler passes one stored hex code string to MyConsumerIrManagerBase.hex2dec, splits
 * the result at its first comma into a frequency and a pattern, and hands both to transmitIR.
 * transmitIR converts the pattern with getTransmission and sends it through either the HTC
 * compatibility manager or the platform ConsumerIrManager.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes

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
 * An activity that holds one hard-coded code string per remote key and small state for the mute,
 * power and ad views; app_dbShared supplies the purchase flag, the vibration flag and the ad unit
 * id.
 */
class TataSky : AppCompatActivity() {

    /**
     * Set once in onCreate from the system service; togglePower reads it again to decide whether
     * to show the no-emitter dialog, and it stays null when the service is absent.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Holds the currently displayed native ad so the next loaded ad or onDestroy can destroy it;
     * null until the first ad arrives.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Created in onCreate before any listener is attached, so every button handler and transmitIR
     * can reach it.
     */
    private var appDB: app_dbShared? = null
    /**
     * Read once in onCreate; false means the ad placeholder is filled, true skips ad loading
     * entirely.
     */
    private var paid: Boolean? = null
    private var llad: FrameLayout? = null
    private var shimmerNative: RelativeLayout? = null
    /**
     * Public to read but only set inside this class, by initShimmerNative; refreshAd's failure
     * callback dereferences it, so the shimmer must be created before an ad request can fail.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * Local record of mute presses only; toggleMute flips it but sends the same code either way,
     * and no view reflects it.
     */
    private var isMutedd: Boolean = false
    /**
     * Each code string in this block is read by exactly one send method, which passes it unchanged
     * to hex2dec; no method here reassigns any of them.
     */
    private var powerOn =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05D3,0156,0055,0015,0E4F"
    private var mute =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05D1,0155,0055,0015,0E49"
    private var buttonAV =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"
    private var ch1 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"
    private var ch2 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05D3,0156,0055,0015,0E4F"
    private var ch3 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"
    private var ch4 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05D3,0156,0055,0015,0E4F"
    private var ch5 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"
    private var ch6 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05D4,0156,0055,0015,0E4F"
    private var ch7 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05D3,0156,0055,0015,0E4F"
    private var ch8 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"
    private var ch9 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"
    private var ch0 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05D3,0156,0055,0015,0E4F"
    private var index =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"
    private var channelList =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05D3,0156,0055,0015,0E4F"
    private var volumeUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"
    private var volumeDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"
    private var channelUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05D3,0156,0055,0015,0E4F"
    private var channelDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05D5,0156,0055,0015,0E54"
    private var menu =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05D3,0156,0055,0015,0E4F"
    private var menuOk =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"
    private var menuLeft =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"
    private var menuRight =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"
    private var menuUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05D3,0156,0055,0015,0E4F"
    private var menuDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05D3,0156,0055,0015,0E4F"
    private var red =
    "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,05FD,0156,0055,0015,0E4F"
    private var green =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,05FD,0156,0055,0015,0E4F"
    private var blue =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,05FE,0156,0055,0015,0E4F"
    private var yellow =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,05FD,0156,0055,0015,0E4F"
    /**
     * Assigned in onCreate before anything else touches the views; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    var fingerDown = true
    /**
     * Starts true, so the first power tap takes the branch that does not recheck the emitter.
     */
    private var isPower = true
    /**
     * A single IRDialog instance reused by onCreate and togglePower; it keeps no state of its own,
     * so each showDialog call builds a new Dialog.
     */
    private val alert = IRDialog()


    /**
     * Puts an animated placeholder into the ad container while the real ad loads; refreshAd later
     * replaces it on success or hides it on failure.
     */
    private fun initShimmerNative() {
        // Inflating with a null parent means the layout_ attributes on the inflated root are not
        // applied by the inflater.
        shimmerNative = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first keeps repeated calls from stacking several placeholders in the container.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Maps dialpad keys 0 through 9 to their matching send methods; onCreate calls it last, after
     * the binding exists.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener(this::sendChannel1)
        binding.dialpad.btn2.setOnClickListener(this::sendChannel2)
        binding.dialpad.btn3.setOnClickListener(this::sendChannel3)
        binding.dialpad.btn4.setOnClickListener(this::sendChannel4)
        binding.dialpad.btn5.setOnClickListener(this::sendChannel5)
        binding.dialpad.btn6.setOnClickListener(this::sendChannel6)
        binding.dialpad.btn7.setOnClickListener(this::sendChannel7)
        binding.dialpad.btn8.setOnClickListener(this::sendChannel8)
        binding.dialpad.btn9.setOnClickListener(this::sendChannel9)
        binding.dialpad.btn0.setOnClickListener(this::sendChannel0)
    }

    /**
     * Binds each asset view of the inflated ad layout by id, copies the ad's text and media into
     * them, and only then registers the ad with the view. A missing body, advertiser or media
     * asset sets its view to INVISIBLE, which keeps its space in the layout rather than collapsing
     * it.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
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
        // Unlike the other assets, the non-null branch sets only the text and leaves the button's
        // visibility as the layout inflated it.
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // Called after all asset views are assigned, so the ad view knows every asset view when
        // the ad is attached.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Requests one native ad. On success the callback swaps the placeholder for a populated ad
     * view; on failure the shimmer and the whole container are hidden. Both callbacks touch
     * binding and shimmerFrameLayoutNative, so onCreate must have run initShimmerNative first.
     */
    private fun refreshAd() {

        // The ad unit id comes from app_dbShared.admobNative; appDB must already be set, which
        // onCreate guarantees.
        val builder = AdLoader.Builder(
            this,
            (appDB!!.admobNative)
        )
        builder.forNativeAd { unifiedNativeAd: NativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Destroys the previously shown ad before the field is overwritten, so only the newest
            // ad is kept alive.
            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            nativeAd = unifiedNativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            // Removing all children also removes the shimmer placeholder that initShimmerNative
            // added.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }
        // Video assets in the ad start muted.
        val videoOptions: VideoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions: NativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            // The shimmer is set to GONE together with its container, so a failed request leaves
            // no empty space above the remote.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        // Returns immediately; the result arrives later through the callbacks registered above.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Releases the last displayed ad before the activity's own teardown; nativeAd is null when no
     * ad ever loaded, and the safe call then does nothing.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }


    /**
     * Sets up in a fixed order: the binding and content view first, then the optional ad, then the
     * emitter check, and finally all click listeners. The emitter dialog can appear before any
     * button is wired.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        // The purchase flag is force-unwrapped here and on the next line, so a null from
        // getproductBought throws before anything else runs.
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            // Ads are requested only when Constants.isNetworkAvailable reports a connection;
            // offline users keep an empty container.
            if (Constants.isNetworkAvailable(this)) {
                try {


                    // initShimmerNative must come first: refreshAd's failure callback dereferences
                    // the shimmer view it creates.
                    initShimmerNative()
                    refreshAd()

                } catch (e: Exception) {
                    // Any exception from setting up the ad is caught and discarded, so ad problems
                    // never stop the remote screen from opening.
                    e.message
                }
            }
        } else if (llad != null && llad!!.visibility == View.VISIBLE) {
            llad?.visibility = View.GONE
        }

        try {
            // If the service is absent, it counts as no emitter and the dialog appears. The dialog
            // also shows when a manager exists but reports no emitter.
            this.mCIR = this.getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Listeners are attached even when the dialog was shown, so buttons stay wired behind it.
        binding.power.setOnClickListener(this::togglePower)
        binding.home.setOnClickListener(this::openMainActivity)
        binding.dialpada.setOnClickListener(this::toggleDialpadMenus)
        binding.channelUp.setOnClickListener(this::sendChannelUp)
        binding.channelDown.setOnClickListener(this::sendChannelDown)
        // Volume keys send through a Timer that stops after one send.
        binding.volumeUp.setOnClickListener(this::startVolumeUpRepeat)
        binding.volumeDown.setOnClickListener(this::startVolumeDownRepeat)
        binding.MenuOpen.setOnClickListener(this::sendMenu)
        binding.menus.menuLeft.setOnClickListener(this::sendMenuLeft)
        binding.menus.menuRight.setOnClickListener(this::sendMenuRight)
        binding.menus.menuUp.setOnClickListener(this::sendMenuUp)
        binding.menus.menuDown.setOnClickListener(this::sendMenuDown)
        binding.menus.menuOk.setOnClickListener(this::sendMenuOk)
        binding.muteBtn.setOnClickListener(this::toggleMute)
        binding.buttonAv.setOnClickListener(this::sendButtonAv)
        binding.indexItem.setOnClickListener(this::sendIndex)
        binding.channelList.setOnClickListener(this::sendChannelList)
        binding.greenBtn.setOnClickListener(this::sendGreen)
        binding.redBtn.setOnClickListener(this::sendRed)
        binding.yellowBtn.setOnClickListener(this::sendYellow)
        binding.blueBtn.setOnClickListener(this::sendBlue)
        binding.apps.setOnClickListener(this::showApps)
        listenersChannel()
    }


    /**
     * Shows a short "Apps" toast and sends no IR code.
     */
    private fun showApps(view: View) {
        Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
    }

    /**
     * finish() removes this remote from the back stack, so Back from MainActivity does not return
     * here.
     */
    private fun openMainActivity(view: View) {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * All single-code send methods follow this shape: hex2dec's result is treated as a frequency,
     * a comma, then the pattern. Example: a result of "38000,10,20" gives frequency 38000 and
     * pattern "10,20".
     */
    private fun sendIndex(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(index)
        // If the result has no comma, both substring calls return the whole string, and toInt then
        // throws NumberFormatException unless the string is a bare number. That throw happens
        // here, outside transmitIR's try block.
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendButtonAv(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(buttonAV)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannelList(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(channelList)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    /**
     * Both branches send the identical mute code, so each tap sends the same signal and only
     * isMutedd differs; the flag's value never changes what is transmitted.
     */
    private fun toggleMute(view: View) {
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

    /**
     * Both branches send the same powerOn code and flip isPower. When isPower is false and there
     * is no IR emitter, the IR dialog is shown before sending.
     */
    private fun togglePower(view: View) {
        // Trace: first tap, isPower true, goes to the else branch, sets false and sends; second
        // tap sees false, rechecks mCIR, may show the dialog, still sends, and sets true.
        if (!isPower) {
            // A null mCIR counts as no emitter here, just as in onCreate, and the send still
            // follows even while the dialog is open.
            if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
            val needed: String = MyConsumerIrManagerBase.hex2dec(powerOn)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            isPower = true
        } else {
            isPower = false
            val needed: String = MyConsumerIrManagerBase.hex2dec(powerOn)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
    }

    /**
     * Swaps the dialpad and the navigation pad. If neither is visible when tapped, both branches
     * are skipped and nothing changes.
     */
    private fun toggleDialpadMenus(view: View) {
        if (binding.dialpad.root.isVisible) {
            binding.dialpad.root.visibility = View.GONE
            binding.menus.root.visibility = View.VISIBLE
        } else if (binding.menus.root.isVisible) {
            binding.menus.root.visibility = View.GONE
            binding.dialpad.root.visibility = View.VISIBLE
        }
    }

    /**
     * Each digit method from here through sendChannel0 differs only in which chN string it reads;
     * the split and transmit steps match sendIndex.
     */
    private fun sendChannel1(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(ch1)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel2(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(ch2)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel3(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(ch3)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel4(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(ch4)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel5(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(ch5)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel6(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(ch6)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel7(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(ch7)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel8(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(ch8)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel9(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(ch9)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel0(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(ch0)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    /**
     * channelDown and channelUp are sent once per tap; unlike the volume keys, they use no timer.
     */
    private fun sendChannelDown(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(channelDown)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannelUp(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(channelUp)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    /**
     * The five navigation methods and sendMenu send on the UI thread, directly from the click.
     */
    private fun sendMenuUp(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(menuUp)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendMenuRight(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(menuRight)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendMenuLeft(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(menuLeft)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendMenuOk(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(menuOk)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendMenuDown(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(menuDown)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendMenu(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(menu)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    /**
     * The four colour methods are wired in onCreate to their matching colour buttons and each
     * sends its own code string.
     */
    private fun sendRed(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(red)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendGreen(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(green)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendBlue(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(blue)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendYellow(view: View) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(yellow)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    // Sends the code once per tap; the next tick finds its own pending flag cleared and stops
    private fun startVolumeUpRepeat(view: View) {
        // hex2dec runs on the UI thread during the click; only the transmit itself moves to the
        // timer thread.
        val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
        // Only the two volume methods trim surrounding whitespace before splitting; the other send
        // methods pass hex2dec's result untrimmed.
        val needed2 = needed.trim()
        // Each click creates its own Timer. The send is immediate (delay 0) on the timer's
        // background thread, not the UI thread; the next tick, 1000 ms later, stops the timer.
        fingerDown = true
        // A new Timer, with its own thread, is created per click. Two quick taps give two timers,
        // and each sends once. Example: a tap at 0 ms sends at about 0 ms, and its timer cancels
        // itself at about 1000 ms.
        val timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            // Belongs to this task only, so timers from separate taps cannot clear each other's
            // flag.
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    // Runs on the timer's background thread, so transmitIR and its appDB read
                    // happen off the UI thread here.
                    transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // cancel stops further ticks, and purge drops the cancelled task from the
                    // timer's queue; the timer's thread then ends.
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)
    }

    /**
     * Same per-tap Timer scheme as startVolumeUpRepeat, but it sends volumeDown.
     */
    private fun startVolumeDownRepeat(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
        val needed2 = needed.trim()
        fingerDown = true
        val timer = Timer()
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
        }, 0, 1000)
    }

    /**
     * Builds a blocking notice for devices without a usable emitter. Its only exit is the continue
     * button, which opens MainActivity.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context throws NullPointerException here before any dialog is built.
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside taps do not dismiss it, so the continue button is the only
            // way out.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom layout's own shape show without the
            // default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<Button>(R.id.btnContinue)
            btnContinue.setOnClickListener {
                dialog.dismiss()
                // The activity that showed the dialog is not finished, so it stays below
                // MainActivity on the back stack.
                context.startActivity(Intent(context, MainActivity::class.java))
            }
            dialog.show()
        }
        // The handler IrDialogClickListener/IRDialogClickListener call for this screen's continue button.
        companion object {
            @JvmStatic
            fun onContinueClicked(context: android.content.Context, dialog: android.app.Dialog, view: android.view.View) {
                // The escaped dollar sign makes the second argument the literal text "$dialog",
                // not the dialog's string form.
                clicks.ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity::class.java)
            }
        }
    }

    /**
     * The non-null cast throws if the system returns no service; in transmitIR, that throw is
     * caught by its try block.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Makes a fresh compatibility instance and starts it on every call; transmitIR calls this once
     * per key press on HTC devices.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val im = ConsumerIrManagerCompat.createInstance(context)
        if (im != null) {
            // start() runs only when createInstance returned an instance; a null is returned
            // unchanged.
            im.start()
        }
        return im
    }

    /**
     * Turns a comma-separated list of cycle counts into microsecond durations. Each count is
     * multiplied by the integer period 1000000 / frequency. Example: frequency 38000 gives a
     * period of 26 (integer division), so the token "10" becomes 260. Empty tokens, such as one
     * between doubled commas, stay 0 in the array. Frequency 0 throws ArithmeticException, and a
     * non-numeric token throws NumberFormatException.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // transform pattern to usec transmit pattern
        val periodUs = 1000000 / frequency
        // dropLastWhile removes trailing empty tokens. Example: "10,20," becomes ["10","20"],
        // which with period 26 gives [260, 520] and no extra zero entry.
        val tokens = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val countArray = IntArray(tokens.size)
        for (i in tokens.indices) {
            // Empty tokens in the middle stay 0 because IntArray starts zeroed.
            if (tokens[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  ${tokens[i]} ")
                countArray[i] = tokens[i].toInt() * periodUs
            }
        }
        return countArray
    }

    /**
     * Sends one already-decoded pattern at the given frequency. It first reads the vibration
     * setting, then picks the HTC compatibility manager or the platform manager by manufacturer,
     * and catches any exception from the send path.
     */
    fun transmitIR(code: String, frequency: Int) {
        val isVibrating = appDB?.getIs_Vibrating()
        // appDB is non-null once onCreate has run, but a null from getIs_Vibrating throws
        // NullPointerException here, outside the try block that guards the send.
        if (isVibrating!!) {
            try {
                val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (ignored: NullPointerException) {
            }
        }
        try {
            // contentEquals is case-sensitive, so only a manufacturer string of exactly "HTC"
            // takes the compatibility path.
            if (Build.MANUFACTURER.contentEquals("HTC")) {
                val irm = getConsumerIrManagerCompat(this)
                // If no compatibility instance could be created, the safe call skips the send
                // without any error or message.
                irm?.transmit(frequency, getTransmission(code, frequency))
            } else {
                val irm = getConsumerIRService(this)
                // ConsumerIrManager.transmit takes the carrier frequency in hertz and an array of
                // alternating on/off durations in microseconds, which getTransmission produces.
                irm.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // printStackTrace writes the trace to standard error and returns Unit, so the logged
            // text contains "kotlin.Unit" rather than the exception details.
            Log.d("getTransmission", "transmitIR: ${e.printStackTrace()}")
        }
    }
}
