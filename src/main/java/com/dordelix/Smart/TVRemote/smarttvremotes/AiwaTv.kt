/*
 * Drives an infrared TV remote screen. Each button turns a stored code string into text through
 * MyConsumerIrManagerBase.hex2dec. The first comma-separated field of that text becomes the
 * carrier frequency, and transmitIR takes the rest, scales it into microsecond durations in
 * getTransmission and sends it through ConsumerIrManagerCompat on HTC-labelled devices or through
 * the platform ConsumerIrManager otherwise. onCreate binds the layout, shows IRDialog when no
 * emitter is found and wires every listener. When appDB reports no product bought and a network is
 * available, it also shows a shimmer placeholder that refreshAd swaps for a native ad, which
 * onDestroy releases.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes

import android.app.Dialog
import app.clicks2.IrDialogClickListener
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
 * Owns the loaded native ad for its lifetime and releases it in onDestroy. Pressing the home
 * button starts MainActivity and finishes this screen.
 */
class AiwaTv : AppCompatActivity() {
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * A single IRDialog helper is reused; each showDialog call still builds and shows a fresh
     * Dialog.
     */
    private var alert = IRDialog()
    /**
     * Holds the ad currently displayed so it can be destroyed when a newer ad replaces it or the
     * activity is destroyed; null until the first ad loads.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Readable from outside but set only by initShimmerNative. refreshAd's failure callback
     * dereferences it with !!, so it must be assigned before an ad load can fail.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    /**
     * Power toggle flag; the transmitted code is the same in both states, so it only decides
     * whether the emitter check runs before sending.
     */
    private var isPower = true
    /**
     * Mute toggle flag; both branches send the same mute code, so it tracks presses rather than
     * choosing a different signal.
     */
    private var isMutedd = false
    /**
     * Public read, private write; the volume listeners set it to true on every tap.
     */
    var fingerDown = true
        private set
    /**
     * Filled once in onCreate and read only by the power button; transmitIR looks the service up
     * again on every send instead of using this field.
     */
    private var mCIR: ConsumerIrManager? = null
    private var paid: Boolean? = null
    /**
     * Created in onCreate before any listener can fire; transmitIR dereferences it with !!, so
     * sends before onCreate would throw.
     */
    private var appDB: app_dbShared? = null
    private var llad: FrameLayout? = null

    /**
     * Each code is kept as text and converted by hex2dec again on every press of its button;
     * nothing caches the converted form.
     */
    private val powerOn =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private val volumeUp =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private val volumeDown =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private val channelUp =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private val channelDown =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"

    private val menu =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private val menuOk =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private val menuRight =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private val menuLeft =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private val menuUp =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private val menuDown =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private val mute =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private val buttonAV =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private val index =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private val channelList =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"

    /**
     * Digit codes sent by the dialpad buttons wired in listenersChannel, one constant per digit.
     */
    private val ch1 =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private val ch2 =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private val ch3 =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private val ch4 =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private val ch5 =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private val ch6 =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private val ch7 =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private val ch8 =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private val ch9 =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"

    private val ch0 =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"

    /**
     * Codes for the four colour keys, sent by redBtn, greenBtn, yellowBtn and blueBtn.
     */
    private val red =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private val green =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private val blue =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private val yellow =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"

    /**
     * Puts a shimmering placeholder into the ad slot while the native ad loads; must run before
     * refreshAd because the ad failure path reads shimmerFrameLayoutNative.
     */
    private fun initShimmerNative() {
        shimmerNative = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?)
            ?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        // The inflated layout must contain R.id.shimmer_layout, or the !! on the next use throws.
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first leaves the shimmer as the only child of the ad slot.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Builds an AdLoader for the native ad unit stored in appDB, with video starting muted, and
     * starts one request. A success swaps the placeholder for a filled NativeAdView. A failure
     * hides the slot.
     */
    private fun refreshAd() {
        val adLoader =
            AdLoader.Builder(this, appDB!!.admobNative).forNativeAd { unifiedNativeAd: NativeAd ->
                if (isDestroyed) {
                    // The load can finish after the activity is gone; the ad is destroyed instead
                    // of being attached to views that no longer exist.
                    unifiedNativeAd.destroy()
                    return@forNativeAd
                }
                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Releases the previously shown ad before the field points at the new one, so only
                // one ad is held at a time.
                if (nativeAd != null) {
                    nativeAd?.destroy()
                }
                nativeAd = unifiedNativeAd
                val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
                populateNativeAdExit(unifiedNativeAd, adView)
                // Removing all children drops the shimmer placeholder, so the slot ends up holding
                // only the ad view.
                binding.flAdplaceholder.removeAllViews()
                binding.flAdplaceholder.addView(adView)
            }.withNativeAdOptions(
                NativeAdOptions.Builder().setVideoOptions(
                    VideoOptions.Builder().setStartMuted(true).build()
                ).build()
            ).withAdListener(object : AdListener() {
                // Hides both the shimmer and the whole slot so a failed load leaves no empty
                // space; relies on initShimmerNative having set shimmerFrameLayoutNative.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    shimmerFrameLayoutNative!!.visibility = View.GONE
                    binding.flAdplaceholder.visibility = View.GONE
                    super.onAdFailedToLoad(loadAdError)
                }
            }).build()
        // Starts the request asynchronously; results arrive through the forNativeAd callback or
        // the listener above.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Registers each asset view on the NativeAdView, fills it from the ad, hides views whose asset
     * is absent, then hands the ad to the view.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // The view ids must exist in R.layout.unified_native_yellow; a missing id leaves a null
        // that the later !! or cast turns into an exception.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = nativeAd.headline
        // Absent assets are made INVISIBLE rather than GONE, so they keep their space and the
        // layout does not shift between ads.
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
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent)
            adView.mediaView!!.visibility = View.VISIBLE
        }
        // Only the null case changes visibility; when text is present the button keeps whatever
        // visibility the layout gave it.
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).setText(nativeAd.callToAction)
        }
        // Called after every asset view is registered and filled, so the ad object is bound to the
        // completed view.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Adds nothing beyond the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Destroys the held ad before the activity is torn down and clears the field so no stale
     * reference remains.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }


    /**
     * Order matters: the binding must exist before the ad placeholder, the emitter check and the
     * listeners, since all of them reach views through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shown on every creation, including recreation after a configuration change.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        // paid is read once per creation; a purchase made while this screen is open does not
        // change the ad decision until it is created again.
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            // With no network the ad slot is left as the layout defines it, and no placeholder or
            // request is made.
            if (Constants.isNetworkAvailable(this)) {
                // Any exception while setting up the ad is swallowed so the remote buttons below
                // are still wired.
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else {
            if (llad != null && llad!!.visibility == View.VISIBLE) {
                if (llad != null) {
                    llad!!.visibility = View.GONE
                }
            }
        }
        try {
            // If getSystemService returns null, the device counts as having no emitter, so the
            // no-IR dialog appears then too, as when a manager exists and reports no emitter.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            // If the lookup throws, mCIR stays null, so the power button's second press also shows
            // the no-IR dialog.
            e.printStackTrace()
        }
        // isPower starts true. The first press sends the code and clears the flag. The next press
        // shows the dialog when there is no IR emitter, sends the same code and sets the flag again.
        // The transmitted code is identical either way.
        binding.power.setOnClickListener { view ->
            if (!isPower) {
                // Checks the mCIR found in onCreate, not a fresh lookup, before sending.
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                // The converted text is split at its first comma: the part before becomes the
                // frequency passed to transmitIR, and the rest is the pattern. For example, output
                // "40000,10,20," would give frequency 40000 and pattern "10,20,".
                val power = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(power.substringAfter(','), power.substringBefore(',').toInt())
                isPower = true
                return@setOnClickListener
            }
            isPower = false
            val power2 = MyConsumerIrManagerBase.hex2dec(powerOn)
            transmitIR(power2.substringAfter(','), power2.substringBefore(',').toInt())
        }
        // Finishing after starting MainActivity removes this screen, so back from MainActivity
        // does not return here.
        binding.home.setOnClickListener { view ->
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        // Inside hex2dec(...) the name still refers to the class property, because a Kotlin local
        // is not in scope within its own initializer; the local only shadows the property after
        // this line. The same holds for every listener below that reuses a field name.
        binding.channelUp.setOnClickListener { view ->
            val channelUp = MyConsumerIrManagerBase.hex2dec(channelUp)
            transmitIR(channelUp.substringAfter(','), channelUp.substringBefore(',').toInt())
        }
        binding.channelDown.setOnClickListener { view ->
            val channelDown = MyConsumerIrManagerBase.hex2dec(channelDown)
            transmitIR(channelDown.substringAfter(','), channelDown.substringBefore(',').toInt())
        }
        // fingerDown is set on each tap.
        binding.volumeUp.setOnClickListener { view ->
            fingerDown = true
            // The local shadows the field from here on, and the TimerTask below captures this
            // converted text; trim only strips surrounding whitespace, so the trailing comma that
            // getTransmission drops is kept.
            var volumeUp =
                MyConsumerIrManagerBase.hex2dec(volumeUp)
            volumeUp = volumeUp.trim()
            // Every tap creates its own Timer; it sends once and stops on its next tick.
            val timer = Timer()
            // Sends the code once; the next tick finds pending cleared and stops
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                // Runs on the Timer's background thread, so transmitIR is called off the main
                // thread here. The send happens at once (delay 0).
                override fun run() {
                    // Logs on each tick, so a single tap produces two log lines: one for the send
                    // and one for the stop.
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        // Because this call runs on the Timer thread, transmitIR reads appDB and
                        // looks up system services off the main thread.
                        transmitIR(
                            volumeUp.substringAfter(','),
                            volumeUp.substringBefore(',').toInt()
                        )
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // cancel ends the Timer and its thread about one period after the send;
                        // purge then drops the cancelled task from the queue.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }
        binding.volumeDown.setOnClickListener { view ->
            fingerDown = true
            var volumeDown =
                MyConsumerIrManagerBase.hex2dec(volumeDown)
            volumeDown = volumeDown.trim()
            // Same scheme as volume up: a new Timer per tap, one immediate send that clears
            // pending, then a stop on the next tick.
            val timer = Timer()
            // Each tap starts its own Timer, so rapid taps run several overlapping timers, each
            // sending once.
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        transmitIR(
                            volumeDown.substringAfter(','),
                            volumeDown.substringBefore(',').toInt()
                        )
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }

        // Sends the menu code once per click, with no toggle state.
        binding.MenuOpen.setOnClickListener { view ->
            val menu = MyConsumerIrManagerBase.hex2dec(menu)
            transmitIR(menu.substringAfter(','), menu.substringBefore(',').toInt())
        }

        // The arrow and OK buttons live in the included menus layout, which the dialpad toggle can
        // hide.
        binding.menus.menuLeft.setOnClickListener { view ->
            val menuLeft = MyConsumerIrManagerBase.hex2dec(menuLeft)
            transmitIR(menuLeft.substringAfter(','), menuLeft.substringBefore(',').toInt())
        }
        binding.menus.menuRight.setOnClickListener { view ->
            val menuRight = MyConsumerIrManagerBase.hex2dec(menuRight)
            transmitIR(menuRight.substringAfter(','), menuRight.substringBefore(',').toInt())
        }
        binding.menus.menuUp.setOnClickListener { view ->
            val menuUp = MyConsumerIrManagerBase.hex2dec(menuUp)
            transmitIR(menuUp.substringAfter(','), menuUp.substringBefore(',').toInt())
        }
        binding.menus.menuDown.setOnClickListener { view ->
            val menuDown = MyConsumerIrManagerBase.hex2dec(menuDown)
            transmitIR(menuDown.substringAfter(','), menuDown.substringBefore(',').toInt())
        }
        // Confirms the current menu selection with a single send per click.
        binding.menus.menuOk.setOnClickListener { view ->
            val menuOk = MyConsumerIrManagerBase.hex2dec(menuOk)
            transmitIR(menuOk.substringAfter(','), menuOk.substringBefore(',').toInt())
        }
        // Both branches convert and send the same mute code; only isMutedd differs afterward.
        binding.muteBtn.setOnClickListener { view ->
            if (!isMutedd) {
                val mute = MyConsumerIrManagerBase.hex2dec(mute)
                transmitIR(mute.substringAfter(','), mute.substringBefore(',').toInt())
                isMutedd = true
                return@setOnClickListener
            }
            isMutedd = false
            val mute2 = MyConsumerIrManagerBase.hex2dec(mute)
            transmitIR(mute2.substringAfter(','), mute2.substringBefore(',').toInt())
        }
        // Source, index and channel-list buttons each send their own code once per click, with no
        // state.
        binding.buttonAv.setOnClickListener { view ->
            val buttonAV = MyConsumerIrManagerBase.hex2dec(buttonAV)
            transmitIR(buttonAV.substringAfter(','), buttonAV.substringBefore(',').toInt())
        }
        binding.indexItem.setOnClickListener { view ->
            val index = MyConsumerIrManagerBase.hex2dec(index)
            transmitIR(index.substringAfter(','), index.substringBefore(',').toInt())
        }
        binding.channelList.setOnClickListener { view ->
            val channelList = MyConsumerIrManagerBase.hex2dec(channelList)
            transmitIR(channelList.substringAfter(','), channelList.substringBefore(',').toInt())
        }

        // The colour buttons follow the same single-send pattern as the menu keys.
        binding.redBtn.setOnClickListener { view ->
            val red = MyConsumerIrManagerBase.hex2dec(red)
            transmitIR(red.substringAfter(','), red.substringBefore(',').toInt())
        }
        binding.greenBtn.setOnClickListener { view ->
            val green = MyConsumerIrManagerBase.hex2dec(green)
            transmitIR(green.substringAfter(','), green.substringBefore(',').toInt())
        }
        binding.yellowBtn.setOnClickListener { view ->
            val yellowclicked = MyConsumerIrManagerBase.hex2dec(yellow)
            transmitIR(yellowclicked.substringAfter(','), yellowclicked.substringBefore(',').toInt())
        }
        binding.blueBtn.setOnClickListener { view ->
            val blue = MyConsumerIrManagerBase.hex2dec(blue)
            transmitIR(blue.substringAfter(','), blue.substringBefore(',').toInt())
        }

        // Shows only a Toast; no IR code is sent for this button.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        // Swaps which of the two included pads is visible.
        binding.dialpada.setOnClickListener {
            if (binding.dialpad.root.visibility == View.VISIBLE) {
                binding.dialpad.root.visibility = View.GONE
                binding.menus.root.visibility = View.VISIBLE
            } else {
                // If neither pad is visible, the click changes nothing.
                if (binding.menus.root.visibility == View.VISIBLE) {
                    binding.menus.root.visibility = View.GONE
                    binding.dialpad.root.visibility = View.VISIBLE
                }
            }
        }

        // Wires the digit buttons, which sit in the dialpad layout, after everything else is set.
        listenersChannel()

    }

    /**
     * The cast is non-null, so if getSystemService returns null this throws; transmitIR's catch
     * then logs it and nothing is sent.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Creates the compat manager and starts it before returning; createInstance may return null,
     * in which case the caller sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val compat = ConsumerIrManagerCompat.createInstance(context)
        compat?.start()
        return compat
    }

    /**
     * Converts the pattern with getTransmission and sends it at pulseRate; every failure is caught
     * here and only logged, so a bad code never crashes the screen.
     */
    fun transmitIR(code: String, pulseRate: Int) {
        if (appDB!!.is_Vibrating) {
            try {
                val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }

        try {
            // The manufacturer match is case-sensitive and matches any name that contains "HTC".
            if (Build.MANUFACTURER.contains("HTC")) {
                val mIRM = getConsumerIrManagerCompat(this)
                // A compat manager is created and started again on every send; nothing is reused
                // between presses.
                mIRM?.transmit(pulseRate, getTransmission(code, pulseRate))
            } else {
                val mIR = getConsumerIRService(this)
                // The platform manager is looked up anew on each send.
                mIR?.transmit(pulseRate, getTransmission(code, pulseRate))
            }
        } catch (e: Exception) {
            // printStackTrace writes the trace to standard error.
            Log.d("getTransmission", "transmitIR: ${e.printStackTrace()}")
        }
    }


    // Converts carrier cycle counts into microsecond durations
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division, so the period is truncated. At 40000 Hz it is 25 µs, and at 38000 Hz
        // it is 26. A frequency of 0 throws ArithmeticException, which transmitIR's catch absorbs.
        val microsecondsPerPeriod = 1000000 / frequency
        // hex2dec ends its output with a comma: the empty field after it is dropped, as the
        // emitter refuses a 0 slice.
        val rawIRPattern = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        // Only trailing empty fields were dropped, so the array is as long as the pattern up to
        // its last non-empty field.
        val pattern = IntArray(rawIRPattern.size)
        for (i in rawIRPattern.indices) {
            // An empty field in the middle is skipped, and its slot keeps the IntArray default of
            // 0.
            if (rawIRPattern[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + rawIRPattern[i] + " ")
                // Each count is multiplied by the period. With a 25 µs period, a count of 10
                // becomes 250 µs. A non-numeric field throws NumberFormatException here, which
                // reaches transmitIR's catch.
                pattern[i] = rawIRPattern[i].toInt() * microsecondsPerPeriod
            }
        }
        return pattern
    }

    /**
     * Attaches the ten digit buttons of the dialpad include; each click sends the matching digit
     * code once, with no state.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener {
            val ch1 = MyConsumerIrManagerBase.hex2dec(ch1)
            transmitIR(ch1.substringAfter(','), ch1.substringBefore(',').toInt())
        }
        binding.dialpad.btn2.setOnClickListener {
            val ch2 = MyConsumerIrManagerBase.hex2dec(ch2)
            transmitIR(ch2.substringAfter(','), ch2.substringBefore(',').toInt())
        }
        binding.dialpad.btn3.setOnClickListener {
            val ch3 = MyConsumerIrManagerBase.hex2dec(ch3)
            transmitIR(ch3.substringAfter(','), ch3.substringBefore(',').toInt())
        }
        binding.dialpad.btn4.setOnClickListener {
            val ch4 = MyConsumerIrManagerBase.hex2dec(ch4)
            transmitIR(ch4.substringAfter(','), ch4.substringBefore(',').toInt())
        }
        binding.dialpad.btn5.setOnClickListener {
            val ch5 = MyConsumerIrManagerBase.hex2dec(ch5)
            transmitIR(ch5.substringAfter(','), ch5.substringBefore(',').toInt())
        }
        binding.dialpad.btn6.setOnClickListener {
            val ch6 = MyConsumerIrManagerBase.hex2dec(ch6)
            transmitIR(ch6.substringAfter(','), ch6.substringBefore(',').toInt())
        }
        binding.dialpad.btn7.setOnClickListener {
            val ch7 = MyConsumerIrManagerBase.hex2dec(ch7)
            transmitIR(ch7.substringAfter(','), ch7.substringBefore(',').toInt())
        }
        binding.dialpad.btn8.setOnClickListener {
            val ch8 = MyConsumerIrManagerBase.hex2dec(ch8)
            transmitIR(ch8.substringAfter(','), ch8.substringBefore(',').toInt())
        }
        binding.dialpad.btn9.setOnClickListener {
            val ch9 = MyConsumerIrManagerBase.hex2dec(ch9)
            transmitIR(ch9.substringAfter(','), ch9.substringBefore(',').toInt())
        }
        binding.dialpad.btn0.setOnClickListener {
            val ch0 = MyConsumerIrManagerBase.hex2dec(ch0)
            transmitIR(ch0.substringAfter(','), ch0.substringBefore(',').toInt())
        }
    }

    /**
     * Builds the notice shown when no IR emitter is found, with an untitled, non-cancelable dialog
     * whose Continue button carries an IrDialogClickListener.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context throws here, before any dialog is built.
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside taps cannot close it, so the Continue button is the only
            // way out.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btncontinue = dialog.findViewById<Button>(R.id.btnContinue)
            // The listener receives the context, the dialog and the value 2; what it does with
            // them is decided in IrDialogClickListener.
            btncontinue.setOnClickListener(IrDialogClickListener(context, dialog, 2))
            dialog.show()
        }

        companion object {
            @JvmStatic
            fun launchMainFromDialog(context: Context, dialog: Dialog, view: View) {
                // Closes the dialog before opening MainActivity; the activity behind the dialog is
                // not finished here.
                dialog.dismiss()
                context.startActivity(Intent(context, MainActivity::class.java))
            }
        }
    }
}
