/*
 * Drives an infrared remote screen: each on-screen key takes a stored hex code, converts it with
 * MyConsumerIrManagerBase.hex2dec, splits the result into a carrier frequency and a pulse list,
 * and hands both to transmitIR. transmitIR scales the list with getTransmission and sends it
 * through ConsumerIrManager, or through ConsumerIrManagerCompat when the manufacturer is HTC.
 * onCreate must run first: it inflates the binding, creates the app_dbShared store that transmitIR
 * and refreshAd dereference, shows IRDialog when no emitter is found, and wires the keys to
 * handlers in the companion object. When the product is not bought and a network is available, a
 * shimmer placeholder fills the ad frame until a native ad replaces it, or the frame is hidden if
 * loading fails.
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
 * The activity holds the key codes, the power and mute flags and the current native ad. The
 * companion handlers read and change these through the activity reference they are given.
 */
class CeleraTv : AppCompatActivity() {



    /**
     * Assigned in onCreate before any listener is set, so handlers and ad code can use it without
     * a null check.
     */
    lateinit var binding : ActivityMainRemoteBinding
    /**
     * Set by initShimmerNative and read with !! by the ad failure listener, so it must be set
     * before an ad request can fail.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    private var mCIR: ConsumerIrManager? = null
    private var llad: FrameLayout? = null
    /**
     * Read from appDB.getproductBought in onCreate; false means the shimmer and native ad are set
     * up.
     */
    private var paid: Boolean? = null
    /**
     * The one native ad now on screen. showNativeAd destroys the previous one before storing a new
     * one, and onDestroy destroys the last one.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Each code string from here on is passed unchanged to hex2dec by the handler of its key; the
     * strings are read here and not changed by the code shown.
     */
    private var powerOn="0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0040,0015,0016,0015,003F,0016,003F,0016,0040,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,0016,0015,0041,0015,0015,0016,0040,0016,0015,0016,0040,0016,05FA,0156,0055,0016,05FA"
    private var mute="0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F6,0155,0055,0015,0E41"
    private var volumeUp="0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E45"
    private var volumeDown="0000,006D,0022,0002,0155,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0040,0015,003F,0016,003F,0016,05F4,0155,0055,0016,0E3D"
    private var channelUp="0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0055,0015,0E47"
    private var channelDown="0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F4,0155,0055,0016,0E3D"
    private var menu="0000,006D,0022,0002,0155,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0015,0E44"
    private var menuOk="0000,006D,0022,0002,0157,00AC,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0040,0016,0015,0016,0040,0016,0015,0015,0015,0016,003F,0016,0015,0016,0016,0015,0015,0016,0040,0016,0015,0016,003F,0016,05FA,0156,0055,0015,0E4A"
    private var menuRight="0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F3,0155,0055,0016,0E39"
    private var menuLeft="0000,006D,0022,0002,0155,00AA,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F1,0154,0055,0015,0E36"
    private var menuUp="0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,05F7,0155,0055,0015,0E43"
    private var menuDown="0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0040,0015,0016,0015,0040,0015,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F6,0155,0055,0016,0E40"
    private var buttonAV="0000,006D,0022,0002,0157,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,05FB,0156,0055,0016,05FB"
    /**
     * Sent by the index item button through onIndexClick, like the other codes through their own
     * handlers.
     */
    private var index="0000,006D,0022,0002,0157,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,05F8,0156,0055,0015,0E47"

    private var channelList="0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0157,0055,0015,05F8"
    private var ch1="0000,006D,0022,0002,0157,00AC,0015,0041,0015,0040,0015,0041,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0016,0015,0016,0016,0015,0016,0040,0016,0015,0015,0016,0015,0016,0016,0040,0016,0015,0016,0016,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0040,0016,003F,0016,0015,0016,0040,0016,0015,0015,0040,0015,0041,0015,0041,0015,05FD,0156,0055,0015,0E4C"
    private var ch2="0000,006D,0022,0002,0157,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E46"
    private var ch3="0000,006D,0022,0002,0154,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F2,0155,0055,0016,0E38"
    private var ch4="0000,006D,0022,0002,0155,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F5,0155,0055,0015,0E3F"
    private var ch5 = "0000,006D,0022,0002,0157,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E46"
    private var ch6="0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E45"
    private var ch7 = "0000,006D,0022,0002,0157,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E45"
    private var ch8="0000,006D,0022,0002,0157,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E47"
    private var ch9 = "0000,006D,0022,0002,0155,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F6,0155,0055,0015,0E40"
    private var ch0="0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F9,0156,0055,0016,0E48"
    private var red="0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,05F8,0155,0055,0016,05F8"
    private var green="0000,006D,0022,0002,0155,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0015,0040,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,05F4,0154,0055,0016,05F4"
    private var blue="0000,006E,0022,0002,0154,00AA,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0016,0015,003F,0016,05F0,0155,0055,0016,05F0"
    private var yellow="0000,006D,0022,0002,0154,00AA,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,05F3,0154,0055,0016,05F3"
    /**
     * Starts false. onMuteClick flips it on each tap; both states send the same mute code.
     */
    private var isMutedd=false
    /**
     * Starts true, so the first power tap takes the branch that sets it to false without the
     * emitter check.
     */
    private var isPower=true
    /**
     * Created in onCreate; transmitIR and refreshAd use it with !!, so they depend on onCreate
     * having run.
     */
    private var appDB: app_dbShared? = null
    /**
     * Set by a volume tap. The volume timers decide by their own pending flag, not by this.
     */
    var fingerDown = true
    /**
     * One IRDialog per activity, but each showDialog call builds a new Dialog, so a check in
     * onCreate and another on a power tap can show two dialogs.
     */
    private val alert = IRDialog()
    /**
     * Most transmit handlers share one shape: hex2dec converts the code, the text before the first
     * comma is parsed with toInt as the frequency, and the rest goes to transmitIR as the pattern.
     * For a converted string "40000,10,20" that gives frequency 40000 and pattern "10,20". The
     * toInt happens before transmitIR is entered, so a parse failure here is not caught by
     * transmitIR's try.
     */
    companion object {
        // Handlers live in the companion object and take the activity as a parameter, so they reach its
        // private codes and state through that reference.
        private fun onAppsClick(activity: CeleraTv, view: View) {
            // Only shows a toast; no code is sent for this key.
            Toast.makeText(activity.applicationContext,  "Apps", Toast.LENGTH_SHORT).show()

        }
        private fun onAvClick(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.buttonAV)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun onGreenClick(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.green)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun onBlueClick(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.blue)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun onYellowClick(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.yellow)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        // Finishing after starting MainActivity removes this screen from the back stack, so back
        // from MainActivity does not return here.
        private fun onHomeClick(activity: CeleraTv, view: View) {
            val intenthome = Intent(activity, MainActivity::class.java)
            activity.startActivity(intenthome)
            activity.finish()
        }

        // Switches between the dial pad and the menu pad
        private fun onPadToggleClick(activity: CeleraTv, view: View) {
            // Only the two states in which exactly one pad is visible are swapped; if neither pad
            // is visible, a tap changes nothing.
            if (activity.binding.dialpad.root.visibility == View.VISIBLE) {
                activity.binding.dialpad.root.setVisibility(View.GONE)
                activity.binding.menus.root.setVisibility(View.VISIBLE)
            } else if (activity.binding.menus.root.visibility == View.VISIBLE) {
                activity.binding.menus.root.setVisibility(View.GONE)
                activity.binding.dialpad.root.setVisibility(View.VISIBLE)
            }
        }

        private fun onPowerClick(activity: CeleraTv, view: View) {
            // Both branches send the same power code; only the flag and the dialog differ. When
            // the flag is false and there is no IR emitter, the dialog is shown before sending, and
            // sending does not wait for the dialog.
            if (!activity.isPower) {
                // A null mCIR makes the safe call yield null, which is not true, so the dialog is
                // also shown when the service was never found.
                if (activity.mCIR?.hasIrEmitter() != true) activity.alert.showDialog(activity)
                val needed = MyConsumerIrManagerBase.hex2dec(activity.powerOn)
                activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                // Trace: first tap (isPower true) sets false and sends; second tap checks the
                // emitter, sends and sets true; the cycle then repeats.
                activity.isPower= true
            } else {
                activity.isPower= false
                val needed = MyConsumerIrManagerBase.hex2dec(activity.powerOn)
                activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
        }

        private fun onMenuOkClick(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.menuOk)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun onMenuDownClick(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.menuDown)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun onMenuUpClick(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.menuUp)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun onMenuLeftClick(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.menuLeft)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        private fun onMenuRightClick(activity: CeleraTv, view: View) {

                val needed = MyConsumerIrManagerBase.hex2dec(activity.menuRight)
                activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

        }
        private fun onIndexClick(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.index)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

        }
        private fun onChannelListClick(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.channelList)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        private fun onMenuClick(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.menu)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun onChannelDownClick(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.channelDown)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun onChannelUpClick(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.channelUp)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        // Sends the code once per tap; the next tick finds pending cleared and stops
        private fun onVolumeDownHold(activity: CeleraTv, view: View) {

            // The first field of the converted string is the frequency and the rest is the
            // pattern; the timer task sends this one conversion.
            val needed: String = MyConsumerIrManagerBase.hex2dec(activity.volumeDown)
            // trim drops whitespace at both ends of the converted string, so the frequency text
            // passed to toInt has no leading blanks.
            val needed2 =
                needed.trim()
            // Each tap creates its own Timer with its own thread, which sends once and stops on its
            // next tick.
            activity.fingerDown = true
            val timer = Timer()
            // A delay of 0 sends the code at once on the timer thread, not the main thread; the
            // next tick, 1000 ms later, stops the timer.
            timer.scheduleAtFixedRate(object : TimerTask() {
                // Only the Timer's single thread runs this task, so this flag is read and written
                // on one thread.
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        // Called from the Timer thread; a NumberFormatException from toInt here
                        // would be thrown on that thread, not inside transmitIR's try.
                        activity.transmitIR(
                            needed2.substringAfter(','),
                            needed2.substringBefore(',').toInt()
                        )
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // java.util.Timer allows cancel from inside its own task; the thread ends
                        // after this run, and purge drops the cancelled task from the queue.
                        timer.cancel()
                        timer.purge()
                    }
                }

            }, 0, 1000)

        }


        // Sends the code once per tap; the next tick finds pending cleared and stops
        private fun onVolumeUpHold(activity: CeleraTv, view: View) {
            // Conversion happens once per tap on the main thread; the timer task only reuses the
            // result.
            val needed: String = MyConsumerIrManagerBase.hex2dec(activity.volumeUp)
            val needed2 =
                needed.trim()
            // Same scheme as volume down: one immediate send, then a stop on the next tick, from a
            // separate Timer thread per tap.
            activity.fingerDown = true
            // A new Timer per tap means taps in quick succession each get their own thread, so
            // their sends can run at the same time.
            val timer = Timer()
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        activity.transmitIR(
                            needed2.substringAfter(','),
                            needed2.substringBefore(',').toInt()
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



        // The flag only tracks what this screen last sent; it is not read back from the TV, so it
        // can drift if the TV is muted another way.
        private fun onMuteClick(activity: CeleraTv, view: View) {
            if (!activity.isMutedd) {

                val needed = MyConsumerIrManagerBase.hex2dec(activity.mute)
                activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                activity.isMutedd= true
            } else {

                activity.isMutedd= false
                val needed = MyConsumerIrManagerBase.hex2dec(activity.mute)
                activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
        }
        private fun onChannel0Click(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.ch0)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }



        private fun onChannel1Click(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.ch1)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun onChannel2Click(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.ch2)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun onChannel3Click(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.ch3)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun onChannel4Click(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.ch4)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun onChannel5Click(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.ch5)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun onChannel6Click(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.ch6)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun onChannel7Click(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.ch7)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        private fun onChannel8Click(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.ch8)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        private fun onChannel9Click(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.ch9)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun onRedClick(activity: CeleraTv, view: View) {
            val needed = MyConsumerIrManagerBase.hex2dec(activity.red)
            activity.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        // Receives each loaded ad from the callback set in refreshAd and puts it into the ad
        // placeholder frame.
        private fun showNativeAd(
            activity: CeleraTv,
            unifiedNativeAd: NativeAd,
        ) {

            // An ad that arrives after the activity is destroyed is destroyed at once and never
            // stored, so onDestroy has nothing left to clean up for it.
            if (activity.isDestroyed) {
                unifiedNativeAd.destroy()
                return
            }
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The old ad is destroyed before the field is overwritten, so at most one ad is held
            // at a time.
            if (activity.nativeAd != null) {
                activity.nativeAd!!.destroy()
            }
            activity.nativeAd = unifiedNativeAd
            // Inflated with a null parent, so the root's XML layout attributes are not applied;
            // addView below then gives it the frame's default layout parameters.
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            // Asset views are bound and filled before the view is attached to the screen.
            activity.populateNativeAdExit(unifiedNativeAd, adView)
            // Clears the shimmer placeholder, or an earlier ad view, so only the new ad shows.
            activity.binding.flAdplaceholder.removeAllViews()
            activity.binding.flAdplaceholder.addView(adView)
        }


    }

    /**
     * Builds the no-emitter notice; its only way out is the Continue button.
     */
    class IRDialog {

        fun showDialog(activity: Context?) {
            // The !! throws a NullPointerException if a null context is passed; the callers shown
            // here pass the activity.
            val dialog = Dialog(activity!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so back and outside touches do not close it; only the Continue
            // button does.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<Button>(R.id.btnContinue)
            btnContinue.setOnClickListener { onDialogContinueClick(activity, dialog, it) }
            dialog.show()
        }

        companion object {
            /**
             * Dismisses first, then opens MainActivity. The calling activity is not finished here,
             * so it stays on the back stack under MainActivity.
             */
            @JvmStatic fun onDialogContinueClick(activity: Context, dialog: Dialog, view: View) {
                dialog.dismiss()
                activity.startActivity(Intent(activity, MainActivity::class.java))
            }
        }
    }

    /**
     * Must run before refreshAd, because the failure listener dereferences
     * shimmerFrameLayoutNative with !!.
     */
    private fun initShimmerNative() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        shimmerNative = inflater.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Empties the frame first so a repeat call does not stack placeholders.
        binding.flAdplaceholder.removeAllViews()
        binding. flAdplaceholder.addView(shimmerNative)

        shimmerFrameLayoutNative!!.startShimmer()
    }
    /**
     * Registers each asset view with the NativeAdView, fills it from the ad, and calls setNativeAd
     * last so the registered views are used for the ad.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        (adView.headlineView as TextView).text = nativeAd.headline

        // INVISIBLE, not GONE, keeps the empty asset's space in the layout, so the other views do
        // not shift.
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

        // setMediaContent uses !! only after the null check above, so it cannot fail on a missing
        // media asset.
        if (nativeAd.mediaContent == null) {
            adView.mediaView!!.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent!!)
            adView.mediaView!!.visibility = View.VISIBLE
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // Ties the ad to this view; the ad's click and impression handling use the views
        // registered above.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Builds a new AdLoader on each call using the ad unit id stored in appDB, so appDB must be
     * set first.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.admobNative)

        // The callback passes this activity and the ad to the companion's showNativeAd, which
        // checks isDestroyed before using either.
        builder.forNativeAd { ad: NativeAd -> showNativeAd(this, ad)}

        // Video assets start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)

        // On failure both the shimmer and the whole placeholder frame are hidden, so no blank
        // space is left for the ad.
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        // One request per call; on success the shimmer stays until showNativeAd removes it.
        adLoader.loadAd(AdRequest.Builder().build())
    }


    /**
     * The non-null cast throws if the system returns no service; the only caller here is inside
     * transmitIR's try.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager =
        context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    
    /**
     * A new compat instance is created and started on each call; if createInstance returns null,
     * the safe calls skip start and return null.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val compat = ConsumerIrManagerCompat.createInstance(context)
        compat?.start()
        return compat
    }
    
    /**
     * Turns the comma-separated pattern into the IntArray that transmit expects. Each entry is
     * multiplied by 1_000_000 / carrierFreq using integer division.
     */
    fun getTransmission(transmission:String, carrierFreq:Int):IntArray{
        // dropLastWhile removes only trailing empty fields: "10,20," gives ["10","20"], while
        // "10,,20" keeps its empty middle field.
        val  patternarray: Array<String> = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray();
       
        // Integer division truncates: 40000 gives 25 and 38000 gives 26 (not 26.3). A carrierFreq
        // of 0 throws ArithmeticException, which transmitIR's catch receives.
        val periodUs=1000*1000 / carrierFreq;
        val transmitPattern = IntArray(patternarray.size)
        for(i in patternarray.indices) {
            // An empty field, as between doubled commas, leaves 0 in that slot and keeps its
            // position in the array. A non-numeric field throws NumberFormatException.
            if (patternarray[i]!="") {

                Log.d("countArrayasd", "getTransmissionPulses:  " + patternarray[i] + " ")
                // Example with carrierFreq 40000: fields ["10","20"] become [250, 500]. A very
                // large field times periodUs can overflow Int without an error.
                transmitPattern[i]=patternarray[i].toInt()*periodUs
            }
        }
        return transmitPattern;
    }
    /**
     * Wires the ten digit keys of the dial pad; it needs binding, so onCreate calls it after
     * inflating.
     */
    fun listenersChannel()
    {
        binding.dialpad.btn1.setOnClickListener { onChannel1Click(this, it) }
        binding.dialpad.btn2.setOnClickListener { onChannel2Click(this, it) }
        binding.dialpad.btn3.setOnClickListener { onChannel3Click(this, it) }
        binding.dialpad.btn4.setOnClickListener { onChannel4Click(this, it) }
        binding.dialpad. btn5.setOnClickListener { onChannel5Click(this, it) }
        binding. dialpad.btn6.setOnClickListener { onChannel6Click(this, it) }
        binding. dialpad.btn7.setOnClickListener { onChannel7Click(this, it) }
        binding. dialpad.btn8.setOnClickListener { onChannel8Click(this, it) }
        binding.dialpad. btn9.setOnClickListener { onChannel9Click(this, it) }
        binding. dialpad.btn0.setOnClickListener { onChannel0Click(this, it) }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is created before any view access; the ad and listener setup below all read
        // through it.
        binding=ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Shown on each creation of the screen, before any emitter check.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        // Must come before the listeners are attached, since every send dereferences appDB.
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()


        if (!this.paid!!) {
            // The try covers only the ad setup: if initShimmerNative throws, refreshAd is skipped
            // and the exception is dropped.
            if (Constants.isNetworkAvailable(this)) try {
                initShimmerNative()
                refreshAd()
            } catch (e: Exception) {
                e.message

            }

        } else {
            if (this.llad != null) {
                if (llad!!.visibility == View.VISIBLE) {
                    if (this.llad != null) llad!!.visibility = View.GONE
                }
            }
        }

        try {
            // The no-emitter dialog is shown when the service is null or when the manager
            // reports no emitter.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Each listener passes this activity to its companion handler; the keys can be tapped only
        // after onCreate returns, so appDB and binding are set by then.
        binding.power.setOnClickListener { onPowerClick(this, it) }
        binding.home.setOnClickListener { onHomeClick(this, it) }
        binding.dialpada.setOnClickListener { onPadToggleClick(this, it) }
        binding.channelUp.setOnClickListener { onChannelUpClick(this, it) }
        binding.channelDown.setOnClickListener { onChannelDownClick(this, it) }
        // Volume keys use click listeners that send through a Timer, unlike the other keys.
        binding.volumeUp.setOnClickListener { onVolumeUpHold(this, it) }
        // Both volume handlers set fingerDown to true on each tap.
        binding.volumeDown.setOnClickListener { onVolumeDownHold(this, it) }
        binding.MenuOpen.setOnClickListener { onMenuClick(this, it) }
        binding.menus.menuLeft.setOnClickListener { onMenuLeftClick(this, it) }
        binding.menus.menuRight.setOnClickListener { onMenuRightClick(this, it) }
        binding.menus.menuUp.setOnClickListener { onMenuUpClick(this, it) }
        binding.menus.menuDown.setOnClickListener { onMenuDownClick(this, it) }
        binding.menus.menuOk.setOnClickListener { onMenuOkClick(this, it) }
        binding.muteBtn.setOnClickListener { onMuteClick(this, it) }
        binding.buttonAv.setOnClickListener { onAvClick(this, it) }
        binding.indexItem.setOnClickListener { onIndexClick(this, it) }
        binding.channelList.setOnClickListener { onChannelListClick(this, it) }
        binding.greenBtn.setOnClickListener { onGreenClick(this, it) }
        binding.redBtn.setOnClickListener { onRedClick(this, it) }
        binding.yellowBtn.setOnClickListener { onYellowClick(this, it) }
        binding.blueBtn.setOnClickListener { onBlueClick(this, it) }
        binding.apps.setOnClickListener { onAppsClick(this, it) }
        // Dial pad digits are wired last, after the main keys.
        listenersChannel()



    }

    /**
     * The ad is destroyed and cleared before super.onDestroy, so a later showNativeAd finds no old
     * ad to destroy.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Called from the main thread for normal keys and from Timer threads for volume keys. The
     * carrier frequency is passed both to transmit and to getTransmission.
     */
    fun transmitIR(code: String, carrierFreq: Int) {
        // Reads the vibration setting from appDB on every send; a lookup failure of the vibrator
        // service is swallowed and does not stop the send.
        if (appDB!!.getIs_Vibrating()) {
            val vibrator: Vibrator?

            try {
                vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (npe: NullPointerException) {
            }

        }

            // Everything from here to the send runs under one try, so parsing, division and
            // service errors are all caught below.
            try {

                // The manufacturer string is compared exactly, so only the value "HTC" selects the
                // compat path. That path creates and starts a new compat on each send, and a null
                // compat means nothing is sent and nothing is logged.
                if (Build.MANUFACTURER.equals("HTC")) {
                    val ircompat = getConsumerIrManagerCompat(this)
                    ircompat?.transmit(carrierFreq, getTransmission(code, carrierFreq))
                } else {
                    // On other devices the platform service is fetched on each send; if it is
                    // absent, the cast throws and the catch logs it.
                    val irManager: ConsumerIrManager = getConsumerIRService(this)
                    irManager.transmit(carrierFreq, getTransmission(code, carrierFreq))
                }


            } catch (e: Exception) {
                // Failures are only printed and logged; the user sees no message and the key stays
                // usable.
                e.printStackTrace()
                Log.d("getTransmission", "transmitIR: " + Unit)
            }

    }






}
