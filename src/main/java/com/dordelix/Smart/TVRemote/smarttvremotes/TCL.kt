/*
 * Turns this screen into a TV remote that sends fixed infrared codes through the phone's emitter.
 * When appDB reports no purchase and the network is up, it also shows a native ad. onCreate builds
 * the view binding, starts a shimmer placeholder and the ad load, shows IRDialog when no emitter
 * is found, and wires every button to a handler. Each IR handler converts its stored code with
 * MyConsumerIrManagerBase.hex2dec and splits the result at the first comma into a frequency and a
 * pulse string. transmitIR scales the pulses with getTransmission and sends them through the HTC
 * compat manager or the system ConsumerIrManager. Shared state is the binding, appDB (ad unit,
 * purchase flag and vibration setting) and nativeAd, which onNativeAdLoaded and onDestroy keep to
 * one live ad.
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
import androidx.core.view.isVisible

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
 * All remote, ad and dialog state lives in instance fields. When Android recreates the activity,
 * for example on a configuration change, isPower and isMutedd start from their defaults again and
 * a new ad load starts.
 */
class TCL : AppCompatActivity() {




    /**
     * Root of the inflated shimmer placeholder; it is assigned only in initShimmerNative, which
     * then adds it to flAdplaceholder.
     */
    private var shimmerNative: RelativeLayout? = null


        /**
         * Read only in onCreate's paid branch, which hides it when it is non-null and visible.
         */
        private var llad: FrameLayout? = null
    /**
     * The ad currently shown in flAdplaceholder. onNativeAdLoaded destroys the previous ad before
     * storing a new one, and onDestroy destroys the last one, so this reference is the only ad
     * left to clean up.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Result of appDB.getproductBought() read once in onCreate; true skips the shimmer and the ad
     * request entirely.
     */
    private var paid: Boolean? = null
    /**
     * Public getter, private setter. It is set in initShimmerNative and hidden by refreshAd's
     * failure listener, which force-unwraps it and so relies on initShimmerNative having run
     * first.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * Created in onCreate before any click handler can run; refreshAd reads the ad unit id from it
     * and transmitIR reads the vibration setting on every send.
     */
    private var appDB: app_dbShared? = null

    /**
     * lateinit, assigned in onCreate before setContentView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding

    /**
     * Used only for the emitter checks in onCreate and onPowerClicked; transmitIR fetches its own
     * manager through getConsumerIRService on every press.
     */
    private var mCIR: ConsumerIrManager? = null


    /**
     * Flipped on every mute press while the same mute code goes out in both states, so it records
     * only whether the number of mute presses so far is odd.
     */
    private var isMutedd =false


    /* IR codes for the remote buttons */

    private var powerOn =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0156"

    /**
     * Every code string here is converted by hex2dec on each press, not once when the activity
     * starts. The handlers treat the text before the first comma as the carrier frequency in Hz
     * and the rest as the pulse list.
     */
    private var volumeUp =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0152"

    private var volumeDown =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,0152"

    private var channelUp =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0159"

    private var channelDown =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0154"

    private var menu =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0152"

    private var menuOk =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0152"

    private var menuRight =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0154"

    private var menuLeft =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,0152"

    private var menuUp =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0152"

    private var menuDown =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0154"

    private var mute =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0152"

    private var buttonAV =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0156"

    private var index =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0154"

    private var channelList =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0157"

    private var ch1 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0153"

    private var ch2 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0154"

    private var ch3 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0154"

    private var ch4 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0154"

    private var ch5 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0158"

    private var ch6 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,0154"

    private var ch7 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0152"

    private var ch8 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0154"

    private var ch9 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0158"

    private var ch0 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0157"

    private var red =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0157"

    private var green =
        "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0095,0011,0095,0011,0042,0011,0095,0011,0095,0011,0420"

    private var blue =
        "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011,0095,0011,0042,0011,0095,0011,0042,0011,0095,0011,04C5"

    private var yellow =
        "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011"

    /**
     * A volume tap sets this; each volume timer stops by its own pending flag.
     * Only this class can change it.
     */
    var fingerDown = true
        private set

    /**
     * Starts true, so the first power press takes the else branch and cannot show the dialog; each
     * press flips it.
     */
    private var isPower = true

      /**
       * A single IRDialog serves both onCreate and onPowerClicked. showDialog builds a new Dialog
       * on each call, so this object keeps no dialog between calls.
       */
      private var alert = IRDialog()

    /**
     * Initializes the Shimmer Native Ad and adds it to the layout.
     */
    private fun initShimmerNative() {
        // The layout is inflated with no parent, so it joins the hierarchy only through the
        // addView below.
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        shimmerNative = inflater.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing the container first leaves only the shimmer visible until onNativeAdLoaded
        // swaps in the ad or the failure listener hides the container.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }


    /**
     * IR transmit for dial pad button 9
     */
    private fun onChannel9Clicked() {
        // The split works like this: a hex2dec result of "40000,10,20" would give frequency 40000
        // and code "10,20". With no comma, both substring calls return the whole string. toInt()
        // runs here, before transmitIR, so a non-integer prefix throws outside transmitIR's catch.
        val needed = MyConsumerIrManagerBase.hex2dec(ch9)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for dial pad button 8
     */
    private fun onChannel8Clicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(ch8)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for dial pad button 7
     */
    private fun onChannel7Clicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(ch7)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for dial pad button 6
     */
    private fun onChannel6Clicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(ch6)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for dial pad button 5
     */
    private fun onChannel5Clicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(ch5)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for dial pad button 4
     */
    private fun onChannel4Clicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(ch4)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for dial pad button 3
     */
    private fun onChannel3Clicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(ch3)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for dial pad button 2
     */
    private fun onChannel2Clicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(ch2)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for dial pad button 1
     */
    private fun onChannel1Clicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(ch1)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for dial pad button 0
     */
    private fun onChannel0Clicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(ch0)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for PowerOn
     */
    private fun onPowerClicked() {
        // Both branches send the same powerOn code. The flag only decides whether the dialog may be
        // shown, which happens on every second press when there is no IR emitter, before the code
        // is sent.
        if (!isPower) {
            // The test is also true when mCIR is null, so a missing IR service counts as no
            // emitter.
            if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
            val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            isPower = true
        } else {
            isPower = false
            val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
    }

    /**
     * Called when the Home button is clicked.
     */
    private fun onHomeClicked() {
        // finish() removes this screen, so Back from MainActivity does not return to the remote.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Switches between the dial pad and the menu pad.
     */
    private fun onDialpadClicked() {
        // Exactly one of the two pads has to be visible for this to toggle. If both are hidden or
        // neither check matches, the click changes nothing.
        if (binding.dialpad.root.isVisible) {
            binding.dialpad.root.visibility = View.GONE
            binding.menus.root.visibility = View.VISIBLE
        } else if (binding.menus.root.isVisible) {
            binding.menus.root.visibility = View.GONE
            binding.dialpad.root.visibility = View.VISIBLE
        }
    }

    /**
     * IR transmit for Menu Up
     */
    private fun onMenuUpClicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(menuUp)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for Menu Down
     */
    private fun onMenuDownClicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(menuDown)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for Menu Ok
     */
    private fun onMenuOkClicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(menuOk)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for MUTE
     */
    private fun onMuteClicked() {
        // Both branches send the identical mute burst; only the order of flag update and send
        // differs.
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

    /**
     * IR transmit for AV
     */
    private fun onAvClicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(buttonAV)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for INDEX
     */
    private fun onIndexClicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(index)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for CHANNELLIST
     */
    private fun onChannelListClicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(channelList)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for GREEN
     */
    private fun onGreenClicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(green)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for RED
     */
    private fun onRedClicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(red)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for YELLOW
     */
    private fun onYellowClicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(yellow)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for BLUE
     */
    private fun onBlueClicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(blue)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }


    /**
     * Called when the Apps button is clicked.
     */
    private fun onAppsClicked() {
        // Only shows a toast; no IR code is sent for Apps.
        Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
    }

    /**
     * IR transmit for CHANNEL UP
     */
    private fun onChannelUpClicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(channelUp)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
    }

    /**
     * IR transmit for CHANNEL DOWN
     */
    private fun onChannelDownClicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(channelDown)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for VOLUME UP, sent once per tap
     */
    private fun onVolumeUpClicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
        // Trimming removes whitespace at either end of hex2dec's result. Otherwise a leading space
        // would break toInt() on the frequency, or a trailing newline would break toInt() on the
        // last pulse field in getTransmission. Only the two volume handlers trim.
        val needed2 = needed.trim()
        fingerDown = true
        // Each Timer owns one background thread until it cancels itself. For example, three quick
        // taps create three timers and send three bursts, and each thread ends about a second
        // after its own tap.
        val timer = Timer()
        // The delay of 0 sends the burst at once and clears pending. Every click starts its own
        // Timer, which stops on its next tick, 1000 ms later. run() executes on the Timer's
        // background thread, so transmitIR is called off the main thread here.
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                // A Timer that reads pending as false cancels and purges itself. It sends
                // nothing on that tick.
                if (pending) {
                    transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())

                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // cancel() stops this Timer's thread once the current run returns, and purge()
                    // drops cancelled tasks from its queue. No further tick runs for this tap.
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)
    }

    /**
     * IR transmit for VOLUME DOWN, sent once per tap
     */
    private fun onVolumeDownClicked() {
        // Uses the same one-shot Timer scheme as onVolumeUpClicked, with the volumeDown code:
        // delay 0 sends at once, the tick 1000 ms later cancels, and run() executes on the Timer
        // thread.
        val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
        val needed2 = needed.trim()
        fingerDown = true
        val timer = Timer()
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

    /**
     * IR transmit for Menu
     */
    private fun onMenuClicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(menu)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for Menu Left
     */
    private fun onMenuLeftClicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(menuLeft)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * IR transmit for Menu Right
     */
    private fun onMenuRightClicked() {
        val needed = MyConsumerIrManagerBase.hex2dec(menuRight)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }


    /**
     * Performs customization of the native ad and adds it to the layout.
     *
     * @param nativeAd Native ad to be shown.
     * @param adView   Native ad view containing elements.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // All asset views are registered on the NativeAdView before setNativeAd at the end, so the
        // ads SDK links each view to its asset.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        val mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.mediaView = mediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        // The headline is cast and filled with no null branch, unlike body, advertiser, media and
        // call to action below.
        val headlineView = adView.headlineView as TextView
        headlineView.text = nativeAd.headline

        if (nativeAd.body == null) {
            // INVISIBLE rather than GONE keeps the view's space, so the ad layout keeps its shape
            // whether or not the asset is present.
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            val bodyView = adView.bodyView as TextView
            bodyView.text = nativeAd.body
            adView.bodyView?.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            val advertiserView = adView.advertiserView as TextView
            advertiserView.text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }

        // Media content is checked for null before it is attached; when present it is handed to
        // the MediaView, which renders it.
        if (nativeAd.mediaContent == null) {
            adView.mediaView?.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent)
            adView.mediaView?.visibility = View.VISIBLE
        }


        // When a call to action exists, only its text is set; its visibility stays as the layout
        // or an earlier call left it.
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            val ctaButton = adView.callToActionView as Button
            ctaButton.text = nativeAd.callToAction
        }
    
        // Binding the ad comes last, after every asset view has been assigned and filled.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Calls the native ad manager for ad data and sets the callback interface.
     */
    private fun refreshAd() {
        // Force-unwraps appDB, so this must run after onCreate has created it; the ad unit id
        // comes from app_dbShared.
        val adUnitId = appDB!!.getAdmobNative()
        val builder = AdLoader.Builder(this, adUnitId)


        // Every successfully loaded ad goes to onNativeAdLoaded, which decides whether to show it
        // or destroy it.
        builder.forNativeAd { unifiedNativeAd ->
            onNativeAdLoaded(unifiedNativeAd)
        }

        // Configure video options
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)

        // Build and load the AdLoader
        val adLoader = builder.withAdListener(object : AdListener() {
            // On failure, both the shimmer and the whole placeholder are set to GONE, so no empty
            // ad box remains on screen.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        // Requests one ad per call; in this class refreshAd is called only from onCreate.
        adLoader.loadAd(AdRequest.Builder().build())
    }

     private fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        // The load can finish after the activity is gone; the ad is then destroyed at once and no
        // view is touched.
        if (isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The old ad is destroyed before its reference is overwritten, since nothing else holds it
        // afterwards.
        this.nativeAd?.destroy()

        this.nativeAd = unifiedNativeAd
        val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        populateNativeAdExit(unifiedNativeAd, adView)


        // removeAllViews drops the shimmer placeholder or any earlier ad view, so the new ad view
        // is the only child.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(adView)
    }


    /**
     * Retrieves the ConsumerIrManager service from the given context.
     * @param context The context used to access system services.
     * @return The ConsumerIrManager instance.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // The cast is non-null. If getSystemService returns null, the cast throws, and in
        // transmitIR that exception lands in its catch.
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Retrieves an instance of ConsumerIrManagerCompat from the given context.
     * @param context The context to create the instance with.
     * @return The ConsumerIrManagerCompat instance.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        // Returns null when createInstance does. Otherwise it creates and starts a new instance on
        // every call, so on HTC each press builds a fresh manager.
        val instance = ConsumerIrManagerCompat.createInstance(context)
        instance?.start()
        return instance
    }

    /**
     * Converts a transmission string and frequency to an array of ints suitable for IR transmission.
     * @param transmission The comma-separated pulse counts.
     * @param frequency The carrier frequency in Hz.
     * @return An IntArray suitable for use with ConsumerIrManager.transmit().
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division gives the carrier period in microseconds, truncated. At 38000 Hz,
        // 1000000/38000 = 26, so a count of 10 becomes 260 µs. A frequency of 0 throws
        // ArithmeticException, and one above 1000000 gives 0, so every pulse becomes 0.
        val pulseUnit = 1000000 / frequency
        // dropLastWhile removes empty fields left by trailing commas: "10,20," splits into
        // ["10","20",""] and becomes ["10","20"], so the array length matches the real fields.
        val parts = transmission.split(",").dropLastWhile { it.isEmpty() }
        val pulses = IntArray(parts.size)
        for (i in parts.indices) {
            // Empty fields, such as those left by doubled commas, stay 0 in the array instead of
            // throwing in toInt(). Any other non-numeric field throws NumberFormatException, which
            // transmitIR's catch logs.
            if (parts[i] != "") {
                // Logs every field on every press, so one send writes as many lines as the code
                // has fields.
                Log.d("countArrayasd", "getTransmissionPulses:  " + parts[i] + " ")
                pulses[i] = parts[i].toInt() * pulseUnit
            }
        }
        return pulses
    }

    /**
     * Binds the ten dialpad digit buttons. It reads binding, so it can only run after onCreate has
     * assigned it, which is why onCreate calls it last.
     */
    fun listenersChannel(){
        binding.dialpad.btn1.setOnClickListener { onChannel1Clicked() }
        binding.dialpad.btn2.setOnClickListener { onChannel2Clicked() }
        binding.dialpad.btn3.setOnClickListener { onChannel3Clicked() }
        binding.dialpad.btn4.setOnClickListener { onChannel4Clicked() }
        binding.dialpad.btn5.setOnClickListener { onChannel5Clicked() }
        binding.dialpad.btn6.setOnClickListener { onChannel6Clicked() }
        binding.dialpad.btn7.setOnClickListener { onChannel7Clicked() }
        binding.dialpad.btn8.setOnClickListener { onChannel8Clicked() }
        binding.dialpad.btn9.setOnClickListener { onChannel9Clicked() }
        binding.dialpad.btn0.setOnClickListener { onChannel0Clicked() }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()




        // appDB has to exist before the purchase check below and before any button handler reaches
        // transmitIR.
        appDB = app_dbShared(this@TCL)
        paid = appDB?.getproductBought()
        // Ads load only for unpaid users with a network connection. initShimmerNative must come
        // before refreshAd because the failure listener unwraps the shimmer. Any exception from
        // either call is swallowed, leaving the screen without an ad.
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
            // For paid users, no ad view is created and this block only hides llad when it exists
            // and is showing.
            if (llad != null && llad!!.visibility == View.VISIBLE) {
                llad!!.visibility = View.GONE
            }
        }


        // The emitter check runs before the buttons are wired, so the no-emitter dialog can appear
        // as soon as the screen opens.
        try {
            // When the service is absent, the device is treated as having no emitter, so the
            // dialog appears in that case as well.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?

            val hasIrEmitter = mCIR?.hasIrEmitter() ?: false

            //Checks if the device actually has an IR emitter..
            if (!hasIrEmitter) {

                alert.showDialog(this@TCL)
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }

        // Each handler below maps one view in ActivityMainRemoteBinding to one IR code or action;
        // the digit buttons are bound separately in listenersChannel.
        binding.power.setOnClickListener { onPowerClicked() }
        binding.home.setOnClickListener { onHomeClicked() }
        binding.dialpada.setOnClickListener { onDialpadClicked() }

        binding.channelUp.setOnClickListener { onChannelUpClicked() }
        binding.channelDown.setOnClickListener { onChannelDownClicked() }

        binding.volumeUp.setOnClickListener { onVolumeUpClicked() }
        binding.volumeDown.setOnClickListener { onVolumeDownClicked() }

        binding.MenuOpen.setOnClickListener { onMenuClicked() }
        binding.menus.menuLeft.setOnClickListener { onMenuLeftClicked() }
        binding.menus.menuRight.setOnClickListener { onMenuRightClicked() }
        binding.menus.menuUp.setOnClickListener { onMenuUpClicked() }
        binding.menus.menuDown.setOnClickListener { onMenuDownClicked() }
        binding.menus.menuOk.setOnClickListener { onMenuOkClicked() }

        binding.muteBtn.setOnClickListener { onMuteClicked() }
        binding.buttonAv.setOnClickListener { onAvClicked() }
        binding.indexItem.setOnClickListener { onIndexClicked() }
        binding.channelList.setOnClickListener { onChannelListClicked() }
        binding.greenBtn.setOnClickListener { onGreenClicked() }
        binding.redBtn.setOnClickListener { onRedClicked() }
        binding.yellowBtn.setOnClickListener { onYellowClicked() }
        binding.blueBtn.setOnClickListener { onBlueClicked() }

        binding.apps.setOnClickListener { onAppsClicked() }
        listenersChannel()
    }

    /**
     * Transmits an IR signal for the given code and frequency.
     * @param code The comma-separated pulse counts.
     * @param frequency The carrier frequency in Hz.
     */
    fun transmitIR(code: String, frequency: Int) {
        // The vibration setting is read from appDB on every send, including sends from the volume
        // Timer threads.
        val isVibrating = appDB?.getIs_Vibrating()
        if (isVibrating!!) {
            try {
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (nullpointer: NullPointerException) {
            }
        }
        try {
            // The manufacturer check ignores case, so "HTC" and "htc" both take the compat path.
            // Both paths build the pattern with the same getTransmission call.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                getConsumerIrManagerCompat(this)?.transmit(frequency, getTransmission(code, frequency))
            } else {
                getConsumerIRService(this)?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (ex: Exception) {

                // This catch covers NumberFormatException and ArithmeticException from
                // getTransmission and any error from transmit. The stack trace is printed and
                // nothing is rethrown, so a failed press gives the user no feedback.
                Log.d("getTransmission", "transmitIR: " + ex.printStackTrace())

        }
    }


    override fun onDestroy() {
        // The held ad is released before super.onDestroy. An ad that finishes loading later is
        // caught by the isDestroyed check in onNativeAdLoaded.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    // Dialog that sends the user back to the main screen
    class IRDialog {

        companion object { @JvmStatic fun onContinueClicked(context: Context, dialog: Dialog, v: View) {
            dialog.dismiss()
            context.startActivity(Intent(context, MainActivity::class.java))
        } }

        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so Back and outside taps do not close it; the Continue button is the
            // only way out.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom_noir_dialog layout draw its own
            // shape without the default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val contBtn = dialog.findViewById<Button>(R.id.btnContinue)

            
            // The listener captures this dialog and context, so each Dialog built by showDialog
            // dismisses only itself.
            contBtn.setOnClickListener { v -> onContinueClicked(context, dialog, v) }
            dialog.show()
        }
    }
}
