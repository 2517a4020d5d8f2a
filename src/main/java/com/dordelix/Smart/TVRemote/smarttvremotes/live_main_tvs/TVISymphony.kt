/*
 * Runs an on-screen TV remote that sends fixed infrared codes from the phone's emitter. Each
 * button passes its code string to MyConsumerIrManagerBase.hex2dec, splits the result at the first
 * comma into a carrier frequency and the remaining counts, and hands both to transmitIR.
 * transmitIR turns the counts into microsecond durations with getTransmission, then sends them
 * through either the platform IR service or a compat wrapper, depending on the device
 * manufacturer. For users who have not paid, a shimmer placeholder fills the ad container and is
 * replaced by a native ad when one loads. onCreate must assign binding and appDB before any
 * listener fires, because transmitIR and refreshAd both read appDB.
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
 * All click listeners are registered once in onCreate and its helper listenersChannel. The toggle
 * flags and the current native ad live as long as the activity.
 */
class TVISymphony : AppCompatActivity() {
    /**
     * Used only for the emitter checks at startup and on a power press. Each actual send looks the
     * service up again through getConsumerIRService or the compat wrapper.
     */
    private var mCIR: ConsumerIrManager? = null
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Flips on each power press. It does not change which code is sent.
     */
    private var isPower = false
    /**
     * Flips on each mute press. Both states send the same mute code, so the flag has no effect on
     * the transmitted signal.
     */
    private var isMutedd = false
    var fingerDown = true
    private var llad: FrameLayout? = null
    /**
     * Each code string below is passed unchanged to hex2dec. The first field of its output is used
     * as the carrier frequency and every later field as a count. An edited code must keep the
     * comma-separated form hex2dec accepts.
     */
    private val powerOn =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,06ED"

    private val mute =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,06ED"

    private val buttonAV =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,06EE"
    private val ch1 =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,06ED"
    private val ch2 =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,06ED"

    private val ch3 =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,06ED"
    private val ch4 =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,06ED"
    private val ch5 =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,06ED"

    private val ch6 =
        "0000,006C,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,06EE"
    private val ch7 =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,06ED"

    private val ch8 =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,06EE"
    private val ch9 =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,06ED"
    private val ch0 =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,06EE"
    private val index =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,06EE"

    private val channelList =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,06ED"
    private val volumeUp =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,06ED"
    private val volumeDown =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,06ED"


    private val channelUp =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,06EC"
    private val channelDown =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,06ED"

    private val menu =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,06ED"
    private val menuOk =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,06ED"
    private val menuRight =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,06ED"
    private val menuLeft =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,06ED"
    private val menuUp =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,06EC"
    private val menuDown =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,06ED"
    private val red =
        "0000,006D,0000,0022,00AB,00AB,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,06EA"
    private val green =
        "0000,006D,0000,0022,00AA,00AA,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0040,0014,06EA"
    private val blue =
        "0000,006D,0000,0022,00AB,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,06ED"
    private val yellow =
        "0000,006D,0000,0022,00AA,00AA,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,06EB"

    /**
     * One dialog instance is reused both for the startup check and for every power-press check.
     */
    private var alert= AiwaTv.IRDialog()
    /**
     * Assigned in onCreate. transmitIR and refreshAd dereference it, so neither may run before
     * onCreate has set it.
     */
    private var appDB: app_dbShared? = null

    /**
     * Read once in onCreate. true skips all ad loading, false starts the placeholder and the ad
     * request when the network is available.
     */
    private var paid: Boolean? = null

    /**
     * The ad currently on screen, owned by this activity. A newly loaded ad destroys the previous
     * one before taking its place, and onDestroy releases the last one.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Releases the ad before the activity is torn down. An ad that loads after this point is
     * destroyed by the isDestroyed check in refreshAd's callback instead of being stored here.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }


    private var shimmerNative: RelativeLayout? = null
    /**
     * Set only by initShimmerNative. onAdFailedToLoad dereferences it, which holds because
     * refreshAd is only called right after initShimmerNative in onCreate.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set

    /**
     * Puts a shimmering placeholder into flAdplaceholder while the ad loads. The ad callback later
     * clears the same container, so the placeholder disappears when the real ad view is added. Any
     * exception here is caught in onCreate, and then no ad request is made.
     */
    private fun initShimmerNative() {
        var inflater: LayoutInflater? = null
        if (getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null) {
            inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        }
        shimmerNative = inflater!!.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first means the container only ever holds the placeholder, whatever it held
        // before.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Creates and starts a fresh compat instance on every call. transmitIR calls this for each
     * send on the manufacturer-specific path, so no instance is reused between presses. A null
     * from createInstance is passed back and makes the send a no-op.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {

        val ircService = ConsumerIrManagerCompat.createInstance(context)
        ircService?.start()
        return ircService
    }

    /**
     * Looks up the platform IR service each time it is called. It keeps no reference of its own.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager

    }

    // Converts carrier-cycle counts into pulse durations in microseconds
    fun getTransmission(transmission: String, frequency: Int): IntArray {

        // Integer microseconds per carrier cycle. For example, 1000000 / 38000 gives 26, so the
        // fractional part is lost and each count is scaled by 26. A frequency of 0 throws
        // ArithmeticException, which transmitIR's catch absorbs.
        var unit = 1000000 / frequency
        // A trailing or doubled comma yields an empty entry. It keeps its slot in the result and
        // stays 0. Any other non-numeric entry throws NumberFormatException from toInt.
        // hex2dec ends its output with a comma: the empty field after it is dropped, as the
        // emitter refuses a 0 slice.
        var countArrayasd = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        // One slot per field left after the split, so positions match the input order and the
        // on/off alternation is preserved.
        var transmissdion = IntArray(countArrayasd.size)

        for (m in countArrayasd.indices) {
            if (countArrayasd[m] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  ${countArrayasd[m]} ")
                // Each count times the per-cycle unit. With unit 26, a count of 21 becomes 546
                // microseconds. Skipped entries keep their initial 0.
                transmissdion[m] = (countArrayasd[m].toInt() * unit)
            }
        }
        return transmissdion
    }

    /**
     * Wires the ten digit buttons on the dial pad, each to its own code. It must run after binding
     * is set, which onCreate guarantees by calling it last.
     */
    fun listenersChannel(){
        binding.dialpad.btn1.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch1)
            // substringBefore takes the frequency from the first field and substringAfter the
            // rest. The frequency is parsed here, outside transmitIR's try, so a non-integer first
            // field throws from the click handler itself. Every listener below repeats this same
            // split.
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn2.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch2)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn3.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch3)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn4.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch4)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn5.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch5)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn6.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch6)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn7.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch7)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn8.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch8)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn9.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch9)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.dialpad.btn0.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch0)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
    }





    /**
     * The order matters: the binding is inflated and set before any view is touched, appDB exists
     * before paid is read, and listeners are registered only after the emitter check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Shown on every creation of the activity, including recreation after a configuration
        // change.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        // The purchase flag from appDB decides the whole ad branch below.
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            // Ads are requested only when the network is available. Any exception from the
            // placeholder or the request setup is caught and dropped, so the remote still works
            // without an ad.
            if (Constants.isNetworkAvailable(this)) {
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    var aa = e.message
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
            // If the service is null, hasEmitter is null and counts as no emitter. The dialog shows
            // then too, as when the service exists and reports no emitter.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasEmitter = mCIR?.hasIrEmitter()

            if (hasEmitter != true) {
                // The dialog is shown over this activity but does not stop creation. The listeners
                // below are still registered.
                alert.showDialog(this@TVISymphony)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.power.setOnClickListener {
            // Both branches send the same powerOn code. isPower only decides whether the IR dialog
            // may be shown first, which happens on every other press starting with the first, when
            // there is no IR emitter.
            if (!isPower) {
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this@TVISymphony)
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                isPower = true
            } else {
                isPower = false
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
        }
        // Opens the main screen and finishes this activity, so Back from there does not return to
        // the remote.
        binding.home.setOnClickListener {
            startActivity(Intent(this@TVISymphony, MainActivity::class.java))
            finish()
        }
        // Toggles between the dial pad and the navigation menu
        binding.dialpada.setOnClickListener {
            // If neither panel is visible, a tap changes nothing, because both branches require
            // one of them to be shown.
            if (binding.dialpad.root.visibility == View.VISIBLE) {
                binding.dialpad.root.visibility = View.GONE
                binding.menus.root.visibility = View.VISIBLE
            } else if (binding.menus.root.visibility == View.VISIBLE) {
                binding.menus.root.visibility = View.GONE
                binding.dialpad.root.visibility = View.VISIBLE
            }
        }
        // Channel up and down each send a single fixed code per tap, with no repeat.
        binding.channelUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelUp)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.channelDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelDown)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        // Sends the code once per tap; the next tick stops the timer
        binding.volumeUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
            // Whitespace around the converted string is trimmed before the split. The trimmed
            // value is captured by the timer task.
            var needed2 = needed.trim()
            // Each tap creates its own Timer. The send is immediate (delay 0) on the timer's
            // background thread, so transmitIR runs off the main thread here; the next tick, 1000
            // ms later, stops the timer.
            var timer = Timer()
            fingerDown = true
            timer.scheduleAtFixedRate(object : TimerTask() {
                // Held per task, so overlapping taps each have their own flag, and each tap sends
                // exactly once.
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // Cancelling from inside run makes this the task's last execution and ends
                        // the timer's thread. purge then drops the cancelled task from its queue.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }
        binding.volumeDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
            var needed2 = needed.trim()
            // Same scheme as volume up: a new Timer per tap, one send at once, then a stop on the
            // next tick.
            var timer = Timer()
            fingerDown = true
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

        // The menu key sends its code directly. It does not switch the on-screen dial pad or menu
        // panels.
        binding.MenuOpen.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menu)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        // The four arrow keys and OK live inside the menus panel, so they can only be tapped while
        // that panel is visible.
        binding.menus.menuLeft.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuLeft)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.menus.menuRight.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuRight)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.menus.menuUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuUp)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.menus.menuDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuDown)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.menus.menuOk.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuOk)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.muteBtn.setOnClickListener {
            // Both branches send the same mute code and only the flag changes. The TV itself holds
            // the real mute state, which can drift from isMutedd.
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
        // AV, index and channel list each send one fixed code per tap.
        binding.buttonAv.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(buttonAV)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.indexItem.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(index)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.channelList.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelList)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        // The four colour keys each send their own fixed code. Some of their strings carry
        // slightly different timing fields from the other codes, so they are converted separately
        // like every other key.
        binding.greenBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(green)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.redBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(red)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.yellowBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(yellow)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.blueBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(blue)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        // Shows a toast only. No IR code is sent for this key.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        // Registered last, after the binding and the other listeners are in place.
        listenersChannel()

    }



    /**
     * Registers every asset view on the NativeAdView first, then fills them in. A missing body,
     * advertiser, media or call to action is set to INVISIBLE, so it keeps its layout space. When
     * a call to action is present, only its text is set and its visibility stays as the layout
     * defines it. setNativeAd comes last so the ad is attached with all asset views already
     * registered.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // The ids must exist in unified_native_yellow. Otherwise the casts below fail on a null
        // view.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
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
            (adView.mediaView as MediaView).mediaContent = nativeAd.mediaContent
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
     * Builds a loader for the native ad unit id stored in appDB and starts one request. The result
     * arrives later in forNativeAd, which swaps the placeholder for the ad view, or in
     * onAdFailedToLoad, which hides the container.
     */
    private fun refreshAd() {
        val adUnitId = appDB!!.getAdmobNative()
        val builder = AdLoader.Builder(this, adUnitId)
        // Get your native ad
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                // An ad that arrives after the activity is destroyed is released immediately and
                // never shown or stored.
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The previous ad is released before nativeAd is overwritten, so only one ad is held
            // at a time.
            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            nativeAd = unifiedNativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            // Removing all views here also removes the shimmer placeholder added by
            // initShimmerNative.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }
        // Video content in the native ad starts muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // On failure both the shimmer and its container are hidden, leaving no empty ad
                // space.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        // The request is asynchronous. This method returns before either callback runs.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Called from the main thread for most keys and from a Timer thread for volume keys. It reads
     * no view state, only appDB and the system IR services.
     */
    fun transmitIR(code: String, frequency: Int) {
        // Requires appDB to be assigned, as it is in onCreate. The value is read fresh on every
        // send.
        val isVibrating: Boolean = appDB?.getIs_Vibrating()!!

        if (isVibrating) try {
            val s = (getSystemService(VIBRATOR_SERVICE) as Vibrator)
        } catch (e: NullPointerException) {

        }

        try {
            // When Build.MANUFACTURER matches the string here (ignoring case), a new compat
            // instance is created and started for this send. Every other device uses the platform
            // service. Both paths receive the same frequency and the same duration array from
            // getTransmission.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                getConsumerIrManagerCompat(this)?.transmit(
                    frequency, getTransmission(
                        code, frequency
                    )
                )
            } else
                getConsumerIRService(this)?.transmit(
                    frequency, getTransmission(
                        code, frequency
                    )
                )
        } catch (e: Exception) {
            // Failures from the conversion or from transmit, such as a zero frequency or a
            // non-numeric field, stop here. The stack trace is printed and nothing is reported to
            // the caller.
            Log.d("getTransmission", "transmitIR: ${e.printStackTrace()}")

        }
    }




}
