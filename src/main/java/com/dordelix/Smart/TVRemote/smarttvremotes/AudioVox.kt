/*
 * Runs one infrared remote screen. onCreate wires each on-screen button to a handler. The handler
 * passes one stored code string through MyConsumerIrManagerBase.hex2dec and splits the result at
 * its first comma into a carrier value and a count list, then hands both to transmitIR. transmitIR
 * uses the HTC compat manager or the platform ConsumerIrManager, chosen by Build.MANUFACTURER, and
 * getTransmission turns the counts into microsecond durations for either one. onCreate also checks
 * for an IR emitter and shows IRDialog when none is reported. When the purchase flag is false and
 * a network is available, it fills flAdplaceholder with a shimmer placeholder, which refreshAd
 * replaces with a native ad or hides on failure.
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
 * Activity for a single IR remote. Each button sends one fixed code string through transmitIR, and
 * the two volume buttons send theirs once through a timer.
 */
class AudioVox : AppCompatActivity() {
    /**
     * Set in onCreate before any listener is attached. Every handler and the ad code read views
     * through it, so none of them may run before onCreate.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Flipped on each press of the mute button. Both branches of toggleMute send the same code, so
     * the flag follows the press count, not any state read back from the TV.
     */
    private var isMutedd = false
    /**
     * Set in onCreate from the platform service and read only there and in togglePower, to ask
     * whether an emitter exists; transmitIR looks up its own manager on every call instead.
     */
    private var mCIR: ConsumerIrManager? = null

    /**
     * The ad currently on screen. It is kept so onUnifiedAdLoaded can destroy the previous ad when
     * a new one arrives, and so onDestroy can release the last one.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Assigned by initShimmerNative. It can be read from outside but set only here. refreshAd's
     * failure callback dereferences it with !!, which holds because onCreate calls
     * initShimmerNative before refreshAd.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * Placeholder layout inflated from shimmer_layout_native. It sits in flAdplaceholder until an
     * ad view replaces it or a load failure hides the slot.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * Each code field is a fixed hex string. A send handler passes it through
     * MyConsumerIrManagerBase.hex2dec, and after that conversion the first comma field is parsed
     * as the carrier and the rest are used as the counts.
     */
    private val powerOn: String =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0040,0015,0016,0015,003F,0016,003F,0016,0040,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,0016,0015,0041,0015,0015,0016,0040,0016,0015,0016,0040,0016,05FA,0156,0055,0016,05FA"
    private val mute: String =
        "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F6,0155,0055,0015,0E41"
    private val volumeUp: String =
        "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E45"
    private val volumeDown: String =
        "0000,006D,0022,0002,0155,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0040,0015,003F,0016,003F,0016,05F4,0155,0055,0016,0E3D"
    private val channelUp: String =
        "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0055,0015,0E47"
    private val channelDown: String =
        "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F4,0155,0055,0016,0E3D"
    private val menu: String =
        "0000,006D,0022,0002,0155,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0015,0E44"
    private val menuOk: String =
        "0000,006D,0022,0002,0157,00AC,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0040,0016,0015,0016,0040,0016,0015,0015,0015,0016,003F,0016,0015,0016,0016,0015,0015,0016,0040,0016,0015,0016,003F,0016,05FA,0156,0055,0015,0E4A"
    private val menuRight: String =
        "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F3,0155,0055,0016,0E39"
    private val menuLeft: String =
        "0000,006D,0022,0002,0155,00AA,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F1,0154,0055,0015,0E36"
    private val menuUp: String =
        "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,05F7,0155,0055,0015,0E43"
    private val menuDown: String =
        "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0040,0015,0016,0015,0040,0015,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F6,0155,0055,0016,0E40"
    private val buttonAV: String =
        "0000,006D,0022,0002,0157,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,05FB,0156,0055,0016,05FB"
    private val index: String =
        "0000,006D,0022,0002,0157,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,05F8,0156,0055,0015,0E47"
    private val channelList: String =
        "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0157,0055,0015,05F8"
    private val ch1: String =
        "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0040,0015,0041,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0016,0015,0016,0016,0015,0016,0040,0016,0015,0015,0016,0015,0016,0016,0040,0016,0015,0016,0016,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0040,0016,003F,0016,0015,0016,0040,0016,0015,0015,0040,0015,0041,0015,0041,0015,05FD,0156,0055,0015,0E4C"
    private val ch2: String =
        "0000,006D,0022,0002,0157,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E46"
    private val ch3: String = "0000,006D,0022,0002,0154,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F2,0155,0055,0016,0E38"
    private val ch4: String = "0000,006D,0022,0002,0155,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F5,0155,0055,0015,0E3F"
    private val ch5: String =
        "0000,006D,0022,0002,0157,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E46"
    private val ch6: String =
        "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E45"
    private val ch7: String =
        "0000,006D,0022,0002,0157,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E45"
    private val ch8: String =
        "0000,006D,0022,0002,0157,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E47"
    private val ch9: String =
        "0000,006D,0022,0002,0155,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F6,0155,0055,0015,0E40"
    private val ch0: String =
        "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F9,0156,0055,0016,0E48"
    private val red: String =
        "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,05F8,0155,0055,0016,05F8"
    private val green: String =
        "0000,006D,0022,0002,0155,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0015,0040,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,05F4,0154,0055,0016,05F4"
    private val blue: String =
        "0000,006E,0022,0002,0154,00AA,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0016,0015,003F,0016,05F0,0155,0055,0016,05F0"
    private val yellow: String =
        "0000,006D,0022,0002,0154,00AA,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,05F3,0154,0055,0016,05F3"
    /**
     * Read and flipped only by togglePower; it records the parity of power presses and is never
     * compared with anything reported by the TV.
     */
    private var isPower = true
    var fingerDown = true
        private set

    /**
     * Single IRDialog shared by onCreate and togglePower; every showDialog call builds a new
     * Dialog, so it holds no per-dialog state.
     */
    private val alert = IRDialog()

    private var llad: FrameLayout? = null
    /**
     * Created in onCreate. refreshAd and transmitIR read it with !!, so both rely on onCreate
     * having already run.
     */
    private var appDB: app_dbShared? = null
    /**
     * Purchase flag read once in onCreate; when it is true, no shimmer placeholder is added and no
     * ad is requested.
     */
    private var paid: Boolean? = null


    /**
     * Converts the stored string, then splits it at the first comma: the text before the comma is
     * parsed with toInt as the carrier, and the text after it goes to transmitIR as the count
     * list. If the converted text had no comma, both substringBefore and substringAfter return the
     * whole string. A non-number then makes toInt throw NumberFormatException here, outside
     * transmitIR's try.
     */
    private fun sendChannel7(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch7)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    /**
     * Reached through dialpad btn5 via listenersChannel; same convert, split and send path as
     * sendChannel7.
     */
    private fun sendChannel5(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch5)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel8(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch8)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    /**
     * Starts MainActivity and then finishes this one, so pressing back from MainActivity does not
     * return to this remote.
     */
    private fun openMainActivity(view: View) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Colour keys follow the same convert, split and send path as the channel keys and keep no
     * state between presses.
     */
    private fun sendGreen(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(green)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel1(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch1)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendMenuLeft(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(menuLeft)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }


    /**
     * Swaps which of the two panels is shown. If neither panel is VISIBLE, no branch matches and
     * nothing changes. If both are VISIBLE, only the first branch runs: the dialpad is hidden and
     * menus stays shown.
     */
    private fun toggleDialpadMenus(view: View) {
        if (binding.dialpad.root.visibility == View.VISIBLE) {
            binding.dialpad.root.visibility = View.GONE
            binding.menus.root.visibility = View.VISIBLE
        } else if (binding.menus.root.visibility == View.VISIBLE) {
            binding.menus.root.visibility = View.GONE
            binding.dialpad.root.visibility = View.VISIBLE
        }
    }

    private fun sendMenuUp(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(menuUp)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }


    /**
     * Sends one code per click. Channel keys have no timer, so holding the button does not repeat
     * the send.
     */
    private fun sendChannelUp(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(channelUp)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendBlue(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(blue)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }


    /**
     * Both branches send the identical mute code. They differ only in whether the flag is updated
     * before or after sending, and transmitIR never reads isMutedd, so that order has no effect on
     * what goes out.
     */
    private fun toggleMute(view: View) {

        if (!isMutedd) {
            val needed = MyConsumerIrManagerBase.hex2dec(mute)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            isMutedd = true
        } else if (isMutedd) {
            isMutedd = false
            val needed = MyConsumerIrManagerBase.hex2dec(mute)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
    }

    private fun sendChannel6(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch6)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel4(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch4)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }


    /**
     * Trims the converted string before splitting, unlike the single-shot handlers, so leading or
     * trailing whitespace never reaches toInt. Several quick taps each create their own Timer. For
     * example, three taps within one second give three Timers and three sends, and each Timer
     * cancels itself one tick after its own send.
     */
    private fun startVolumeDownRepeat(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
        var needed2 = needed.trim()

        // Sends the code once per tap; the next tick finds pending cleared and stops
        fingerDown = true
        // The task below refers to this variable, which is how it can cancel its own Timer from
        // inside run().
        var scheduler = Timer()
        // A delay of 0 sends the code at once and clears pending; the next run, 1000 ms later,
        // cancels. run() executes on the Timer's own background thread, so transmitIR is called off
        // the main thread. Cancelling from inside run() stops all later runs. Each tap creates a
        // new Timer.
        scheduler.scheduleAtFixedRate(object : TimerTask() {
            // Belongs to this one task. Each tap creates a new task, so separate taps never share
            // or reset each other's flag.
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    // toInt runs on the Timer thread here. A NumberFormatException would end that
                    // Timer's thread instead of reaching the click handler, and transmitIR's own
                    // try does not cover this parse.
                    transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // cancel stops this Timer after the current run, so its thread can finish.
                    // purge then clears cancelled tasks from its queue, and a later tap starts a
                    // fresh Timer.
                    scheduler.cancel()
                    scheduler.purge()
                }
            }
        }, 0, 1000)
    }

    /**
     * Mirror of startVolumeDownRepeat using volumeUp. Any change to the timing or the trim step
     * must be made in both handlers to keep the two buttons consistent.
     */
    private fun startVolumeUpRepeat(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
        var needed2 = needed.trim()

        // Sends the code once per tap; the next tick finds pending cleared and stops
        fingerDown = true
        var scheduler = Timer()
        // Same schedule as volume down: one immediate send on the Timer thread, then a stop on the
        // next tick, with a new Timer for every tap.
        scheduler.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    scheduler.cancel()
                    scheduler.purge()
                }
            }
        }, 0, 1000)
    }

    /**
     * Single-shot send like the channel keys; the code string is used exactly as stored.
     */
    private fun sendChannelList(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(channelList)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    /**
     * Sends no IR code; it only shows a short toast with fixed text using the application context.
     */
    private fun showAppsToast(view: View) {
        val toast: Toast = Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT)
        toast.show()
    }

    private fun sendMenuDown(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(menuDown)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    /**
     * isPower starts true, so the first press takes the second branch and only sends. The same
     * powerOn code goes out in both branches; the flag only decides whether the dialog may be
     * shown before sending, which happens only when there is no IR emitter.
     */
    private fun togglePower(view: View) {
        // Trace: the first press sets isPower false and sends. The second press runs the emitter
        // check, may show the dialog, sends and sets isPower back to true. So the check repeats on
        // every even-numbered press, while odd presses send without it.
        if (!isPower) {
            if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
            val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            isPower = true
        } else if (isPower) {
            isPower = false
            val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
    }

    private fun sendChannel3(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch3)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel0(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch0)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel2(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch2)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendMenuRight(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(menuRight)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannelDown(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(channelDown)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }


    /**
     * Inflates the placeholder with a null parent; its layout params come from flAdplaceholder
     * when it is added. If the inflater service were missing, the cast to RelativeLayout would
     * throw, and the try in onCreate catches that before refreshAd runs.
     */
    private fun initShimmerNative() {
        shimmerNative = (getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as? LayoutInflater)?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById<ShimmerFrameLayout>(
            R.id.shimmer_layout
        )
        // Cleared first so the slot holds only the placeholder, even if something was already in
        // it.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        // The shimmer is never stopped explicitly. It leaves the screen when onUnifiedAdLoaded
        // clears the slot, or when the failure callback hides it along with the slot.
        shimmerFrameLayoutNative!!.startShimmer()
    }

    private fun sendMenu(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(menu)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendIndex(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(index)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendButtonAv(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(buttonAV)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    /**
     * Binds each asset view by id in the inflated layout, fills it from the ad, and calls
     * setNativeAd last, after all asset views have been assigned. A missing optional asset is set
     * INVISIBLE rather than GONE, so it keeps its space in the layout. The headline is assigned
     * without a null check.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        // The explicit cast throws ClassCastException if ad_media in the layout is not a
        // MediaView.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        val headlineView = adView.headlineView as TextView
        headlineView.text = nativeAd.headline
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
        // Unlike the other assets, a present call to action is not set VISIBLE here, so its button
        // keeps whatever visibility the layout declares.
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).setText(nativeAd.callToAction)
        }
        adView.setNativeAd(nativeAd)
    }


    private fun sendRed(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(red)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendYellow(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(yellow)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    private fun sendChannel9(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(ch9)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }


    /**
     * Builds a loader for the unit id stored in appDB. A loaded ad is passed to onUnifiedAdLoaded,
     * video content starts muted, and the listener handles only failure, hiding both the shimmer
     * and the whole ad slot.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.admobNative)
        builder.forNativeAd { ad: NativeAd ->
            onUnifiedAdLoaded(ad)
        }
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val options =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(options)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // The !! relies on initShimmerNative having run first, which onCreate guarantees
                // by calling it just before refreshAd.
                shimmerFrameLayoutNative!!.setVisibility(View.GONE)
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()

        // Loading is asynchronous, so the callbacks can arrive after the user has left the screen;
        // onUnifiedAdLoaded handles that case with its isDestroyed check.
        adLoader.loadAd(AdRequest.Builder().build())
    }


    /**
     * If the activity is already destroyed, the new ad is released and nothing is shown. Otherwise
     * the previous ad is destroyed before the field is replaced, so at most one ad is held at a
     * time, and the new view replaces the shimmer in flAdplaceholder.
     */
    private fun onUnifiedAdLoaded(unifiedNativeAd: NativeAd) {
        if (isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }
        val inflater = getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        if (nativeAd != null) {
            nativeAd?.destroy()
        }
        nativeAd = unifiedNativeAd
        val adView = inflater.inflate(
            R.layout.unified_native_yellow,
            null
        ) as NativeAdView


        populateNativeAdExit(unifiedNativeAd, adView)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(adView)
    }

    private fun sendMenuOk(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(menuOk)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    /**
     * Looks the platform service up on every call. The non-null cast throws if the service is
     * absent, and the try in transmitIR catches that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(
            Context.CONSUMER_IR_SERVICE
        ) as ConsumerIrManager
    }

    /**
     * Creates a new compat manager and calls start on it each time, once per send on HTC devices;
     * the returned instance is not stored.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val consumerIrManager = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManager?.start()
        return consumerIrManager
    }

    // Converts carrier cycle counts into pulse durations in microseconds
    fun getTransmission(
        transmission: String,
        hertzFreq: Int
    ): IntArray {
        // Integer division truncates the result. For example, a carrier of 40000 gives 25 µs per
        // cycle, and 38000 gives 26 instead of 26.3. A carrier of 0 throws ArithmeticException,
        // which transmitIR catches, and any carrier above 1000000 gives 0, so every pulse becomes
        // 0.
        val microsPerPulse = 1000000 / hertzFreq

        // dropLastWhile removes only trailing empty fields, so a trailing comma adds no extra
        // entry. Empty fields in the middle stay and are handled in the loop.
        val countArray: Array<String> = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val pulses = IntArray(countArray.size)
        for (i in countArray.indices) {
            // An empty field, such as one left by doubled commas, is skipped and stays 0 in the
            // result, so the array length always equals the number of split fields.
            if (countArray[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  ${countArray[i]} ")
                // toInt parses base 10, so each field must already be decimal text; a hex digit or
                // a space throws NumberFormatException. Worked case: a count of 12 at 25 µs per
                // cycle gives 300 µs.
                val cyclesForThisPulse = countArray[i].toInt()
                pulses[i] = (cyclesForThisPulse * microsPerPulse)
            }
        }
        return pulses
    }


    /**
     * Must run after binding is set; onCreate calls it last. Each digit button sends its own fixed
     * code, and digits are never buffered or combined into a multi-digit channel.
     */
    fun listenersChannel() {

        binding.dialpad.btn1.setOnClickListener { sendChannel1(it) }
        binding.dialpad.btn2.setOnClickListener { sendChannel2(it) }
        binding.dialpad.btn3.setOnClickListener { sendChannel3(it) }
        binding.dialpad.btn4.setOnClickListener { sendChannel4(it) }
        binding.dialpad.btn5.setOnClickListener { sendChannel5(it) }
        binding.dialpad.btn6.setOnClickListener { sendChannel6(it) }
        binding.dialpad.btn7.setOnClickListener { sendChannel7(it) }
        binding.dialpad.btn8.setOnClickListener { sendChannel8(it) }
        binding.dialpad.btn9.setOnClickListener { sendChannel9(it) }
        binding.dialpad.btn0.setOnClickListener { sendChannel0(it) }

    }
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Releases the ad held at this point. An ad that finishes loading later is released by
     * onUnifiedAdLoaded through its isDestroyed check.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shown on every creation, before the emitter check and before any ad work.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        paid = appDB?.getproductBought()


        // Ads are requested only when the purchase flag is false and the network check passes. Any
        // exception from placeholder or loader setup is caught and discarded, leaving the slot as
        // it was.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else {
            if (llad != null && llad?.visibility == View.VISIBLE) {
                llad?.visibility = View.GONE
            }
        }


        try {
            // If the service is null, the device counts as having no emitter. The dialog is shown
            // then too, as when a manager exists and reports no emitter.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                // The dialog cannot be cancelled. Its button starts MainActivity without finishing
                // this activity, and the listeners below are still attached either way.
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Each button maps to exactly one handler. The two volume buttons go to the timer-based
        // handlers, home leaves this screen, and apps only shows a toast.
        binding.power.setOnClickListener { togglePower(it) }
        binding.home.setOnClickListener { openMainActivity(it) }
        binding.dialpada.setOnClickListener { toggleDialpadMenus(it) }
        binding.channelUp.setOnClickListener { sendChannelUp(it) }
        binding.channelDown.setOnClickListener { sendChannelDown(it) }
        binding.volumeUp.setOnClickListener { startVolumeUpRepeat(it) }
        binding.volumeDown.setOnClickListener { startVolumeDownRepeat(it) }
        binding.MenuOpen.setOnClickListener { sendMenu(it) }
        binding.menus.menuLeft.setOnClickListener { sendMenuLeft(it) }
        binding.menus.menuRight.setOnClickListener { sendMenuRight(it) }
        binding.menus.menuUp.setOnClickListener { sendMenuUp(it) }
        binding.menus.menuDown.setOnClickListener { sendMenuDown(it) }
        binding.menus.menuOk.setOnClickListener { sendMenuOk(it) }
        binding.muteBtn.setOnClickListener { toggleMute(it) }
        binding.buttonAv.setOnClickListener { sendButtonAv(it) }
        binding.indexItem.setOnClickListener { sendIndex(it) }
        binding.channelList.setOnClickListener { sendChannelList(it) }
        binding.greenBtn.setOnClickListener { sendGreen(it) }
        binding.redBtn.setOnClickListener { sendRed(it) }
        binding.yellowBtn.setOnClickListener { sendYellow(it) }
        binding.blueBtn.setOnClickListener { sendBlue(it) }
        binding.apps.setOnClickListener { showAppsToast(it) }

        // Digit buttons live in the dialpad include and are wired in a separate method.
        listenersChannel()

    }

    /**
     * Called on the main thread by most handlers and on Timer threads by the two volume handlers,
     * so it touches no views. The same carrier value is used both as the transmit frequency and to
     * size each pulse in getTransmission. An exception from the manager lookup, getTransmission or
     * transmit is caught and only logged, so the user sees nothing when a send fails.
     */
    fun transmitIR(code: String, carrier: Int) {

        if (appDB?.is_Vibrating!!) {
            try {
                val vibrate = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            // The comparison ignores case, so any capitalisation of HTC takes the compat path;
            // every other manufacturer uses the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val consumerIrManager = getConsumerIrManagerCompat(this)
                consumerIrManager?.transmit(carrier, getTransmission(code, carrier))
            } else {
                val consumerIrManager = getConsumerIRService(this)
                consumerIrManager?.transmit(carrier, getTransmission(code, carrier))
            }
        } catch (e: Exception) {
            // printStackTrace returns Unit, so the logged text ends in kotlin.Unit while the stack
            // trace itself goes to standard error.
            Log.d("getTransmission", "transmitIR: " + e.printStackTrace())
        }
    }


    /**
     * Holds no state of its own. Each showDialog call builds, configures and shows a separate
     * Dialog for the given context.
     */
    class IRDialog {

        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)
            // requestWindowFeature has to come before setContentView, which is why the no-title
            // request is the first call on the new Dialog.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Non-cancelable, so back presses and outside touches leave it open; the continue
            // button is the only exit defined here.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom layout's own shape show without the
            // default dialog frame around it.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<Button>(R.id.btnContinue)
            btnContinue.setOnClickListener {
                dialog.dismiss()
                // Starts MainActivity from the dialog's context. When that context is this
                // activity, it is not finished and stays below MainActivity in the back stack.
                context.startActivity(Intent(context, MainActivity::class.java))
            }
            dialog.show()
        }
        // The handler IrDialogClickListener/IRDialogClickListener call for this screen's continue button.
        companion object {
            @JvmStatic
            fun openMainFromDialog(context: android.content.Context, dialog: android.app.Dialog, view: android.view.View) {
                // The backslash escapes the template, so the second argument is the literal text
                // $dialog rather than the dialog's string form.
                clicks.ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity::class.java)
            }
        }
    }

}
