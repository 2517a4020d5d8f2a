/*
 * Turns this screen into an infrared remote: each button sends one hard-coded comma-separated hex
 * code through the IR emitter, and the dial pad and menu pad share one area and swap with a toggle
 * button. onCreate sets up everything in order: it inflates the binding, opens appDB, optionally
 * loads a native ad, checks for an IR emitter, and then attaches every click listener. Most
 * buttons convert their code with RemoteCommands.hexToDecimal and hand it to
 * RemoteButtonBinder.transmitLgTv. The volume keys convert with MyConsumerIrManagerBase.hex2dec
 * and send from a Timer task instead. Unpaid users with a network connection see a shimmer
 * placeholder, which onNativeAdLoaded replaces with the ad; nativeAd holds the shown ad until it
 * is replaced or the activity is destroyed.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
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

import clicks.ViewHelper
import app.clicks2.RemoteButtonBinder
import app.util.RemoteCommands

import java.util.Timer


class LG_TV : AppCompatActivity() {

    /**
     * Assigned first thing in onCreate; any listener, ad callback or helper that touches it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding : ActivityMainRemoteBinding
    /**
     * Read once in onCreate from appDB and unwrapped with !!, so it decides for the whole lifetime
     * of the screen whether the ad path runs.
     */
    private var paid: Boolean? = null
    /**
     * Root of the shimmer placeholder inflated by initShimmerNative; it stays null when the ad
     * path is skipped.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * Public getter with a private setter; refreshAd's failure listener unwraps it with !!, so it
     * must be set by initShimmerNative before an ad load can fail.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var llad: FrameLayout? = null

    /**
     * Created in onCreate; refreshAd and transmitIR both dereference it with !!, so they may only
     * run after onCreate has assigned it.
     */
    private var appDB: app_dbShared? = null




    /**
     * Holds the platform IR manager, or null when the service is absent; the power listener checks
     * it again on some presses instead of relying only on the onCreate check.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Flips on every mute tap, and both branches send the same mute code, so the field only
     * records whether the tap count is odd or even.
     */
    private var isMutedd = false


    /**
     * Every code below is a comma-separated list of four-digit hex fields that is converted at tap
     * time. The list mixes upper-case (channelUp, channelDown and the colour keys) and lower-case
     * digits, so any change to the converter must keep accepting both.
     */
    private var powerOn = "0000,006d,0022,0002,0154,00ab,0015,0015,0015,0015,0015,0041,0015,0016,0015," +
            "0016,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0041,0015,0041,0015,0040,0015,0040" +
            ",0015,0040,0015,0015,0015,0015,0015,0015,0015,0041,0015,0016,0015,0016,0015,0015,0015,0016,0015,0041,0015" +
            ",0041,0015,0040,0015,0015,0015,0040,0015,0041,0015,0041,0015,0040,0015,0612,0154,0056,0015,0e5d"


    /**
     * Sent only by the volumeUp timer path, which converts it with MyConsumerIrManagerBase.hex2dec
     * and drops its last field; it never goes through hexToDecimal.
     */
    private var volumeUp = "0000,006d,0022,0002,0157,00ab,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,05f3,0156,0055,0016,0e4d"

    /**
     * Used in the same way as volumeUp, through the volumeDown listener and VolumeDownTask.
     */
    private var volumeDown = "0000,006d,0022,0002,0157,00ab,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,05f3,0156,0055,0016,0e4d"

    private var channelUp = "0000,006D,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0041,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0041,0015,0041,0015,0015,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0619,0156,0056,0015,0E6F"


    private var channelDown = "0000,006D,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0041,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0041,0015,0041,0015,0015,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0619,0156,0056,0015,0E6F"


    private var menu = "0000,006d,0028,0000,0154,00aa,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0041,0015,0015,0015,0040,0015,0040,0015,0041,0015,0040,0015,0041,0015,0040,0015,0041,0015,0015,0015,0015,0015,0015,0015,0015,0015,0041,0015,0015,0015,0015,0015,0015,0015,0040,0015,0041,0015,0040,0015,0041,0015,0015,0015,0040,0015,0611,0154,0056,0015,0e64"




    private var menuOk = "0000,006d,0022,0002,0154,00aa,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0041,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0041,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0041,0015,0015,0015,0041,0015,0040,0015,0041,0015,0015,0015,0040,0015,0611,0154,0056,0015,0e64"



    private var menuRight = "0000,006d,0022,0002,0154,00aa,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0041,0015,0015,0015,0040,0015,0040,0015,0041,0015,0040,0015,0041,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0611,0154,0056,0015,0e64"



    private var menuLeft = "0000,006d,0022,0002,0154,00aa,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0041,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0041,0015,0040,0015,0041,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0611,0154,0056,0015,0e64"



    private var menuUp = "0000,006d,0022,0002,0154,00aa,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0041,0015,0015,0015,0040,0015,0040,0015,0041,0015,0040,0015,0041,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0041,0015,0040,0015,0041,0015,0040,0015,0041,0015,0015,0015,0041,0015,0611,0154,0056,0015,0e64"



    private var menuDown = "0000,006d,0022,0002,0154,00aa,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0041,0015,0015,0015,0041,0015,0040,0015,0041,0015,0040,0015,0041,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0041,0015,0040,0015,0041,0015,0040,0015,0041,0015,0015,0015,0041,0015,0611,0154,0056,0015,0e64"



    /**
     * Sent unchanged by both branches of the mute listener, whatever isMutedd holds.
     */
    private var mute = "0000,006d,0022,0002,0157,00ab,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,05f3,0156,0055,0016,0e4d"



    private var buttonAV = "0000,006d,0022,0002,0157,00ab,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,05f3,0156,0055,0016,0e4d"


    private var index = "0000,006d,0022,0002,0154,00aa,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0041,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0041,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0611,0154,0056,0015,0e64"



    private var channelList = "0000,006d,0022,0002,0157,00ab,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,0015,0016,0015,0016,0015,0016,003f,0016,05f3,0156,0055,0016,0e4d"


    /**
     * ch1 through ch9 and ch0 feed the dial pad buttons that listenersChannel wires, one string
     * per digit button.
     */
    private var ch1 = "0000,006d,0022,0002,0157,00ab,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0015,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,05f3,0156,0055,0016,0e4d"


    private var ch2 = "0000,006d,0022,0002,0157,00ab,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0015,0016,003f,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,003f,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,05f3,0156,0055,0016,0e4d"


    private var ch3 = "0000,006d,0022,0002,0157,00ab,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,05f3,0156,0055,0016,0e4d"


    private var ch4 = "0000,006d,0022,0002,0157,00ab,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0015,0016,0015,0016,003f,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,05f3,0156,0055,0016,0e4d"


    private var ch5 = "0000,006d,0022,0002,0157,00ab,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0015,0016,003f,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,0015,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,05f3,0156,0055,0016,0e4d"


    private var ch6 = "0000,006d,0022,0002,0157,00ab,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,05f3,0156,0055,0016,0e4d"


    private var ch7 = "0000,006d,0022,0002,0157,00ab,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,05f3,0156,0055,0016,0e4d"


    private var ch8 = "0000,006d,0022,0002,0157,00ab,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,003f,0016,0015,0016,0015,0016,003f,0016,003f,0016,003f,0016,05f3,0156,0055,0016,0e4d"


    private var ch9 = "0000,006d,0022,0002,0157,00ab,0016,0015,0016,0015,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,003f,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,0015,0016,0015,0016,0015,0016,003f,0016,003f,0016,0015,0016,0015,0016,003f,0016,003f,0016,003f,0016,05f3,0156,0055,0016,0e4d"


    private var ch0 = "0000,006c,0022,0002,0155,00ac,0015,0016,0015,0015,0015,0042,0015,0015,0015,0016,0015,0015,0015,0016,0015,0015,0015,0042,0015,0040,0015,0016,0015,0040,0015,0041,0015,0040,0015,0041,0015,0040,0015,0016,0015,0015,0015,0016,0015,0015,0015,0041,0015,0015,0015,0016,0015,0015,0015,0042,0015,0040,0015,0042,0015,0040,0015,0016,0015,0040,0015,0042,0015,0040,0015,05f6,0155,0056,0015,0e5b"



    /**
     * red, green, blue and yellow are sent by the four colour buttons in onCreate through the same
     * hexToDecimal path as the menu keys.
     */
    private var red = "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0152"


    private var green = "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0154"


    private var blue = "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0158"



    private var yellow = "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0157"









    /**
     * A volume tap sets it. VolumeUpTask and VolumeDownTask send once by their own pending flag, so
     * each tap sends the code once.
     */
    var fingerDown = true



    /**
     * A single IRDialog is reused, but each showDialog call builds a new Dialog, so several calls
     * in a row stack several dialogs on screen.
     */
    private var alert = IRDialog()

    /**
     * A nested class without inner, so it keeps no reference to the activity; the caller passes
     * the context it should use on each call.
     */
    class IRDialog {

        // Shows the no-emitter notice. A null context throws at the !! before anything is shown.
        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)
            val dialogWindow = ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog)
            val btnContinue = ViewHelper.applyDialogBackground(Color.TRANSPARENT, dialogWindow, dialog, R.id.btnContinue) as Button
            // The continue button closes the dialog and opens MainActivity, but it does not finish
            // the calling activity, so that screen stays on the back stack.
            btnContinue.setOnClickListener { v: View? ->
               dialog.dismiss()
                context.startActivity(Intent(context, MainActivity::class.java))
            }
            dialog.show()
        }
        // The handler IrDialogClickListener/IRDialogClickListener call for this screen's continue button.
        companion object {
            @JvmStatic
            fun onContinueClicked(context: android.content.Context, dialog: android.app.Dialog, view: android.view.View) {
                clicks.ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity::class.java)
            }
        }
    }
    /**
     * Starts true, so the first power press takes the else branch. Trace: press 1 sets it to false
     * and sends, press 2 sees false, may show the dialog, sends and sets it to true, and the
     * pattern repeats.
     */
    private var isPower = true






    private
    /**
     * The ad currently on screen. onNativeAdLoaded destroys the previous ad before it replaces it,
     * and onDestroy releases the last one.
     */
    var nativeAd: NativeAd? = null

    /**
     * Builds and starts one native ad request for the unit id stored in appDB. A loaded ad goes to
     * onNativeAdLoaded, and a failed load hides the placeholder. Call initShimmerNative first,
     * because the failure path unwraps shimmerFrameLayoutNative.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.admobNative)
        builder.forNativeAd { ad -> this.onNativeAdLoaded(ad) }

        // Video ads are asked to start muted so an ad does not play sound on this screen.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)

        val adLoader =
            builder.withAdListener(object : AdListener() {
                // On failure, hiding both the shimmer and the placeholder frame removes the ad
                // area entirely. Nothing is retried here.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    shimmerFrameLayoutNative!!.setVisibility(View.GONE)
                    binding.flAdplaceholder.setVisibility(View.GONE)
                    super.onAdFailedToLoad(loadAdError)
                }
            }).build()

        // The request is issued once; no other code in this class calls refreshAd again.
        ViewHelper.loadAdRequest(adLoader)
    }


    /**
     * Binds each asset of the ad into adView. A missing asset sets its view to View.INVISIBLE,
     * which hides it but keeps its layout space; a present one uses View.VISIBLE.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // The result is cast to MediaView on the next statement, so bindAdViews must keep
        // returning the media view for the ids it is given.
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        )

        // The returned view is used as the headline TextView, and a different view type fails the
        // cast with ClassCastException.
        val headlineView = ViewHelper.bindMediaAndCallToAction(
            adView, mediaView as MediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView"
        ) as TextView

        // The value returned here decides only whether the body view is hidden or filled in.
        val body = ViewHelper.bindHeadline(nativeAd, headlineView)

        if (body == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(nativeAd, adView.bodyView as TextView, adView, View.VISIBLE)
        }

        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(nativeAd, adView.advertiserView as TextView, adView, View.VISIBLE)
        }


        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(adView.mediaView, "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", nativeAd, adView, View.VISIBLE)
        }


        // When a call to action exists, its text is set on the view directly as a Button, so the
        // layout's call-to-action view must be a Button.
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd)
    }


    /**
     * Puts a shimmering placeholder into the ad frame while the request is pending.
     * onNativeAdLoaded later clears the frame, which removes the placeholder.
     */
    private fun initShimmerNative() {
        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // until the view is added to the frame.
        shimmerNative = ViewHelper.inflateView(
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
            R.layout.shimmer_layout_native, null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout?
        shimmerFrameLayoutNative = shimmerNative!!.findViewById<ShimmerFrameLayout>(
            R.id.shimmer_layout
        )

        // Clearing first keeps only one child in the frame even if something was already placed
        // there.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)

        // The shimmer keeps animating until a failed load hides it or a loaded ad removes it from
        // the frame.
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Success callback for the loader built in refreshAd; it may run after the user has left the
     * screen.
     */
    private fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        // An ad that arrives after the activity is destroyed is released at once instead of being
        // put into views that no longer show.
        if (isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater


        // Destroying the earlier ad before the field is replaced stops its resources from leaking
        // when a second ad arrives.
        if (nativeAd != null) {
            nativeAd!!.destroy()
        }
        nativeAd = unifiedNativeAd
        // Inflated with a null root; the frame supplies the layout params when the view is added
        // below.
        val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        populateNativeAdExit(unifiedNativeAd, adView)
        // This removes the shimmer placeholder, so the finished ad takes its place.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(adView)
    }

    /**
     * Releases the held ad before the superclass tears down the activity, and clears the field so
     * no later code uses the destroyed ad.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }




    /**
     * Sends one code directly through the IR manager. The appDB?...!! check throws before the try
     * when appDB is still null, so this must run after onCreate has set appDB.
     */
    fun transmitIR(code: String, carrierFreq: Int) {
     if(appDB?.getIs_Vibrating()!!) {
            try {
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                }
                catch (e: NullPointerException) {}
            }

        // Devices from the manufacturer HTC use the compat manager, and every other device uses
        // the platform ConsumerIrManager. Any exception in either branch, including parse errors
        // from getTransmission, is caught and logged, so a bad code sends nothing and does not
        // crash.
        try {
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val ir = getConsumerIrManagerCompat(this)
               // With ?. a null compat instance skips the send without an error.
               ir?.transmit(carrierFreq, getTransmission(code, carrierFreq))
            } else {
                val ir = this.getConsumerIRService(this)
                ir?.transmit(carrierFreq, this.getTransmission(code, carrierFreq))
            }
        } catch (e: Exception) {

            e.printStackTrace()
            ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")

        }

    }




    /**
     * The result is cast to the non-null ConsumerIrManager type, so a missing service throws
     * during the cast instead of returning null; callers such as transmitIR catch that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * A new compat instance is created and started on every call, so each HTC send sets up its
     * manager again. A null from createInstance is passed back to the caller.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val instance = ConsumerIrManagerCompat.createInstance(context)
        instance?.start()
        return instance
    }

    // Converts the comma-separated pulse counts into durations in microseconds
    fun getTransmission(transmission: String, carrierFreq: Int): IntArray {
        // Integer division truncates the period. Example: 38000 Hz gives 1000000 / 38000 = 26 µs
        // instead of 26.3. A carrierFreq of 0 throws ArithmeticException.
        val periodUs = 1000000 / carrierFreq
        // A trailing or doubled comma yields an empty entry, which the check below skips, so that
        // slot stays 0 in the result.
        val countArray = transmission.split(",").toTypedArray()
        val transmittedPulses = IntArray(countArray.size)
        val length = countArray.size
        for (i in 0 until length) {
            if (countArray[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")

                // toInt reads base 10, so the string must already be decimal; a hex field such as
                // "ab" throws NumberFormatException. Example: the count "21" at 38000 Hz becomes
                // 21 * 26 = 546 µs.
                transmittedPulses[i] = countArray[i].toInt() * periodUs
            }
        }
        return transmittedPulses
    }

    /**
     * Wires the ten dial pad buttons to ch0 through ch9. Each click converts its code at tap time,
     * and the binding must already be set, as it is when onCreate calls this.
     */
    fun listenersChannel(){
        binding.dialpad.btn1.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch1)
            // substringAfter drops everything up to and including the first comma; a string with
            // no comma is passed through whole, because that is Kotlin's default when the
            // delimiter is missing.
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        }
        binding.dialpad.btn2.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch2)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        }
        binding.dialpad.btn3.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch3)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        }
        binding.dialpad.btn4.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch4)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        }
        binding.dialpad.btn5.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch5)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        }
        binding.dialpad.btn6.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch6)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        }
        binding.dialpad.btn7.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch7)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        }
        binding.dialpad.btn8.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch8)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        }
        binding.dialpad.btn9.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch9)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        }
        binding.dialpad.btn0.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch0)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        }

    }


    /**
     * The order matters: the binding must exist before any view access, and appDB before paid, the
     * ad path and every transmitIR call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        // The !! on the next check throws if this returns null.
        paid = appDB!!.getproductBought()

        // Ads load only for users who have not paid and only while a network is available;
        // otherwise the placeholder frame is left as inflated.
        if (!paid!!) {

            // Both ad calls share one try, so an exception in initShimmerNative also stops
            // refreshAd from running.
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
            // If the service is missing, the cast yields null, and the no-emitter dialog is shown
            // just as when a manager exists and reports no emitter.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true){
                // Shown once at startup; the power listener can show it again later.
                alert.showDialog(this)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both branches send the same powerOn code. isPower flips on every press, and the press
        // that finds it false also shows the IR dialog when no emitter is available.
        binding.power.setOnClickListener(View.OnClickListener {
            // Example: with no emitter, press 1 sends without a dialog, press 2 shows the dialog
            // and sends, and press 3 sends without a dialog again.
            if (isPower ==  false){
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                val needed = RemoteCommands.hexToDecimal(powerOn)
                RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
                isPower = true
            }else {
                isPower = false
                val needed = RemoteCommands.hexToDecimal(powerOn)
                RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
            }
        })
        // The menu pad's OK key sends menuOk once per tap; there is no repeat or hold handling.
        binding.menus.menuOk.setOnClickListener(View.OnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuOk)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        })
        binding.muteBtn.setOnClickListener(View.OnClickListener {
            if (!isMutedd) {
                val needed = RemoteCommands.hexToDecimal(mute)
                RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
                isMutedd = true
            } else {
                isMutedd = false
                val needed = RemoteCommands.hexToDecimal(mute)
                RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
            }
        })

        binding.channelUp.setOnClickListener(View.OnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelUp)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        })
        binding.channelDown.setOnClickListener(View.OnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelDown)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        })
        // Each press starts a timer that sends the code once; the next tick stops it
        binding.volumeUp.setOnClickListener(View.OnClickListener {
            // Volume codes go through hex2dec and substringBeforeLast instead of hexToDecimal, so they must
            // stay in the same comma layout this path expects.
            var needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
            // Only the last comma-separated field is dropped. Example: "a,b,c" becomes "a,b", and
            // a string without a comma is left unchanged.
            needed = needed.substringBeforeLast(',')
            // Set before the timer starts so the task's first run, which begins immediately,
            // already sees it.
            fingerDown = true
            // A new Timer per tap runs its task on its own background thread, every 1000 ms
            // starting at once. The task gets the timer so it can cancel it.
            val timer = Timer()
            timer.scheduleAtFixedRate(VolumeUpTask(this, needed, timer), 0, 1000)
        })
        binding.volumeDown.setOnClickListener(View.OnClickListener {
            var needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
            needed = needed.substringBeforeLast(',')
            fingerDown = true
            val timer = Timer()
            timer.scheduleAtFixedRate(VolumeDownTask(this, needed, timer), 0, 1000)
        })
        // Opens the TV menu with the menu code; this is the MenuOpen button, not a key on the menu
        // pad.
        binding.MenuOpen.setOnClickListener(View.OnClickListener {
            val needed = RemoteCommands.hexToDecimal(menu)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        })
        binding.buttonAv.setOnClickListener(View.OnClickListener {
            val needed = RemoteCommands.hexToDecimal(buttonAV)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        })
        binding.menus.menuUp.setOnClickListener(View.OnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuUp)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        })
        binding.menus.menuDown.setOnClickListener(View.OnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuDown)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        })
        binding.menus.menuLeft.setOnClickListener(View.OnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuLeft)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        })
        binding.menus.menuRight.setOnClickListener(View.OnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuRight)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        })
        binding.indexItem.setOnClickListener(View.OnClickListener {
            // The indexItem button sends the index code string.
            val needed = RemoteCommands.hexToDecimal(index)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        })
        binding.channelList.setOnClickListener(View.OnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelList)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        })




        // The colour keys share one pattern: convert at tap time, then pass the full string and
        // its tail after the first comma.
        binding.redBtn.setOnClickListener(View.OnClickListener {
            val needed = RemoteCommands.hexToDecimal(red)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        })
        binding.greenBtn.setOnClickListener(View.OnClickListener {
            val needed = RemoteCommands.hexToDecimal(green)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        })
        binding.blueBtn.setOnClickListener(View.OnClickListener {
            val needed = RemoteCommands.hexToDecimal(blue)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        })
        binding.yellowBtn.setOnClickListener(View.OnClickListener {
            val needed = RemoteCommands.hexToDecimal(yellow)
            RemoteButtonBinder.transmitLgTv(needed, ',', this, needed.substringAfter(','))
        })

        // Unlike the dialog's continue button, this also finishes the remote screen, so Back from
        // MainActivity does not return here.
        binding.home.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        // Only shows a toast; no IR code is sent for this button.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }


        // Must come after setContentView, because it attaches listeners to the dial pad views in
        // the binding.
        listenersChannel()


        // Swaps the dial pad and the menu pad. If neither one is visible, a tap changes nothing,
        // so one of them has to start visible in the layout.
        binding.dialpada.setOnClickListener { view->
            val visibility = RemoteCommands.getDialpadVisibility(binding.dialpad, "binding.dialpad.root")
            if (visibility == View.VISIBLE) {
                binding.dialpad.root.visibility = View.GONE
                binding.menus.root.visibility = View.VISIBLE
            } else {
                val visibility = RemoteCommands.getMenuVisibility(binding.menus, "binding.menus.root")
                if (visibility == View.VISIBLE) {
                    binding.menus.root.visibility = View.GONE
                    binding.dialpad.root.visibility = View.VISIBLE
                }
            }
        }




    }



}
