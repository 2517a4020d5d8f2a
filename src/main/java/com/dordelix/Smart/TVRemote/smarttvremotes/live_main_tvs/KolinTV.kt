/*
 * Runs an Android remote-control screen that sends infrared commands stored as comma-separated hex
 * strings. onCreate inflates the view binding, shows ads only when no purchase is recorded and a
 * network is available, checks for an IR emitter, and attaches numbered click handlers to every
 * button. The companion actions convert a stored code to decimal text and pass it, together with
 * the part after its first comma, to RemoteButtonBindings.sendKolinTvIr. transmitIR is the public
 * path that turns a decimal pattern into pulse durations with getTransmission and sends it through
 * either the HTC compat manager or the platform ConsumerIrManager. The power flag, the mute flag
 * and the currently shown native ad are kept on the activity and shared across these calls.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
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
import app.clicks3.KolinAltClickListener
import app.clicks3.KolinClickListener
import app.clicks3.NativeAdLoadedListener
import app.clicks3.RemoteButtonBindings


/**
 * Holds every command string and toggle flag for this remote, and exposes button behaviour as
 * static companion functions that take the activity as their first argument.
 */
class KolinTV : AppCompatActivity() {
    /**
     * Assigned at the start of onCreate; every method that touches views relies on onCreate having
     * already run.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Purchase flag read once in onCreate; false turns on the shimmer placeholder and the ad
     * request.
     */
    private var paid: Boolean? = null
    /**
     * Public read with a private set; assigned only by initShimmerNative and read by the ad
     * failure listener, which therefore needs initShimmerNative to have run first.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * Root of the inflated shimmer placeholder layout, kept so initShimmerNative can look up the
     * shimmer view inside it.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * The ad currently on screen, kept so it can be destroyed when a newer ad replaces it in
     * onNativeAdLoaded and again in onDestroy.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Destroys the held ad and clears the reference before the activity itself is torn down, so
     * the ad's resources do not outlive the screen.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Platform IR service fetched in onCreate; null, or a service whose hasIrEmitter() is false,
     * makes both onCreate and the power-on branch show the IR dialog.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Read only in onCreate's paid branch, where a null value makes the hide step a no-op.
     */
    private var llad: FrameLayout? = null
    /**
     * Mute toggle state; starts false, so the first mute press takes the first branch of
     * toggleMuteAction.
     */
    private var isMutedd = false
    /**
     * Created in onCreate; refreshAd and transmitIR dereference it with !!, so both need onCreate
     * to have run.
     */
    private var appDB: app_dbShared? = null
    /**
     * Each command field below is one comma-separated string of four-digit hex words. The button
     * actions convert it to decimal text with RemoteCommands.hexToDecimal, or with
     * MyConsumerIrManagerBase.hex2dec for the volume keys, before sending.
     */
    private var powerOn =
        "0000,006E,0022,0002,0156,00AB,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F3,0155,0055,0015,0E3C"
    private var mute =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FA,0156,0055,0016,05FA"
    private var buttonAV =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0015,05F7"
    private var ch1 =
        "0000,006D,0022,0002,0156,00AB,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F6,0155,0055,0016,05F6"
    private var ch2 =
        "0000,006E,0022,0002,0155,00AA,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0040,0015,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F0,0155,0055,0015,05F0"
    private var ch3 =
        "0000,006E,0022,0002,0155,00AB,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,003F,0016,003F,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F2,0155,0054,0016,05F2"
    private var ch4 =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0016,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,0E44"
    private var ch5 =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0015,05F7"
    private var ch6 =
        "0000,006E,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F5,0156,0055,0016,05F5"
    private var ch7 =
        "0000,006E,0022,0002,0154,00AB,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F3,0154,0055,0016,05F3"
    private var ch8 =
        "0000,006E,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F6,0155,0055,0016,05F6"
    private var ch9 =
        "0000,006E,0022,0002,0155,00AA,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F2,0154,0055,0016,05F2"
    private var ch0 =
        "0000,006E,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F3,0156,0055,0015,05F3"
    private var index =
        "0000,006D,0022,0002,0157,00AB,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,05F7"
    private var channelList =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0016,0015,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F9,0155,0055,0016,0E43"
    private var volumeUp =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0015,05F7"
    private var volumeDown =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0016,0015,0040,0015,0040,0015,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0155,0055,0016,05F7"
    private var channelUp =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0016,0015,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E48"
    private var channelDown =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0155,0055,0016,05F7"
    private var menu =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0155,0055,0015,0E45"
    private var menuOk =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F9,0155,0055,0016,05F9"
    private var menuRight =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0157,0055,0016,05F8"
    private var menuLeft =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0016,003F,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F9,0156,0055,0016,05F9"
    private var menuUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0155,0055,0016,05F7"
    private var menuDown =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FA,0156,0055,0016,05FA"
    private var red =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,05F7,0156,0055,0016,05F7"
    private var green =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,05F8,0157,0055,0015,05F8"
    private var blue =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,05F6,0156,0055,0015,05F6"
    private var yellow =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,05F7,0156,0055,0015,0E46"


    /**
     * A volume tap sets it. The volume timers keep their own pending flag.
     */
    var fingerDown = true
    /**
     * Starts true, so the first power press takes the else branch of togglePowerAction and clears
     * the flag.
     */
    private var isPower = true


    /**
     * Dialog shown when no IR emitter is detected, both in onCreate and before a power-on send.
     */
    private var alert = AiwaTv.IRDialog()
    /**
     * Replaces whatever is in the ad placeholder with the animated shimmer layout and starts its
     * animation. It must run before refreshAd, because the failure listener dereferences
     * shimmerFrameLayoutNative with !!.
     */
    private fun initShimmerNative() {
        // Inflated with a null parent, then cast to RelativeLayout; a different root type in the
        // layout throws here.
        shimmerNative = ViewHelper.inflateView(
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
            R.layout.shimmer_layout_native,
            null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        // The cast is non-null, so a layout without R.id.shimmer_layout throws rather than leaving
        // the field null.
        shimmerFrameLayoutNative =
            shimmerNative?.findViewById<View>(R.id.shimmer_layout) as ShimmerFrameLayout
        // Clearing first keeps a single child in the placeholder; onNativeAdLoaded later clears it
        // again to swap the shimmer for the real ad.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }


    /**
     * Binds the native ad's assets to adView. A null body, advertiser, media or call-to-action
     * field hides its view as INVISIBLE, so the layout keeps its size.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // Registers the headline, advertiser, body and media views on adView and returns the media
        // view, which is then cast to MediaView for the call-to-action binding.
        val mediaView: View? = ViewHelper.bindAdViews(adView,R.id.ad_headline,R.id.ad_advertiser,R.id.ad_body,R.id.ad_media)
        // The body branch is chosen from the result of bindHeadline: a non-null result binds the
        // body as VISIBLE, and a null result sets the body INVISIBLE. By Kotlin's elvis rule, the
        // INVISIBLE branch also runs if the let block itself evaluates to null.
        ViewHelper.bindHeadline(nativeAd, ViewHelper.bindMediaAndCallToAction(adView,
            mediaView as MediaView,R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView") as TextView)?.let {
            ViewHelper.bindBodyTextAndVisibility(nativeAd,
                adView.bodyView as TextView,adView,View.VISIBLE)
        } ?: ViewHelper.setBodyVisibility(adView, View.INVISIBLE)

        // With the advertiser set, its text view is bound and made VISIBLE; a null advertiser
        // leaves the view INVISIBLE so the space stays reserved.
        nativeAd.advertiser?.let {
            ViewHelper.bindAdvertiser(nativeAd,
                adView.advertiserView as TextView,adView,View.VISIBLE)
        } ?: ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)

        // Media content is bound only when the ad provides it; otherwise the media view is hidden
        // with INVISIBLE.
        nativeAd.mediaContent?.let {
            ViewHelper.bindMediaContent(
                adView.mediaView,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                nativeAd,
                adView,
                View.VISIBLE
            )
        } ?: ViewHelper.setMediaVisibility(adView, View.INVISIBLE)

        // The call-to-action button takes the ad's text directly; a null value hides the button
        // but keeps its space.
        nativeAd.callToAction?.let {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        } ?: ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        // setNativeAd is called last, after every asset view is bound, so the SDK registers the ad
        // against fully populated views.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Builds an AdMob native loader for the ad unit stored in appDB, with video starting muted. A
     * successful load goes to NativeAdLoadedListener, and a failure collapses both the shimmer and
     * the placeholder.
     */
    private fun refreshAd() {
        // appDB!! throws if onCreate has not yet created the preferences object.
        val builder = AdLoader.Builder(
            this,
            appDB!!.admobNative
        )
        // The loaded-ad callback is a separate listener given this activity and the number 10;
        // onNativeAdLoaded below accepts exactly the activity and the loaded ad.
        builder.forNativeAd(
            NativeAdLoadedListener(
                this,
                10
            )
        )
        // Video in the ad starts muted so it cannot play sound over the remote screen.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val nativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(nativeAdOptions)
        // The builder, with the failure listener attached, is built and handed to
        // ViewHelper.loadAdRequest to start the request.
        ViewHelper.loadAdRequest(builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                // On failure both the shimmer and its container go GONE, so the ad area takes no
                // layout space.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build())
    }

    /**
     * Fetches the platform IR manager by the service name "consumer_ir", the value of
     * Context.CONSUMER_IR_SERVICE, and casts it to ConsumerIrManager.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(context, "context", "consumer_ir", "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager
    }

    /**
     * Creates a compat instance and calls start() on it when it is non-null. A new instance is
     * made on every call, and a null result is returned as is for the caller to skip.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? =
        ConsumerIrManagerCompat.createInstance(context).also { consumerIrManagerCompat ->
            consumerIrManagerCompat?.start()
        }

    /**
     * Turns a comma-separated decimal pattern into an array of durations by multiplying each
     * element by the length of one carrier period in whole microseconds. Example: "38,10,20" at
     * 38000 Hz gives timeUnit 1000000/38000 = 26 and the result [988, 260, 520].
     */
    fun getTransmission(transmission: String, frequencyHz: Int): IntArray  {
        // The array is sized from the plain split, which keeps trailing empty elements, so "5,6,"
        // yields three slots while only two are filled and the last stays 0.
        val res = IntArray(transmission.split(",").toTypedArray().size)
        // Integer division truncates. A frequency above 1,000,000 gives 0 and makes every duration
        // 0, and a frequency of 0 throws ArithmeticException, which transmitIR catches.
        val timeUnit = 1000000 / frequencyHz
        // Element count after dropping trailing empty strings; this, not res.size, bounds the
        // loop.
        val mcEl =
            transmission.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size
        for (j in 0 until mcEl) {
            // Empty elements in the middle of the pattern, as in "5,,6", are skipped and leave 0
            // in their slot.
            if (transmission.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[j] != ""
            ) {
                // Logs each raw element before it is parsed.
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    transmission.split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()[j],
                    " ",
                    "countArrayasd"
                )
                // parseInt reads each element as base-10, so a pattern still in hex form, such as
                // an element "006E", throws NumberFormatException; transmitIR catches it.
                res[j] = timeUnit * Integer.parseInt(
                    transmission.split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()[j]
                )
            }
        }
        return res
    }
    /**
     * Sends one decimal pattern at frequencyHz. The manufacturer check picks the compat manager or
     * the platform service, and any exception from conversion or sending is logged and swallowed
     * rather than passed to the caller.
     */
    fun transmitIR(pattern: String, frequencyHz: Int) {
        // appDB!! requires onCreate to have run before the first send.
        val isVibrate = appDB!!.is_Vibrating
        if (isVibrate) {

            // The vibrator lookup is wrapped so a NullPointerException there cannot stop the send
            // that follows.
            try {
                val v: Vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }

        }
        try {
            // Picks the compat path or the platform service depending on the equals(ignoreCase = true) check of
            // Build.MANUFACTURER against "HTC".
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {

                // A fresh compat instance is created and started on every HTC send; if
                // createInstance returns null, nothing is transmitted and no error is raised.
                val ir = getConsumerIrManagerCompat(this)
                ir?.transmit(
                    frequencyHz,
                    getTransmission(pattern, frequencyHz)
                )

            } else {
                // getTransmission runs inside the try, so bad pattern text or a zero frequency
                // ends in the catch block below instead of crashing the activity.
                getConsumerIRService(this).transmit(
                    frequencyHz,
                    getTransmission(pattern, frequencyHz)
                )

            }

        } catch (e: Exception) {
            // The stack trace is printed, then a fixed message is logged; the caller gets no
            // signal that the send failed.
            e.printStackTrace()
            ViewHelper.logWithUnit(
                "transmitIR: ",
                Unit,
                "getTransmission"
            )
        }
    }


    /**
     * Wires the ten digit buttons of the dialpad. btn1 to btn8 get KolinClickListener with numbers
     * 22 to 29 in order, while btn9 and btn0 use KolinAltClickListener with 0 and 1.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener(KolinClickListener(this, 22))
        binding.dialpad.btn2.setOnClickListener(KolinClickListener(this, 23))
        binding.dialpad.btn3.setOnClickListener(KolinClickListener(this, 24))
        binding.dialpad.btn4.setOnClickListener(KolinClickListener(this, 25))
        binding.dialpad.btn5.setOnClickListener(KolinClickListener(this, 26))
        binding.dialpad.btn6.setOnClickListener(KolinClickListener(this, 27))
        binding.dialpad.btn7.setOnClickListener(KolinClickListener(this, 28))
        binding.dialpad.btn8.setOnClickListener(KolinClickListener(this, 29))
        binding.dialpad.btn9.setOnClickListener(KolinAltClickListener(this,0))
        binding.dialpad.btn0.setOnClickListener(KolinAltClickListener(this,1))
    }

    /**
     * Setup order matters: the binding must exist before the ad placeholder and buttons are
     * touched, and appDB must exist before the purchase check and any later send.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored in the lateinit field that every companion action reads through tv.binding.
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shown on every launch, before the IR capability check below.
        Toast.makeText(
            this,
            "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        ).show()


//        ads
        appDB = app_dbShared(this)
        // The purchase flag decides whether an ad is requested at all.
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            // Ads load only when there is a network. initShimmerNative runs before refreshAd
            // because the failure listener needs the shimmer field, and any exception from either
            // is caught so setup continues to the IR check.
            if (Constants.isNetworkAvailable(this)) {
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else if (llad != null && llad!!.visibility == View.VISIBLE) {
            llad!!.visibility = View.GONE
        }

        try {
            // The `!= true` test treats both a null service and a false hasIrEmitter() as missing
            // hardware, and either case shows the dialog.
            mCIR =
                getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Each bindKolinTv call takes the activity, an action number and a view, and the property
        // read from its result gives the next view. Here power is bound with 0, home with 11, and
        // dialpada gets a KolinClickListener with 14.
        RemoteButtonBindings.bindKolinTv(this, 11, RemoteButtonBindings.bindKolinTv(this, 0,  binding.power).home).dialpada.setOnClickListener(KolinClickListener(this, 14))

        // The nesting runs from the innermost call outward: channelUp is bound with 15 first, then
        // channelDown 16, volumeUp 17, volumeDown 18, MenuOpen 19, menuLeft 20, menuRight 21,
        // menuUp 1, menuDown 2, menuOk 3, muteBtn 4, buttonAv 5, indexItem 6, channelList 7,
        // greenBtn 8, redBtn 9, yellowBtn 10 and blueBtn 12, and finally apps gets a
        // KolinClickListener with 13.
        RemoteButtonBindings.bindKolinTv(this, 12,
            RemoteButtonBindings.bindKolinTv(this, 10,
                RemoteButtonBindings.bindKolinTv(this, 9,
                    RemoteButtonBindings.bindKolinTv(this, 8,
                        RemoteButtonBindings.bindKolinTv(this, 7,
                            RemoteButtonBindings.bindKolinTv(this, 6,
                                RemoteButtonBindings.bindKolinTv(this, 5,
                                    RemoteButtonBindings.bindKolinTv(this, 4,
                                        RemoteButtonBindings.bindKolinTv(this, 3,
                                            RemoteButtonBindings.bindKolinTv(this, 2,
                                                RemoteButtonBindings.bindKolinTv(this, 1,
                                                    RemoteButtonBindings.bindKolinTv(this, 21,
                                                        RemoteButtonBindings.bindKolinTv(this, 20,
                                                            RemoteButtonBindings.bindKolinTv(this, 19,
                                                                RemoteButtonBindings.bindKolinTv(this, 18,
                                                                    RemoteButtonBindings.bindKolinTv(this, 17,
                                                                        RemoteButtonBindings.bindKolinTv(this, 16,
                                                                            RemoteButtonBindings.bindKolinTv(this, 15, binding.channelUp).channelDown).volumeUp).volumeDown).MenuOpen).menus.menuLeft).menus.menuRight).menus.menuUp).menus.menuDown).menus.menuOk).muteBtn).buttonAv).indexItem).channelList).greenBtn).redBtn).yellowBtn).blueBtn).apps.setOnClickListener(
            KolinClickListener(this, 13)
        )
        // Dialpad digits are wired last, through their own listener types.
        listenersChannel()
    }

    companion object {
        /**
         * Because isPower starts true, the first press clears the flag and sends the power code
         * with no emitter check. The second press runs the check, sends the same code and sets the
         * flag back to true, so presses alternate between the two branches.
         */
        @JvmStatic
        fun togglePowerAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        // Power uses the same code in both directions and only the local flag changes. Turning
        // "on" also shows the IR dialog before sending when there is no IR emitter.
        if (!tv.isPower) {
            if (tv.mCIR?.hasIrEmitter() != true) tv.alert.showDialog(tv)
            // Example of the split used by every send action below: if hexResult were "1,2,3",
            // transmitRequest would be "2,3". With no comma in the result, substringAfter returns
            // the whole string.
            val hexResult = RemoteCommands.hexToDecimal(tv.powerOn, "needed")
            val delimiterChar = ','
            val transmitRequest = hexResult.substringAfter(delimiterChar)
            RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
            tv.isPower = true
        } else {
            // The flag is cleared before the send here, whereas the other branch sets it after; in
            // either order the flag flips even if the send fails.
            tv.isPower = false
            val hexResult2 = RemoteCommands.hexToDecimal(tv.powerOn, "needed")
            val delimiterChar2 = ','
            val transmitRequest2 = hexResult2.substringAfter(delimiterChar2)
            RemoteButtonBindings.sendKolinTvIr(hexResult2, delimiterChar2, tv, transmitRequest2)
        }
    }

        /**
         * Opens MainActivity and finishes this activity, so pressing back from MainActivity does
         * not return to this remote.
         */
        @JvmStatic
        fun openMainActivityAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        tv.startActivity(Intent(tv, MainActivity::class.java))
        tv.finish()
    }

        /**
         * Swaps between the dialpad and the menu pad. If the dialpad is visible, it is hidden and
         * the menus are shown; otherwise the swap back happens only when the menus are visible, so
         * with both hidden nothing changes.
         */
        @JvmStatic
        fun toggleDialpadMenusAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        // Compares against View.VISIBLE, so GONE and INVISIBLE both count as
        // hidden.
        val isDialpadVisible =
            RemoteCommands.getDialpadVisibility(tv.binding.dialpad, "binding.dialpad.root") == View.VISIBLE
        if (isDialpadVisible) {
            tv.binding.dialpad.getRoot().visibility = View.GONE
            tv.binding.menus.getRoot().visibility = View.VISIBLE
        } else {
            val isMenuVisible =
                RemoteCommands.getMenuVisibility(tv.binding.menus, "binding.menus.root") == View.VISIBLE
            if (isMenuVisible) {
                tv.binding.menus.getRoot().visibility = View.GONE
                tv.binding.dialpad.getRoot().visibility = View.VISIBLE
            }
        }
    }

        /**
         * Sends the channel-up code once per click.
         */
        @JvmStatic
        fun sendChannelUpAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.channelUp, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        /**
         * Sends the channel-down code once per click.
         */
        @JvmStatic
        fun sendChannelDownAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.channelDown, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        /**
         * Unlike the single-send buttons, the volume keys drop the last comma-separated element
         * before sending. Example: a converted "1,2,3" becomes needed "1,2", and the task then
         * passes needed plus the part after its first comma, "2".
         */
        @JvmStatic
        fun startVolumeUpRepeatAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        // Converts the code once before scheduling; the task reads the converted text from needed.
        val decimalResult = MyConsumerIrManagerBase.hex2dec(tv.volumeUp)
        val needed = decimalResult.substringBeforeLast(',')
        // The task reaches its own Timer so it can cancel itself. Each press
        // creates a new Timer thread.
        val timer = java.util.Timer()
        // The first send happens right away (delay 0) and clears pending, so the next tick
        // cancels.
        tv.fingerDown = true
        // Fixed-rate schedule starting at 0 ms with a 1000 ms period: the tick at 0 sends, and the
        // tick at about 1000 ms cancels the timer.
        timer.scheduleAtFixedRate(object : java.util.TimerTask() {
            private var pending = true
            override fun run() {
                android.util.Log.d("transmitasdasd", "run: ")
                // Runs on the Timer thread, not the main thread. Cancelling happens on the first
                // tick after pending turns false, one second after the send.
                if (pending) {
                    val transmitRequest = needed.substringAfter(',')
                    RemoteButtonBindings.sendKolinTvIr(needed, ',', tv, transmitRequest)
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // cancel stops further ticks and ends the timer thread; purge then clears the
                    // cancelled task from the timer's queue.
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)
    }

        /**
         * Mirrors startVolumeUpRepeatAction with volumeDown: the last element is dropped, one send
         * runs on the timer thread at 0 ms, and the timer cancels itself on the next tick.
         */
        @JvmStatic
        fun startVolumeDownRepeatAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        // Same scheme as volume up, using the volume-down code.
        val decimalResult = MyConsumerIrManagerBase.hex2dec(tv.volumeDown)
        // Example: a converted "1,2,3" leaves "1,2", and the send then receives "1,2" and "2".
        val needed = decimalResult.substringBeforeLast(',')
        val timer = java.util.Timer()
        // One immediate send that clears pending, then a stop on the next tick.
        tv.fingerDown = true
        timer.scheduleAtFixedRate(object : java.util.TimerTask() {
            private var pending = true
            override fun run() {
                android.util.Log.d("transmitasdasd", "run: ")
                if (pending) {
                    val transmitRequest = needed.substringAfter(',')
                    RemoteButtonBindings.sendKolinTvIr(needed, ',', tv, transmitRequest)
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
         * Sends the menu code once per click.
         */
        @JvmStatic
        fun sendMenuAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.menu, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        /**
         * Sends the menu-left code once per click.
         */
        @JvmStatic
        fun sendMenuLeftAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.menuLeft, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        /**
         * Sends the menu-right code once per click.
         */
        @JvmStatic
        fun sendMenuRightAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.menuRight, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        /**
         * Sends the menu-up code once per click.
         */
        @JvmStatic
        fun handleMenuUpAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.menuUp, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        /**
         * Sends the menu-down code once per click.
         */
        @JvmStatic
        fun sendMenuDownAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.menuDown, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        /**
         * Sends the menu OK code once per click.
         */
        @JvmStatic
        fun sendMenuOkAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.menuOk, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        /**
         * Both branches send the same mute code; only the local flag differs. Since isMutedd
         * starts false, the first press sends and sets it to true, and the second clears it and
         * sends again.
         */
        @JvmStatic
        fun toggleMuteAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        if (!tv.isMutedd) {
            val hexResult = RemoteCommands.hexToDecimal(tv.mute, "needed")
            val delimiterChar = ','
            val transmitRequest = hexResult.substringAfter(delimiterChar)
            RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
            tv.isMutedd = true
        } else {
            tv.isMutedd = false
            val hexResult2 = RemoteCommands.hexToDecimal(tv.mute, "needed")
            val delimiterChar2 = ','
            val transmitRequest2 = hexResult2.substringAfter(delimiterChar2)
            RemoteButtonBindings.sendKolinTvIr(hexResult2, delimiterChar2, tv, transmitRequest2)
        }
    }

        /**
         * Sends the AV input code once per click.
         */
        @JvmStatic
        fun sendButtonAVAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.buttonAV, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        /**
         * Sends the index code once per click.
         */
        @JvmStatic
        fun sendIndexAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.index, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        /**
         * Sends the channel-list code once per click.
         */
        @JvmStatic
        fun sendChannelListAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.channelList, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        /**
         * Sends the green key code once per click.
         */
        @JvmStatic
        fun sendGreenAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.green, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        /**
         * Sends the red key code once per click.
         */
        @JvmStatic
        fun sendRedAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.red, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        /**
         * Sends the yellow key code once per click.
         */
        @JvmStatic
        fun sendYellowAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.yellow, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        /**
         * Sends the blue key code once per click.
         */
        @JvmStatic
        fun sendBlueAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.blue, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        /**
         * Shows a short "Apps" toast and sends no IR code.
         */
        @JvmStatic
        fun showAppsAction(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        android.widget.Toast.makeText(tv.applicationContext, "Apps", android.widget.Toast.LENGTH_SHORT).show()
    }

        /**
         * Digit actions for channels 1 to 0 follow; each sends its own stored code once, in the
         * same way as the other single-send buttons.
         */
        @JvmStatic
        fun sendCh1Action(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.ch1, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        @JvmStatic
        fun sendCh2Action(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.ch2, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        @JvmStatic
        fun sendCh3Action(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.ch3, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        @JvmStatic
        fun sendCh4Action(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.ch4, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        @JvmStatic
        fun sendCh5Action(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.ch5, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        @JvmStatic
        fun sendCh6Action(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.ch6, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        @JvmStatic
        fun sendCh7Action(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.ch7, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        @JvmStatic
        fun sendCh8Action(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.ch8, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        @JvmStatic
        fun sendCh9Action(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.ch9, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        @JvmStatic
        fun sendCh0Action(tv: KolinTV, @Suppress("UNUSED_PARAMETER") view: View) {
        val hexResult = RemoteCommands.hexToDecimal(tv.ch0, "needed")
        val delimiterChar = ','
        val transmitRequest = hexResult.substringAfter(delimiterChar)
        RemoteButtonBindings.sendKolinTvIr(hexResult, delimiterChar, tv, transmitRequest)
    }

        /**
         * Shows a newly loaded native ad. Any ad already held is destroyed before the reference is
         * replaced, so at most one ad is held at a time and onDestroy frees the latest.
         */
        @JvmStatic
    fun onNativeAdLoaded(tv: KolinTV, unifiedNativeAd: NativeAd) {
        val inflater = tv.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (tv.nativeAd != null) {
            tv.nativeAd!!.destroy()
        }
        tv.nativeAd = unifiedNativeAd
        // Inflated with a null parent and cast to NativeAdView, so the layout root must be a
        // NativeAdView.
        val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        // All assets are bound before the view is attached, so the ad appears already filled in.
        tv.populateNativeAdExit(unifiedNativeAd, adView)

        // Clearing the placeholder removes the shimmer added by initShimmerNative, or a previous
        // ad view, before the new ad view is added.
        tv.binding.flAdplaceholder.removeAllViews()
        tv.binding.flAdplaceholder.addView(adView)
    }
    }

}
