/*
 * Turns the phone into an infrared remote: onCreate inflates the view binding, loads a native ad
 * unless the stored purchase flag is set, checks for an IR emitter and wires every button. Each
 * button passes one stored code string through MyConsumerIrManagerBase.hex2dec, splits the result
 * at its first comma into a frequency and a pattern, and hands both to transmitIR. transmitIR
 * picks the HTC compat manager or the system ConsumerIrManager and turns the counts into
 * microseconds with getTransmission. onCreate must run before any button works, since it sets
 * binding and appDB, which later calls use without null checks. Ads flow from refreshAd to
 * onNativeAdLoaded to populateNativeAdExit, and the shown ad is released when it is replaced and
 * in onDestroy.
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
 * The handlers in the companion object take the activity as tv and reach its private fields
 * directly, which Kotlin allows because the companion sits inside the class.
 */
class DenonTV : AppCompatActivity() {
    /**
     * Set in onCreate before any listener is attached; reading it earlier throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Filled in onCreate and may stay null if the service lookup returns null; togglePower reads
     * it for the emitter check, while transmitIR looks the service up again on every send.
     */
    private var mCIR: ConsumerIrManager? = null
    private var llad: FrameLayout? = null
    /**
     * Created in onCreate; refreshAd and transmitIR dereference it with !!, so calling either
     * before onCreate throws NullPointerException.
     */
    private var appDB: app_dbShared? = null
    /**
     * Read once in onCreate, so a purchase made while this screen is open does not hide the ad
     * until the activity is created again.
     */
    private var paid: Boolean? = null
    /**
     * The ad now shown in the placeholder; onNativeAdLoaded destroys the previous one before
     * storing a new one, and onDestroy destroys it and clears the field.
     */
    private var nativeAd: NativeAd? = null

    // IR codes of the remote buttons.
    private var powerOn =
        "0000,006c,0000,0020,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,06d2,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,06d2"
    /**
     * Every code below is used the same way: hex2dec converts it, the text before the first comma
     * of the result is parsed as the frequency, and the text after it becomes the pattern.
     */
    private var powerOff =
        "0000,006d,0000,0020,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,06d2,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,06d2"
    private var mute =
        "0000,006d,0000,0020,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,06d2,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,06d2"
    private var buttonAV =
        "0000,006d,0000,0020,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,0682,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,0682"
    private var ch1 =
        "0000,006d,0000,0020,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,06aa,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,06aa"
    private var ch2 =
        "0000,006d,0000,0020,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,06d2,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,06d2"
    private var ch3 =
        "0000,006d,0000,0020,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,06d2,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,06d2"
    private var ch4 =
        "0000,006d,0000,0020,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,06d2,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,06d2"
    private var ch5 =
        "0000,006d,0000,0020,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,06d2,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,06d2"
    private var ch6 =
        "0000,006d,0000,0020,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,06d2,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,06d2"
    private var ch7 =
        "0000,006d,0000,0020,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,06aa,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,06aa"
    private var ch8 =
        "0000,006d,0000,0020,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,06fa,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,06fa"
    private var ch9 =
        "0000,006d,0000,0020,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,06d2,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,06d2"
    private var ch0 =
        "0000,006d,0000,0020,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,0682,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,0682"
    private var index =
        "0000,006c,0000,0020,000b,001e,000b,001e,000b,0047,000b,0047,000b,001e,000b,001e,000b,001e,000b,001e,000b,0047,000b,0047,000b,001e,000b,0047,000b,0047,000b,001e,000b,001e,000b,066b,000b,001e,000b,001e,000b,0047,000b,0047,000b,001e,000b,0047,000b,0047,000b,0047,000b,001e,000b,001e,000b,0047,000b,001e,000b,001e,000b,0047,000b,0047,000b,066b"
    private var channelList =
        "0000,006c,0000,0020,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,0682,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,0682"
    private var volumeUp =
        "0000,006d,0000,0020,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,06aa,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,06aa"
    private var volumeDown =
        "0000,006d,0000,0020,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,06aa,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,06aa"
    private var channelUp =
        "0000,006c,0000,0020,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,0682,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,0682"
    private var channelDown =
        "0000,006c,0000,0020,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,0682,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,0682"
    private var menu =
        "0000,006c,0000,0020,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,06d2,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,0046,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,06d2"
    private var menuOk =
        "0000,006c,0000,0020,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,06fa,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,06fa"
    private var menuRight =
        "0000,006c,0000,0020,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,0682,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,0046,000a,0682"
    private var menuLeft =
        "0000,006c,0000,0020,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,0046,000a,0046,000a,0046,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0632,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,0632"
    private var menuUp =
        "0000,006c,0000,0020,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,06aa,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,0046,000a,0046,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,06aa"
    private var menuDown =
        "0000,006c,0000,0020,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,06d2,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,06d2"
    private var red =
        "0000,006c,0000,0020,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,06d2,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,06d2"
    private var green =
        "0000,006c,0000,0020,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,06d2,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,06d2"
    private var blue =
        "0000,006c,0000,0020,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,001e,000a,001e,000a,0046,000a,001e,000a,001e,000a,0046,000a,001e,000a,0046,000a,001e,000a,001e,000a,06d2,000a,001e,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,0046,000a,001e,000a,0046,000a,001e,000a,0046,000a,0046,000a,06d2"
    private var yellow =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0625,0156,0055,0015,0E4A"
    /**
     * A volume tap sets it. The volume timers keep their own pending flag.
     */
    var fingerDown = true
    /**
     * Local guess at the set's power state, flipped only by togglePower; starting at true makes
     * the first press send powerOff.
     */
    private var isPower = true
    /**
     * Flipped by toggleMute on each press; both branches send the same mute code, so the flag only
     * records which branch ran last.
     */
    private var isMutedd = false

    /**
     * Created when the activity object is constructed; onCreate and togglePower both call
     * showDialog on it when no emitter is found.
     */
    private var alert = AiwaTv.IRDialog()
    /**
     * Builds a native ad request with the ad unit id stored in appDB; success goes to
     * onNativeAdLoaded, failure hides the placeholder. It is called only from onCreate, when paid
     * is false and the network check passes.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(
            this,
            appDB!!.admobNative
        )
        // The callback runs when an ad arrives and passes this activity on, because
        // onNativeAdLoaded is a companion function with no instance of its own.
        builder.forNativeAd { unifiedNativeAd -> onNativeAdLoaded(this, unifiedNativeAd) }
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // GONE takes the empty placeholder out of the layout, so the remote buttons do not
                // leave room for an ad that never came.
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(adError)
            }
        }).build()
        // The request is asynchronous: this returns at once and the result arrives later through
        // the callbacks set above.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * The cast is to a non-null type, so a null service makes it throw; transmitIR catches that
     * exception.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * createInstance may return null, in which case start is skipped and null is returned;
     * transmitIR builds a new instance on every send on HTC devices.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val c = ConsumerIrManagerCompat.createInstance(context) // Create the compat instance.
        c?.start()
        return c
    }

    /**
     * Converts one comma-separated list of counts into the pattern array for transmit(). Each
     * count is multiplied by 1000000 / frequency using integer division, so for 38000 the factor is
     * 26 and a count of 10 becomes 260. If frequency is 0 this throws ArithmeticException; if it is above
     * 1000000 the factor is 0 and every entry becomes 0.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // 1000000 / frequency is the length of one carrier cycle in microseconds, the unit
        // ConsumerIrManager.transmit expects for pattern entries, so each count of cycles becomes
        // a duration.
        val period = 1000000 / frequency
        // The output array has one slot per comma-separated piece, so a trailing or doubled comma
        // adds a slot that stays 0.
        // hex2dec ends its output with a comma: the empty field after it is dropped, as the
        // emitter refuses a 0 slice.
        val countArray = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()

        // Slots left unfilled stay 0 because IntArray starts zeroed.
        val transmitPattern = IntArray(countArray.size)
        var i = 0
        while (i < countArray.size) {
            if (countArray[i] != "") {
                // Logs each entry at debug level, so one send writes one line for every value in
                // the pattern.
                Log.d("countArrayasd", "getTransmissionPulses:  " + countArray[i] + " ")

                // toInt throws NumberFormatException on a piece with spaces or other non-digit
                // text, and the product overflows Int for counts above about 82 million at 26 per
                // count; transmitIR catches the exception.
                transmitPattern[i] = countArray[i].toInt() * period
            }
            i++
        }
        return transmitPattern
    }


    /**
     * Wires the ten digit keys of the dialpad include; onCreate calls it last, after binding is
     * set. Each key uses the same split as the companion handlers.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener { view ->
            val needed = MyConsumerIrManagerBase.hex2dec(ch1)
            // The first value is the carrier frequency, the rest is the pattern.
            val frequency = needed.substringBefore(',')
            // Example: if hex2dec returned "38000,10,30,", frequency is "38000" and the pattern is
            // "10,30,". With no comma, both substringBefore and substringAfter return the whole
            // string, so toInt sees all of it.
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.dialpad.btn2.setOnClickListener { view ->
            val needed = MyConsumerIrManagerBase.hex2dec(ch2)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.dialpad.btn3.setOnClickListener { view ->
            val needed = MyConsumerIrManagerBase.hex2dec(ch3)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.dialpad.btn4.setOnClickListener { view ->
            val needed = MyConsumerIrManagerBase.hex2dec(ch4)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.dialpad.btn5.setOnClickListener { view ->
            val needed = MyConsumerIrManagerBase.hex2dec(ch5)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.dialpad.btn6.setOnClickListener { view ->
            val needed = MyConsumerIrManagerBase.hex2dec(ch6)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.dialpad.btn7.setOnClickListener { view ->
            val needed = MyConsumerIrManagerBase.hex2dec(ch7)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        binding.dialpad.btn8.setOnClickListener { view ->
            val needed = MyConsumerIrManagerBase.hex2dec(ch8)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
        // This lambda has no named parameter but behaves exactly like the other digit keys.
        binding.dialpad.btn9.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch9)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }

        binding.dialpad.btn0.setOnClickListener { view ->
            val needed = MyConsumerIrManagerBase.hex2dec(ch0)
            val frequency = needed.substringBefore(',')
            transmitIR(needed.substringAfter(','), frequency.toInt())
        }
    }


    /**
     * The order matters: binding is inflated and set before any view is touched, appDB is created
     * before paid is read, and all listeners are attached last.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The hint appears on every creation, including ones caused by rotation.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                try {
                    // Any exception thrown while building or starting the request is caught and
                    // dropped, so the remote still opens without an ad.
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
        // A null service counts as no emitter, so the dialog is shown in that case too, as when a
        // service exists and reports no emitter.
        try {
            mCIR = this.getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
               // The dialog is only shown here; onCreate goes on to wire every button even when no
               // emitter is found.
               alert.showDialog(this@DenonTV)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Inside these lambdas this is the activity, because a Kotlin lambda does not bind its own
        // this, so each handler gets the activity and the clicked view.
        binding.power.setOnClickListener { togglePower(this, it) }
        binding.home.setOnClickListener { openMainActivity(this, it) }
        binding.dialpada.setOnClickListener { toggleDialpad(this, it) }

        binding.MenuOpen.setOnClickListener { sendMenu(this, it) }
        // The two volume keys go through the Timer-based functions, while all other keys send
        // straight from the UI thread.
        binding.volumeUp.setOnClickListener { repeatVolumeUp(this, it) }
        binding.volumeDown.setOnClickListener { repeatVolumeDown(this, it) }
        binding.channelUp.setOnClickListener { sendChannelUp(this, it) }
        binding.channelDown.setOnClickListener { sendChannelDown(this, it) }

        binding.apps.setOnClickListener { showApps(this, it) }
        binding.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }
        binding.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }

        binding.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }
        binding.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }
        binding.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }

        binding.muteBtn.setOnClickListener { toggleMute(this, it) }
        binding.buttonAv.setOnClickListener { sendButtonAv(this, it) }
        binding.indexItem.setOnClickListener { sendIndex(this, it) }
        binding.channelList.setOnClickListener { sendChannelList(this, it) }
        binding.greenBtn.setOnClickListener { sendGreen(this, it) }
        binding.redBtn.setOnClickListener { sendRed(this, it) }
        binding.yellowBtn.setOnClickListener { sendYellow(this, it) }
        binding.blueBtn.setOnClickListener { sendBlue(this, it) }

        listenersChannel()
    }

    /**
     * The ad is destroyed before super.onDestroy; an ad that arrives later is caught by the
     * isDestroyed check in onNativeAdLoaded.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Sends one code: code holds the comma-separated pattern without the frequency, and frequency
     * is in hertz. Every failure on the send path is caught and logged, so a button press never
     * crashes the activity.
     */
    fun transmitIR(code: String, frequency: Int) {


        if (appDB!!.is_Vibrating) {
            try {
                val vibrate = this.getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }

        try {
            // The manufacturer check ignores case; on HTC a null compat instance means nothing is
            // sent and nothing is logged.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val impl = getConsumerIrManagerCompat(this)
                if (impl != null) {
                    impl.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                // getTransmission runs inside the try, so a frequency of 0 or a bad number in the
                // pattern ends in the catch below instead of crashing.
                getConsumerIRService(this).transmit(
                    frequency,
                    getTransmission(code, frequency)
                )
            }
        } catch (e: Exception) {
            // printStackTrace writes the trace to standard error and returns Unit, so the logged
            // message ends with kotlin.Unit rather than the error text.
            Log.d("getTransmission", "transmitIR: ${e.printStackTrace()}")
        }
    }

    /**
     * Holds every button handler; each takes the activity explicitly, since a companion object has
     * no instance of the activity.
     */
    companion object {
        /**
         * Pattern shared by the plain senders: convert the stored code, parse the text before the
         * first comma as the frequency, and send the rest with no state change.
         */
        private fun sendGreen(tv: DenonTV, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(tv.green)
            val frequency = needed.substringBefore(',')
            tv.transmitIR(needed.substringAfter(','), frequency.toInt())
        }

        private fun sendMenu(tv: DenonTV, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(tv.menu)
            val frequency = needed.substringBefore(',')
            tv.transmitIR(needed.substringAfter(','), frequency.toInt())
        }

        private fun sendChannelUp(tv: DenonTV, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(tv.channelUp)
            val frequency = needed.substringBefore(',')
            tv.transmitIR(needed.substringAfter(','), frequency.toInt())
        }

        private fun sendYellow(tv: DenonTV, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(tv.yellow)
            val frequency = needed.substringBefore(',')
            tv.transmitIR(needed.substringAfter(','), frequency.toInt())
        }

        private fun sendMenuLeft(tv: DenonTV, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(tv.menuLeft)
            val frequency = needed.substringBefore(',')
            tv.transmitIR(needed.substringAfter(','), frequency.toInt())
        }

        private fun sendMenuDown(tv: DenonTV, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(tv.menuDown)
            val frequency = needed.substringBefore(',')
            tv.transmitIR(needed.substringAfter(','), frequency.toInt())
        }

        /**
         * Sends the code once, right away, on the Timer's own thread, not the UI thread, and clears
         * pending; the next tick stops the timer. Each press creates a new Timer.
         */
        private fun repeatVolumeDown(tv: DenonTV, view: View) {
            // Runs on the UI thread when clicked; the code is converted once here, and the timer
            // task only reuses the result.
            val needed = MyConsumerIrManagerBase.hex2dec(tv.volumeDown)
            // Whitespace is trimmed once here, before the timer starts.
            var needed2 = needed.trim()
            // new Timer() starts a non-daemon thread that lives until the second tick cancels it,
            // about one second after the tap.
            var timer = Timer()
            tv.fingerDown = true
            // With delay 0 and period 1000, the first tick sends at once and the tick at 1000 ms
            // cancels; transmitIR therefore runs on the timer thread and reads appDB from there.
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        val frequency = needed2.substringBefore(',')
                        tv.transmitIR(needed2.substringAfter(','), frequency.toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // Calling cancel inside run is allowed; the current run finishes, no
                        // further ticks follow, and purge drops the cancelled task from the timer
                        // queue.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }

        private fun sendButtonAv(tv: DenonTV, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(tv.buttonAV)
            val frequency = needed.substringBefore(',')
            tv.transmitIR(needed.substringAfter(','), frequency.toInt())
        }

        private fun sendMenuOk(tv: DenonTV, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(tv.menuOk)
            val frequency = needed.substringBefore(',')
            tv.transmitIR(needed.substringAfter(','), frequency.toInt())
        }

        /**
         * Both branches send the same mute code; only where the flag is flipped differs, and it
         * has no effect on what is sent.
         */
        private fun toggleMute(tv: DenonTV, view: View) {
            if (!tv.isMutedd) {

                val needed = MyConsumerIrManagerBase.hex2dec(tv.mute)
                val frequency = needed.substringBefore(',')
                tv.transmitIR(needed.substringAfter(','), frequency.toInt())
                tv.isMutedd = true
            } else {
                tv.isMutedd = false
                val needed = MyConsumerIrManagerBase.hex2dec(tv.mute)
                val frequency = needed.substringBefore(',')
                tv.transmitIR(needed.substringAfter(','), frequency.toInt())
            }
        }

        private fun sendMenuUp(tv: DenonTV, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(tv.menuUp)
            val frequency = needed.substringBefore(',')
            tv.transmitIR(needed.substringAfter(','), frequency.toInt())
        }

        private fun sendIndex(tv: DenonTV, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(tv.index)
            val frequency = needed.substringBefore(',')
            tv.transmitIR(needed.substringAfter(','), frequency.toInt())
        }

        private fun sendChannelList(tv: DenonTV, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(tv.channelList)
            val frequency = needed.substringBefore(',')
            tv.transmitIR(needed.substringAfter(','), frequency.toInt())
        }

        /**
         * finish closes this remote after starting MainActivity, so Back from there does not
         * return here.
         */
        private fun openMainActivity(tv: DenonTV, view: View) {
            val i = Intent(tv, MainActivity::class.java)
            tv.startActivity(i)
            tv.finish()
        }

        /**
         * Swaps the dialpad and menu panels. If the dialpad is hidden and the menu panel is hidden
         * too, neither branch changes anything and both stay hidden.
         */
        private fun toggleDialpad(tv: DenonTV, view: View) {
            if (tv.binding.dialpad.root.visibility == View.VISIBLE) {
                tv.binding.dialpad.root.visibility = View.GONE
                tv.binding.menus.root.visibility =  View.VISIBLE
            } else {
                if (tv.binding.menus.root.visibility == View.VISIBLE) {
                    tv.binding.menus.root.visibility =  View.GONE
                    tv.binding.dialpad.root.visibility = View.VISIBLE
                }
            }
        }

        private fun sendRed(tv: DenonTV, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(tv.red)
            val frequency = needed.substringBefore(',')
            tv.transmitIR(needed.substringAfter(','), frequency.toInt())
        }

        /**
         * Same scheme as repeatVolumeDown: one send with no delay on a background thread, then a
         * stop on the next tick.
         */
        private fun repeatVolumeUp(tv: DenonTV, view: View) {
            // Converted once on the UI thread; the timer task reuses the trimmed copy on its own
            // thread.
            val needed = MyConsumerIrManagerBase.hex2dec(tv.volumeUp)
            var needed2 = needed.trim()
            var timer = Timer()
            tv.fingerDown = true
            // First tick at 0 ms sends, the tick at 1000 ms cancels; one timer thread exists for
            // each tap until then.
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        val frequency = needed2.substringBefore(',')
                        tv.transmitIR(needed2.substringAfter(','), frequency.toInt())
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
         * Receives a loaded ad. If the activity is already destroyed, the ad is released and
         * nothing is inflated, since views of a dead activity must not be touched.
         */
        private fun onNativeAdLoaded(tv: DenonTV, unifiedNativeAd: NativeAd) {
            if (tv.isDestroyed) {
                unifiedNativeAd.destroy()
                return
            }
            val inflater = tv.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            // The cast holds because LAYOUT_INFLATER_SERVICE returns a LayoutInflater.
            val res = inflater as LayoutInflater
            // The earlier ad is destroyed before the field is overwritten, so at most one ad
            // object is kept alive.
            if (tv.nativeAd != null) {
                tv.nativeAd!!.destroy()
            }
            tv.nativeAd = unifiedNativeAd
            // Inflated with no parent, so the view is not attached here; addView below attaches it
            // after its fields are filled.
            val adView =
                res.inflate(
                    R.layout.unified_native_yellow,
                    null
                ) as NativeAdView
            // Filled before insertion so the view is complete when it first appears.
            tv.populateNativeAdExit(unifiedNativeAd, adView)
            // Clearing first keeps at most one ad view in the placeholder when a second ad
            // arrives.
            tv.binding.flAdplaceholder.removeAllViews()
            tv.binding.flAdplaceholder.addView(adView)
        }

        private fun sendMenuRight(tv: DenonTV, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(tv.menuRight)
            val frequency = needed.substringBefore(',')
            tv.transmitIR(needed.substringAfter(','), frequency.toInt())
        }

        private fun sendChannelDown(tv: DenonTV, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(tv.channelDown)
            val frequency = needed.substringBefore(',')
            tv.transmitIR(needed.substringAfter(','), frequency.toInt())
        }

        /**
         * isPower starts true, so the first press takes the else branch. The dialog is shown only
         * when turning on from the false state and there is no IR emitter. Turning on sends
         * powerOn, turning off sends powerOff.
         */
        private fun togglePower(tv: DenonTV, view: View) {
            if (!tv.isPower) {
                if (tv.mCIR?.hasIrEmitter() != true) tv.alert.showDialog(tv)
                val needed = MyConsumerIrManagerBase.hex2dec(tv.powerOn)
                val frequency = needed.substringBefore(',')
                tv.transmitIR(needed.substringAfter(','), frequency.toInt())
                tv.isPower = true
            } else {
                tv.isPower = false
                val needed = MyConsumerIrManagerBase.hex2dec(tv.powerOff)
                val frequency = needed.substringBefore(',')
                tv.transmitIR(needed.substringAfter(','), frequency.toInt())
            }
        }

        private fun sendBlue(tv: DenonTV, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(tv.blue)
            val frequency = needed.substringBefore(',')
            tv.transmitIR(needed.substringAfter(','), frequency.toInt())
        }

        /**
         * Shows only a short toast; no IR code is sent.
         */
        private fun showApps(tv: DenonTV, view: View) {
            Toast.makeText(
                tv.applicationContext,
                "Apps",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Links each asset view in the layout to the ad, fills the text and media, and registers the
     * ad last. The casts assume the layout uses a TextView for the headline, advertiser and body,
     * a MediaView for media and a Button for the call to action; other types throw
     * ClassCastException.
     */
    private fun populateNativeAdExit(nativead: NativeAd, adView: NativeAdView) {

        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        val mediaView = adView.findViewById<View>(R.id.ad_media)
        adView.mediaView = mediaView as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = nativead.headline
        if (nativead.body == null) {
            // INVISIBLE hides a missing asset but keeps its space, so the ad layout does not shift
            // between ads.
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            (adView.bodyView as TextView).text = nativead.body
            adView.bodyView?.visibility = View.VISIBLE
        }

        if (nativead.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativead.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }

        if (nativead.mediaContent == null) {
            adView.mediaView?.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(nativead.mediaContent!!)
            adView.mediaView?.visibility = View.VISIBLE
        }


        if (nativead.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativead.callToAction
        }

        // setNativeAd comes after every asset view is assigned, so the SDK sees the views it
        // should track for clicks and impressions.
        adView.setNativeAd(nativead)

    }
}
