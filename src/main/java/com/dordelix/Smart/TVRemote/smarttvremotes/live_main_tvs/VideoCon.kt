/*
 * Runs a TV remote screen that turns taps on its keys into infrared bursts and shows a native ad
 * to users who have not bought the app. onCreate inflates the view binding, reads the purchase
 * flag from app_dbShared, starts refreshAd when the device is online, shows the no-emitter dialog
 * when no IR emitter is found, and then attaches a listener to every key. Each key listener passes
 * a stored hex code through MyConsumerIrManagerBase.hex2dec, splits off the leading frequency
 * field and calls transmitIR. transmitIR picks the HTC compat manager or the system
 * ConsumerIrManager and sends the pattern built by getTransmission. The binding and appDB fields
 * are shared by all of these paths and must be set in onCreate before any of them runs, while
 * nativeAd is held by the activity and released in onDestroy.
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
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_htc.MyConsumerIrManagerBase
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smarttvremotes.AiwaTv
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.Timer
import java.util.TimerTask

/**
 * The listeners, transmitIR and refreshAd all read binding and appDB, so onCreate assigns both
 * before it wires any of them. Reading binding before that throws
 * UninitializedPropertyAccessException, and appDB!! throws a NullPointerException.
 */
class VideoCon : AppCompatActivity() {
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Looked up once in onCreate and read again by the power key. When the IR service is missing
     * it stays null, and mCIR?.hasIrEmitter() != true then treats that the same as a device
     * without an emitter.
     */
    private var mCIR: ConsumerIrManager? = null
    private var appDB: app_dbShared? = null
    /**
     * Purchase flag read from app_dbShared in onCreate. Only false leads to an ad request; true
     * skips refreshAd entirely.
     */
    private var paid: Boolean? = null
    private var llad: FrameLayout? = null
    /**
     * The ad currently shown in flAdplaceholder. refreshAd destroys the previous one before
     * storing a new one, and onDestroy releases whichever one is left.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Releases the held ad before the activity itself is torn down, then clears the field. Any ad
     * that arrives after this point is destroyed by the isDestroyed check in refreshAd's callback,
     * so it is never stored here.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Flipped by the mute key on every press. Both of that key's branches send the same mute code,
     * so the flag only counts presses; it is never checked against the TV.
     */
    private var isMutedd = false
    /**
     * Each key's code is kept as comma-separated four-digit hex fields. The listeners never send
     * these strings as they are: every one first goes through MyConsumerIrManagerBase.hex2dec and
     * is then split into frequency and pattern.
     */
    private val powerOn =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0055,0016,05FB"
    private val mute =
        "0000,006D,0022,0002,0156,00AC,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0040,0016,0040,0016,05FA,0157,0056,0015,05FA"
    private val buttonAV =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    private val ch1 =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F9,0156,0055,0016,0E44"
    private val ch2 =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F9,0155,0055,0016,0E43"
    private val ch3 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0155,0055,0015,0E42"
    private val ch4 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0015,0040,0015,05F9,0155,0055,0015,0E43"
    private val ch5 =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,003F,0016,003F,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0015,0E43"
    private val ch6 =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0016,0E45"
    private val ch7 =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0055,0015,0E49"
    private val ch8 =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0015,0E43"
    private val ch9 =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0015,0E43"
    private val ch0 =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F6,0155,0055,0016,0E43"
    private val index =
        "0000,006D,0022,0002,0156,00AC,0016,0015,0016,0016,0015,0016,0016,0016,0016,0016,0016,0040,0016,003F,0016,0016,0015,0041,0015,0041,0015,0041,0015,0040,0015,0041,0015,0016,0016,0016,0016,0040,0016,0016,0015,0015,0016,0016,0016,0040,0016,0015,0015,0015,0016,003F,0016,0016,0016,0040,0016,0040,0016,0040,0016,0015,0015,0041,0015,0041,0015,0015,0016,0040,0016,05FB,0156,0056,0016,0E4C"
    private val channelList =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F9,0156,0055,0015,0E49"
    private val volumeUp =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F8,0157,0055,0016,05F8"
    private val volumeDown =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F9,0157,0055,0015,05F9"
    private val channelUp =
        "0000,006D,0022,0002,0156,00AC,0016,0015,0016,0016,0015,0015,0016,0015,0016,0015,0015,0041,0015,0041,0015,0016,0015,0041,0015,0040,0016,0040,0016,003F,0016,0040,0016,0015,0016,0016,0016,0040,0016,0040,0016,0040,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0016,0015,0015,0016,0015,0016,0040,0016,0015,0015,0015,0016,0040,0016,0040,0016,0040,0016,05FA,0156,0056,0016,0E4B"
    private val channelDown =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,003F,0016,003F,0016,05F8,0156,0055,0016,0E45"
    private val menu =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,003F,0016,0015,0016,003F,0016,05F8,0157,0055,0015,05F8"
    private val menuOk =
        "0000,006D,0022,0002,0157,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0040,0016,0015,0016,003F,0016,003F,0016,0040,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0016,0016,0015,0016,003F,0016,0040,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,05F9,0156,0055,0015,0E4B"
    private val menuRight =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0041,0015,0041,0015,0015,0016,003F,0016,0040,0016,003F,0016,003F,0016,0040,0016,0015,0016,0015,0015,0040,0015,0015,0016,0016,0016,0015,0015,0041,0015,0040,0015,0015,0016,0040,0016,0015,0016,0040,0016,003F,0016,003F,0016,0015,0015,0016,0015,0040,0015,0015,0016,003F,0016,05F9,0156,0055,0015,0E4B"
    private val menuLeft =
        "0000,006D,0022,0002,0156,00AC,0016,0015,0016,0015,0015,0015,0016,0015,0016,0016,0015,0041,0015,0041,0015,0016,0015,0040,0015,0040,0015,0040,0016,003F,0016,003F,0016,0016,0016,0016,0016,0040,0016,003F,0016,0016,0015,0016,0016,0040,0016,003F,0016,0016,0016,0040,0016,0015,0015,0015,0016,003F,0016,0040,0016,0016,0016,0015,0015,0041,0015,0015,0016,0040,0016,05FA,0156,0056,0016,0E4B"
    private val menuUp =
        "0000,006D,0022,0002,0156,00AC,0016,0015,0015,0016,0015,0015,0016,0016,0016,0015,0015,0040,0015,0040,0015,0015,0016,0040,0016,0040,0016,003F,0016,003F,0016,0040,0016,0015,0016,0015,0015,0041,0015,0040,0015,0040,0015,0041,0015,0040,0015,0041,0015,0015,0016,0040,0016,0015,0016,0015,0015,0015,0016,0016,0016,0015,0015,0017,0015,0041,0015,0015,0016,0040,0016,05FA,0156,0056,0015,0E4D"
    private val menuDown =
        "0000,006D,0022,0002,0157,00AC,0015,0015,0016,0015,0016,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,0016,0015,0041,0015,0040,0015,0041,0015,0041,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0016,0016,0015,0041,0015,0015,0016,0040,0016,0015,0016,003F,0016,0015,0015,0041,0015,0041,0015,0015,0016,003F,0016,0016,0016,003F,0016,0015,0015,0040,0015,05FC,0156,0055,0015,0E4D"
    private val red =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0040,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F9,0157,0055,0015,05F9"
    private val green =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0040,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0041,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0040,0016,05FA,0156,0055,0016,05FA"
    private val blue =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,05FA,0156,0055,0016,05FA"
    private val yellow =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,003F,0016,05F7,0155,0055,0016,05F7"
    /**
     * Starts true, so the first power press takes the branch that skips the emitter check. After
     * that, each press flips the flag.
     */
    private var isPower = true
    var fingerDown = true
    /**
     * A single dialog instance serves both the emitter check in onCreate and the power key's
     * repeated check.
     */
    private val alert: AiwaTv.IRDialog = AiwaTv.IRDialog()
    /**
     * Binds the ad's assets to the subviews of the inflated NativeAdView, looked up by id. The
     * casts to TextView, MediaView and Button assume the unified_native_yellow layout declares
     * those view types under these ids; a mismatch throws ClassCastException.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(com.dordelix.Smart.TVRemote.R.id.ad_headline)
        adView.advertiserView = adView.findViewById(com.dordelix.Smart.TVRemote.R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(com.dordelix.Smart.TVRemote.R.id.ad_body)
        adView.mediaView = adView.findViewById<View>(com.dordelix.Smart.TVRemote.R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(com.dordelix.Smart.TVRemote.R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = nativeAd.headline
        // A missing asset is set INVISIBLE rather than GONE, so its view keeps its space in the
        // layout and the remaining assets stay where the layout puts them.
        if (nativeAd.body == null)
            adView.bodyView?.visibility = View.INVISIBLE
        else {
            (adView.bodyView as TextView).text = nativeAd.body
            adView.bodyView?.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null)
            adView.advertiserView?.visibility = View.INVISIBLE
        else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }
        // Media content is handed to the MediaView only when present; otherwise the view is hidden
        // in the same space-keeping way as the text assets.
        if (nativeAd.mediaContent == null)
            adView.mediaView?.visibility = View.INVISIBLE
        else {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent)
            adView.mediaView?.visibility = View.VISIBLE
        }
        if (nativeAd.callToAction == null)
            adView.callToActionView?.visibility = View.INVISIBLE
        else
            (adView.callToActionView as Button).text = nativeAd.callToAction
        // Registers the ad with the view whose asset views were assigned above. That assignment
        // therefore has to happen before this call, not after it.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Starts an asynchronous native-ad load for the unit id stored in appDB. The result arrives
     * later through the forNativeAd callback or the listener's failure method, so this call
     * returns before any ad is shown. onCreate calls it only after binding and appDB are set.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.admobNative)
        // Runs once an ad has loaded. It may run after the user has left the screen, which is why
        // it checks the activity state first.
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Only one ad is held at a time: the old one is destroyed before the field is
            // overwritten, so the replaced ad's resources are released.
            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            nativeAd = unifiedNativeAd
            // Inflated with no parent, so the view takes its layout params from addView into
            // flAdplaceholder below rather than from a parent at inflate time.
            val nativeAdView = inflater.inflate(
                com.dordelix.Smart.TVRemote.R.layout.unified_native_yellow,
                null
            ) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, nativeAdView)
            // Clearing the placeholder first keeps exactly one ad view inside it, even when this
            // callback runs more than once.
            binding!!.flAdplaceholder.removeAllViews()
            binding!!.flAdplaceholder.addView(nativeAdView)
        }
        // Video ads start with sound off. The options are applied to this one builder only.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        builder.withAdListener(object : AdListener() {
            // When loading fails, the placeholder is set GONE so it takes no space, and the remote
            // keys are laid out without it.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                binding!!.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(adError)
            }
        })
        val adLoader = builder.build()
        // Each call sends a fresh request built with default settings.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Fetches the system IR service anew on every call. transmitIR uses it on every device not
     * made by HTC.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * createInstance can return null, and start is called only when it does not. The possibly null
     * result goes back to transmitIR, which guards the transmit with a safe call. Each
     * transmission builds and starts a new instance.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val ir: ConsumerIrManagerCompat?
        ir = ConsumerIrManagerCompat.createInstance(context)
        if (ir!=null)
        ir.start()
        return ir
    }

    /**
     * Turns a list of decimal cycle counts into the microsecond durations
     * ConsumerIrManager.transmit expects, by multiplying each count by the length of one carrier
     * cycle. For example, frequency 38000 and code "22,64," give period 1000000 / 38000 = 26, the
     * fields "22" and "64", and the pattern [572, 1664].
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // This is integer division, so a period such as 26.3 becomes 26, and every duration is
        // rounded down. A frequency of 0 throws ArithmeticException, which the catch in transmitIR
        // absorbs.
        val period = 1000000 / frequency
        // hex2dec ends its output with a comma: the empty field after it is dropped, as the
        // emitter refuses a 0 slice.
        val sArray = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        // The array is sized from the fields left after trailing empty ones are dropped, so it has
        // one slot per field, including any empty field in the middle.
        val pattern = IntArray(sArray.size)
        var count = 0
        for (string in sArray) {
            // An empty field in the middle leaves its slot at 0, but count still moves on, so the
            // later values keep their positions.
            if (string != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + string + " ")
                // A field that is not a decimal integer throws NumberFormatException here; the
                // catch in transmitIR absorbs it, and that key press sends nothing.
                pattern[count] = string.toInt() * period
            }
            count++
        }
        return pattern
    }

    /**
     * Wires the ten digit keys of the dialpad, each to its own channel code, using the same
     * decode-split-send steps as the other keys. onCreate calls it last, once binding exists.
     */
    fun listenersChannel() {
        binding!!.dialpad.btn1.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch1)
            // The decoded string must contain at least one comma. Without one, indexOf returns -1
            // and substring(0, -1) throws here, outside transmitIR's try, so the exception is not
            // caught there.
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding!!.dialpad.btn2.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch2)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding!!.dialpad.btn3.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch3)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding!!.dialpad.btn4.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch4)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding!!.dialpad.btn5.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch5)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding!!.dialpad.btn6.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch6)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding!!.dialpad.btn7.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch7)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding!!.dialpad.btn8.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch8)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding!!.dialpad.btn9.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch9)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding!!.dialpad.btn0.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch0)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
    }

    /**
     * The order of steps matters: binding, then appDB and the purchase flag, then the optional ad,
     * then the emitter check, and only then the listeners. Every later step reads fields set by an
     * earlier one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setContentView, because setContentView takes the binding's root and
        // every listener below reaches its views through binding.
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        Toast.makeText(this,"Check connection by pressing Power Button",Toast.LENGTH_SHORT).show()
        // appDB must exist before getproductBought and before any key press, since transmitIR
        // reads its vibration setting through appDB!!.
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            // Ads are requested only when the purchase flag is false and a network is available.
            // Otherwise flAdplaceholder keeps whatever the layout gives it.
            if (Constants.isNetworkAvailable(this)) {
                // Any exception thrown while setting up the ad request is caught and dropped, so a
                // failing ad setup never stops the remote from being wired.
                try {
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else {
            if (llad != null) {
                if (llad!!.visibility == View.VISIBLE) {
                    llad!!.visibility = View.GONE
                }
            }
        }
        try {
            // When the IR service is absent, mCIR is null, so ret is null and counts as no emitter.
            // The dialog therefore appears then too, as when a manager exists but reports no
            // emitter.
            mCIR = this.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val ret = mCIR?.hasIrEmitter()
            if (ret != true)
                alert.showDialog(this)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The first field of hex2dec's output is the carrier frequency, the rest are the pulse counts.
        binding.power.setOnClickListener {
            // Both branches send the same powerOn code. isPower only decides whether the dialog may be
            // shown before sending, so the dialog appears on every second press when there is no IR
            // emitter.
            if (!isPower) {
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
                isPower = true
            } else {
                isPower = false
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
            }
        }
        // Opens MainActivity and finishes this screen, so going back from there does not return to
        // this remote.
        binding.home.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        binding.dialpada.setOnClickListener {
            // Swaps between the dialpad and the menu keys. If the dialpad is visible it hides and
            // the menu shows; if the menu is visible it hides and the dialpad shows; if neither is
            // visible, nothing changes.
            binding.dialpad.apply { if (root.getVisibility() == View.VISIBLE) { root.setVisibility(View.GONE); binding.menus.root.setVisibility( View.VISIBLE) } else { if (binding.menus.root.getVisibility() == View.VISIBLE ) {
                binding.menus.root.setVisibility( View.GONE); binding.dialpad.root.setVisibility( View.VISIBLE) } } }
        }
        // The channel step keys send their codes once per click, with no timer, unlike the volume
        // keys.
        binding.channelUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelUp)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding.channelDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelDown)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        // Volume keys send the code once per tap; the next tick stops the timer.
        binding.volumeUp.setOnClickListener {
            // The decoded code is trimmed before splitting, so surrounding whitespace cannot reach
            // toInt for the frequency or the last pattern field.
            val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
            val needed2 = needed.trim()
            // A new Timer is created for each tap, and its task runs on that timer's own thread,
            // so transmitIR runs off the main thread for the volume keys.
            val timer = Timer()
            fingerDown = true
            // With delay 0 the first run sends at once. The run at 1000 ms finds pending false,
            // cancels the timer and purges it, so each tap ends its timer after one second.
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        transmitIR(needed2.substring(needed2.indexOf(',') + 1), needed2.substring(0, needed2.indexOf(',')).toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0L, 1000L)
        }
        // Same one-send timer as volume up, with its own Timer and pending flag, so taps on the
        // two keys never share state.
        binding.volumeDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
            val needed2 = needed.trim()
            val timer = Timer()
            fingerDown = true
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        transmitIR(needed2.substring(needed2.indexOf(',') + 1), needed2.substring(0, needed2.indexOf(',')).toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0L, 1000L)
        }
        // Opens the TV's menu; the arrow and OK keys below send their codes on each click with no
        // extra state.
        binding.MenuOpen.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menu)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding.menus.menuLeft.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuLeft)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding.menus.menuRight.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuRight)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding.menus.menuUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuUp)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding.menus.menuDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuDown)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding.menus.menuOk.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuOk)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        // The mute key sends the same code in both branches, so the TV receives one mute code per
        // press whatever isMutedd holds.
        binding.muteBtn.setOnClickListener {
            if (!isMutedd) {
                val needed = MyConsumerIrManagerBase.hex2dec(mute)
                transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
                isMutedd = true
            } else {
                isMutedd = false
                val needed = MyConsumerIrManagerBase.hex2dec(mute)
                transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
            }
        }
        // The AV, index, channel-list and colour keys each send their own fixed code once per
        // click, through the same split as the other keys.
        binding.buttonAv.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(buttonAV)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding.indexItem.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(index)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding.channelList.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelList)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding.greenBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(green)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding.redBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(red)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding.yellowBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(yellow)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        binding.blueBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(blue)
            transmitIR(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        // The apps key only shows a toast; no IR code is sent.
        binding.apps.setOnClickListener { v: View? -> Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show() }
        // The digit keys are wired last, after the dialpad's views exist inside binding.
        listenersChannel()
    }

    /**
     * Sends one decoded code. code is the comma-separated counts after the frequency field, and
     * frequency is that first field already parsed. Every failure inside the try, from parsing in
     * getTransmission to the transmit itself, is printed and logged, so a press that fails has no
     * visible effect and does not crash.
     */
    fun transmitIR(code: String, frequency: Int) {
        if (appDB!!.is_Vibrating) {
            try {
                val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }

        try {
            // The manufacturer match ignores case, so any spelling of HTC uses the compat path;
            // every other device uses the system IR service.
            if(Build.MANUFACTURER.equals("HTC", ignoreCase = true)){
                // A new compat manager is created and started on each press; when it cannot be
                // created, the safe call skips the transmit.
                val consumerIR = getConsumerIrManagerCompat(this)
                consumerIR?.transmit(frequency,getTransmission(code,frequency))
            }
            else{
                // The pattern is built only after the branch is chosen, so a null service still
                // skips getTransmission through the safe call.
                val consumerIRService = getConsumerIRService(this)
                consumerIRService?.transmit(frequency,getTransmission(code,frequency))
            }

        }
        catch (ex:Exception){
            // Reached for an ArithmeticException from a zero frequency, a NumberFormatException
            // from a bad field, or any exception thrown by the transmit call.
            ex.printStackTrace()
            Log.d("getTransmission", "transmitIR: " + Unit)
        }

    }
}
