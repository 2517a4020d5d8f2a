/*
 * Turns a screen of remote-control buttons into infrared sends. Each button's click listener takes
 * one of the stored hex code strings, runs it through MyConsumerIrManagerBase.hex2dec, and hands
 * the result to RemoteBindings.sendIrSharp along with a ',' delimiter, the activity and the text
 * after the first comma. onCreate wires every listener and checks ConsumerIrManager for an
 * emitter, showing the non-cancelable IRDialog when none is reported. For users who have not
 * bought the product, onCreate also loads one native ad into flAdplaceholder behind a shimmer
 * placeholder. transmitIR and getTransmission form a second send path that scales a decimal
 * cycle-count pattern to microseconds and picks a manager by manufacturer name. nativeAd is shared
 * by refreshAd and onDestroy, so each ad received is destroyed when it arrives too late, is
 * replaced, or the activity ends.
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

import app.clicks2.RemoteBindings

import java.util.Timer
import java.util.TimerTask

/**
 * onCreate has to run before any listener, listenersChannel or transmitIR is used, because binding
 * and appDB are first assigned there.
 */
class Sharp : AppCompatActivity() {
    /**
     * Assigned in onCreate before setContentView. Every listener, listenersChannel and the ad code
     * read it, so touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Looked up once in onCreate and left null if the lookup fails. The power handler queries
     * hasIrEmitter on it again at each of its checks.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Each code string is a comma-separated list of four-digit hex fields. It is passed to hex2dec
     * at click time, so the conversion runs again on every press rather than once.
     */
    private var powerOn = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0679"
    private var mute = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0679"
    private var buttonAV = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,001E,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0679"
    private var ch1 = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,0046,000A,0046,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0679"
    private var ch2 = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,0046,000A,0046,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0679"
    private var ch3 = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,0046,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0679"
    private var ch4 = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,001E,000A,0046,000A,0046,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0679"
    private var ch5 = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,0046,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0679"
    private var ch6 = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,0046,000A,0046,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0679"
    private var ch7 = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0679"
    private var ch8 = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0679"
    private var ch9 = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,001E,000A,0046,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0679"
    private var ch0 = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,0046,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0679"
    private var index = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,0046,000A,001E,000A,0046,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0679"
    private var channelList = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,0046,000A,0046,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,001E,000A,0046,000A,001E,000A,001E,000A,0046,000A,0679"
    private var volumeUp = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,001E,000A,0046,000A,001E,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0679"
    private var volumeDown = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0679"
    private var channelUp = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0679"
    private var channelDown = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,0046,000A,001E,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0679"
    private var menu = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,0046,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,001E,000A,001E,000A,0046,000A,0046,000A,0046,000A,001E,000A,001E,000A,001E,000A,0046,000A,0679"
    private var menuOk = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,0046,000A,0679"
    private var menuLeft = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,0046,000A,0046,000A,0046,000A,0046,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0679"
    private var menuRight = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,001E,000A,0046,000A,0046,000A,0046,000A,0046,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0679"
    private var menuUp = "0000,006C,0000,0022,00AB,00AB,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0016,0040,0016,0040,0016,0016,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0016,0016,0016,0016,0040,0016,0700"
    private var menuDown = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,0046,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,0046,000A,0679"
    private var red = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,0046,000A,001E,000A,0046,000A,0046,000A,001E,000A,0046,000A,001E,000A,0046,000A,0679"
    private var green = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,0046,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,001E,000A,0046,000A,0046,000A,001E,000A,0046,000A,001E,000A,0046,000A,0679"
    private var blue = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,0046,000A,001E,000A,0046,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,0046,000A,001E,000A,0046,000A,001E,000A,0046,000A,0679"
    private var yellow = "0000,006D,0000,0020,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,0679,000A,0046,000A,001E,000A,001E,000A,001E,000A,001E,000A,0046,000A,001E,000A,0046,000A,001E,000A,0046,000A,0046,000A,001E,000A,0046,000A,001E,000A,0046,000A,0679"
    /**
     * A volume tap sets it. Each volume timer sends once by its own pending flag and cancels itself
     * on its next tick.
     */
    var fingerDown = true
        private set
    /**
     * Starts true, so the first power press takes the else branch and sets it false, the second
     * takes the if branch and sets it true, and so on in alternation.
     */
    private var isPower = true
    /**
     * Flips on every mute press. Both branches send the same mute code, so the flag records only
     * how many presses were made, odd or even, and never what the TV reports.
     */
    private var isMutedd = false
    /**
     * One IRDialog instance is reused, but each showDialog call builds a new Dialog. Repeated
     * power presses without an emitter can therefore open several dialogs on top of each other.
     */
    private val alert = IRDialog()
    /**
     * Created in onCreate. refreshAd and transmitIR dereference it with !!, so both need onCreate
     * to have run first.
     */
    private var appDB: app_dbShared? = null
    /**
     * Set only by initShimmerNative. The ad-failure listener in refreshAd dereferences it with !!,
     * which is why onCreate calls initShimmerNative before refreshAd.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set

    private var shimmerNative: RelativeLayout? = null
    private var llad: FrameLayout? = null
    /**
     * Holds the ad currently shown in flAdplaceholder, so a later ad or onDestroy can destroy it.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Read once in onCreate. The ad decision is not revisited if the purchase state changes while
     * the screen is open.
     */
    private var paid: Boolean? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()

        // Ads load only when the product has not been bought and Constants.isNetworkAvailable
        // returns true. initShimmerNative and refreshAd share one try block, so a failure in the
        // shimmer setup also prevents the ad request.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this@Sharp)) {
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    // The message is evaluated and discarded, so any exception from the shimmer
                    // setup or the ad request is ignored and onCreate goes on to wire the buttons.
                    e.message
                }
            }
        } else {
            if (llad != null && llad!!.visibility == View.VISIBLE) {
                llad?.visibility = View.GONE
            }
        }
        try {
            // If the service lookup yields null, hasIrEmitter is null and the dialog is shown
            // just as when an emitter is reported missing.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasIrEmitter = mCIR?.hasIrEmitter()
            if (hasIrEmitter != true) {
                alert.showDialog(this@Sharp)
            }
        } catch (e: Exception) {
            // The stack trace is printed and onCreate continues, so the buttons are still wired
            // even when the IR service lookup or cast fails.
            e.printStackTrace()
        }
        binding.power.setOnClickListener {
            // Both branches transmit the same powerOn code. isPower only controls whether the
            // dialog may be shown first, which happens on every second press when there is no IR
            // emitter.
            if (!isPower) {
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                // Dialog.show does not block, so the code below still sends powerOn right after
                // the dialog appears, even when no emitter is reported.
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                // needed.substringAfter(',') keeps everything after the first comma; for example,
                // "x,y,z" gives "y,z". A string without a comma is returned whole, because that is
                // Kotlin's default when the delimiter is missing.
                RemoteBindings.sendIrSharp(
                    needed, ',', this@Sharp, needed.substringAfter(','),
                )

                isPower = true
            } else {
                isPower = false
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                RemoteBindings.sendIrSharp(
                    needed, ',', this@Sharp, needed.substringAfter(',')
                )
            }
        }
        binding.home.setOnClickListener {
            // finish() removes this screen from the back stack, so pressing back from MainActivity
            // does not return here.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        // Swaps the dialpad and menus panels. If both are visible, the first branch wins: the
        // dialpad hides and the menus stay. If neither is visible, nothing changes.
        binding.dialpada.setOnClickListener {
            if (binding.dialpad.root.visibility == View.VISIBLE) {
                binding.dialpad.root.visibility = View.GONE
                binding.menus.root.visibility = View.VISIBLE
            } else if (binding.menus.root.visibility == View.VISIBLE) {
                binding.menus.root.visibility = View.GONE
                binding.dialpad.root.visibility = View.VISIBLE
            }
        }
        binding.channelUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelUp)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.channelDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelDown)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        // Volume keys send once per tap; the next tick finds pending cleared and stops
        binding.volumeUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
            fingerDown = true
            // Captured by the TimerTask below so the task can cancel its own Timer. Three taps
            // within one second give three Timer threads, three sends and three self-cancels about
            // a second later.
            var timer = Timer()
            // Delay 0, period 1000 ms: the send is immediate and the next tick stops the timer.
            // Every click creates its own Timer. run executes on the Timer thread, not the main
            // thread.
            timer.scheduleAtFixedRate(object : TimerTask() {
                // Each click gets its own task with its own flag. Taps never share state, and a
                // new tap cannot stop an earlier timer.
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        RemoteBindings.sendIrSharp(
                            needed, ',', this@Sharp, needed.substringAfter(',')
                        )
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // Calling cancel from inside run is allowed: the current run finishes and
                        // no further ticks are scheduled. purge then drops the cancelled task from
                        // the queue.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }
        // Mirrors volumeUp with the volumeDown code and the same log tag. It also calls
        // sendIrSharp from a Timer thread, unlike every other key, which sends on the main thread.
        binding.volumeDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
            fingerDown = true
            var timer = Timer()
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        RemoteBindings.sendIrSharp(
                            needed, ',', this@Sharp, needed.substringAfter(',')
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
        // Sends the menu code from the main panel. The directional and OK keys below live in the
        // menus panel, which is visible only while the dialpad is hidden.
        binding.MenuOpen.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menu)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.menus.menuLeft.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuLeft)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.menus.menuRight.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuRight)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.menus.menuUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuUp)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.menus.menuDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuDown)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.menus.menuOk.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(menuOk)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        // Whichever branch runs, the same mute code is sent. Only the order of the flag update
        // differs, and that has no effect on what is transmitted.
        binding.muteBtn.setOnClickListener {
            if (!isMutedd) {
                val needed = MyConsumerIrManagerBase.hex2dec(mute)
                RemoteBindings.sendIrSharp(
                    needed, ',', this@Sharp, needed.substringAfter(',')
                )
                isMutedd = true
            } else {
                isMutedd = false
                val needed = MyConsumerIrManagerBase.hex2dec(mute)
                RemoteBindings.sendIrSharp(
                    needed, ',', this@Sharp, needed.substringAfter(',')
                )
            }
        }
        binding.buttonAv.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(buttonAV)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.indexItem.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(index)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.channelList.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelList)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        // The four colour keys follow the same convert-then-send pattern, each with its own code
        // string and no shared state.
        binding.greenBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(green)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.redBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(red)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )

        }
        binding.yellowBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(yellow)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.blueBtn.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(blue)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        // Shows a toast only; no IR code is sent for this button.
        binding.apps.setOnClickListener {
            Toast.makeText(
                this@Sharp.applicationContext,
                "Apps",
                Toast.LENGTH_SHORT,
            ).show()
        }
        // Runs last so the dialpad listeners are attached to the already inflated binding.
        listenersChannel()
    }

    override fun onDestroy() {
        // The ad is destroyed before super.onDestroy. The isDestroyed check in refreshAd covers
        // ads that arrive after this point.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private fun initShimmerNative() {
        // The layout is inflated with a null root, so the XML root's layout params are not
        // applied. If the inflater service is null, the cast to RelativeLayout throws, and
        // onCreate's catch absorbs that.
        val layoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative = layoutInflater?.inflate(
            R.layout.shimmer_layout_native, null
        ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing the placeholder first means the shimmer is its only child. A loaded ad later
        // replaces it with removeAllViews.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }


    private fun refreshAd() {
        // The ad unit id comes from appDB.getAdmobNative(). One loader is built per call, and
        // onCreate calls it once.
        val builder = AdLoader.Builder(this, appDB!!.getAdmobNative())
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val layoutInflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if (nativeAd != null) {
                // Destroying the old ad before overwriting nativeAd keeps only one live ad
                // referenced at a time.
                nativeAd?.destroy()
            }
            nativeAd = unifiedNativeAd
            val adView = layoutInflater.inflate(
                R.layout.unified_native_yellow, null
            ) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            // Removing all views also removes the shimmer placeholder, so a successful load needs
            // no separate step to stop or hide the shimmer.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }
        // Video assets start muted; this is the only video option set.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                // On failure, the shimmer and the whole placeholder are hidden rather than
                // retried. No second load request is made.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(p0)
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // The asset views are registered on the NativeAdView first, so the SDK knows which views
        // hold which asset when setNativeAd is called at the end.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        (adView.headlineView as TextView).text = nativeAd.headline

        // A missing optional asset is set INVISIBLE, not GONE, so it keeps its space and the ad
        // layout does not shift.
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

        // When a call to action is present, only its text is set; its visibility stays whatever
        // the inflated layout defines.
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction

        }
        // Bound last, after every asset view is registered and filled, so the SDK tracks clicks
        // and impressions on the final views.
        adView.setNativeAd(nativeAd)

    }

    /**
     * Wires the ten digit keys of the dialpad panel. Each sends its own code once per tap, with no
     * shared state and no timer.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch1)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.dialpad.btn2.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch2)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.dialpad.btn3.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch3)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.dialpad.btn4.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch4)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.dialpad.btn5.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch5)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.dialpad.btn6.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch6)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.dialpad.btn7.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch7)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.dialpad.btn8.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch8)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.dialpad.btn9.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch9)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
        binding.dialpad.btn0.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(ch0)
            RemoteBindings.sendIrSharp(
                needed, ',', this@Sharp, needed.substringAfter(',')
            )
        }
    }

    fun transmitIR(code: String, irFrequency: Int) {
        // appDB is dereferenced with !! outside the try, so calling this before onCreate has set
        // appDB throws instead of being caught below.
        if (appDB?.getIs_Vibrating()!!) {
            try {
                val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (_: NullPointerException) {
            }
        }
        try {
            // contains is case-sensitive, so only a manufacturer string with that exact uppercase
            // text takes the compat path.
            if (Build.MANUFACTURER.contains("HTC")) {
                // getConsumerIrManagerCompat creates and starts a new manager on every call, so
                // each transmission on this path builds a fresh one. A null result skips the send
                // without any error.
                getConsumerIrManagerCompat(this)?.transmit(
                    irFrequency, getTransmission(
                        code,
                        irFrequency
                    )
                )
            } else {
                // The pattern is built at the same frequency that is passed as the carrier, so its
                // durations match the period used in getTransmission.
                getConsumerIRService(this).transmit(irFrequency, getTransmission(code, irFrequency))
            }
        } catch (e: Exception) {
            // Errors such as a missing IR service, a zero frequency or a non-numeric field end up
            // here. The stack trace is printed and the send is skipped.
            Log.d("getTransmission", "transmitIR: ${e.printStackTrace()}")
        }
    }

    /**
     * The emitter-missing dialog. It keeps no state between calls; every showDialog builds and
     * shows a new Dialog.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and touches outside cannot close it, so btnContinue is the only way
            // out.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets only the custom layout's own background show.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<View>(R.id.btnContinue) as Button
            btnContinue.setOnClickListener {
                dialog.dismiss()
                // MainActivity is started from the given context without finishing the caller, so
                // the remote screen stays on the back stack beneath it.
                context.startActivity(Intent(context, MainActivity::class.java))
            }
            dialog.show()
        }
        // The handler IrDialogClickListener/IRDialogClickListener call for this screen's continue button.
        companion object {
            /**
             * Forwards the dialog, the literal text "$dialog" (the backslash escapes the dollar
             * sign, so nothing is interpolated), the context and the MainActivity class to
             * clicks.ViewHelper.dismissAndStartActivity.
             */
            @JvmStatic
            fun dismissAndOpenMain(context: android.content.Context, dialog: android.app.Dialog, view: android.view.View) {
                clicks.ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity::class.java)
            }
        }
    }

    /**
     * The cast is to a non-null type, so a device that returns no IR service makes this throw
     * rather than return null. transmitIR's catch handles that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }


    /**
     * Each call asks ConsumerIrManagerCompat.createInstance for a new instance and calls start()
     * on it before returning it.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        // Create ConsumerIrManager instance
        val mConsumerIrManager = ConsumerIrManagerCompat.createInstance(context)
        // Only a non-null instance is started. A null from createInstance is passed straight back,
        // and callers must handle it.
        if (mConsumerIrManager != null) { // IR BLASTER Available!
            mConsumerIrManager.start()
            return mConsumerIrManager
        }
        return null
    }

    /**
     * Scales each decimal field of a comma-separated pattern by the carrier period, turning cycle
     * counts into microseconds for ConsumerIrManager.transmit.
     */
    fun getTransmission(transmission: String, irFrequency: Int): IntArray {
        // Integer division truncates. For 38000 Hz, 1000000 / 38000 gives 26, so a field of "10"
        // becomes 260 microseconds. A frequency of 0 throws ArithmeticException here.
        val irPeriod = (1000000) / irFrequency // 1000000 => 1s => 1000000micro

        // A doubled comma produces empty entries. These are skipped below and stay 0
        // in the result, so the array length always equals the number of comma-separated fields.
        val countArray = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val transmissionIR = IntArray(countArray.size)

        for (i in countArray.indices) {
            // Fields must be plain decimal integers. toInt throws NumberFormatException on hex
            // text or surrounding spaces, and transmitIR's catch absorbs that.
            if (countArray[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + countArray[i] + " ")
                // Each value is multiplied in Int arithmetic and written at the same index as its
                // field. One debug log line is written per non-empty field.
                transmissionIR[i] = countArray[i].toInt() * irPeriod
            }
        }
        return transmissionIR
    }

}
