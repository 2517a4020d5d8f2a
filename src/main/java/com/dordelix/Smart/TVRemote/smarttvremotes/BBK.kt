/*
 * Turns a phone with an infrared emitter into a TV remote: each on-screen key sends one fixed code
 * string held in a field of the activity. A key press runs a handler in the companion object,
 * which passes the code through MyConsumerIrManagerBase.hex2dec, splits off the first comma field
 * as the carrier frequency, and hands the rest to transmitIR. transmitIR converts the cycle counts
 * to microsecond durations in getTransmission and sends them through the platform
 * ConsumerIrManager, or through ConsumerIrManagerCompat on one manufacturer's devices. Users who
 * have not bought the product, and who are online, see a shimmer placeholder that a Google Mobile
 * Ads native ad later replaces. When no emitter is reported, IRDialog shows a modal warning whose
 * only button leads to MainActivity.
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
 * The companion handlers take this activity as a parameter so they can read its private code
 * strings and flags. The binding, appDB and mCIR fields they rely on are all set in onCreate
 * before any listener is attached.
 */
class BBK : AppCompatActivity() {

    /**
     * Assigned once in onCreate and read again by togglePower to decide whether to show the
     * warning dialog. It stays null if the system has no infrared service.
     */
    private var mCIR: ConsumerIrManager? = null

    /**
     * Only initShimmerNative writes this, and the ad-failure callback dereferences it with !!.
     * That is why initShimmerNative must run before refreshAd.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    /**
     * Holds the ad currently on screen, so that refreshAd can destroy it when a newer one arrives
     * and onDestroy can release it.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Assigned first thing in onCreate. Every handler and ad method reaches views through it, so
     * none of them may run earlier.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Each code string below is a list of four-digit hex fields separated by commas. Handlers
     * never send one as it is: they pass it through hex2dec first and take the first field of the
     * result as the frequency.
     */
    private val powerOn = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val mute = "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0627,0155,0055,0015,0E4C"
    private val buttonAV = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val ch1 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0627,0155,0055,0015,0E4C"
    private val ch2 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0626,0155,0055,0015,0E4C"
    private val ch3 = "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0627,0155,0055,0015,0E4C"
    private val ch4 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0627,0155,0055,0015,0E4C"
    private val ch5 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0626,0155,0055,0015,0E4C"
    private val ch6 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0626,0155,0055,0015,0E4C"
    private val ch7 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0627,0155,0055,0015,0E4C"
    private val ch8 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0627,0155,0055,0015,0E4C"
    private val ch9 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0626,0155,0055,0015,0E4C"
    private val ch0 = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0627,0155,0055,0015,0E4C"
    private val index = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0627,0155,0055,0015,0E4C"
    private val channelList = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0627,0156,0055,0015,0E4C"

    private val volumeUp = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0627,0155,0055,0015,0E4C"
    private val volumeDown = "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0627,0155,0055,0015,0E4C"
    private val channelUp = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0626,0155,0055,0015,0E4C"
    private val channelDown = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0627,0155,0055,0015,0E4C"

    private val menu = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0627,0155,0055,0015,0E4C"
    private val menuOk = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0626,0155,0055,0015,0E4C"
    private val menuRight = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0627,0155,0055,0015,0E4C"
    private val menuLeft = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0627,0155,0055,0015,0E4C"
    private val menuUp = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0626,0155,0055,0015,0E4C"
    private val menuDown = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0627,0155,0055,0015,0E4C"

    private val red = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val green = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val blue = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
    private val yellow = "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"

    /**
     * Created in onCreate. transmitIR reads the vibration setting from it, refreshAd reads the ad
     * unit id and onCreate reads the purchase flag.
     */
    private var appDB: app_dbShared? = null
    /**
     * Read once in onCreate from getproductBought and used only to choose whether ads load.
     */
    private var paid: Boolean? = null
    private var llad: FrameLayout? = null

    /**
     * Casts to a non-null type, so if the system returns no service the cast throws. When this is
     * called from transmitIR, that try block absorbs the error.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Builds a fresh compat instance and starts it on every call, so each send on that path
     * creates its own object. createInstance may return null, and callers must handle that.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val compat = ConsumerIrManagerCompat.createInstance(context)
        compat?.start()
        return compat
    }

    /**
     * Returns one duration per comma field. Each duration is the field's count multiplied by the
     * whole-microsecond length of one carrier cycle, in the same order as the input.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Converts carrier cycle counts into microseconds.
        val periodUs: Int = (1000000 / frequency)
        // dropLastWhile removes only trailing empty fields, such as one left by a final comma.
        // Empty fields in the middle are kept and handled by the check below.
        val countArray: Array<String> = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val pulses = IntArray(countArray.size)
        for (j in countArray.indices) {
            // Empty fields, such as one left by doubled commas, stay 0 in the result instead of
            // failing the parse. The array length still equals the field count.
            if (!(countArray[j] == "")) {
                Log.d("countArrayasd", "getTransmissionPulses:  " + countArray[j] + " ")
                // toInt throws NumberFormatException on any field that is not a decimal integer.
                // The exception propagates to transmitIR's catch, and nothing is sent.
                pulses[j] = countArray[j].toInt() * periodUs
            }
        }
        return pulses
    }

    /**
     * Sends one code at the given carrier frequency. The same freq value is used to scale the
     * durations and to drive the emitter. It can run on the UI thread or on a Timer thread,
     * depending on the caller.
     */
    fun transmitIR(code: String, freq: Int) {
        // Both !! operators sit outside any try, so they rely on appDB having been set in onCreate
        // and on getIs_Vibrating returning a value.
        if (appDB?.getIs_Vibrating()!!) {
            try {
                val v = this.getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) { }
        }
        try {
            // The manufacturer check is case-insensitive. Matching devices go through the compat
            // wrapper, and all others use the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val ci = getConsumerIrManagerCompat(this)
                // If createInstance returned null, the safe call skips the send silently, and no
                // exception or log entry appears.
                ci?.transmit(freq, getTransmission(code, freq))
            } else {
                getConsumerIRService(this).transmit(freq, getTransmission(code, freq))
            }
        } catch (e: Exception) {
            Log.d("getTransmission", "transmitIR: ${e.printStackTrace()}")
        }
    }

    /**
     * A single instance serves all warnings. showDialog keeps no state in it, so each call builds
     * and shows a new dialog.
     */
    private val alert = IRDialog()
    /**
     * Flips on every mute tap. The same mute code is sent either way, so this flag does not
     * reflect the TV's state.
     */
    private var isMutedd = false
    private var isPower = true

    var fingerDown: Boolean = true
        private set

    /**
     * Replaces whatever the ad container holds with a shimmering placeholder and starts its
     * animation. The placeholder remains until refreshAd either swaps in an ad or hides the
     * container.
     */
    private fun initShimmerNative() {
        val inflaterNative =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative =
            inflaterNative?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing the container first keeps repeated calls from stacking placeholders.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Binds the ad's assets into a freshly inflated NativeAdView. The asset views are registered
     * first and setNativeAd is called last, so the SDK sees every view it should track.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

// Mark headline as required asset.
        (adView.headlineView as TextView).text = nativeAd.headline
        // Missing optional assets use INVISIBLE rather than GONE, so the layout keeps their space
        // and the other views stay in place.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            (adView.bodyView as TextView).text = nativeAd.body
            adView.bodyView?.visibility = View.VISIBLE
        }

// Mark advertiser as optional asset.
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }

// Mark media as optional assets.
        if (nativeAd.mediaContent == null) {
            adView.mediaView?.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent)
            adView.mediaView?.visibility = View.VISIBLE
        }

        // When a call to action exists, only its text is set. Its visibility is left as the newly
        // inflated layout defines it.
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).setText(nativeAd.callToAction)
        }

        adView.setNativeAd(nativeAd)
    }

    /**
     * Starts an asynchronous native-ad load using the unit id stored in appDB. On success the ad
     * replaces the placeholder; on failure the whole container is hidden.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.getAdmobNative())
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Destroys the previous ad before the new one takes its place, so at most one ad is
            // held at a time.
            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            nativeAd = unifiedNativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            // Removing all views also drops the shimmer placeholder, so the ad takes the
            // container's place entirely.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }
        // Video ads begin muted.
        val videoOptions: VideoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions: NativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)

        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
            // Hides both the shimmer and its container, so a failed load leaves no empty box. The
            // !! depends on initShimmerNative having run first.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                // Gone the Native ad view holder.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Releases the held ad and clears the field before the activity is torn down, so a late load
     * callback has nothing to reuse.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * The order of steps matters. The binding comes first because the ad methods use it; appDB
     * comes next because transmitIR reads it; listeners are attached last so no press can arrive
     * earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        // The !! on paid below assumes getproductBought returns a non-null value.
        paid = appDB!!.getproductBought()

        if(!paid!!){
            // Ads load only when the product has not been bought and a network is available. Any
            // exception in the shimmer or ad setup is caught and ignored, so the remote still
            // works without ads.
            if (Constants.isNetworkAvailable(this)){
                try {
                    initShimmerNative()
                    refreshAd()
                }catch (e:Exception){
                    e.message
                }
            }
        }else{
            if(llad!=null){
                if(llad!!.isVisible){
                    llad?.visibility = View.GONE
                }
            }
        }

        try {
            // If the service is null, mCIR?.hasIrEmitter() is null and the warning appears just as
            // when a manager exists and reports no emitter.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Inside run the receiver is the binding, so this@BBK is needed to pass the activity
        // itself to each handler.
        binding.run {
            power.setOnClickListener { togglePower(this@BBK, it) }
            home.setOnClickListener { openMainActivity(this@BBK, it) }
            dialpada.setOnClickListener { toggleDialpadMenus(this@BBK, it) }
            channelUp.setOnClickListener { sendChannelUp(this@BBK, it) }
            channelDown.setOnClickListener { sendChannelDown(this@BBK, it) }
            volumeUp.setOnClickListener { startVolumeUpRepeat(this@BBK, it) }
            volumeDown.setOnClickListener { startVolumeDownRepeat(this@BBK, it) }
            MenuOpen.setOnClickListener { sendMenu(this@BBK, it) }
            menus.menuLeft.setOnClickListener { sendMenuLeft(this@BBK, it) }
            menus.menuRight.setOnClickListener { sendMenuRight(this@BBK, it) }
            menus.menuUp.setOnClickListener { sendMenuUp(this@BBK, it) }
            menus.menuDown.setOnClickListener { sendMenuDown(this@BBK, it) }
            menus.menuOk.setOnClickListener { sendMenuOk(this@BBK, it) }
            muteBtn.setOnClickListener { toggleMute(this@BBK, it) }
            buttonAv.setOnClickListener { sendButtonAv(this@BBK, it) }
            indexItem.setOnClickListener { sendIndex(this@BBK, it) }
            channelList.setOnClickListener { sendChannelList(this@BBK, it) }
            greenBtn.setOnClickListener { sendGreen(this@BBK, it) }
            redBtn.setOnClickListener { sendRed(this@BBK, it) }
            yellowBtn.setOnClickListener { sendYellow(this@BBK, it) }
            blueBtn.setOnClickListener { sendBlue(this@BBK, it) }
            apps.setOnClickListener { showAppsToast(this@BBK, it) }
        }
        // Wires the dialpad's digit keys. They sit in the nested dialpad binding, which is a
        // separate view group from menus.
        listenersChannel()

    }

    /**
     * Each digit key sends its own channel code. No digits are buffered or combined here.
     */
    fun listenersChannel(){
        binding.dialpad.run {
            btn1.setOnClickListener { sendChannel1(this@BBK, it) }
            btn2.setOnClickListener { sendChannel2(this@BBK, it) }
            btn3.setOnClickListener { sendChannel3(this@BBK, it) }
            btn4.setOnClickListener { sendChannel4(this@BBK, it) }
            btn5.setOnClickListener { sendChannel5(this@BBK, it) }
            btn6.setOnClickListener { sendChannel6(this@BBK, it) }
            btn7.setOnClickListener { sendChannel7(this@BBK, it) }
            btn8.setOnClickListener { sendChannel8(this@BBK, it) }
            btn9.setOnClickListener { sendChannel9(this@BBK, it) }
            btn0.setOnClickListener { sendChannel0(this@BBK, it) }
        }
    }

    /**
     * Every handler ignores its View argument and works only through the activity passed in.
     */
    companion object {

        /**
         * Calls finish after starting MainActivity, so this remote screen is not left on the back
         * stack. The dialog path does not do this.
         */
        private fun openMainActivity(context: BBK, viewParam: View) {
            context.run {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }

        // The decoded code starts with the carrier frequency, followed by the pulse counts.
        private fun togglePower(context: BBK, viewParam: View) {
            // Both branches send the same powerOn code. isPower only alternates locally and does
            // not follow the TV's state. It starts true, so the first tap takes the else branch,
            // and every tap made while it is false also opens the IR dialog before sending when
            // the device reports no emitter.
            if (!context.isPower) {
                if (context.mCIR?.hasIrEmitter() != true) {
                    context.alert.showDialog(context)
                }

                val needed: String = MyConsumerIrManagerBase.hex2dec(context.powerOn)

                // substringBefore gives the frequency text and substringAfter gives the rest. If
                // the decoded string had no comma, both would return the whole string. toInt runs
                // outside transmitIR's try, so a non-numeric first field throws here in the click
                // handler.
                context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

                // Setting the flag after sending means the next tap takes the else branch again.
                context.isPower = true
            } else {
                context.isPower = false

                val needed: String = MyConsumerIrManagerBase.hex2dec(context.powerOn)

                context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
        }

        /**
         * Like every plain sender below, this one decodes its fixed code and sends it once per
         * tap. It keeps no state and never checks for an emitter.
         */
        private fun sendButtonAv(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.buttonAV)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun sendIndex(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.index)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun sendChannelList(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.channelList)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        /**
         * The four colour keys share this pattern; only the code field each one reads differs.
         */
        private fun sendGreen(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.green)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun sendRed(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.red)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun sendYellow(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.yellow)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun sendBlue(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.blue)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        /**
         * Sends the menu code. The arrow and OK handlers below send theirs from the menus panel
         * that toggleDialpadMenus shows.
         */
        private fun sendMenu(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.menu)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun sendMenuUp(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.menuUp)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun sendMenuDown(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.menuDown)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun sendMenuLeft(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.menuLeft)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun sendMenuRight(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.menuRight)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun sendMenuOk(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.menuOk)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        /**
         * Sends no infrared code; it only shows a short toast.
         */
        private fun showAppsToast(context: BBK, viewParam: View) {
            Toast.makeText(context.applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        private fun sendChannel3(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.ch3)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        /**
         * Switches between the dialpad and the menus panel. If the dialpad is visible it wins,
         * even when both are; if neither is visible, nothing changes.
         */
        private fun toggleDialpadMenus(context: BBK, viewParam: View){
            if(context.binding.dialpad.root.isVisible){
                context.binding.dialpad.root.visibility = View.GONE
                context.binding.menus.root.visibility = View.VISIBLE
            } else if(context.binding.menus.root.isVisible){
                context.binding.menus.root.visibility = View.GONE
                context.binding.dialpad.root.visibility = View.VISIBLE
            }
        }

        /**
         * Each digit sender reads a different code field but otherwise matches the other plain
         * senders.
         */
        private fun sendChannel1(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.ch1)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun sendChannel2(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.ch2)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun sendChannel4(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.ch4)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun sendChannel5(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.ch5)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun sendChannel6(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.ch6)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun sendChannel7(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.ch7)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun sendChannel8(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.ch8)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun sendChannel9(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.ch9)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun sendChannel0(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.ch0)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        /**
         * Sends one channel-up code per tap, with no repeat, unlike the volume keys.
         */
        private fun sendChannelUp(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.channelUp)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        /**
         * Both branches send the same code. Only the order of the flag change and the send
         * differs, and that makes no difference to what is sent.
         */
        private fun toggleMute(context: BBK, viewParam: View) {
            if (!context.isMutedd) {
                val needed: String = MyConsumerIrManagerBase.hex2dec(context.mute)

                context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

                context.isMutedd = true
            } else {
                context.isMutedd = false

                val needed: String = MyConsumerIrManagerBase.hex2dec(context.mute)

                context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
        }

        private fun sendChannelDown(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.channelDown)

            context.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        // Sends the code once per tap; the next tick finds pending cleared and stops.
        private fun startVolumeUpRepeat(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.volumeUp)
            // Trimming removes surrounding whitespace from hex2dec's output, so the leading
            // frequency field can pass toInt. The other handlers send without this step.
            val needed2 = needed.trim()
            // Each tap creates its own Timer, which sends once and stops on its next tick. The
            // first send is immediate (delay 0). run() executes on the Timer's background thread,
            // not the UI thread.
            context.fingerDown = true
            val timer = Timer()
            timer.scheduleAtFixedRate(
                object : TimerTask() {
                    private var pending = true
                    override fun run() {
                        Log.d("transmitasdasd", "run: ")
                        // pending belongs to this task, so no other tap sets or clears it. A
                        // timer stops at the first tick that sees false; cancel() ends the timer
                        // thread and purge() drops the cancelled task.
                        if (pending) {
                            context.transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                            // A tap is over by the time its click arrives: one send, then the next tick stops.
                            pending = false
                        } else {
                            timer.cancel()
                            timer.purge()
                        }
                    }
                },
                0,
                1000
            )
        }

        /**
         * Works the same way as startVolumeUpRepeat, but with the volume-down code. Each tap gets
         * its own Timer and task, so quick taps run side by side, each sending once.
         */
        private fun startVolumeDownRepeat(context: BBK, viewParam: View) {
            val needed: String = MyConsumerIrManagerBase.hex2dec(context.volumeDown)
            val needed2 = needed.trim()
            context.fingerDown = true
            // A new Timer thread per tap; it ends on the tick after the send, roughly one second
            // later.
            val timer = Timer()
            timer.scheduleAtFixedRate(
                object : TimerTask() {
                    private var pending = true
                    override fun run() {
                        Log.d("transmitasdasd", "run: ")
                        // The first tick runs at once, with delay 0, and sends. The tick after
                        // that finds pending false and shuts the timer down.
                        if (pending) {
                            context.transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                            // A tap is over by the time its click arrives: one send, then the next tick stops.
                            pending = false
                        } else {
                            // cancel stops further ticks and ends the timer thread; purge then
                            // drops the cancelled task from the timer's queue.
                            timer.cancel()
                            timer.purge()
                        }
                    }
                },
                0,
                1000
            )
        }
    }

    /**
     * Shows the missing-emitter warning. onCreate uses it, and so does togglePower when it sends
     * from the false state.
     */
    class IRDialog {
        companion object {
            /**
             * This public overload can be called from Java as a static method and hands its work
             * to clicks.ViewHelper. showDialog calls the private two-argument form instead, chosen
             * by argument count.
             */
            @JvmStatic
            fun openMainFromDialog(context: android.content.Context, dialog: android.app.Dialog, view: android.view.View) {
                clicks.ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity::class.java)
            }


            /**
             * Dismisses the dialog before starting MainActivity. It does not finish the calling
             * activity, so the remote screen stays on the back stack.
             */
            private fun openMainFromDialog(
                context: Context,
                dialog: Dialog,
            ) {
                dialog.dismiss()
                context.startActivity(Intent(context, MainActivity::class.java))
            }
        }

        /**
         * Builds a new modal dialog on every call. Repeated calls, such as several power taps, can
         * therefore stack more than one dialog.
         */
        fun showDialog(context: Context?) {
            // The !! means a null context throws here, before any dialog is built.
            val dialog = Dialog(context!!)

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Because the dialog cannot be cancelled, neither back nor an outside tap closes it;
            // only the continue button does.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<Button>(R.id.btnContinue)
            // The button is the only way out, and it always leads to MainActivity.
            btnContinue.setOnClickListener { openMainFromDialog(context, dialog) }
            dialog.show()
        }

    }
}
