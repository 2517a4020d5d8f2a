/*
 * Runs an infrared remote-control screen: onCreate inflates ActivityMainRemoteBinding, may load a
 * native ad, checks for an IR emitter and wires each button to a fixed comma-separated hex code
 * string. Most clicks pass their string through MyConsumerIrManagerBase.hex2dec and hand the
 * result to RemoteBindings.transmitCode on the main thread; the volume buttons send from a
 * short-lived Timer thread instead. Ads load only when appDB reports no purchase and the network
 * is up, and initShimmerNative must run before refreshAd, because the ad failure callback
 * dereferences the shimmer view. transmitIR, getTransmission and the two IR-manager getters form a
 * second send path that turns pulse counts into microseconds and picks a compat manager or the
 * platform ConsumerIrManager by manufacturer. IRDialog shows the missing-emitter dialog and routes
 * its continue action to MainActivity.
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
import androidx.core.view.isVisible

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

import java.util.Timer
import java.util.TimerTask

import clicks.ViewHelper

import app.clicks2.RemoteBindings

/**
 * A single screen holding the whole remote: the code strings, the ad state and the click wiring.
 * Every field except binding and shimmerFrameLayoutNative is private, and binding is lateinit, so
 * any method that touches views requires onCreate to have inflated it first.
 */
class PolyTron : AppCompatActivity() {

    /**
     * Starts true, so the first power press takes the else branch: it flips the flag to false and
     * sends powerOn. Each press after that alternates between the branches.
     */
    private var isPower = true
    /**
     * Filled once in onCreate. It stays null if the lookup throws or the service is missing, and
     * every later check uses a safe call on it.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Read from appDB in onCreate and then unwrapped with !!. False means the ad path runs; true
     * skips it.
     */
    private var paid: Boolean? = null
    /**
     * Shared-preferences helper created in onCreate. refreshAd reads the ad unit id from it and
     * transmitIR reads the vibration setting from it, so both depend on onCreate having run.
     */
    private var appDB: app_dbShared? = null
    private var llad: FrameLayout? = null
    /**
     * Holds the ad that is currently shown, so refreshAd can destroy it before replacing it and
     * onDestroy can release it.
     */
    private var nativeAd: NativeAd? = null
    private var shimmerNative: RelativeLayout? = null
    /**
     * Read by the ad failure callback with !!, so initShimmerNative has to assign it before
     * refreshAd starts loading.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * One dialog helper per activity. onCreate and the power button both call it when no IR
     * emitter is found.
     */
    private var alert = IRDialog()
    /**
     * Each code below is one comma-separated string of four-digit hex fields. A click handler
     * converts it with hex2dec before sending, and the string is never changed at runtime.
     */
    private var volumeUp = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var volumeDown = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var channelUp = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var channelDown = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"

    private var menuOk = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    /**
     * Only flips between true and false. Both mute branches send the same mute code, so the flag
     * tracks presses, not the state of the TV.
     */
    private var isMutedd = false
    private var mute = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var powerOn = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var index = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var channelList = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var ch1 = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var ch2 = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var ch3 = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var ch4 = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var ch5 = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var ch6 = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var ch7 = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var ch8 = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0015,0040,0015,0016,0015,0040,0015,0040,0015,0040,0015,003F,0016,064C,0157,0054,0016,064C"
    private var ch9 = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var ch0 = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var menu = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var menuRight = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var menuLeft = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var menuUp = "0000,006c,0022,0002,0153,00aa,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05ca,0153,0055,0015,0e3a"
    private var menuDown = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var red = "0000,006d,0022,0002,0154,00ab,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var green = "0000,006d,0022,0002,0154,00ab,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var yellow = "0000,006d,0022,0002,0154,00ab,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var blue = "0000,006d,0022,0002,0154,00ab,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0612,0154,0056,0015,0e5d"
    private var buttonAV = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0612,0154,0056,0015,0e5d"

    // Set by a volume tap; each volume timer stops by its own pending flag
    var fingerDown = true
        private set

    /**
     * Builds the loading placeholder that occupies the ad slot while refreshAd fetches an ad. It
     * inflates shimmer_layout_native without a parent, swaps it into flAdplaceholder and starts
     * the animation.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
            R.layout.shimmer_layout_native, null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout

        // Keeps a reference so the ad failure callback can later hide this view.
        shimmerFrameLayoutNative =
            shimmerNative!!.findViewById(R.id.shimmer_layout)

        // Clears the slot first, so calling this again does not stack a second placeholder on top
        // of the first.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()


    }

    /**
     * Fills a NativeAdView from the loaded ad. An optional asset the ad lacks gets
     * View.INVISIBLE, so its space is kept. A present asset is bound with View.VISIBLE.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
            // ViewHelper registers the headline, advertiser, body and media views on adView and
            // returns the media view that is passed to the next call.
            val mediaView = ViewHelper.bindAdViews(
                adView,
                R.id.ad_headline,
                R.id.ad_advertiser,
                R.id.ad_body,
                R.id.ad_media
            )
            // Binds the media view and the call-to-action view. The cast to TextView assumes the
            // returned view is the headline text.
            val headlineView = ViewHelper.bindMediaAndCallToAction(
                adView,
                mediaView as MediaView,
                R.id.ad_call_to_action,
                "null cannot be cast to non-null type android.widget.TextView"
            ) as TextView
            // The returned value decides the body branch: null hides the body view, and anything
            // else fills bodyView from the ad and shows it.
            val body = ViewHelper.bindHeadline(nativeAd, headlineView)
            if (body == null) {
                ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
            } else {
                val bodyView = adView.getBodyView()
                ViewHelper.bindBodyTextAndVisibility(nativeAd, bodyView as TextView, adView, View.VISIBLE)
            }
            // Each optional asset is checked on the ad itself. A missing advertiser, media or call
            // to action uses INVISIBLE rather than GONE, so the card layout does not shift.
            if (nativeAd.getAdvertiser() == null) {
                ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
            } else {
                val advertiserView = adView.getAdvertiserView()
                ViewHelper.bindAdvertiser(nativeAd, advertiserView as TextView, adView, View.VISIBLE)
            }
            if (nativeAd.getMediaContent() == null) {
                ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
            } else {
                val adMediaView = adView.getMediaView()
                ViewHelper.bindMediaContent(
                    adMediaView,
                    "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                    nativeAd,
                    adView,
                    View.VISIBLE
                )
            }
            if (nativeAd.getCallToAction() == null) {
                ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
            } else {
                // The call-to-action view is cast to Button. This path sets only its text, and the
                // VISIBLE state set in the other branches is not applied here.
                val callToActionView2 = adView.getCallToActionView()
                (callToActionView2 as Button).setText(nativeAd.getCallToAction())
            }
            // Runs after all asset views are bound, so the ad is attached to a view that already
            // shows its content.
            adView.setNativeAd(nativeAd)

    }

    /**
     * Starts one native ad load for the unit id stored in appDB. On success, the ad replaces
     * whatever is in flAdplaceholder (normally the shimmer placeholder). On failure, both the
     * shimmer and the slot are hidden. The callbacks run later, possibly after the activity is
     * gone, which is why the success path checks isDestroyed.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.getAdmobNative())
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Only one ad is kept: the previous one is destroyed before the new one takes its
            // place.
            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            nativeAd = unifiedNativeAd
            // Inflated without a parent, because the slot is cleared and the view is added to it
            // just below.
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }
        // Video assets in the ad begin muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                // The !! requires initShimmerNative to have run first. onCreate calls the two in
                // that order inside the same try.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(p0)
            }
        }).build()
        // Hands the built loader to ViewHelper, which issues the request. Nothing is shown until
        // one of the callbacks above runs.
        ViewHelper.loadAdRequest(adLoader)


    }


    /**
     * Order matters: the binding is inflated and set before anything touches views, and appDB is
     * created before paid is read from it and before refreshAd reads the ad unit id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)


        Toast.makeText(this@PolyTron, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        // The ad path runs only for users who have not bought the product and only when
        // Constants.isNetworkAvailable returns true. Any exception thrown while starting the
        // shimmer or the load is caught and ignored, so the remote still opens.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                try {
                    initShimmerNative()
                    refreshAd();
                } catch (ex: Exception) {
                    ex.message;
                }

            }
        } else {
            if (llad != null && llad!!.isVisible) {
                llad?.isVisible = false
            }

        }


        // Checks the emitter once at start. If the service is null, hasIrEmitter is never called
        // and the dialog is shown as well.
        try {
            // The safe call means a null service counts as "no emitter". Any exception during the
            // check is only printed, and the buttons are wired regardless.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The two branches below differ only in the order of the flag change and the send, and in
        // the emitter check before sending.
        binding.power.setOnClickListener {
            // Turning on from the off state shows the dialog when there is no IR emitter, and then
            // sends. Turning off sends without the dialog. Both directions send the identical powerOn
            // code.
            if (!isPower) {
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                // Same send pattern as every plain button: the hex2dec result, ',' as the
                // separator, this activity, and the result with its first field dropped (for
                // "a,b,c" that is "b,c").
                RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
                isPower = true
            } else {
                isPower = false
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
            }
        }
        // Finishing after startActivity removes this screen from the back stack, so Back from
        // MainActivity does not return here.
        binding.home.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        // Swaps the dialpad and the menu pad. If neither of them is visible, the click does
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
        // The plain buttons below all follow the same pattern: convert their fixed code string
        // with hex2dec, then send it through transmitCode on the main thread.
        binding.channelUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelUp)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.channelDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelDown)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.volumeUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
            // trimIndent strips common leading whitespace and blank first and last lines from the
            // converted string before it is sent.
            var needed2 = needed.trimIndent()
            // Each click creates its own Timer, which sends once and stops on its next tick.
            fingerDown = true
            // With delay 0 and period 1000 ms, the first tick sends immediately on the Timer's
            // background thread, not the UI thread. About one second later, the second tick
            // cancels the timer. Tapping three times quickly creates three separate timers and
            // sends three times.
            var timer = Timer()
            // Sends the code once; the next tick finds its own flag cleared and stops
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        RemoteBindings.transmitCode(needed2, ',', this@PolyTron, needed2.substringAfter(','))
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // cancel stops further ticks on this timer, and purge removes the
                        // cancelled task from its queue so the thread can end.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0L, 1000L)
        }
        // Same pattern as volume up, with the volumeDown code.
        binding.volumeDown.setOnClickListener {
            // Same handling as volume up: each tap gets its own Timer, sends once at tick 0 and
            // stops at the 1000 ms tick.
            val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
            var needed2 = needed.trimIndent()
            fingerDown = true
            var timer = Timer()
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        RemoteBindings.transmitCode(needed2, ',', this@PolyTron, needed2.substringAfter(','))
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0L, 1000L)
        }
        binding.MenuOpen.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menu)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.menus.menuLeft.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuLeft)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.menus.menuRight.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuRight)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.menus.menuUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuUp)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.menus.menuDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuDown)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.menus.menuOk.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuOk)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        // Both branches send the identical mute code and differ only in which value isMutedd ends
        // up with.
        binding.muteBtn.setOnClickListener {
            if (!isMutedd) {
                val needed = MyConsumerIrManagerBase.hex2dec(mute)
                RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
                isMutedd = true
            } else {
                isMutedd = false
                val needed = MyConsumerIrManagerBase.hex2dec(mute)
                RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
            }
        }
        binding.buttonAv.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(buttonAV)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.indexItem.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(index)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.channelList.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelList)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.greenBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(green)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.redBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(red)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.yellowBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(yellow)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.blueBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(blue)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        // Sends nothing; it only shows a short toast.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }
        // The digit keys are wired here, after binding exists, because listenersChannel reads
        // binding directly.
        listenersChannel()



    }

    /**
     * Releases the held ad before the superclass teardown. An ad that arrives later is released by
     * the isDestroyed check in refreshAd.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Connects dialpad keys 0 to 9 to the codes ch0 to ch9, using the same convert-and-send
     * pattern as the main buttons.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch1)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.dialpad.btn2.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch2)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.dialpad.btn3.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch3)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.dialpad.btn4.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch4)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.dialpad.btn5.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch5)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.dialpad.btn6.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch6)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.dialpad.btn7.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch7)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.dialpad.btn8.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch8)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.dialpad.btn9.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch9)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
        binding.dialpad.btn0.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch0)
            RemoteBindings.transmitCode(needed, ',', this, needed.substringAfter(','))
        }
    }


    // Converts pulse counts in carrier cycles into microsecond durations
    fun getTransmission(transmission: String, mFreq: Int): IntArray {
        // Integer division: at mFreq 40000, periodUs is 25. At 38000 it truncates from about 26.3
        // to 26, so every pulse is rounded down per cycle. An mFreq of 0 throws
        // ArithmeticException.
        val periodUs: Int = 1000000 / mFreq
        // split keeps empty fields, so a leading or doubled comma yields "" entries.
        val countArray = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val pulses = IntArray(countArray.size)
        for (j in countArray.indices) {
            // Empty fields are skipped, which leaves their slot at 0 in pulses.
            if (countArray[j] != "") {
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    countArray[j],
                    " ",
                    "countArrayasd"
                )
                // parseInt reads the field as decimal. With periodUs 25, the input "10,20" gives
                // pulses [250, 500].
                pulses[j] = Integer.parseInt(countArray[j]) * periodUs
            }
        }
        return pulses
    }


    /**
     * Looks up the consumer IR service through RemoteCommands and casts the result to
     * ConsumerIrManager. transmitIR calls this for each send on the non-compat path.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {


        return  RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager",
        ) as ConsumerIrManager



    }

    /**
     * Creates a new compat manager on every call. start runs only when createInstance returns an
     * instance, and a null result flows back to the caller, whose safe call then sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.let(ConsumerIrManagerCompat::start)
        return consumerIrManagerCompat
    }

    /**
     * Sends one code at carrier frequency mFreq. code must be comma-separated decimal cycle counts
     * that getTransmission can parse. Requires appDB to be set, because the vibration setting is
     * unwrapped with !!.
     */
    fun transmitIR(code: String, mFreq: Int) {

        val isVibrating = appDB?.getIs_Vibrating()

        if (isVibrating!!) {
            try {
                val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (npe: NullPointerException) { //empty
            }
        }
        try {
            // The manufacturer string chooses the path: a match uses the compat manager, anything
            // else uses the platform ConsumerIrManager. Both paths receive the same microsecond
            // array from getTransmission.
            if (Build.MANUFACTURER.contains("HTC")) {
                val consumerIrManagerCompat = getConsumerIrManagerCompat(this)
                consumerIrManagerCompat?.transmit(mFreq, getTransmission(code, mFreq))

            } else {
                getConsumerIRService(this)
                    ?.transmit(mFreq, getTransmission(code, mFreq))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")
        }
    }


    /**
     * Shows the custom_noir_dialog layout without a title bar, on a transparent background, with
     * btnContinue as its action button. Each call builds a new Dialog.
     */
    class IRDialog() {
        fun showDialog(context: Context?) {
            // Requires a non-null context; a null context throws at this !!.
            val dialog = Dialog(context!!)
            ViewHelper.showDialogOnClick(
                context, dialog, 27,
                ViewHelper.applyDialogBackground(Color.TRANSPARENT,
                    ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog),
                    dialog, R.id.btnContinue
                ) as Button
            )

        }

        companion object {


            @JvmStatic
            fun onContinueClicked(context: Context, dialog: Dialog, view: View) {
                ViewHelper.dismissAndStartActivity(dialog,"\$dialog",context,MainActivity::class.java)

            }
        }
    }



}
