/*
 * Turns the screen into an infrared remote: each button click takes one stored hex pattern,
 * converts it with MyConsumerIrManagerBase.hex2dec, splits the result at its first comma into a
 * frequency and a pattern, and hands both to transmitIR. transmitIR turns the pattern into
 * microsecond pulse widths with getTransmission and sends them through the platform
 * ConsumerIrManager, or through ConsumerIrManagerCompat for one manufacturer. onCreate has to run
 * first, because it sets binding and appDB, and transmitIR and the ad code both read them. Free
 * users get a shimmer placeholder and then a native ad, loaded through refreshAd, handleAdLoaded
 * and populateNativeAdExit. The ad kept in nativeAd is destroyed when it is replaced or when the
 * activity is destroyed.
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

import java.util.Timer
import java.util.TimerTask

/**
 * One activity holds all the remote's state: the toggle flags, the ad in view, and one code string
 * per button. Its handlers read that state from the main thread, and the volume handlers also read
 * it from Timer threads.
 */
class KoganTV : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener is bound. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Created in onCreate. refreshAd reads it with !!, and transmitIR also forces it with !!, so
     * neither may run before onCreate sets it.
     */
    private var appDB: app_dbShared? = null
    /**
     * Only used to decide whether to show the no-emitter dialog, here and in powerClick.
     * transmitIR fetches the IR service again on every send and does not use this field.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Starts true and can only change inside this class. The volume repeat tasks stop themselves
     * by their own pending flag.
     */
    var fingerDown = true
        private set
    /**
     * Set by initShimmerNative. refreshAd's failure callback dereferences it with !!, so
     * initShimmerNative must run before any ad request.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * Root of the inflated shimmer layout, which is added to flAdplaceholder until an ad replaces
     * it.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * The ad on screen now. It is kept so it can be destroyed when a newer ad arrives or the
     * activity ends, and it is null until the first load succeeds.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Releases the held native ad. If an ad arrives after this point, handleAdLoaded destroys it
     * on the spot, because isDestroyed is true by then.
     */
    override fun onDestroy() {
        // Safe call: the field stays null when no ad ever loaded, for example for paid users or
        // when the load failed.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Flips on every power press. The code sent is the same either way; the flag only decides
     * whether powerClick checks for an emitter and may show the dialog.
     */
    private var isPower = false
    /**
     * Flips on every mute press. Both branches send the same code, so the flag counts presses and
     * does not follow the TV's real mute state.
     */
    private var isMutedd = false
    /**
     * Read once in onCreate from appDB. True means no ad is requested.
     */
    private var paid: Boolean? = null
    private var llad: FrameLayout? = null
    /**
     * Dialog shown from onCreate and powerClick when no IR emitter is found.
     */
    private val alert = AiwaTv.IRDialog()

    // Stored Ir codes
    private var powerOn =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Like every code field below, this one is never reassigned in this class. It is passed
     * unchanged to hex2dec by its click handler, muteClick here.
     */
    private var mute =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by avClick.
     */
    private var buttonAV =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by channel1Click. The digit fields ch1 to ch0 map one to one onto the dialpad buttons
     * wired in listenersChannel.
     */
    private var ch1 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by channel2Click.
     */
    private var ch2 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by channel3Click.
     */
    private var ch3 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by channel4Click.
     */
    private var ch4 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by channel5Click.
     */
    private var ch5 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by channel6Click.
     */
    private var ch6 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by channel7Click.
     */
    private var ch7 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by channel8Click.
     */
    private var ch8 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by channel9Click.
     */
    private var ch9 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by channel0Click.
     */
    private var ch0 =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by indexClick.
     */
    private var index =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by channelListClick.
     */
    private var channelList =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by volumeUpRepeat. Unlike most handlers, that one drops the last field of hex2dec's
     * output before splitting it.
     */
    private var volumeUp =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by volumeDownRepeat, which trims the output with substringBeforeLast in the same way.
     */
    private var volumeDown =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by channelUpClick.
     */
    private var channelUp =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by channelDownClick.
     */
    private var channelDown =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by menuClick, which is bound to the MenuOpen button.
     */
    private var menu =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by menuOkClick.
     */
    private var menuOk =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by menuRightClick.
     */
    private var menuRight =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by menuLeftClick.
     */
    private var menuLeft =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by menuUpClick.
     */
    private var menuUp =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by menuDownClick.
     */
    private var menuDown =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by redClick.
     */
    private var red =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by greenClick.
     */
    private var green =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by blueClick.
     */
    private var blue =
        "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    /**
     * Sent by yellowClick, through the same hex2dec and split as the other colour buttons.
     */
    private var yellow =
        "0000 006D 0022 0002 0157 00AC 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"

    /**
     * Initializes a shimmer ad placeholder while a native ad loads.
     */
    private fun initShimmerNative() {
        // Inflate the shimmer layout and cast to RelativeLayout
        shimmerNative = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)
            ?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        // The cast above throws if no inflater is returned. onCreate wraps this call in try, so a
        // failure here only means no ad is requested, because refreshAd comes after it in the same
        // block.
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clears whatever the placeholder held, so only the shimmer is shown. handleAdLoaded later
        // clears it again and swaps in the ad.
        binding.flAdplaceholder.removeAllViews()
        // Add the shimmer layout and start shimmering
        binding.flAdplaceholder.addView(this.shimmerNative)
        // The shimmer keeps running until its views are removed by handleAdLoaded or hidden by the
        // failure callback in refreshAd.
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Populates native ad content into the given NativeAdView.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // Register views
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        // Every asset view is registered on the NativeAdView before setNativeAd is called at the
        // end. The ads SDK reads these registrations when it binds the ad.
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        // The explicit cast throws ClassCastException if the layout's ad_media view is not a
        // MediaView.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        // Headline
        (adView.headlineView as TextView).text = nativeAd.headline

        // Body
        if (nativeAd.body == null) {
            // INVISIBLE rather than GONE, so the missing body still takes its space and the layout
            // does not move.
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            (adView.bodyView as TextView).text = nativeAd.body
            adView.bodyView?.visibility = View.VISIBLE
        }

        // Advertiser
        if (nativeAd.advertiser == null) {
            // Same rule for the advertiser: hidden but still taking its space when the ad has
            // none.
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }

        // Media content
        if (nativeAd.mediaContent == null) {
            // Media is hidden the same way when the ad carries no media content.
            adView.mediaView?.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent)
            adView.mediaView?.visibility = View.VISIBLE
        }

        // CTA
        if (nativeAd.callToAction == null) {
            // When a call to action is present, only its text is set. Its visibility stays as the
            // inflated layout defines it.
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction

        }
        // Called last, after every asset view has been registered and filled above.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Requests a fresh native ad with video options, using the stored ad unit id.
     */
    private fun refreshAd() {
        // Forcing appDB with !! requires onCreate to have created it. The unit id comes from
        // stored preferences rather than a constant here.
        val adUnitId = appDB!!.admobNative
        // Loading is asynchronous: this method returns at once, and handleAdLoaded or
        // onAdFailedToLoad runs later.
        val builder = AdLoader.Builder(this@KoganTV, adUnitId)
        // On success the loaded ad goes to handleAdLoaded, which checks whether the activity still
        // exists before showing it.
        builder.forNativeAd { unifiedNativeAd -> handleAdLoaded(unifiedNativeAd) }
        // Video ads start muted, so loading an ad does not play sound over the remote.
        val adLoader = builder.withNativeAdOptions(
            NativeAdOptions.Builder().setVideoOptions(VideoOptions.Builder().setStartMuted(true).build()).build()
        ).withAdListener(object : AdListener() {
            // On failure the shimmer and the whole placeholder are hidden. The success path hides
            // nothing and replaces the placeholder's children instead.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Dereferencing with !! relies on initShimmerNative having run before refreshAd,
                // as onCreate orders them.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()

        // Sends one request. Nothing here retries, so after a failure the placeholder stays hidden
        // until the activity is created again.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Retrieves the ConsumerIrManager system service or throws if it can't be cast.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        // The cast to a non-null type throws when the service is absent. transmitIR, which calls
        // this on every send, catches that and only logs it.
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Creates and starts the IR manager used on HTC devices.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // A new manager is created and started on each call. transmitIR calls this once per send
        // on the matching manufacturer, so no instance is reused.
        val irManager: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        // start runs only when creation returned an instance. A null result makes transmitIR's
        // safe call send nothing, with no error.
        irManager?.start()
        return irManager
    }

    /**
     Converts a comma-separated list of carrier cycle counts into an
     array of pulse widths in microseconds suitable for IR transmitters.
     @param transmission the comma-separated IR pattern
     @param frequency the carrier frequency used to derive the length of one cycle
     @return an IntArray where each element is the number of microseconds a pulse lasts
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division gives one carrier cycle in whole microseconds: 40000 gives 25, and
        // 38000 gives 26 because 26.3 is truncated. A frequency of 0 throws ArithmeticException.
        val interval = 1000000 / frequency

        // Split the transmission string into parts delimited by commas
        // hex2dec ends its output with a comma: the empty field after it is dropped, as the
        // emitter refuses a 0 slice.
        val splitArray = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()

        // prepare pulse array with the same length as splitArray
        val countArray = IntArray(splitArray.size)

        // convert each cycle count to microseconds based on the frequency
        for (i in countArray.indices) {
           // Empty middle parts are skipped and leave 0 in their slot.
           if(splitArray[i] != ""){
               // Logged once for every non-empty field, so one press writes as many log lines as
               // the pattern has fields.
               Log.d("countArrayasd", "getTransmissionPulses:  " + splitArray[i] + " ")
               // toInt parses decimal, so any non-numeric field throws NumberFormatException,
               // which transmitIR catches. Worked example: at 38000 Hz the interval is 26, so a
               // field "22" becomes 22 × 26 = 572 µs.
               countArray[i] = splitArray[i].toInt() * interval
           }
        }
        // The array has one slot for each field kept by the split, and a slot left at 0 still
        // counts in its length.
        return countArray
    }

    /**
     * Wires up the on-screen dialpad buttons (digits 1-0) to send the proper IR codes.
     */
    fun listenersChannel() {
        // Called at the end of onCreate, after binding is set. Each digit button sends its own
        // code through its own handler.
        binding.dialpad.btn1.setOnClickListener { channel1Click(it) }
        binding.dialpad.btn2.setOnClickListener { channel2Click(it) }
        binding.dialpad.btn3.setOnClickListener { channel3Click(it) }
        binding.dialpad.btn4.setOnClickListener { channel4Click(it) }
        binding.dialpad.btn5.setOnClickListener { channel5Click(it) }
        binding.dialpad.btn6.setOnClickListener { channel6Click(it) }
        binding.dialpad.btn7.setOnClickListener { channel7Click(it) }
        binding.dialpad.btn8.setOnClickListener { channel8Click(it) }
        binding.dialpad.btn9.setOnClickListener { channel9Click(it) }
        binding.dialpad.btn0.setOnClickListener { channel0Click(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate comes first, before the view is inflated.
        super.onCreate(savedInstanceState)

        // Inflate layout with view-binding
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        // The content view must be set before the ad placeholder and buttons are used below.
        setContentView(binding.root)

        // Show a brief tip to verify connectivity
        Toast.makeText(
            this,
            "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        ).show()

        // Manage premium/free mode
        appDB = app_dbShared(this)
        // Read once. Buying while this screen is open has no effect until it is created again.
        paid = appDB!!.getproductBought()
        // For a paid user no ad is requested, and the placeholder is never filled with the
        // shimmer.
        if (paid!!) {
            llad?.let {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                }
            }
        } else if (Constants.isNetworkAvailable(this)) {
            // Ads are only requested when Constants.isNetworkAvailable reports a network. Without
            // one, nothing is shown and no shimmer starts.
            try {
                // This call must come first, because refreshAd's failure listener dereferences the
                // shimmer frame it creates.
                initShimmerNative()
                refreshAd()
            } catch (e: Exception) {
                // Any exception from the ad setup is swallowed, and the screen keeps working
                // without an ad.
                e.message
            }
        }

        // Initialize Consumer IR manager
        try {
            // If the service is absent, the cast yields null, which counts as no emitter. The dialog
            // is therefore shown then too, as when a manager exists and reports no emitter.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            // Only logged. mCIR may stay null, which powerClick also treats as having no emitter.
            e.printStackTrace()
        }

        // Bind all remote buttons
        binding.power.setOnClickListener { powerClick(it) }
        binding.home.setOnClickListener { homeClick(it) }
        binding.dialpada.setOnClickListener { toggleDialpadClick(it) }
        binding.channelUp.setOnClickListener { channelUpClick(it) }
        binding.channelDown.setOnClickListener { channelDownClick(it) }
        // Bound as a plain click, so each tap starts one Timer in volumeUpRepeat and sends once.
        binding.volumeUp.setOnClickListener { volumeUpRepeat(it) }
        binding.volumeDown.setOnClickListener { volumeDownRepeat(it) }
        binding.MenuOpen.setOnClickListener { menuClick(it) }
        binding.menus.menuLeft.setOnClickListener { menuLeftClick(it) }
        binding.menus.menuRight.setOnClickListener { menuRightClick(it) }
        binding.menus.menuUp.setOnClickListener { menuUpClick(it) }
        binding.menus.menuDown.setOnClickListener { menuDownClick(it) }
        binding.menus.menuOk.setOnClickListener { menuOkClick(it) }
        binding.muteBtn.setOnClickListener { muteClick(it) }
        binding.buttonAv.setOnClickListener { avClick(it) }
        binding.indexItem.setOnClickListener { indexClick(it) }
        binding.channelList.setOnClickListener { channelListClick(it) }
        binding.greenBtn.setOnClickListener { greenClick(it) }
        binding.redBtn.setOnClickListener { redClick(it) }
        binding.yellowBtn.setOnClickListener { yellowClick(it) }
        binding.blueBtn.setOnClickListener { blueClick(it) }
        binding.apps.setOnClickListener { showAppsClick(it) }

        // Wire the 10 digit buttons to their channel codes
        listenersChannel()
    }

    /**
     * Sends [code] over IR at the given [frequency] via ConsumerIrManager or the HTC manager.
     */
    fun transmitIR(code: String, frequency: Int) {


        // Vibrator service is only looked up when vibration is enabled
        if (appDB?.getIs_Vibrating()!!) {
            try {
                val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            // The manufacturer match ignores case and picks the compat manager. Every other device
            // uses the platform ConsumerIrManager.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // The frequency is passed both to transmit and to getTransmission, so the carrier
                // and the pulse widths come from the same value.
                getConsumerIrManagerCompat(this)?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // A missing service, a bad field or a frequency of 0 each throw from this line or
                // from getTransmission, and all are caught below.
                getConsumerIRService(this).transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Failures are only logged. The user sees nothing, apart from the dialog that
            // powerClick may show before it sends.
            e.printStackTrace()
            Log.d("getTransmission", "transmitIR: " + Unit)
        }
    }


    // ===== Click handlers =====
    // Each IR code is converted with hex2dec; the part before the first comma is the frequency.



    private fun powerClick(v: View) {
            // Both branches send the same power code. isPower only decides whether the dialog may be
            // shown, which happens on the first press and every second press after it, when there is
            // no IR emitter.
            if (!isPower) {
                // The dialog is shown before the send, but the send is still attempted after it.
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                // The part before the first comma becomes the frequency, and transmitIR also
                // passes it to getTransmission as its frequency. This toInt runs before transmitIR is
                // entered, so a bad prefix throws here, outside transmitIR's catch.
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                // The next press takes the else branch and sends without checking for an emitter.
                isPower = true
            } else {
                // Reset first, so the press after this one may show the dialog again.
                isPower = false
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
        }

        private fun homeClick(v: View) {
            // Finishing after the start removes this screen, so pressing back does not return to
            // it.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        private fun channelDownClick(v: View) {
            // The code is split at the first comma: for an output such as "38000,10,20", the
            // frequency is 38000 and the pattern is "10,20". A non-numeric prefix throws here,
            // outside transmitIR's catch.
            val needed = MyConsumerIrManagerBase.hex2dec(channelDown)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun channelUpClick(v: View) {
            // Same conversion and split as channelDownClick, using the channel-up code.
            val needed = MyConsumerIrManagerBase.hex2dec(channelUp)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        // Sends the code once per tap; the next tick finds pending cleared and stops
        private fun volumeUpRepeat(v: View) {
            // Converted on the main thread, before any Timer starts.
            val hex = MyConsumerIrManagerBase.hex2dec(volumeUp)
            // Drops the last comma-separated field of hex2dec's output. For an output such as
            // "38000,10,20,30", the code becomes "38000,10,20": frequency 38000, pattern "10,20".
            val code = hex.substringBeforeLast(',')
            // Each tap gets its own Timer and its own background thread, which ends when the task
            // cancels it.
            val scheduler = Timer()
            // Gap in ms between the sending tick and the tick that stops the timer.
            val interval = 1000L
            // Delay 0 sends the code at once on the Timer's own thread, so transmitIR runs off the
            // main thread here, and clears pending. Each press creates another Timer, which
            // stops on its next tick, when it sees pending false.
            fingerDown = true
            // Worked timing: tap at 0 ms sends at once, and at about 1000 ms the task cancels. Two
            // taps 300 ms apart make two timers and two sends.
            scheduler.scheduleAtFixedRate(object : TimerTask() {
                // Kept per task, so each tap's timer tracks only its own send.
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        // Runs on the Timer thread, so transmitIR reads appDB and the system
                        // services from off the main thread. The toInt here throws inside run if
                        // the prefix is not a number.
                        transmitIR(code.substringAfter(','), code.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // cancel ends the timer and its thread. purge then drops the cancelled
                        // tasks from its queue.
                        scheduler.cancel()
                        scheduler.purge()
                    }
                }
            }, 0L, interval)
        }

        // Sends the code once per tap; the next tick finds pending cleared and stops
        private fun volumeDownRepeat(v: View) {
            // Same conversion and last-field trim as volumeUpRepeat, using the volume-down code.
            val hex = MyConsumerIrManagerBase.hex2dec(volumeDown)
            val code = hex.substringBeforeLast(',')
            // One Timer per tap, as in volumeUpRepeat.
            val scheduler = Timer()
            val interval = 1000L
            // Same schedule as volume up: one send at once, then a stop on the next tick, on a new
            // Timer thread for each press.
            fingerDown = true
            // Delay 0 sends at once, and the tick about one interval later cancels the timer.
            scheduler.scheduleAtFixedRate(object : TimerTask() {
                // Kept per task, so overlapping taps do not share a flag.
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        // Sends from the Timer thread, like volumeUpRepeat.
                        transmitIR(code.substringAfter(','), code.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // Stops this tap's timer, leaving other taps' timers running.
                        scheduler.cancel()
                        scheduler.purge()
                    }
                }
            }, 0L, interval)
        }

        private fun muteClick(v: View) {
            // Both branches send the same code. The flag only records whether there has been an
            // odd or even number of presses.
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

        private fun avClick(v: View) {
            // Every single-code handler below follows the same conversion and first-comma split as
            // channelDownClick.
            val needed = MyConsumerIrManagerBase.hex2dec(buttonAV)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun indexClick(v: View) {
            // Sends the index code.
            val needed = MyConsumerIrManagerBase.hex2dec(index)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun channelListClick(v: View) {
            // Sends the channel-list code.
            val needed = MyConsumerIrManagerBase.hex2dec(channelList)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun greenClick(v: View) {
            // Sends the green code.
            val needed = MyConsumerIrManagerBase.hex2dec(green)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun redClick(v: View) {
            // Sends the red code.
            val needed = MyConsumerIrManagerBase.hex2dec(red)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun yellowClick(v: View) {
            // Sends the yellow code.
            val needed = MyConsumerIrManagerBase.hex2dec(yellow)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun blueClick(v: View) {
            // Sends the blue code.
            val needed = MyConsumerIrManagerBase.hex2dec(blue)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun showAppsClick(v: View) {
            // Shows a toast only. No IR code is sent for this button.
            Toast.makeText(this.applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        private fun menuClick(v: View) {
            // Sends the menu code. The menu pad's visibility is handled only by
            // toggleDialpadClick.
            val needed = MyConsumerIrManagerBase.hex2dec(menu)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun menuLeftClick(v: View) {
            // Sends the left code of the menu pad.
            val needed = MyConsumerIrManagerBase.hex2dec(menuLeft)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun menuRightClick(v: View) {
            // Sends the right code of the menu pad.
            val needed = MyConsumerIrManagerBase.hex2dec(menuRight)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun menuUpClick(v: View) {
            // Sends the up code of the menu pad.
            val needed = MyConsumerIrManagerBase.hex2dec(menuUp)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun menuDownClick(v: View) {
            // Sends the down code of the menu pad.
            val needed = MyConsumerIrManagerBase.hex2dec(menuDown)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun menuOkClick(v: View) {
            // Sends the OK code of the menu pad.
            val needed = MyConsumerIrManagerBase.hex2dec(menuOk)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun toggleDialpadClick(v: View) {
            // The dialpad and the menu pad swap places.
            // If neither is visible, nothing changes.
            if (this.binding.dialpad.root.visibility == View.VISIBLE) {
                // The pads are swapped with GONE rather than INVISIBLE, so the pad that is shown
                // takes over the freed space.
                this.binding.dialpad.root.visibility = View.GONE
                this.binding.menus.root.visibility = View.VISIBLE
            } else if (this.binding.menus.root.visibility == View.VISIBLE) {
                // Reached only when the dialpad is not visible and the menu pad is, which makes
                // each press alternate between the two.
                this.binding.menus.root.visibility = View.GONE
                this.binding.dialpad.root.visibility = View.VISIBLE
            }
        }

        private fun channel1Click(v: View) {
            // Sends the digit-1 code. Each digit handler below works the same way, with its own
            // code field.
            val needed = MyConsumerIrManagerBase.hex2dec(ch1)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun channel2Click(v: View) {
            // Sends the digit-2 code.
            val needed = MyConsumerIrManagerBase.hex2dec(ch2)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun channel3Click(v: View) {
            // Sends the digit-3 code.
            val needed = MyConsumerIrManagerBase.hex2dec(ch3)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun channel4Click(v: View) {
            // Sends the digit-4 code.
            val needed = MyConsumerIrManagerBase.hex2dec(ch4)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun channel5Click(v: View) {
            // Sends the digit-5 code.
            val needed = MyConsumerIrManagerBase.hex2dec(ch5)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun channel6Click(v: View) {
            // Sends the digit-6 code.
            val needed = MyConsumerIrManagerBase.hex2dec(ch6)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun channel7Click(v: View) {
            // Sends the digit-7 code.
            val needed = MyConsumerIrManagerBase.hex2dec(ch7)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun channel8Click(v: View) {
            // Sends the digit-8 code.
            val needed = MyConsumerIrManagerBase.hex2dec(ch8)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun channel9Click(v: View) {
            // Sends the digit-9 code.
            val needed = MyConsumerIrManagerBase.hex2dec(ch9)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun channel0Click(v: View) {
            // Sends the digit-0 code.
            val needed = MyConsumerIrManagerBase.hex2dec(ch0)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        /**
         * Handle Ad Loaded
         */
        private fun handleAdLoaded(unifiedNativeAd: NativeAd) {
            // An ad that arrives after the activity is destroyed is released here and never shown.
            // onDestroy has already run, so it would not release this one.
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return
            }
            // The inflater is fetched here rather than kept, since this method only runs once per
            // loaded ad.
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if (nativeAd != null) {
                // The ad shown before is released before its reference is overwritten. Without
                // this step it would never be destroyed.
                nativeAd!!.destroy()
            }
            // Kept so that onDestroy, or the next load, can destroy it.
            nativeAd = unifiedNativeAd
            // Cast to NativeAdView; it throws if the layout's root is a different view type.
            val nativeAdView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            // Asset views are filled and setNativeAd is called before the view is attached below.
            populateNativeAdExit(unifiedNativeAd, nativeAdView)
            // Removes the shimmer placeholder, or an earlier ad view, so only the new ad remains.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(nativeAdView)
        }
}
