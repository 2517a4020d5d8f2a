/*
 * Runs a TV remote screen whose buttons send infrared codes stored as comma-separated hex strings.
 * A press picks one string, converts it with MyConsumerIrManagerBase.hex2dec, and splits the
 * result at its first comma into a carrier frequency and the remaining counts. transmitIR then
 * turns the counts into microsecond durations with getTransmission and sends them through either
 * an HTC compat manager or the platform ConsumerIrManager. onCreate must run first: it inflates
 * the binding, opens the app_dbShared store that transmitIR and refreshAd read, checks for an
 * emitter and wires every button. For users who have not bought the product and are online, a
 * shimmer placeholder is shown and then replaced by a native ad, whose reference is kept so it can
 * be destroyed.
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

import androidx.annotation.RequiresApi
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
import com.dordelix.Smart.TVRemote.smarttvremotes.AiwaTv
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.Timer
import java.util.TimerTask

/**
 * Activity that holds the code table, the toggle flags and the ad state. Its button handlers are
 * private and run only through the listeners set in onCreate and listenersChannel.
 */
class ColbyTV : AppCompatActivity() {
    /**
     * It starts true and a volume tap sets it again; nothing clears or reads it.
     */
    var fingerDown: Boolean = true
    /**
     * One dialog instance is reused. onCreate shows it when no usable IR emitter is found, and
     * togglePower may show it again on some presses.
     */
    private var alert = AiwaTv.IRDialog()
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Local flag flipped by toggleMute after each send. No other code in this class reads it.
     */
    private var isMutedd: Boolean = false
    /**
     * Starts true, so the first power press takes the else branch and sets it false. togglePower
     * flips it on every press.
     */
    private var isPower: Boolean = true
    /**
     * Read once from app_dbShared in onCreate. True skips all ad loading.
     */
    private var paid: Boolean? = null
    /**
     * Created in onCreate before any listener is attached. transmitIR and refreshAd dereference it
     * with !!, so neither may run earlier.
     */
    private var appDB: app_dbShared? = null
    /**
     * Nullable because getSystemService may return null. It is used only for the hasIrEmitter
     * checks; transmitIR looks the service up again on each send.
     */
    private var mCIR: ConsumerIrManager? = null
    private var llad: FrameLayout? = null
    /**
     * The ad currently shown. It is kept so onNativeAdLoaded can destroy the previous one and
     * onDestroy can release the last.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Placeholder inflated by initShimmerNative. shimmerFrameLayoutNative is the animated child
     * inside it, and refreshAd hides that child if loading fails.
     */
    private var shimmerNative: RelativeLayout? = null
    var shimmerFrameLayoutNative: com.facebook.shimmer.ShimmerFrameLayout? = null

    /**
     * Each key code is a comma-separated hex string. A handler passes it to
     * MyConsumerIrManagerBase.hex2dec, takes the text before the result's first comma as the
     * frequency and hands the rest to transmitIR as counts.
     */
    private var powerOn =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var mute =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var buttonAV =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch1 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch2 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch3 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch4 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch5 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch6 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch7 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch8 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch9 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var ch0 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var index =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var channelList =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * volumeUp and volumeDown are the only codes trimmed with substringBeforeLast before
     * splitting. Every other code goes to transmitIR exactly as hex2dec returns it after the first
     * comma.
     */
    private var volumeUp =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var volumeDown =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var channelUp =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var channelDown =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var menu =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var menuOk =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var menuRight =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var menuLeft =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var menuUp =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private var menuDown =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * The four colour-key codes are sent by sendRed, sendGreen, sendBlue and sendYellow through
     * the same hex2dec path as the other keys.
     */
    private var red =
        "0000,006D,0022,0002,0156,00AC,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FF,0156,0055,0015,0E52"
    private var green =
        "0000,006D,0022,0002,0156,00AC,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FF,0156,0055,0015,0E52"
    private var blue =
        "0000,006D,0022,0002,0156,00AC,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FF,0156,0055,0015,0E52"
    private var yellow =
        "0000,006D,0022,0002,0156,00AC,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FF,0156,0055,0015,0E52"

    /**
     * Converts a list of decimal counts into microsecond durations by multiplying each count by
     * the carrier period. Example: frequency 100 gives a period of 1000000 / 100 = 10000, so
     * "3,5," becomes [30000, 50000]. Integer division truncates the period. A frequency of 0
     * throws ArithmeticException, and a field that is not a number throws NumberFormatException;
     * transmitIR catches both.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val transmissionPeriod = 1000000 / frequency
        // hex2dec ends its output with a comma: the empty field after it is dropped, as the
        // emitter refuses a 0 slice.
        val countArray = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        // One slot per field, so the length equals the field count after trailing empty fields are
        // removed.
        val pulses = IntArray(countArray.size)
        for (i in countArray.indices) {
            // Only trailing empty fields are dropped above. An empty field in the middle stays in
            // the array, and its slot in pulses is left at 0.
            if (countArray[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + countArray[i] + " ")
                val count = Integer.parseInt(countArray[i])
                pulses[i] = count * transmissionPeriod
            }
        }
        return pulses
    }

    /**
     * Registers each asset view on the NativeAdView and fills it from the ad. An asset the ad
     * lacks is made INVISIBLE, which keeps its space in the layout, unlike GONE. The casts assume
     * the layout ids are a TextView, MediaView and Button as used below.
     */
    @SuppressLint("SetTextI18n")
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        adView.mediaView = adView.findViewById(R.id.ad_media) as MediaView
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        if (nativeAd.mediaContent == null) {
            adView.mediaView!!.visibility = (View.INVISIBLE)
        } else {
            (adView.mediaView as MediaView).mediaContent = nativeAd.mediaContent
            adView.mediaView!!.visibility = View.VISIBLE
        }


        // A present call to action is not set VISIBLE here, unlike the other assets. It keeps the
        // visibility the inflated layout gives it.
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = (View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // setNativeAd comes last, after every asset view is registered, so the SDK tracks clicks
        // and impressions on the views set above.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Creates a new compat instance on every call and starts it only when createInstance returns
     * one. transmitIR calls this on every HTC send, so no instance is reused between presses.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val instance = ConsumerIrManagerCompat.createInstance(context)
        instance?.start()
        return instance
    }

    /**
     * The cast is to a non-null type, so a missing service throws instead of returning null.
     * transmitIR's try block catches that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Must run before refreshAd, because the failure callback there dereferences
     * shimmerFrameLayoutNative with !!. Any earlier child of the ad container is removed before
     * the placeholder is added.
     */
    private fun initShimmerNative() {
        shimmerNative = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?)
            ?.inflate(R.layout.shimmer_layout_native, null)
                as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Every plain key handler follows this pattern. A hex2dec result such as "100,3,5," splits at
     * its first comma into frequency 100 and code "3,5,". The View parameter is not read.
     */
    private fun sendChannel1(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch1)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel2(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch2)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel3(v: View) {

        val needed = MyConsumerIrManagerBase.hex2dec(ch3)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel4(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch4)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel5(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch5)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel6(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch6)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel7(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch7)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel8(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch8)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel9(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch9)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel0(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch0)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    /**
     * Both branches send the same powerOn code; only isPower and the chance of the dialog differ.
     * Trace from the start: press 1 finds isPower true, sets it false and sends. Press 2 finds it
     * false, may show the dialog, sends and sets it true.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun togglePower(v: View) {

        if (!isPower) {

            // The dialog is shown before sending, on every press that moves the flag from false to
            // true, when there is no IR emitter.
            if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
            val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

            isPower = true
        } else {
            isPower = false
            val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

    }

    /**
     * finish() removes this remote from the back stack, so going back from MainActivity does not
     * return here.
     */
    private fun openMainActivity(v: View) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun sendMenuUp(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(menuUp)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendMenuDown(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(menuDown)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendMenuOk(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(menuOk)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    /**
     * As with power, the same mute code is sent in both branches, and isMutedd only flips.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun toggleMute(v: View) {
        if (!isMutedd) {
            val needed = MyConsumerIrManagerBase.hex2dec(mute)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())


            isMutedd = true
        } else {
            isMutedd = false
            val needed = MyConsumerIrManagerBase.hex2dec(mute)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
    }

    private fun sendAvButton(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(buttonAV)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendIndex(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(index)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun sendChannelList(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(channelList)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendGreen(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(green)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendRed(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(red)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendYellow(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(yellow)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendBlue(v: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(blue)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    /**
     * Swaps which of the two included layouts is shown. If the dialpad is visible it is hidden
     * even when menus is visible too. If neither is visible, the press changes nothing.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun toggleDialpad(e: View) {
        if (binding.dialpad.root.isVisible) {
            binding.dialpad.root.visibility = View.GONE
            binding.menus.root.visibility = View.VISIBLE
        } else if (binding.menus.root.isVisible) {
            binding.menus.root.visibility = View.GONE
            binding.dialpad.root.visibility = View.VISIBLE
        }

    }

    /**
     * Sends no IR code; it only shows a short toast.
     */
    private fun showApps(e: View) {
        Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
    }

    private fun sendChannelUp(e: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(channelUp)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannelDown(e: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(channelDown)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun repeatVolumeUp(e: View) {
        // Each click starts a new Timer. Its first send clears pending, and it stops at the next
        // tick, where pending is false.
        val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
        // substringBeforeLast removes everything from the last comma on. That is a trailing comma
        // if there is one, otherwise the final field. getTransmission would also drop a trailing
        // empty field.
        var needed2 = needed.substringBeforeLast(',')
        // A Timer runs on its own thread. Fast repeated clicks therefore run several timers side
        // by side, each sending once and ending about a second later.
        var timer = Timer()
        fingerDown = true
        var pending = true
        // A delay of 0 sends the code at once; the next tick is 1000 ms later. transmitIR runs on
        // the Timer's background thread, not the main thread.
        timer.scheduleAtFixedRate(object : TimerTask() {
            // Sends the code once; the next tick finds pending cleared and stops
            override fun run() {

                Log.d("transmitasdasd", "run: ")
                if (pending){
                    transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // Calling cancel inside run is allowed: the current run finishes and no later
                    // tick comes. purge then removes the cancelled task from the queue.
                    timer.cancel()
                    timer.purge()
                }

            }
        }, 0, (1 * 1000).toLong())

    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun repeatVolumeDown(e: View) {
        // Same rules as repeatVolumeUp: one new Timer per click, stopped at the tick after its
        // send, where pending is false.
        val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
        // Cut at the last comma, exactly as in repeatVolumeUp.
        var needed2 = needed.substringBeforeLast(',')
        var timer = Timer()
        fingerDown = true
        var pending = true
        // Same schedule as repeatVolumeUp: the first tick comes at once and later ticks every 1000
        // ms on this Timer's thread.
        timer.scheduleAtFixedRate(object : TimerTask() {
            // Sends the code once; the next tick finds pending cleared and stops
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
        }, 0, (1 * 1000).toLong())

    }

    private fun sendMenu(e: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(menu)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendMenuLeft(e: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(menuLeft)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendMenuRight(e: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(menuRight)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    /**
     * Order matters. binding must exist before any view access. appDB must exist before
     * getproductBought and before any listener can call transmitIR. The listeners come last, after
     * mCIR has been looked up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        // paid must be non-null here. The ad path runs only when the store reports no purchase and
        // a network is available. Any exception from the shimmer or loader setup is caught and
        // ignored, which leaves the container as it was.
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
            if (llad != null && llad!!.isVisible) {
                if (llad != null) {
                    llad!!.visibility = View.GONE
                }
            }
        }
        try {
            // The dialog shows when there is no manager or when it reports no emitter.
            mCIR =
                getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?

            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            // A failure here leaves mCIR null or the dialog unshown, but the listeners below are
            // still attached.
            e.printStackTrace()

        }

        // remote buttons
        binding.power.setOnClickListener { togglePower(it) }
        binding.home.setOnClickListener { openMainActivity(it) }
        binding.dialpada.setOnClickListener { toggleDialpad(it) }
        binding.channelUp.setOnClickListener { sendChannelUp(it) }
        binding.channelDown.setOnClickListener { sendChannelDown(it) }
        binding.volumeUp.setOnClickListener { repeatVolumeUp(it) }
        binding.volumeDown.setOnClickListener { repeatVolumeDown(it) }
        binding.MenuOpen.setOnClickListener { sendMenu(it) }
        binding.menus.menuLeft.setOnClickListener { sendMenuLeft(it) }
        binding.menus.menuRight.setOnClickListener { sendMenuRight(it) }
        binding.menus.menuUp.setOnClickListener { sendMenuUp(it) }
        binding.menus.menuDown.setOnClickListener { sendMenuDown(it) }
        binding.menus.menuOk.setOnClickListener { sendMenuOk(it) }
        binding.muteBtn.setOnClickListener { toggleMute(it) }
        binding.buttonAv.setOnClickListener { sendAvButton(it) }
        binding.indexItem.setOnClickListener { sendIndex(it) }
        binding.channelList.setOnClickListener { sendChannelList(it) }
        binding.greenBtn.setOnClickListener { sendGreen(it) }
        binding.redBtn.setOnClickListener { sendRed(it) }
        binding.yellowBtn.setOnClickListener { sendYellow(it) }
        binding.blueBtn.setOnClickListener { sendBlue(it) }
        binding.apps.setOnClickListener { showApps(it) }


        // Wires the ten digit buttons of the dialpad layout, which are set up in a separate
        // method.
        listenersChannel()

    }

    /**
     * Sends one code. code holds the comma-separated decimal counts, and frequency is the carrier
     * in hertz passed straight to transmit. Any exception, including parse errors from
     * getTransmission, is caught and logged, so a failed send shows the user nothing. The volume
     * handlers also call this from Timer threads.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun transmitIR(code: String, frequency: Int) {
        // appDB must already be set; onCreate sets it before any button can be pressed.
        val isvibratingMode: Boolean = appDB?.getIs_Vibrating()!!
        if (isvibratingMode) {
            try {
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (np: NullPointerException) {

            }
        }
        try {

            // The maker name is compared ignoring case. On HTC the compat manager may be null, and
            // then nothing is sent. Other makers use the platform service.
            var b = Build.MANUFACTURER.equals("HTC", ignoreCase = true)
            if (b) {
                val mCIRsamsdung = getConsumerIrManagerCompat(this)
                mCIRsamsdung?.transmit(frequency, getTransmission(code, frequency))
            } else {
                val mcir = getConsumerIRService(this)
                mcir.transmit(frequency, getTransmission(code, frequency))
            }

        } catch (e: Exception) {
            // printStackTrace writes the trace to standard error and returns Unit, so the logged
            // text reads "transmitIR: kotlin.Unit".
            Log.d("getTransmission", "transmitIR: " + e.printStackTrace())
        }
    }

    /**
     * Builds a native-ad loader for the unit id stored in appDB. A loaded ad goes to
     * onNativeAdLoaded, which replaces the shimmer. On failure the shimmer and the whole container
     * are hidden. Video in the ad starts muted. Loading is asynchronous, so callbacks can arrive
     * after the activity has gone.
     */
    private fun refreshAd() {

        val builder = AdLoader.Builder(this, appDB!!.getAdmobNative())
        builder.forNativeAd { unifiedNativeAd: NativeAd ->
            onNativeAdLoaded(unifiedNativeAd)
        }
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                shimmerFrameLayoutNative!!.visibility = View.GONE
                // Hiding the container with GONE also removes its space from the layout.
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    @SuppressLint("InflateParams")
    private fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        // The ad can arrive after the activity is destroyed. In that case it is released at once
        // instead of being attached to views that are no longer shown.
        if (isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Only one ad is held at a time: the previous one is destroyed before its reference is
        // overwritten.
        if (nativeAd != null) {
            nativeAd?.destroy()
        }
        this.nativeAd = unifiedNativeAd
        // Inflated with a null parent because it is added to flAdplaceholder by hand.
        // removeAllViews then drops the shimmer or the earlier ad.
        val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        populateNativeAdExit(unifiedNativeAd, adView)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(adView)

    }

    /**
     * Releases the ad before the superclass tears down and clears the field, so nothing later
     * reuses a destroyed ad.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Public and called at the end of onCreate. Each digit button, 1 to 9 and 0, sends its own
     * code through the shared hex2dec pattern.
     */
    fun listenersChannel() {

        binding.dialpad.btn1.setOnClickListener { sendChannel1(it) }
        binding.dialpad.btn2.setOnClickListener { sendChannel2(it) }
        binding.dialpad.btn3.setOnClickListener { sendChannel3(it) }
        binding.dialpad.btn4.setOnClickListener { sendChannel4(it) }
        binding.dialpad.btn5.setOnClickListener { sendChannel5(it) }
        binding.dialpad.btn6.setOnClickListener { sendChannel6(it) }
        binding.dialpad.btn7.setOnClickListener { sendChannel7(it) }
        binding.dialpad.btn8.setOnClickListener { sendChannel8(it) }
        binding.dialpad.btn9.setOnClickListener { sendChannel9(it) }
        binding.dialpad.btn0.setOnClickListener { sendChannel0(it) }

    }

}
