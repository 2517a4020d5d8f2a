/*
 * Runs one remote-control screen that sends infrared codes to a TV and, for users who have not
 * bought the product, shows a native ad. onCreate inflates the layout, reads settings from
 * app_dbShared, starts the ad placeholder and loader when the user is unpaid and online, checks
 * for an IR emitter, and wires every button to a handler in the companion object. Each handler
 * takes a stored code string and runs it through MyConsumerIrManagerBase.hex2dec. It splits the
 * result into a frequency and a pattern and passes both to transmitIR. transmitIR turns the
 * pattern into microsecond durations with getTransmission and sends it through either an
 * HTC-specific manager or the platform ConsumerIrManager. The loaded ad is kept in a field so a
 * newer ad or onDestroy can release it.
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
 * An AppCompatActivity whose private state is read and changed by the companion handlers, which
 * receive the activity as a parameter. binding and appDB are usable only after onCreate has set
 * them, so every handler and ad callback depends on onCreate having run first.
 */
class Admiral : AppCompatActivity() {

    /**
     * Set at the start of onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Created in onCreate. refreshAd and transmitIR force it with !!, so both must run after
     * onCreate.
     */
    private var appDB: app_dbShared? = null
    private var llad: FrameLayout? = null
    /**
     * Holds the ad currently attached to the placeholder so it can be destroyed when a newer one
     * arrives or when the activity is destroyed; null while no ad is held.
     */
    private var nativeAd: NativeAd? = null
    private var shimmerNative: RelativeLayout? = null
    /**
     * Result of getproductBought, read once in onCreate; it only decides whether ad loading
     * starts.
     */
    private var paid: Boolean? = null
    /**
     * Each code string below is handed unchanged to MyConsumerIrManagerBase.hex2dec by its click
     * handler. The handler then reads the text before the first comma of the result as the
     * frequency and the rest as the pattern.
     */
    private var powerOn: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var volumeUp: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var volumeDown: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var channelUp: String =
        "0000, 006D, 0000, 0022, 0157, 00AC, 0015, 0016, 0015, 0041, 0015, 0041, 0015, 0016, 0015, 0016, 0015, 0016, 0015, 0016, 0015, 0041, 0015, 0041, 0015, 0016, 0015, 0041, 0015, 0016, 0015 ,0016, 0015, 0016, 0015, 0016, 0015, 0016, 0015, 0016, 0015 ,0041, 0015, 0016, 0015, 0041, 0015, 0016, 0015, 0016, 0015 ,0016 ,0015, 0016, 0015, 0041, 0015, 0016, 0015, 0041, 0015, 0016 ,0015, 0041, 0015, 0041, 0015, 0041, 0015, 0041, 0015, 0689"
    private var channelDown: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var menu: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private var menuOk: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private var menuLeft: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private var menuRight: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private var menuUp: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var menuDown: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var mute: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var buttonAV: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private var index: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private var channelList: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private var ch1: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var ch2: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var ch3: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var ch4: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var ch5: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var ch6: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var ch7: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var ch8: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var ch9: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var ch0: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0689"
    private var red: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private var green: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private var blue: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private var yellow: String =
        "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    /**
     * Set by each volume tap; the volume timers do not read it. Only this class can change it.
     */
    var fingerDown: Boolean = true
        private set
    /**
     * The platform IR service as fetched in onCreate. Only onCreate and powerClickAction use it,
     * and only to ask hasIrEmitter; transmitIR looks up its own manager for every send.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Flipped by every mute press. It picks the branch, but both branches send the same mute code.
     */
    private var isMutedd: Boolean = false
    /**
     * Starts true, so the first power press takes the else branch of powerClickAction.
     */
    private var isPower: Boolean = true
    /**
     * The shimmer view inside the ad placeholder, set by initShimmerNative. refreshAd's failure
     * path forces it with !!, so initShimmerNative has to run before an ad request can fail.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * One helper shared by onCreate and powerClickAction; each showDialog call builds a new
     * Dialog.
     */
    private val alert = IRDialog()

    /**
     * Builds and shows a modal notice. setCancelable(false) stops back presses and outside taps
     * from closing it, so Continue is the only way out, and Continue always opens MainActivity.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // context must be non-null: !! throws otherwise. The same context later starts
            // MainActivity from the button.
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom layout draw its own shape instead of
            // the default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<Button>(R.id.btnContinue)
            btnContinue.setOnClickListener {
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
     * Requests one native ad with the unit id stored in appDB. On success the ad goes to
     * onNativeAdLoadedAction. On failure both the shimmer and the placeholder frame are hidden, so
     * the screen shows no ad area at all. onCreate calls this right after initShimmerNative.
     */
    private fun refreshAd() {
        val nativeAdId = appDB!!.getAdmobNative()
        val builder: AdLoader.Builder = AdLoader.Builder(this@Admiral, nativeAdId)
        builder.forNativeAd { nativeAd -> onNativeAdLoadedAction(this@Admiral, nativeAd) }
        // Video ads start with the sound off.
        val videoOptions: VideoOptions =
            VideoOptions.Builder().setStartMuted(true).build()
        val adOptions: NativeAdOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                // Forced with !!. It is non-null here because onCreate ran initShimmerNative
                // before this request.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(error)
            }
        }).build()
        // Loading is asynchronous: this returns at once, and one of the callbacks above runs
        // later.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Fills the ad placeholder with a shimmering skeleton while the ad loads.
     * onNativeAdLoadedAction later clears the placeholder, which removes this skeleton.
     */
    private fun initShimmerNative() {
        val layoutInflater =
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?

        shimmerNative = layoutInflater?.inflate(
            R.layout.shimmer_layout_native,
            null
        ) as RelativeLayout
        shimmerFrameLayoutNative =
            shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first keeps the placeholder at a single child even if this runs more than once.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }
    /**
     * Binds an ad's text and media to the inflated ad layout. The asset views are registered on
     * adView first, so setNativeAd, called last, knows which view shows which asset.
     */
    private fun populateNativeAdExit(
        nativeAd: NativeAd, adView: NativeAdView
    ) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        // The cast requires ad_media in the layout to be a MediaView; any other view type throws
        // ClassCastException.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = nativeAd.headline
        // A missing optional asset hides its view with INVISIBLE rather than GONE, which keeps its
        // space so the rest of the layout does not shift.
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
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            val ctaView = adView.callToActionView as Button
            ctaView.text = nativeAd.callToAction
        }

        // Must come after every asset view is registered and filled, because the SDK ties the ad
        // to the views set above.
        adView.setNativeAd(nativeAd)
    }


    /**
     * Returns the platform IR service. The cast is to a non-null type, so a missing service throws
     * here instead of returning null. When this is called from transmitIR, that catch absorbs the
     * exception.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Makes a new ConsumerIrManagerCompat and calls start on it before returning it. transmitIR
     * calls this once for every send on HTC devices, so each press gets a fresh instance. A null
     * from createInstance is passed through, and the send is skipped.
     */
    fun getConsumerIrManagerCompat(mContext: Context?): ConsumerIrManagerCompat? {
        val mCIR = ConsumerIrManagerCompat.createInstance(mContext)
        mCIR?.start()
        return mCIR
    }

    /**
     * Turns a comma-separated list of cycle counts into durations in microseconds. Each count is
     * multiplied by the length of one carrier period, 1000000 / freq, with integer division. For
     * freq 40000 the period is 25, so "10,20" becomes [250, 500]; for freq 38000 the period
     * truncates to 26. freq 0 throws ArithmeticException, and a field that is not a decimal
     * integer throws NumberFormatException.
     */
    fun getTransmission(transmission: String, freq: Int): IntArray {
        val periodUs: Int = 1000000 / freq
        // dropLastWhile removes empty fields only at the end, so "10,20," gives two slots, not
        // three.
        val arrBuff: Array<String> =
            transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val dataArray: IntArray = IntArray(arrBuff.size)
        for (i in 0 until arrBuff.size) {
            // An empty field, such as one left by doubled commas, is skipped. Its slot stays 0,
            // so later values keep their positions instead of shifting forward.
            if (arrBuff[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  ${arrBuff[i]} ")
                dataArray[i] = Integer.parseInt(arrBuff[i]) * periodUs
            }
        }
        return dataArray
    }

    /**
     * Sends one IR pattern at the given frequency, choosing the vendor path by Build.MANUFACTURER.
     * Any exception from building or sending the pattern is caught and logged, so a malformed code
     * or missing IR hardware ends the press without a crash.
     */
    fun transmitIR(code: String, frequency: Int) {
        // appDB must already be set. This !! runs before the sending try block, so a null appDB
        // throws from here.
        if (appDB?.getIs_Vibrating()!!) {
            try {
                val vib = this.getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            // HTC devices expose their own IR API
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val mCIR: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(this)
                // A null compat manager skips the send without any message.
                mCIR?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // A fresh service lookup on every send; the mCIR field is not used on this path.
                val mCIRx: ConsumerIrManager? = getConsumerIRService(this)
                mCIRx?.transmit(frequency, this.getTransmission(code, frequency))
            }
        } catch (ex: Exception) {
            Log.d("getTransmission", "transmitIR: ${ex.printStackTrace()}")
        }
    }


    /**
     * Keeps the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Releases the held ad before the activity goes away. An ad that arrives later is caught by
     * the isDestroyed check in onNativeAdLoadedAction.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Order matters here. The binding is set before any view is touched, appDB before the paid
     * flag and ad id are read, and the shimmer before refreshAd, so refreshAd's failure path has a
     * view to hide.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(this.getLayoutInflater())
        this.setContentView(binding.getRoot())

        // Shown on every creation, whether the user has paid or not.
        Toast.makeText(this@Admiral, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        // Ads are requested only for unpaid users with a network. An exception from either setup
        // step is swallowed, and the placeholder stays as it was.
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
            if (llad != null && llad!!.getVisibility() == View.VISIBLE) {
                if (llad != null) {
                    llad!!.visibility = View.GONE
                }
            }
        }
        try {
            // The null-safe call makes hasIrEmitter() != true hold both when the service is null
            // and when the device has no emitter. In either case the blocking dialog appears.
            mCIR =
                this.getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Each listener passes this activity to a companion handler, which reads and changes the
        // activity's private fields.
        binding.power.setOnClickListener { v -> powerClickAction(this, v) }
        binding.home.setOnClickListener { v -> openMainActivityAction(this, v) }
        binding.channelUp.setOnClickListener(View.OnClickListener { v ->
            channelUpClickAction(
                this,
                v
            )
        })
        binding.channelDown.setOnClickListener(View.OnClickListener { v ->
            channelDownClickAction(
                this,
                v
            )
        })
        // The volume buttons go through one-shot timers instead of sending directly; see
        // volumeUpRepeatAction.
        binding.volumeUp.setOnClickListener { v -> volumeUpRepeatAction(this, v) }
        binding.volumeDown.setOnClickListener { v -> volumeDownRepeatAction(this, v) }
        binding.MenuOpen.setOnClickListener { v -> menuClickAction(this, v) }
        binding.menus.menuLeft.setOnClickListener { v -> menuLeftClickAction(this, v) }
        binding.menus.menuRight.setOnClickListener { v -> menuRightClickAction(this, v) }
        binding.menus.menuUp.setOnClickListener { v -> menuUpClickAction(this, v) }
        binding.menus.menuDown.setOnClickListener { v -> menuDownClickAction(this, v) }
        binding.menus.menuOk.setOnClickListener { v -> menuOkClickAction(this, v) }
        binding.muteBtn.setOnClickListener { v -> muteClickAction(this, v) }
        binding.apps.setOnClickListener { v -> appsClickAction(this, v) }
        binding.buttonAv.setOnClickListener { v -> buttonAvClickAction(this, v) }
        binding.indexItem.setOnClickListener { v -> indexClickAction(this, v) }
        binding.channelList.setOnClickListener { v -> channelListClickAction(this, v) }
        binding.greenBtn.setOnClickListener { v -> greenClickAction(this, v) }
        binding.redBtn.setOnClickListener { v -> redClickAction(this, v) }
        binding.yellowBtn.setOnClickListener { v -> yellowClickAction(this, v) }
        binding.blueBtn.setOnClickListener { v -> blueClickAction(this, v) }
        // Switches between the number pad and the navigation panel.
        binding.dialpada.setOnClickListener { v -> toggleDialpadMenusAction(this, v) }
        // The number pad buttons are wired separately, after all the other listeners.
        listenersChannel()
    }

    /**
     * Connects each digit button of the number pad to the handler that sends that digit's stored
     * code. onCreate calls it once, after binding is set.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener(View.OnClickListener { v ->
            channel1ClickAction(
                this,
                v
            )
        })
        binding.dialpad.btn2.setOnClickListener { v -> channel2ClickAction(this, v) }
        binding.dialpad.btn3.setOnClickListener(View.OnClickListener { v ->
            channel3ClickAction(
                this,
                v
            )
        })
        binding.dialpad.btn4.setOnClickListener { v -> channel4ClickAction(this, v) }
        binding.dialpad.btn5.setOnClickListener { v -> channel5ClickAction(this, v) }
        binding.dialpad.btn6.setOnClickListener { v -> channel6ClickAction(this, v) }
        binding.dialpad.btn7.setOnClickListener { v -> channel7ClickAction(this, v) }
        binding.dialpad.btn8.setOnClickListener { v -> channel8ClickAction(this, v) }
        binding.dialpad.btn9.setOnClickListener { v -> channel9ClickAction(this, v) }
        binding.dialpad.btn0.setOnClickListener { v -> channel0ClickAction(this, v) }
    }

    /**
     * Holds every click handler. Most follow one pattern: hex2dec on a stored code, then the text
     * before the first comma becomes the frequency through toInt, and the text after it is the
     * pattern for transmitIR. toInt runs outside transmitIR's try block, so a first field that is
     * not an Int throws from the click handler itself.
     */
    companion object {
        /**
         * isPower starts true, so the first press takes the else branch. Both branches send the
         * same powerOn code. The flag only alternates and decides whether the dialog may be shown
         * before sending; it is shown only when there is no IR emitter.
         */
        private fun powerClickAction(admiral: Admiral, v: View?) {
            if (!(admiral.isPower)) {
                if (admiral.mCIR?.hasIrEmitter() != true) admiral.alert.showDialog(admiral)
                val str: String = MyConsumerIrManagerBase.hex2dec(admiral.powerOn)
                admiral.transmitIR(str.substringAfter(','), str.substringBefore(',').toInt())
                admiral.isPower = true
            } else {
                admiral.isPower = false
                val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.powerOn)
                admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
            }
        }

        /**
         * finish removes this screen, so going back from MainActivity does not return here.
         */
        private fun openMainActivityAction(admiral: Admiral, v: View?) {
            admiral.startActivity(Intent(admiral, MainActivity::class.java))
            admiral.finish()
        }

        /**
         * Has the same shape as every single-press handler below; only the code field differs.
         */
        private fun channelUpClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.channelUp)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun channelDownClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.channelDown)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        // Sends the code once per tap; the next tick finds pending cleared and stops the timer
        private fun volumeUpRepeatAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.volumeUp)
            // Unlike the single-press handlers, this drops the last comma-separated field of
            // hex2dec's output before the first-comma split. The pattern it sends is therefore one
            // value shorter than the full code.
            var needed2: String = strArr.substringBeforeLast(',')
            // Each click creates its own Timer. Its first tick sends and clears pending, and the
            // next, which finds it false, stops the timer.
            admiral.fingerDown = true
            // A Timer runs its task on its own background thread, so transmitIR is called off the
            // main thread here. With a delay of 0 and a period of 1000 ms, the send happens at
            // once and the cancel comes about one second later.
            var timer = Timer()
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    // pending starts true and only this task can clear it.
                    if (pending) {
                        admiral.transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // cancel stops further ticks, and purge removes the cancelled task from
                        // the timer's queue.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }

        /**
         * Uses the same one-shot timer scheme as volumeUpRepeatAction, with the volumeDown code,
         * and drops the last field in the same way.
         */
        private fun volumeDownRepeatAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.volumeDown)
            var needed2: String = strArr.substringBeforeLast(',')
            admiral.fingerDown = true
            var timer = Timer()
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        admiral.transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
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
         * Sends the stored menu code once per press.
         */
        private fun menuClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.menu)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun menuLeftClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.menuLeft)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun menuRightClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.menuRight)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun menuUpClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.menuUp)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun menuDownClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.menuDown)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun menuOkClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.menuOk)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        /**
         * The flag only alternates. Each press sends the mute code whichever branch runs, and
         * nothing else in this class reads isMutedd.
         */
        private fun muteClickAction(admiral: Admiral, v: View?) {
            if (!(admiral.isMutedd)) {
                val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.mute)
                admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
                admiral.isMutedd = true
            } else {
                admiral.isMutedd = false
                val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.mute)
                admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
            }
        }

        /**
         * Shows a toast only; this button sends no IR code.
         */
        private fun appsClickAction(admiral: Admiral, v: View?) {
            Toast.makeText(admiral.getApplicationContext(), "Apps", Toast.LENGTH_SHORT).show()
        }

        /**
         * Sends the stored AV code once per press, using the same split as the other single-press
         * handlers.
         */
        private fun buttonAvClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.buttonAV)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun indexClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.index)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun channelListClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.channelList)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        /**
         * The four color buttons each send their own stored code once per press.
         */
        private fun greenClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.green)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun redClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.red)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun yellowClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.yellow)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun blueClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.blue)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        /**
         * After a toggle exactly one of the two panels shows. If neither panel is visible, nothing
         * changes.
         */
        private fun toggleDialpadMenusAction(admiral: Admiral, v: View?) {
            if (admiral.binding.dialpad.root.visibility == View.VISIBLE) {
                admiral.binding.dialpad.getRoot().setVisibility(View.GONE)
                admiral.binding.menus.getRoot().setVisibility(View.VISIBLE)
            } else if (admiral.binding.menus.root.visibility == View.VISIBLE) {
                admiral.binding.menus.getRoot().setVisibility(View.GONE)
                admiral.binding.dialpad.getRoot().setVisibility(View.VISIBLE)
            }
        }

        /**
         * The digit handlers each send the stored code for their digit once, using the same
         * first-comma split as the other single-press handlers.
         */
        private fun channel1ClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.ch1)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun channel2ClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.ch2)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun channel3ClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.ch3)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun channel4ClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.ch4)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun channel5ClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.ch5)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun channel6ClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.ch6)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun channel7ClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.ch7)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun channel8ClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.ch8)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun channel9ClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.ch9)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        private fun channel0ClickAction(admiral: Admiral, v: View?) {
            val strArr: String = MyConsumerIrManagerBase.hex2dec(admiral.ch0)
            admiral.transmitIR(strArr.substringAfter(','), strArr.substringBefore(',').toInt())
        }

        /**
         * Called by the ad loader when an ad arrives, which may be after the activity is gone.
         */
        private fun onNativeAdLoadedAction(admiral: Admiral, unifiedNativeAd: NativeAd) {
            // An ad that arrives after onDestroy is released at once and is not attached to the
            // layout.
            if (admiral.isDestroyed) {
                unifiedNativeAd.destroy()
                return
            }
            val inflater = admiral.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The previous ad is destroyed before the field is replaced, so at most one ad is held
            // at a time.
            if (admiral.nativeAd != null) {
                admiral.nativeAd!!.destroy()
            }
            admiral.nativeAd = unifiedNativeAd
            // The cast requires the root of unified_native_yellow to be a NativeAdView.
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            admiral.populateNativeAdExit(unifiedNativeAd, adView)
            // removeAllViews takes out the shimmer skeleton or an earlier ad view, leaving the new
            // ad as the only child.
            admiral.binding.flAdplaceholder.removeAllViews()
            admiral.binding.flAdplaceholder.addView(adView)
        }
    }
}
