/*
 * An infrared remote-control screen: each on-screen key sends one of the code strings stored in
 * this activity through the phone's IR emitter, and a native ad fills a placeholder for users who
 * have not bought the product. onCreate inflates the binding, loads the ad (when not paid and
 * online), checks for an emitter and wires every key listener. A key press runs its string through
 * MyConsumerIrManagerBase.hex2dec, takes the text before the first comma as the frequency and
 * passes the rest to transmitIR. transmitIR then picks the HTC compat path or the system service,
 * and getTransmission scales the pulse counts into microsecond durations. binding and appDB are
 * set at the start of onCreate, and every listener and ad callback relies on that.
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

class KonkaTV : AppCompatActivity() {
    /**
     * Root of the loading placeholder that initShimmerNative inflates and puts into the ad frame
     * until an ad or a load failure replaces or hides it.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * Readable from outside but only set here; onAdFailedToLoad dereferences it with !!, so
     * initShimmerNative must run before refreshAd.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * The ad currently on screen, owned by this activity: it is destroyed when a newer ad replaces
     * it and again in onDestroy, so at most one is held.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Releases the held ad before the activity is torn down; the field is cleared so a late ad
     * callback cannot reuse it.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Set first in onCreate; every listener, initShimmerNative and the ad callbacks read it, so
     * none of them may run before onCreate inflates it.
     */
    lateinit var binding: ActivityMainRemoteBinding
    private var paid: Boolean? = null
    /**
     * Settings store created in onCreate; refreshAd reads the ad unit id from it and transmitIR
     * reads the vibration setting, so both need it set first.
     */
    private var appDB: app_dbShared? = null
    private var llad: FrameLayout? = null
    /**
     * Used only for the hasIrEmitter checks; the actual sends look the service up again on each
     * call through getConsumerIRService or the compat wrapper.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Flips on each mute press; both branches of the mute listener send the same code, so it
     * records press parity only.
     */
    private var isMutedd = false
    /**
     * Shown through showDialog when no IR service is found or the service reports no emitter.
     */
    private var alert = AiwaTv.IRDialog()
    /**
     * Each key's code is a comma-separated string passed to MyConsumerIrManagerBase.hex2dec; in
     * that output the text before the first comma is used as the frequency and everything after it
     * as the pulse pattern for getTransmission.
     */
    private var powerOn = "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var mute =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,036E,014F,00A7,0015,0D7B"
    private var buttonAV =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,036E,014F,00A7,0015,0D7B"
    private var ch1 =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch2 =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch3 =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch4 =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch5 =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch6 =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch7 =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch8 =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,036E,014F,00A7,0015,0D7B"
    private var ch9 =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,036E,014F,00A7,0015,0D7B"
    private var ch0 =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var index =
        "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,0061,0013,0061,0013,0061,0013,0061,0013,0098,0013,036D"
    private var channelList =
        "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,0061,0013,003A,0013,0098,0013,036D"
    private var volumeUp =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var volumeDown =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var channelUp =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var channelDown =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var menu =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,036E,014F,00A7,0015,0D7B"
    private var menuOk =
        "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,0061,0013,0061,0013,0061,0013,0061,0013,0098,0013,036D"
    private var menuRight =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var menuLeft =
        "0000,006D,002C,0002,014F,00A7,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var menuUp =
        "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,0061,0013,003A,0013,0061,0013,0061,0013,0098,0013,036D"
    private var menuDown =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FA,0156,0055,0016,05FA"
    private var red =
        "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,0061,0013,003A,0013,0061,0013,0061,0013,0098,0013,036E"
    private var green =
        "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,0061,0013,003A,0013,003A,0013,0098,0013,036D"
    private var blue =
        "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,0061,0013,0061,0013,0098,0013,036D"
    private var yellow =
        "0000,006B,0000,0013,0073,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,003A,0013,003A,0013,003A,0013,0061,0013,003A,0013,0061,0013,0061,0013,003A,0013,0098,0013,036D"
    /**
     * fingerDown starts true and can only be changed inside this class. The volume Timer tasks
     * keep their own pending flag.
     */
    var fingerDown = true
        private set
    /**
     * Read and written only by the power listener.
     */
    private var isPower = true

    /**
     * Shows the loading placeholder in the ad frame; called from onCreate inside a try, so an
     * inflation or cast failure here only leaves the frame without a placeholder and skips
     * refreshAd.
     */
    private fun initShimmerNative() {
        shimmerNative = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)
            ?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // The frame is cleared first so a second call does not stack placeholders; refreshAd
        // clears it again when a real ad arrives.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        // The animation keeps running until the placeholder is removed by a loaded ad or hidden by
        // onAdFailedToLoad.
        shimmerFrameLayoutNative!!.startShimmer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before anything below touches its views.
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        // The purchase flag decides whether any ad code runs at all.
        paid = appDB!!.getproductBought()
        if (!paid!!) {

            // No network means no ad request and no placeholder, so the ad frame stays as the
            // layout defines it.
            if (Constants.isNetworkAvailable(this)) {
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    // Failures from the placeholder or the ad request are discarded; the remote
                    // itself keeps working without an ad.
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
        // Any failure while getting the IR service or checking for an emitter is only printed, so
        // the activity still opens. The dialog appears when no service is returned or it
        // reports no emitter.
        try {
            // A null service gives a null mCIR; the safe call then yields null, which is not true,
            // so the dialog is shown.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // the same code is sent whether the TV is being switched on or off
        binding.power.setOnClickListener {
            // isPower starts true, so the first press takes the else branch. The dialog is shown
            // only on a press that follows one that cleared the flag, when there is no IR emitter.
            // Both branches send the same code, so the flag tracks press parity, not the TV's real
            // state.
            if (!isPower) {
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                // The frequency comes from the first field of the converted string and the pattern
                // from the rest; every single-send key below follows these same two lines.
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                isPower = true
            } else {
                isPower = false
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
        }
        // Returns to MainActivity and finishes this screen, so back navigation does not return
        // here.
        binding.home.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        // toggles between the dial pad and the menu pad
        binding.dialpada.setOnClickListener {
            // Exactly one of the two pads is expected to be visible; if neither is, a press
            // changes nothing.
            if (binding.dialpad.root.visibility == View.VISIBLE) {
                binding.dialpad.root.visibility = View.GONE
                binding.menus.root.visibility = View.VISIBLE
            } else if (binding.menus.root.visibility == View.VISIBLE) {
                binding.menus.root.visibility = View.GONE
                binding.dialpad.root.visibility = View.VISIBLE
            }
        }
        // Like most keys here, a click sends the code once, on the main thread, with no repeat.
        binding.channelUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelUp)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.channelDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelDown)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        // sends the code once; the next tick finds pending cleared and stops
        binding.volumeUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
            // Only the volume keys trim the converted string, removing leading and trailing
            // whitespace before the frequency is split off.
            var needed2 = needed.trim()
            var timer = Timer()
            // TimerTask.run executes on the Timer's own background thread, so for the volume keys
            // transmitIR runs off the main thread. The send happens at once (delay 0) and clears
            // pending. Each click creates a separate Timer, which stops on its next tick, 1000
            // ms later, when it reads pending as false.
            fingerDown = true
            // Delay 0 and period 1000 ms: the first tick sends, the second tick cancels, so a
            // click yields one send and the Timer thread ends about a second later.
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // cancel stops this Timer's thread and discards its schedule; purge then
                        // drops the cancelled task from the queue.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }
        // Same scheme as volume up: each click gets its own Timer and its own pending flag, so
        // rapid clicks run several Timers side by side, each sending once.
        binding.volumeDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
            var needed2 = needed.trim()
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
        // Opens the TV menu; the arrow and OK keys below live in the menus include, which is only
        // visible when the dial pad is hidden.
        binding.MenuOpen.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menu)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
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
        // Both branches send the same mute code, so the TV decides whether sound toggles; isMutedd
        // only counts presses.
        binding.muteBtn.setOnClickListener {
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
        binding.buttonAv.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(buttonAV)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        // The index, channel-list and four colour keys below each send their own stored code once
        // per click.
        binding.indexItem.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(index)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.channelList.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelList)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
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
        //click Apps
        binding.apps.setOnClickListener {
            // This key sends nothing over IR; it only shows a toast.
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }
        // Dial-pad listeners are wired last, after binding is set, because listenersChannel reads
        // the dialpad include from it.
        listenersChannel()
    }

    /**
     * Binds digits 0 to 9 on the dial pad to ch0 through ch9, each a single send per click; it is
     * public but depends on binding being initialized.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch1)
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
     * Registers each asset view on the NativeAdView, fills it from the ad, and only then calls
     * setNativeAd, so the ad is bound to views that already hold its content.
     */
    private fun populateNativeAdExit(ad: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        // Throws ClassCastException if the layout's ad_media view is not a MediaView; the same
        // holds for the TextView and Button casts below.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = ad.headline
        // A missing asset is made INVISIBLE rather than GONE, so it keeps its space and the layout
        // does not shift.
        if (ad.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            val bodyView = adView.bodyView as TextView
            bodyView.text = ad.body
            adView.bodyView?.visibility = View.VISIBLE
        }
        if (ad.advertiser == null) adView.advertiserView?.visibility = View.INVISIBLE else {
            val advertiserView = adView.advertiserView as TextView
            advertiserView.text = ad.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }
        if (ad.mediaContent == null) adView.mediaView?.visibility = View.INVISIBLE else {
            val mediaView = adView.mediaView as MediaView
            // The !! is covered by the null check just above.
            mediaView.setMediaContent(ad.mediaContent!!)
            mediaView.visibility = View.VISIBLE
        }
        if (ad.callToAction == null) adView.callToActionView?.visibility = View.INVISIBLE else {
            val view3 = adView.callToActionView as Button
            view3.text = ad.callToAction
        }
        adView.setNativeAd(ad)
    }

    private fun refreshAd() {
        // The ad unit id comes from appDB, so onCreate must create appDB before this runs.
        val builder = AdLoader.Builder(this, appDB!!.getAdmobNative())
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // The previous ad is destroyed before the field is overwritten, so replacing ads does
            // not leave one unreleased.
            if (nativeAd != null) nativeAd?.destroy()
            nativeAd = unifiedNativeAd
            val adview = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adview)
            // Clearing the frame removes the shimmer placeholder, which ends its animation, before
            // the real ad view is added.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adview)
        }
        // Video ads start with their sound off.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // On failure both the shimmer and the whole ad frame are hidden; this needs
                // shimmerFrameLayoutNative set by initShimmerNative, or the !! throws.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        // Starts the asynchronous load; the result arrives in the forNativeAd callback or in
        // onAdFailedToLoad.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    // returns the system IR service
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // Called by transmitIR on each non-HTC send rather than reusing mCIR.
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    // this function is to control IR emitting and HTC Support
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // createInstance can return null; start is called only on a real instance, and transmitIR
        // uses a safe call, so a null result means that press sends nothing.
        val irm = ConsumerIrManagerCompat.createInstance(context)
        if (irm != null) irm.start()
        return irm
    }

    // converts the comma separated pulse counts into durations for the given frequency
    fun getTransmission(transmission: String, freq: Int): IntArray {

        // counting time using the formulation of for each second
        val freqMicroSecond = 1000000 / freq

        // integer array that stores the string like like integers "200","300" to 200, 300
        // as the commands splits by "," so if we split the String by "," we will get this
        // "200","300"
        // hex2dec ends its output with a comma: the empty field after it is dropped, as the
        // emitter refuses a 0 slice.
        val pattern = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        // One output slot per remaining field, all starting at 0.
        val patternInt = IntArray(pattern.size)
        for (i in pattern.indices) {
            // Empty fields, such as those left by ",,", are not parsed and
            // stay 0, so the result always has one entry per comma-separated field. A non-numeric
            // field throws NumberFormatException out of this method.
            if (pattern[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + pattern[i] + " ")
                // A pulse count times the period gives a duration in microseconds, the unit
                // ConsumerIrManager.transmit expects: with a period of 26, a field of 21 becomes
                // 546.
                patternInt[i] = pattern[i].toInt() * freqMicroSecond
            }
        }
        // Entries alternate on and off durations in the order of the fields.
        return patternInt
    }

    /**
     * Sends one code: code is the pattern of pulse counts and freq the carrier frequency in hertz,
     * which is both passed to transmit and used by getTransmission to scale the counts.
     */
    fun transmitIR(code: String, freq: Int) {
        val isVibrate: Boolean? = appDB?.getIs_Vibrating()
        // The !! requires appDB and its stored setting to be present; this runs before the try
        // below, so a failure here is not caught by it.
        if (isVibrate!!) {
            try {
                // A NullPointerException from the vibrator lookup is swallowed so the send below
                // still happens.
                val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            // If HTC use consumerIrCompat or normal use consumerIrManager
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val consumerIrManagerCompat = getConsumerIrManagerCompat(this)
                consumerIrManagerCompat?.transmit(freq, getTransmission(code, freq))
            } else {
                val consumerIRService = getConsumerIRService(this)
                // The system service receives the same frequency and microsecond pattern as the
                // compat path.
                consumerIRService?.transmit(freq, getTransmission(code, freq))
            }
        } catch (e: Exception) {
            // Any failure, including NumberFormatException from a non-numeric field or
            // ArithmeticException from a zero frequency, is only logged, and that key press sends
            // nothing.
            Log.d("getTransmission", "transmitIR: ${e.printStackTrace()}")
        }
    }
}
