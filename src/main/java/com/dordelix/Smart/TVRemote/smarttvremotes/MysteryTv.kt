/*
 * Turns taps on an on-screen TV remote into infrared sends. Each button takes a stored code string
 * and passes it through MyConsumerIrManagerBase.hex2dec. It splits the result at the first comma
 * into a frequency and a pulse list, and hands both to transmitIR. transmitIR turns the counts
 * into microsecond durations with getTransmission and sends them, through ConsumerIrManagerCompat
 * on one manufacturer and the platform ConsumerIrManager otherwise. onCreate must run first,
 * because it sets binding and appDB, which every listener and send relies on. For unpaid users
 * with a network, a shimmer placeholder is shown and then swapped for a loaded native ad, which is
 * destroyed when it is replaced and in onDestroy.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.ConsumerIrManager
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.Gravity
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
 * Activity whose state is mostly fixed code strings plus a few flags that the click handlers read
 * and flip. Every handler runs on the main thread except the volume timer tasks, which call
 * transmitIR from their own Timer threads.
 */
class MysteryTv : AppCompatActivity() {
    /**
     * Read once in onCreate from appDB and unwrapped there with !!, so it must be set by then;
     * nothing else reads it.
     */
    private var paid: Boolean? = null
    /**
     * Set by initShimmerNative. The ad failure listener dereferences it with !!, which holds
     * because onCreate calls initShimmerNative before refreshAd.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
    /**
     * Root of shimmer_layout_native, inflated with a null parent, so the layout's root params are
     * ignored and flAdplaceholder applies its defaults when it is added.
     */
    private var shimmerNative: RelativeLayout? = null
    private var llad: FrameLayout? = null
    /**
     * The ad now attached to the screen, kept so that a later loaded ad and onDestroy can call
     * destroy on it and free its resources.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Created in onCreate. Supplies the paid flag, the native ad unit id and the vibration setting
     * that transmitIR unwraps with !!, so every send depends on it being set first.
     */
    private var appDB: app_dbShared? = null
    /**
     * Platform IR service, looked up once in onCreate and used only for the emitter checks there
     * and in togglePower. transmitIR fetches the service again on each send instead of reading
     * this field.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Each code string here is given to MyConsumerIrManagerBase.hex2dec by its send method. The
     * text before the first comma of the returned string is parsed as the frequency, and the rest
     * is the comma-separated pulse list for getTransmission.
     */
    private val powerOn =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4C"
    /**
     * Sent by toggleMute on both of its branches, so one code covers muting and unmuting and only
     * the local flag tells them apart.
     */
    private val mute =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FC,0155,0055,0015,0E4C"
    private val buttonAV =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4C"
    /**
     * ch1 to ch9 and ch0 reach the dial pad buttons of the same digit through sendCh1 to sendCh0,
     * wired in listenersChannel.
     */
    private val ch1 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FC,0156,0055,0015,0E4C"
    private val ch2 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4C"
    private val ch3 =
        "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FC,0155,0055,0015,0E4C"
    private val ch4 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FD,0156,0055,0015,0E4C"
    private val ch5 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FC,0156,0055,0015,0E4C"
    private val ch6 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4C"
    private val ch7 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4C"
    private val ch8 =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0155,0055,0015,0E4C"
    private val ch9 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4C"
    private val ch0 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4C"
    private val index =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4C"
    private val channelList =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4C"
    /**
     * Read by startVolumeUpRepeat, which trims the converted text before splitting it, unlike the
     * single-key senders.
     */
    private val volumeUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4C"
    /**
     * Read by startVolumeDownRepeat under the same trim-then-split scheme as volumeUp.
     */
    private val volumeDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FC,0156,0055,0015,0E4C"
    private val channelUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FC,0156,0055,0015,0E4C"
    private val channelDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4C"
    /**
     * Sent by the MenuOpen button. The direction and OK codes below are sent only from the menus
     * panel that toggleKeypadMenus shows.
     */
    private val menu =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FD,0156,0055,0015,0E4C"
    private val menuOk =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4C"
    private val menuLeft =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4C"
    private val menuRight =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4C"
    private val menuUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4C"
    private val menuDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4C"
    /**
     * The four colour codes map one-to-one to the colour buttons through sendRed, sendGreen,
     * sendBlue and sendYellow.
     */
    private val red =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4C"
    private val green =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4C"
    private val blue =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4C"
    private val yellow =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FC,0156,0055,0015,0E4C"
    /**
     * Starts false and flips on each mute tap, whether or not the send succeeds. Only toggleMute
     * reads it, and both of its branches send the same code, so it records only whether the number
     * of taps is odd or even.
     */
    private var isMutedd: Boolean = false
    /**
     * Starts true, so the first power press sends the code without the dialog. Every second press
     * after that shows the dialog before sending, when no emitter is found.
     */
    private var isPower: Boolean = true
    /**
     * One helper for both the start-up emitter check and togglePower. It holds no state, and each
     * showDialog call builds a fresh Dialog.
     */
    private val alert: IRDialog = IRDialog()
    /**
     * A volume tap sets it. Each volume timer keeps its own pending flag and does not read it.
     */
    var fingerDown = true

    /**
     * Assigned at the start of onCreate. Every listener, the ad methods and toggleKeypadMenus read
     * it, so none of them may run before that assignment.
     */
    lateinit var binding: ActivityMainRemoteBinding


    /**
     * Fills flAdplaceholder with a shimmering placeholder while the ad loads. removeAllViews first
     * leaves it as the only child. On success refreshAd swaps it for the ad view, and on failure
     * it is hidden.
     */
    private fun initShimmerNative() {
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        shimmerNative =
            inflater.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative =
            shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }


    /**
     * Binds one loaded ad into the inflated NativeAdView; called once per ad from the refreshAd
     * callback. Each optional asset that is null is made INVISIBLE, which keeps its space so the
     * layout does not shift. Otherwise its text or media is filled and it is shown.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {

        // Asset views are found by id in unified_native_yellow. If an id is missing, the view
        // stays null and the later !! or cast throws inside the load callback.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        (adView.headlineView as TextView).text = nativeAd.headline

        // Example: an ad with no body text leaves the body row in place but invisible, so the
        // call-to-action below it keeps its position.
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
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent!!)
            adView.mediaView!!.visibility = View.VISIBLE
        }

        // Unlike the other assets, a present call-to-action only sets the text and leaves
        // visibility as the layout declares it.
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // Called after every asset view is assigned and filled, so the ad is registered with a
        // complete view.
        adView.setNativeAd(nativeAd)
    }


    /**
     * Builds an AdLoader for the unit id from appDB and starts one load. Success runs the
     * forNativeAd callback, which replaces the placeholder with a filled ad view. Failure hides
     * both the shimmer and its container. Called only from onCreate, after initShimmerNative.
     */
    @Suppress("SameParameterValue")
    private fun refreshAd() {

        // appDB must already be set; onCreate assigns it before it calls here.
        val admobNative: String = appDB!!.admobNative
        val builder: AdLoader.Builder = AdLoader.Builder(this, admobNative)

        builder.forNativeAd { unifiedNativeAd: NativeAd ->
            if (isDestroyed) {
                // The load finishes asynchronously. If the activity was destroyed meanwhile, the
                // ad is freed at once and never attached to the dead view tree.
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflaterExit =
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Any earlier ad is destroyed before its reference is overwritten, so a second
            // successful load in this activity does not leave the first one alive.
            if (nativeAd != null) {
                nativeAd!!.destroy()
            }
            nativeAd = unifiedNativeAd
            val adView = inflaterExit.inflate(
                R.layout.unified_native_yellow, null
            ) as NativeAdView

            populateNativeAdExit(unifiedNativeAd, adView)
            // removeAllViews drops the shimmer placeholder, so the ad replaces it instead of
            // stacking under it.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)

        }
        // Video ads start muted; the options apply to every ad this loader returns.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Both the shimmer and its container are hidden so no empty ad area remains.
                // shimmerFrameLayoutNative was set by initShimmerNative before loadAd ran.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        // Starts the request and returns at once; the callbacks above fire later on their own.
        adLoader.loadAd(AdRequest.Builder().build())
    }


    /**
     * Fetches the platform IR service on each call. If getSystemService returns null, the cast
     * throws, and transmitIR's catch absorbs it.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context
            .getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Creates the compat manager and starts it on every call. transmitIR calls this once per send,
     * so each press builds and starts a new instance. When createInstance returns null, nothing is
     * started and null is returned.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val manager: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)

        manager?.start()
        return manager
    }


    /**
     * Turns a comma-separated list of decimal counts into microsecond durations for
     * ConsumerIrManager.transmit by multiplying each count by one carrier period. Example: code
     * "21,63" at frequency 38000 gives a period of 26 and the result [546, 1638].
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {

        // Integer division. For example, a frequency of 38000 gives 1000000 / 38000 = 26 µs, so a
        // count of 21 becomes 546 µs. A frequency of zero throws ArithmeticException.
        val oneIndexTimeUs = 1000000 / frequency
        // split keeps empty fields in the middle, and dropLastWhile removes only trailing ones.
        // Example: "10,,20," becomes three fields, "10", "" and "20".
        val countArray: Array<String> =
            transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()

        // Sized by every field, including empty ones from doubled commas. Those slots
        // stay 0 in the result.
        val pulses: IntArray = IntArray(countArray.size)

        for (i in countArray.indices) {

            // Empty fields are skipped and stay 0. A field that is not a plain decimal integer,
            // such as one with a space, makes parseInt throw NumberFormatException, which
            // transmitIR catches.
            if (countArray[i] != "") {
                Log.d(
                    "countArrayasd",
                    "getTransmissionPulses:  " + countArray[i] + " "
                )
                // Example: field "100" at frequency 40000 gives a period of 25 and a pulse of 2500
                // µs.
                pulses[i] =
                    Integer.parseInt(countArray[i]) * oneIndexTimeUs
            }
        }

        return pulses

    }


    /**
     * Wires the ten dial pad digits; onCreate calls it last, once binding exists.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener { sendCh1(binding, this) }
        binding.dialpad.btn2.setOnClickListener { sendCh2(binding, this) }
        binding.dialpad.btn3.setOnClickListener { sendCh3(binding, this) }
        binding.dialpad.btn4.setOnClickListener { sendCh4(binding, this) }
        binding.dialpad.btn5.setOnClickListener { sendCh5(binding, this) }
        binding.dialpad.btn6.setOnClickListener { sendCh6(binding, this) }
        binding.dialpad.btn7.setOnClickListener { sendCh7(binding, this) }
        binding.dialpad.btn8.setOnClickListener { sendCh8(binding, this) }
        binding.dialpad.btn9.setOnClickListener { sendCh9(binding, this) }
        binding.dialpad.btn0.setOnClickListener { sendCh0(binding, this) }
    }


    /**
     * Frees the attached native ad before the activity goes. Together with the isDestroyed check
     * in refreshAd, this means no loaded ad outlives the screen.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }


    /**
     * Order matters here. binding comes before anything touches views. appDB comes before the paid
     * check and before any button can reach transmitIR. initShimmerNative comes before refreshAd
     * so that the failure listener finds the shimmer set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Shown on each creation, including when the activity is recreated.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()

        // Ads are requested only for unpaid users with a network. Any exception while setting them
        // up is caught and dropped, so the remote still loads without an ad.
        if (!paid!!) {
                if (Constants.isNetworkAvailable(this)) {
                        try {
                            initShimmerNative();
                            refreshAd();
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

        // A null service counts as no emitter, so the dialog appears then too.
        try {
            // Get an instance of the ConsumerIrManager
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?

            // Check for an emitter
            val msg: Boolean = mCIR?.hasIrEmitter() ?: false

            // No emitter, or no service at all, shows the non-cancelable dialog, whose button
            // opens MainActivity. The listeners below are still set either way.
            if (!msg) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            // A failure in the lookup or the emitter check is only printed, and setup continues.
            e.printStackTrace();
        }

        // Listeners are bound after the emitter check, so they exist even while the no-emitter
        // dialog sits above them.
        binding.power.setOnClickListener { togglePower(this, binding) }
        binding.home.setOnClickListener { openMainScreen(this, binding) }
        binding.dialpada.setOnClickListener { toggleKeypadMenus(this) }
        binding.channelUp.setOnClickListener { sendChannelUp(binding, this) }
        binding.channelDown.setOnClickListener { sendChannelDown(binding, this) }
        // Each volume tap starts its own timer, which sends once and stops on its next tick.
        binding.volumeUp.setOnClickListener { startVolumeUpRepeat(binding, this) }
        binding.volumeDown.setOnClickListener { startVolumeDownRepeat(binding, this) }
        binding.MenuOpen.setOnClickListener { sendMenu(binding, this) }
        binding.menus.menuLeft.setOnClickListener { sendMenuLeft(binding, this) }
        binding.menus.menuRight.setOnClickListener { sendMenuRight(binding, this) }
        binding.menus.menuUp.setOnClickListener { sendMenuUp(binding, this) }
        binding.menus.menuDown.setOnClickListener { sendMenuDown(binding, this) }
        binding.menus.menuOk.setOnClickListener { sendMenuOk(binding, this) }
        binding.muteBtn.setOnClickListener { toggleMute(this, binding) }
        binding.buttonAv.setOnClickListener { sendButtonAv(binding, this) }
        binding.indexItem.setOnClickListener { sendIndex(binding, this) }
        binding.channelList.setOnClickListener { sendChannelList(binding, this) }
        binding.greenBtn.setOnClickListener { sendGreen(binding, this) }
        binding.redBtn.setOnClickListener { sendRed(binding, this) }
        binding.yellowBtn.setOnClickListener { sendYellow(binding, this) }
        binding.blueBtn.setOnClickListener { sendBlue(binding, this) }
        binding.apps.setOnClickListener { showAppsToast(binding, this) }
        listenersChannel()
    }



    /**
     * Flips isMutedd and sends the mute code on every tap. The two branches differ only in whether
     * the flag is set or cleared, and in whether that happens before or after the send.
     */
    private fun toggleMute(tvRemoteActivity: MysteryTv, binding: ActivityMainRemoteBinding) {

        if (!isMutedd) {
                val count_mute: String = MyConsumerIrManagerBase.hex2dec(mute)
                // The frequency comes from toInt on the text before the first comma. A prefix that
                // is not a plain integer throws NumberFormatException here, outside transmitIR's
                // try, so the click handler sees it.
                tvRemoteActivity.transmitIR(count_mute.substringAfter(','), count_mute.substringBefore(',').toInt())
                isMutedd = true

        } else {
                isMutedd = false
                val count_mute: String = MyConsumerIrManagerBase.hex2dec(mute)
                tvRemoteActivity.transmitIR(count_mute.substringAfter(','), count_mute.substringBefore(',').toInt())
        }
    }

    /**
     * Sends the power code on every press. Only the off-to-on branch may show IRDialog first, when
     * no emitter is found.
     */
    private fun togglePower(tvRemoteActivity: MysteryTv, binding: ActivityMainRemoteBinding) {

        // Off-to-on branch, taken when isPower is false. It may show the dialog and then sends
        // anyway, because showDialog returns at once and does not wait for the user.
        if (!isPower) {
                 // != true treats a null mCIR the same as a missing emitter.
                 if (mCIR?.hasIrEmitter() != true) {
                     alert.showDialog(tvRemoteActivity)
                 }
                 val count_mute: String = MyConsumerIrManagerBase.hex2dec(powerOn)
                 tvRemoteActivity.transmitIR(count_mute.substringAfter(','), count_mute.substringBefore(',').toInt())
                isPower = true

        } else {
                // On-to-off branch: it clears the flag first and sends with no emitter check.
                isPower = false
                val count_mute: String = MyConsumerIrManagerBase.hex2dec(powerOn)
                tvRemoteActivity.transmitIR(count_mute.substringAfter(','), count_mute.substringBefore(',').toInt())
        }
    }

    /**
     * Each single-key sender below follows this pattern: convert the stored code, split it at the
     * first comma into frequency and pulse list, and call transmitIR once.
     */
    private fun sendButtonAv(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {

            // Example of the split: if hex2dec returned "38000,21,63", the frequency would be
            // 38000 and the code "21,63", which getTransmission turns into [546, 1638].
            val count_button_av: String = MyConsumerIrManagerBase.hex2dec(buttonAV)
            tvRemoteActivity.transmitIR(count_button_av.substringAfter(','), count_button_av.substringBefore(',').toInt())

    }

    /**
     * Sends the index code once per tap, with no state kept between taps.
     */
    private fun sendIndex(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {
            val count_index: String = MyConsumerIrManagerBase.hex2dec(index)
            tvRemoteActivity.transmitIR(count_index.substringAfter(','), count_index.substringBefore(',').toInt())
    }

    /**
     * Sends the channelList code once per tap.
     */
    private fun sendChannelList(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {

            val count_tools: String = MyConsumerIrManagerBase.hex2dec(channelList)
            tvRemoteActivity.transmitIR(count_tools.substringAfter(','), count_tools.substringBefore(',').toInt())
    }

    /**
     * Sends the menu code; showing or hiding the on-screen menus panel is done separately by
     * toggleKeypadMenus.
     */
    private fun sendMenu(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {

            val count_menu: String = MyConsumerIrManagerBase.hex2dec(menu)
            tvRemoteActivity.transmitIR(count_menu.substringAfter(','), count_menu.substringBefore(',').toInt())
    }

    /**
     * The OK, left, right, up and down senders each read their own field and send it once.
     */
    private fun sendMenuOk(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {

            val count_menu_ok: String = MyConsumerIrManagerBase.hex2dec(menuOk)
            tvRemoteActivity.transmitIR(count_menu_ok.substringAfter(','), count_menu_ok.substringBefore(',').toInt())
    }

    private fun sendMenuLeft(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {

            val count_menu_left: String = MyConsumerIrManagerBase.hex2dec(menuLeft)
            tvRemoteActivity.transmitIR(count_menu_left.substringAfter(','), count_menu_left.substringBefore(',').toInt())
    }

    private fun sendMenuRight(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {

            val count_menu_right: String = MyConsumerIrManagerBase.hex2dec(menuRight)
            tvRemoteActivity.transmitIR(count_menu_right.substringAfter(','), count_menu_right.substringBefore(',').toInt())
    }

    private fun sendMenuUp(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {

            val count_menu_up: String = MyConsumerIrManagerBase.hex2dec(menuUp)
            tvRemoteActivity.transmitIR(count_menu_up.substringAfter(','), count_menu_up.substringBefore(',').toInt())
    }

    private fun sendMenuDown(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {

            val count_menu_down: String = MyConsumerIrManagerBase.hex2dec(menuDown)
            tvRemoteActivity.transmitIR(count_menu_down.substringAfter(','), count_menu_down.substringBefore(',').toInt())
    }

    private fun sendRed(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {

            val count_red: String = MyConsumerIrManagerBase.hex2dec(red)
            tvRemoteActivity.transmitIR(count_red.substringAfter(','), count_red.substringBefore(',').toInt())
    }

    private fun sendGreen(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {

            val count_green: String = MyConsumerIrManagerBase.hex2dec(green)
            tvRemoteActivity.transmitIR(count_green.substringAfter(','), count_green.substringBefore(',').toInt())
    }

    private fun sendBlue(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {

            val count_blue: String = MyConsumerIrManagerBase.hex2dec(blue)
            tvRemoteActivity.transmitIR(count_blue.substringAfter(','), count_blue.substringBefore(',').toInt())
    }

    private fun sendYellow(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {

            val count_yellow: String = MyConsumerIrManagerBase.hex2dec(yellow)
            tvRemoteActivity.transmitIR(count_yellow.substringAfter(','), count_yellow.substringBefore(',').toInt())
    }


    /**
     * Starts MainActivity and finishes this one, so Back does not return to the remote; onDestroy
     * then frees the ad.
     */
    private fun openMainScreen(tvRemoteActivity: MysteryTv, binding: ActivityMainRemoteBinding) {
        val i = Intent(tvRemoteActivity, MainActivity::class.java)
        startActivity(i)
        finish()
    }


    // Switches between the number pad and the navigation menu
    private fun toggleKeypadMenus(tvRemoteActivity: MysteryTv) {
        // Only two states are handled. If neither panel is visible, a tap changes nothing.
        val dialpadVisibility = tvRemoteActivity.binding.dialpad.root.visibility
        if (dialpadVisibility == View.VISIBLE) {
            tvRemoteActivity.binding.dialpad.root.visibility = View.GONE
            tvRemoteActivity.binding.menus.root.visibility = View.VISIBLE
        } else {
            val menusVisibility = tvRemoteActivity.binding.menus.root.visibility
            if (menusVisibility == View.VISIBLE) {
                tvRemoteActivity.binding.menus.root.visibility = View.GONE
                tvRemoteActivity.binding.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Channel up and down send one code per tap, with no repeat while the button is held.
     */
    private fun sendChannelUp(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {

            val count_channel_up: String = MyConsumerIrManagerBase.hex2dec(channelUp)
            tvRemoteActivity.transmitIR(count_channel_up.substringAfter(','), count_channel_up.substringBefore(',').toInt())
    }

    private fun sendChannelDown(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {

            val count_channel_down: String = MyConsumerIrManagerBase.hex2dec(channelDown)
            tvRemoteActivity.transmitIR(count_channel_down.substringAfter(','), count_channel_down.substringBefore(',').toInt())
    }


    /**
     * Sends volume up at once (delay 0) and clears its pending flag; the next tick, 1000 ms later,
     * stops the timer. Each tap makes a new Timer.
     */
    private fun startVolumeUpRepeat(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {


        // Declared nullable and assigned afterwards so that the TimerTask below can capture it and
        // cancel its own timer.
        var timer: Timer? = null

        val count_volume_up: String = MyConsumerIrManagerBase.hex2dec(volumeUp)
        // Only the ends of the whole string are trimmed. Spaces after commas inside it would still
        // reach parseInt in getTransmission.
        var trimmed = count_volume_up.trim()


        // Set on every tap; nothing in this class clears it.
        fingerDown = true
        // Each tap creates a new Timer with its own background thread. Fast taps therefore run
        // independent timers that each send once, and transmitIR runs on that timer thread, not
        // the main thread.
        timer = Timer()
        // Sends the key once; the next tick finds pending cleared and stops
        timer.scheduleAtFixedRate(object : TimerTask() {
            // Belongs to this one task, so taps never share a flag.
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {

                    // An exception from toInt here escapes run and ends this timer's thread,
                    // because transmitIR's catch does not cover the split.
                    tvRemoteActivity.transmitIR(trimmed.substringAfter(','), trimmed.substringBefore(',').toInt())


                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // Cancels the schedule and then purges the cancelled task. Once pending is
                    // false, the next tick stops this timer.
                    timer!!.cancel()
                    timer.purge()
                }

            }
        }, 0, 1000)


    }

    /**
     * Same scheme as startVolumeUpRepeat, with the volume-down code.
     */
    private fun startVolumeDownRepeat(
        binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv
    ) {


        // Captured by the task below, just as in startVolumeUpRepeat.
        var timer: Timer? = null

        // Trimmed on the next line before the same split at the first comma.
        val count_volume_down: String = MyConsumerIrManagerBase.hex2dec(volumeDown)
        var trimmed = count_volume_down.trim()


        fingerDown = true
        // A new Timer and thread for each tap, as with volume up.
        timer = Timer()
        // Sends the key once; the next tick finds pending cleared and stops
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {

                    tvRemoteActivity.transmitIR(trimmed.substringAfter(','), trimmed.substringBefore(',').toInt())


                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // Stops this tap's timer one period, 1000 ms, after its single send.
                    timer!!.cancel()
                    timer.purge()
                }

            }
        }, 0, 1000)


    }

    /**
     * Shows a toast only; the apps button sends no IR code. Using the application context keeps
     * the toast from referring to the activity.
     */
    private fun showAppsToast(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {

        val toast = Toast.makeText(tvRemoteActivity.applicationContext, "Apps", Toast.LENGTH_SHORT)
        toast.show()


    }

    /**
     * Dialog shown when no IR emitter is found, at start or when power is toggled back on.
     */
    class IRDialog {

        /**
         * Builds a new dialog on each call. The button dismisses it and opens MainActivity without
         * finishing the activity that showed it.
         */
        fun showDialog(activity: Context?) {

            // activity must not be null, or !! throws. In this class every caller passes the
            // MysteryTv instance.
            val dialog = Dialog(activity!!)

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside taps are ignored, so the continue button is the only way to
            // close it.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom_noir_dialog layout draw its own
            // background instead of the default frame.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // The cast throws if the layout has no btnContinue or if that view is not a Button.
            val btnContinue = dialog.findViewById(R.id.btnContinue) as Button

            btnContinue.setOnClickListener {
                dialog.dismiss()
                activity.startActivity(Intent(activity, MainActivity::class.java))
            }

            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.show()

        }
        // The handler IrDialogClickListener/IRDialogClickListener call for this screen's continue button.
        companion object {
            @JvmStatic
            fun onContinueClick(context: android.content.Context, dialog: android.app.Dialog, view: android.view.View) {
                clicks.ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity::class.java)
            }
        }
    }

    /**
     * Each digit sender sends one code per press, so a two-digit channel takes two separate
     * presses.
     */
    private fun sendCh1(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {
            val count_ch_1: String = MyConsumerIrManagerBase.hex2dec(ch1)
            tvRemoteActivity.transmitIR(count_ch_1.substringAfter(','), count_ch_1.substringBefore(',').toInt())
    }

    private fun sendCh2(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {
            val count_ch_2: String = MyConsumerIrManagerBase.hex2dec(ch2)
            tvRemoteActivity.transmitIR(count_ch_2.substringAfter(','), count_ch_2.substringBefore(',').toInt())
    }

    private fun sendCh3(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {
            val count_ch_3: String = MyConsumerIrManagerBase.hex2dec(ch3)
            tvRemoteActivity.transmitIR(count_ch_3.substringAfter(','), count_ch_3.substringBefore(',').toInt())
    }

    private fun sendCh4(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {
            val count_ch_4: String = MyConsumerIrManagerBase.hex2dec(ch4)
            tvRemoteActivity.transmitIR(count_ch_4.substringAfter(','), count_ch_4.substringBefore(',').toInt())
    }

    private fun sendCh5(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {
            val count_ch_5: String = MyConsumerIrManagerBase.hex2dec(ch5)
            tvRemoteActivity.transmitIR(count_ch_5.substringAfter(','), count_ch_5.substringBefore(',').toInt())
    }

    private fun sendCh6(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {
            val count_ch_6: String = MyConsumerIrManagerBase.hex2dec(ch6)
            tvRemoteActivity.transmitIR(count_ch_6.substringAfter(','), count_ch_6.substringBefore(',').toInt())
    }

    private fun sendCh7(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {
            val count_ch_7: String = MyConsumerIrManagerBase.hex2dec(ch7)
            tvRemoteActivity.transmitIR(count_ch_7.substringAfter(','), count_ch_7.substringBefore(',').toInt())
    }

    private fun sendCh8(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {
            val count_ch_8: String = MyConsumerIrManagerBase.hex2dec(ch8)
            tvRemoteActivity.transmitIR(count_ch_8.substringAfter(','), count_ch_8.substringBefore(',').toInt())
    }

    private fun sendCh9(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {
            val count_ch_9: String = MyConsumerIrManagerBase.hex2dec(ch9)
            tvRemoteActivity.transmitIR(count_ch_9.substringAfter(','), count_ch_9.substringBefore(',').toInt())
    }

    /**
     * The zero key has its own field, ch0, like the other digits.
     */
    private fun sendCh0(binding: ActivityMainRemoteBinding, tvRemoteActivity: MysteryTv) {
            val count_ch_0: String = MyConsumerIrManagerBase.hex2dec(ch0)
            tvRemoteActivity.transmitIR(count_ch_0.substringAfter(','), count_ch_0.substringBefore(',').toInt())
    }


    /**
     * Sends one code. frequency is used both as the carrier frequency and as the divisor for the
     * pulse conversion. appDB must be set before the first call.
     */
    fun transmitIR(code: String, frequency: Int) {

        val vibrator: Vibrator
        // appDB?. yields null when appDB is unset, and vi!! then throws before any send. That
        // happens outside the try below, so the caller gets the exception.
        val vi = appDB?.is_Vibrating

        if (vi!!) {
            try {
                vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (er: NullPointerException) {
            }
        }

        try {
            // The manufacturer check is an exact, case-sensitive string match; any other value
            // takes the platform path.
            if (android.os.Build.MANUFACTURER.equals("HTC")) {

                // A compat manager is created and started for each send. If createInstance returns
                // null, the safe call skips the send without any error.
                val manager: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(this)

                manager?.transmit(frequency, getTransmission(code, frequency))
            } else {
                val mIr: ConsumerIrManager = getConsumerIRService(this)

                // The same frequency sets the carrier and the period used in getTransmission, so
                // pulse lengths and carrier agree.
                mIr.transmit(frequency, getTransmission(code, frequency))
            }

        } catch (e: Exception) {
            // A missing service, a bad number in the code or a transmit error is printed and
            // logged here, and the press ends without a send.
            e.printStackTrace()
            Log.d("getTransmission", "transmitIR: ${Unit}")
        }

    }

}
