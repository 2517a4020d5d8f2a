/*
 * Runs an infrared remote-control screen whose buttons each send one code string held in a field
 * of this activity. A handler passes its string through MyConsumerIrManagerBase.hex2dec, splits
 * the result at the first comma into a frequency and a count list, and hands both to transmitIR.
 * transmitIR scales the counts with getTransmission and sends them through ConsumerIrManagerCompat
 * or the platform ConsumerIrManager, chosen by the manufacturer string. onCreate must run first:
 * it sets the view binding and app_dbShared that the handlers, the ad code and transmitIR read,
 * and for users whose purchase flag is false it shows a shimmer placeholder and then a native ad
 * in the same frame. The volume buttons send from a Timer thread; the other IR buttons send
 * straight from their click handler.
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

class ProscanTv : AppCompatActivity() {
    /**
     * Hex code string for the dial pad's 1 key; it is decoded each time the key is pressed, not
     * when the activity is built.
     */
    private val ch1: String = "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0072,001d,0036,001d,01de"
    /**
     * The only caller passes this, so context.ch1 reads this activity's own field. A decoded
     * string with no comma makes indexOf return -1, and substring(0, -1) throws outside
     * transmitIR's try, so the exception reaches the click listener.
     */
    private fun sendDigit1(context: ProscanTv, v: View) {
        val code = context.ch1

        // the first value is the carrier frequency, the rest is the pulse pattern
        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        // The text before the first comma becomes the frequency; for a decoded string "500,7,9"
        // this gives 500.
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        // Everything after that comma is kept as is, so the example above yields "7,9", which
        // getTransmission splits again.
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    private val ch2: String = "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0072,001d,01db"
    /**
     * Same steps as sendDigit1, reading ch2 instead.
     */
    private fun sendDigit2(context: ProscanTv, v: View) {
        val code = context.ch2

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    private val ch3: String = "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,01d7"
    /**
     * Same decode, split and send as sendDigit1, with ch3.
     */
    private fun sendDigit3(context: ProscanTv, v: View) {
        val code = context.ch3

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    private val ch4: String = "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0036,001d,0072,001d,0072,001d,01db"
    /**
     * Sends ch4 through the steps traced in sendDigit1.
     */
    private fun sendDigit4(context: ProscanTv, v: View) {
        val code = context.ch4

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    private val ch5: String = "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0072,001d,0036,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0036,001d,0072,001d,0036,001d,01d8"
    private fun sendDigit5(context: ProscanTv, v: View) {
        val code = context.ch5

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    private val ch6: String = "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0036,001d,0036,001d,0072,001d,01d8"
    /**
     * Sends ch6; wired to dialpad.btn6 in listenersChannel.
     */
    private fun sendDigit6(context: ProscanTv, v: View) {
        val code = context.ch6

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    private val ch7: String = "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0036,001d,0036,001d,0036,001d,01dd"
    private fun sendDigit7(context: ProscanTv, v: View) {
        val code = context.ch7

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    private val ch8: String = "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0072,001d,01d8"
    private fun sendDigit8(context: ProscanTv, v: View) {
        val code = context.ch8

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    private val ch9: String = "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,01d5"
    private fun sendDigit9(context: ProscanTv, v: View) {
        val code = context.ch9

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    private val ch0: String = "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0072,001d,0072,001d,01dc"
    /**
     * Sends ch0 for the dial pad's zero key, with the same split as the other digits.
     */
    private fun sendDigit0(context: ProscanTv, v: View) {
        val code = context.ch0

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    private val index: String = "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0036,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0072,001d,0036,001d,01ee"
    /**
     * Sends the code held in the index field; bound to binding.indexItem in onCreate.
     */
    private fun sendIndex(context: ProscanTv, v: View) {
        val code = context.index

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    private val channelList: String = "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0072,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0036,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,01d9"
    /**
     * Sends channelList; bound to binding.channelList in onCreate.
     */
    private fun sendChannelList(context: ProscanTv, v: View) {
        val code = context.channelList

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    /**
     * Receives each native ad that the AdLoader built in refreshAd hands back. Because loading is
     * asynchronous, the activity may already be gone when this runs, so the ad is destroyed at
     * once in that case. Otherwise it takes ownership of the ad, inflates the ad layout, fills it
     * and puts it in the placeholder frame.
     */
    private fun onNativeAdLoaded(context: ProscanTv, unifiedNativeAd: NativeAd){
        if (context.isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }
        val inflater = context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The previous ad is released before the field is overwritten, so only one ad at a time is
        // held and later released by onDestroy.
        if (context.nativeAd != null) {
            context.nativeAd?.destroy()
        }
        context.nativeAd = unifiedNativeAd
        // Inflated with a null parent, so the view gets its layout parameters only when addView
        // attaches it below.
        val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        // Filling the view before attaching it means the frame never shows an empty ad layout.
        context.populateNativeAdExit(unifiedNativeAd, adView)
        // This drops whatever the frame held, normally the shimmer placeholder from
        // initShimmerNative, or an older ad view.
        context.binding.flAdplaceholder.removeAllViews()
        context.binding.flAdplaceholder.addView(adView)
    }

    /**
     * Assigned first thing in onCreate; every listener, the ad callbacks and initShimmerNative
     * read it, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Set only in onCreate and read by the power handler's emitter check; transmitIR looks the
     * service up again on each send instead of using this field.
     */
    private var mCIR: ConsumerIrManager? = null
    private var llad: FrameLayout? = null
    /**
     * Shared store for the purchase flag, the ad unit id and the vibration setting; refreshAd and
     * transmitIR unwrap it with !!, so both need onCreate to have set it.
     */
    private var appDB: app_dbShared? = null
    /**
     * The ad currently on screen, kept so it can be destroyed when replaced or when the activity
     * is destroyed.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Set by initShimmerNative; the ad failure callback dereferences it with !!, so that method
     * must run before refreshAd.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
    private var shimmerNative: RelativeLayout? = null
    /**
     * Starts true, so the first power tap takes the else branch: it sets false and sends. The
     * second tap runs the emitter check, sends, and sets true again.
     */
    private var isPower: Boolean=true
    /**
     * One code serves both power states; only the isPower flag and the emitter check differ
     * between the two branches.
     */
    private var powerOn =
        "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0072,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0072,001d,0036,001d,0036,001d,01e0"
    private var mute =
        "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,01d8"
    private var buttonAV =
        "0000 0048 0000 001a 00e3 00e0 001d 0072 001d 0072 001d 0072 001d 0072 001d 0036 001d 0036 001d 0072 001d 0072 001d 0072 001d 0036 001d 0072 001d 0036 001d 0036 001d 0036 001d 0036 001d 0036 001d 0072 001d 0072 001d 0036 001d 0036 001d 0036 001d 0072 001d 0036 001d 0072 001d 01e4"
    /**
     * Set by a volume tap. Each volume task sends once by its own pending flag and stops on its
     * next tick. It starts true.
     */
    var fingerDown = true
    /**
     * Flips on every mute tap; both branches send the same mute code, so the flag only records
     * whether an odd or even number of taps has been made.
     */
    private var isMutedd = false
    /**
     * Nullable because it comes straight from getproductBought; onCreate unwraps it with !!.
     */
    private var paid: Boolean? = false
    private var volumeUp =
        "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0036,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,01d6"
    private var volumeDown =
        "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0036,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0072,001d,0036,001d,0036,001d,0036,001d,0072,001d,01db"
    private var channelUp =
        "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0036,001d,0072,001d,0072,001d,0036,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0072,001d,0036,001d,0036,001d,0072,001d,0036,001d,01dd"
    private var channelDown =
        "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,01dd"
    private var menu =
        "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0072,001d,0072,001d,0072,001d,01e9"
    private var menuOk =
        "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0072,001d,0072,001d,0072,001d,01e2"
    private var menuLeft =
        "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0072,001d,0036,001d,0072,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0036,001d,0072,001d,0036,001d,0072,001d,0036,001d,0036,001d,0072,001d,01ea"
    private var menuRight =
        "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0072,001d,0036,001d,0072,001d,0036,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0036,001d,0072,001d,0036,001d,0072,001d,0036,001d,0036,001d,0036,001d,01e2"
    private var menuUp =
        "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0072,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0036,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,01ea"
    private var menuDown =
        "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0072,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0036,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0072,001d,01e3"
    private var red =
        "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0072,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0036,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,01d9"
    private var green =
        "0000,0048,0000,001a,00e3,00e0,001d,0072,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0072,001d,0036,001d,0036,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,0072,001d,0036,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,01d9"
    private var blue =
        "0000,0048,0000,001a,00e3,00e0,001d,0036,001d,0072,001d,0036,001d,0072,001d,0036,001d,0036,001c,0036,001d,0072,001d,0072,001d,0072,001d,0072,001d,0072,001d,0072,001d,0036,001d,0072,001c,0036,001d,0072,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0036,001d,0036,001d,01e7"
    private var yellow =
        "0000,0048,0000,001a,00e3,00e0,001d,0036,001d,0072,001d,0036,001d,0072,001d,0036,001d,0036,001d,0072,001d,0072,001d,0072,001d,0036,001d,0072,001d,0036,001d,0072,001d,0036,001d,0072,001d,0036,001d,0072,001d,0072,001d,0036,001d,0036,001d,0036,001d,0072,001d,0036,001d,0072,001d,01de"

    /**
     * One dialog helper reused for every missing-emitter warning; each showDialog call builds a
     * new Dialog.
     */
    private var alert =  IRDialog()
    /**
     * Puts an animated placeholder in the ad frame until refreshAd's result replaces it. If the
     * inflater lookup gives null, the non-null cast throws; onCreate catches that, and refreshAd
     * is then skipped.
     */
    private fun initShimmerNative() {
        // Inflate the shimmer placeholder shown while the native ad loads
        val inflater =
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative = inflater?.inflate(
            R.layout.shimmer_layout_native,
            null
        ) as RelativeLayout
        // The shimmer view sits inside the inflated RelativeLayout, so it is looked up there
        // rather than in the activity layout.
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        // Started only after the placeholder is attached, so the animation runs on a view that is
        // on screen.
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Binds one native ad's assets to the inflated NativeAdView. The child views are registered
     * with the ad view first, then each asset is written or hidden by its null check, and
     * setNativeAd comes last so the SDK sees the finished view.
     */
    private fun populateNativeAdExit(
        nativeAd: NativeAd,
        adView: NativeAdView,
    ) {

        // Registering each child lets the SDK know which view holds which asset for tracking and
        // clicks; the later casts assume these ids exist in unified_native_yellow.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        (adView.headlineView as TextView).text = nativeAd.headline

        // Missing assets are set INVISIBLE rather than GONE, so the layout keeps its space and the
        // other views do not shift.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            (adView.bodyView as TextView).text = nativeAd.body
            adView.bodyView?.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }

        // mediaContent is read again with !! after the null check; that depends on the property
        // returning the same value on both reads.
        if (nativeAd.mediaContent == null) {
            adView.mediaView?.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent!!)
            adView.mediaView?.visibility = View.VISIBLE
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // Must follow the asset binding, since it attaches the ad to the views registered above.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Builds and starts one native ad request for the unit id held in appDB. Success goes to
     * onNativeAdLoaded, failure to the listener below, both later on a callback and not within
     * this call.
     */
    private fun refreshAd() {
        val ADMOB_AD_UNIT_ID = appDB!!.admobNative

        val builder = AdLoader.Builder(this, ADMOB_AD_UNIT_ID)

        //AdMob
        builder.forNativeAd { unifiedNativeAd ->
            onNativeAdLoaded(this, unifiedNativeAd)
        }

        // AdMob ad options
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)

        // On failure the placeholder and its frame are hidden with GONE, so the remote layout
        // closes the space the ad would have used.
        builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: LoadAdError) {

                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(errorCode)
            }
        })

        val adLoader = builder.build()
        // A fresh AdRequest with no extra targeting; the call returns at once and the result comes
        // through the callbacks set above.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * The cast is non-null, so a null from getSystemService throws instead of returning null;
     * transmitIR's try catches that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? =
        context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager

    /**
     * Creates the compat manager and calls start on it. transmitIR calls this on every send from a
     * device that takes the manufacturer branch, so start runs once per frame.
     */
    fun getConsumerIrManagerCompat(context: Context) =
        ConsumerIrManagerCompat.createInstance(context).also { it?.start() }

    /**
     * Converts comma-separated cycle counts into the microsecond on/off pattern that
     * ConsumerIrManager.transmit takes. The period is 1000000 / frequency in integer division, and the
     * same frequency goes to transmit as the carrier frequency in hertz. With frequency = 40000 the period is
     * 25 µs, so a count of 10 becomes 250 µs. A frequency of 0 throws ArithmeticException and a
     * non-integer field throws NumberFormatException; both propagate to the caller, and transmitIR
     * catches them.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val periodUs = 1000000 / frequency // in microseconds

        val splitArray =
            transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray() //Dividing string into integers with , seperation
        // Sized from the split fields, so the pattern has one duration for each count in the
        // input.
        val countArray = IntArray(splitArray.size)
        for (i in splitArray.indices) {
            // An empty field, such as one left by doubled commas, is skipped but keeps its slot.
            // It stays 0 in the pattern, so the array length always equals the number of fields.
            if (splitArray[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + splitArray[i] + " ")
                // Int multiplication with no range check, so a very large count times periodUs
                // wraps around without an error.
                countArray[i] = splitArray[i].toInt() * periodUs
            }
        }

        return countArray
    }

    /**
     * Modal warning shown when no IR emitter is found; its only exit is the continue button, which
     * leads to MainActivity.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context throws here with the !!.
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside taps cannot close it, so the button handler is the only
            // path out.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<Button>(R.id.btnContinue)
            // The lambda's it is the clicked button, passed on as the view argument.
            btnContinue.setOnClickListener { continueToMain(context, dialog, it) }
            dialog.show()
        }

        companion object {
            /**
             * Closes the dialog before starting MainActivity from the dialog's context; it does
             * not finish the calling activity.
             */
            @JvmStatic fun continueToMain(context: Context, dialog: Dialog, view: View) {
                dialog.dismiss()
                context.startActivity(Intent(context, MainActivity::class.java))
            }
        }
    }
    /**
     * Order matters here: the binding and appDB are set before anything reads them, the ad setup
     * runs only when the purchase flag is false, the emitter check follows, and all button
     * listeners are wired last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shown on every creation, before any IR check has run.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)

        paid = appDB?.getproductBought()

        // Ads are loaded only without a purchase and with a network; any exception during setup is
        // caught, so the remote still opens without an ad.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this@ProscanTv)) {
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (ex: Exception) {
                    ex.message
                }
            }
        } else {
            val last = llad
            if (last != null && last.visibility == View.VISIBLE) {
                llad?.visibility = View.GONE
            }
        }
        // A missing service or an error from hasIrEmitter is printed and ignored; the listeners
        // below are still wired.
        try {
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasIrEmitter: Boolean = mCIR?.hasIrEmitter() ?: false
            if (!hasIrEmitter) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The emitter check runs only on taps where isPower is false; the send follows it either
        // way, even while the dialog is up.
        binding.power.setOnClickListener {
            if(!isPower){
                if (mCIR?.hasIrEmitter() != true) {
                    alert.showDialog(this)
                }
                val decimalCode=MyConsumerIrManagerBase.hex2dec(powerOn)
                val frequency=decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
                val finalTransmit=decimalCode.substring(decimalCode.indexOf(',') + 1)
                transmitIR(finalTransmit, frequency)
                isPower=true

            }else{
                isPower=false
                val decimalCode=MyConsumerIrManagerBase.hex2dec(powerOn)
                val frequency=decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
                val finalTransmit=decimalCode.substring(decimalCode.indexOf(',') + 1)
                transmitIR(finalTransmit, frequency)
            }
        }
        // Starts MainActivity and finishes this screen, so back from there does not return here.
        binding.home.setOnClickListener {
            val i = Intent(this, MainActivity::class.java)
            startActivity(i)
            finish()
        }
        // Swaps the dial pad and the menu pad. When neither is visible, neither branch changes
        // anything.
        binding.dialpada.setOnClickListener {
            if (binding.dialpad.root.visibility == View.VISIBLE) {
                binding.dialpad.root.visibility = View.GONE
                binding.menus.root.visibility = View.VISIBLE
            } else {
                if (binding.menus.root.visibility == View.VISIBLE) {
                    binding.menus.root.visibility = View.GONE
                    binding.dialpad.root.visibility = View.VISIBLE
                }
            }
        }
        // Channel keys go through the same single-send helpers as the colour keys, on the click
        // thread.
        binding.channelUp.setOnClickListener { sendChannelUp(this, it) }
        binding.channelDown.setOnClickListener { sendChannelDown(this, it) }
        // Each tap decodes the volume code, then lets a fresh Timer do the actual send; trim only
        // removes whitespace at the ends of the decoded string.
        binding.volumeUp.setOnClickListener {
            val decimalCode= MyConsumerIrManagerBase.hex2dec(volumeUp)
            val trimmedCode=decimalCode.trim()

            // send the code once; the next tick finds pending cleared and stops
            fingerDown = true
            val timer = Timer()
            // Each tap starts a new Timer whose first tick runs at once on the timer's own thread,
            // so transmitIR is called off the main thread here. That tick sends the code and clears
            // pending; the next, 1000 ms later, sees it false and cancels and purges this timer.
            // Frequency parsing happens inside run, so a malformed string throws on the timer
            // thread, not in the click handler.
            timer.scheduleAtFixedRate(object : TimerTask() {
                // A field of this task object, so each tap's timer keeps its own flag and taps
                // never clear each other's pending send.
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if(pending ){
                        val frequency=trimmedCode.substring(0, trimmedCode.indexOf(',')).toInt()
                        val finalTransmit=trimmedCode.substring(trimmedCode.indexOf(',') + 1)
                        transmitIR(finalTransmit, frequency)
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    }else{
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }
        // Mirrors the volume-up handler with the volumeDown code: one send on a fresh Timer
        // thread, and the task stops itself on its second tick.
        binding.volumeDown.setOnClickListener {
            val decimalCode= MyConsumerIrManagerBase.hex2dec(volumeDown)
            val trimmedCode=decimalCode.trim()
            // send the code once; the next tick finds pending cleared and stops
            fingerDown = true
            val timer = Timer()
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if(pending){
                        val frequency=trimmedCode.substring(0, trimmedCode.indexOf(',')).toInt()
                        val finalTransmit=trimmedCode.substring(trimmedCode.indexOf(',') + 1)
                        transmitIR(finalTransmit, frequency)
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    }else{
                        timer.cancel()
                        timer.purge()
                    }

                }
            }, 0, 1000)
        }
        // The menu key sits on the main layout; the arrow and OK keys below sit in the included
        // menus pad, which the dial-pad toggle shows or hides.
        binding.MenuOpen.setOnClickListener { sendMenu(this, it) }
        binding.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }
        binding.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }
        binding.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }
        binding.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }
        binding.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }
        // Each tap sends the mute code once and flips isMutedd; the order of send and flip differs
        // between branches, but both send the same string.
        binding.muteBtn.setOnClickListener {
            if (!isMutedd) {
                val decimalCode=MyConsumerIrManagerBase.hex2dec(mute)
                val frequency=decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
                val finalTransmit=decimalCode.substring(decimalCode.indexOf(',') + 1)
                transmitIR(finalTransmit, frequency)
                isMutedd = true
            } else {
                isMutedd = false
                val decimalCode=MyConsumerIrManagerBase.hex2dec(mute)
                val frequency=decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
                val finalTransmit=decimalCode.substring(decimalCode.indexOf(',') + 1)
                transmitIR(finalTransmit, frequency)

            }
        }
        // buttonAV is passed through hex2dec and the same first-comma split as every other code.
        binding.buttonAv.setOnClickListener { sendButtonAv(this, it) }
        binding.indexItem.setOnClickListener { sendIndex(this, it) }
        binding.channelList.setOnClickListener { sendChannelList(this, it) }
        binding.greenBtn.setOnClickListener { sendGreen(this, it) }
        binding.redBtn.setOnClickListener { sendRed(this, it) }
        binding.yellowBtn.setOnClickListener { sendYellow(this, it) }
        binding.blueBtn.setOnClickListener { sendBlue(this, it) }
        // Shows a toast only; no IR code is sent.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }
        // Wires the dial-pad digits last, once the binding is in place.
        listenersChannel()


    }

    /**
     * Releases the held ad before the framework teardown. Clearing the field means no later code
     * finds an ad that has already been destroyed.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Each colour key follows the same pattern: read its field, decode, split at the first comma,
     * send. A string without a comma throws before transmitIR is reached.
     */
    private fun sendGreen(context: ProscanTv, v: View) {
        val code = context.green

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    /**
     * Decodes buttonAV with hex2dec and then looks for the first comma in the result, as for the
     * other codes.
     */
    private fun sendButtonAv(context: ProscanTv, v: View) {
        val code = context.buttonAV

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    private fun sendRed(context: ProscanTv, v: View) {
        val code = context.red

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    private fun sendYellow(context: ProscanTv, v: View) {
        val code = context.yellow

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    private fun sendBlue(context: ProscanTv, v: View) {
        val code = context.blue

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    /**
     * Sends channelUp once per tap; unlike volume, there is no Timer involved.
     */
    private fun sendChannelUp(context: ProscanTv, v: View) {
        val code = context.channelUp

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    private fun sendChannelDown(context: ProscanTv, v: View) {
        val code = context.channelDown

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    /**
     * Sends the menu code from binding.MenuOpen.
     */
    private fun sendMenu(context: ProscanTv, v: View) {
        val code = context.menu

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    private fun sendMenuLeft(context: ProscanTv, v: View) {
        val code = context.menuLeft

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    /**
     * Sends menuRight; same steps as the other menu-pad helpers.
     */
    private fun sendMenuRight(context: ProscanTv, v: View) {
        val code = context.menuRight

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)

    }

    private fun sendMenuUp(context: ProscanTv, v: View) {
        val code = context.menuUp

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    private fun sendMenuDown(context: ProscanTv, v: View) {
        val code = context.menuDown

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    /**
     * Sends menuOk for the centre key of the menu pad.
     */
    private fun sendMenuOk(context: ProscanTv, v: View) {
        val code = context.menuOk

        val decimalCode = MyConsumerIrManagerBase.hex2dec(code)
        val frequency = decimalCode.substring(0, decimalCode.indexOf(',')).toInt()
        val finalTransmit = decimalCode.substring(decimalCode.indexOf(',') + 1)
        context.transmitIR(finalTransmit, frequency)
    }

    /**
     * Sends one IR frame. code is the comma-separated count list without the frequency field, and
     * frequency is the value parsed from that field. is_Vibrating is read with !! before the try, so
     * appDB must already be set by onCreate. Exceptions inside the try are logged, not thrown, so
     * a bad code or a missing service does not reach the click handler.
     */
    fun transmitIR(code: String, frequency: Int) {
        if (appDB?.is_Vibrating!!) {
            val v: Vibrator
            try {
                v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            // The manufacturer check ignores case; a match routes through the compat manager, and
            // every other device uses the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // With a safe call, getTransmission is evaluated only when the manager is
                // non-null, so a null manager skips the send without converting the code.
                getConsumerIrManagerCompat(this@ProscanTv)?.transmit(frequency, getTransmission(code, frequency))

            } else {
                getConsumerIRService(this@ProscanTv)?.transmit(frequency, getTransmission(code, frequency))

            }
        } catch (e: Exception) {
            // printStackTrace returns Unit, so the log line ends with that value's text while the
            // stack trace itself goes to standard error.
            Log.d("getTransmission", "transmitIR: " + e.printStackTrace())
        }
    }

    /**
     * Binds each dial-pad digit to its own send helper. It reads binding.dialpad, so it must run
     * after onCreate has set the binding.
     */
    fun listenersChannel(){

        binding.dialpad.btn1.setOnClickListener { sendDigit1(this, it) }

        binding.dialpad.btn2.setOnClickListener { sendDigit2(this, it) }


        binding.dialpad.btn3.setOnClickListener { sendDigit3(this, it) }

        binding.dialpad.btn4.setOnClickListener { sendDigit4(this, it) }


        binding.dialpad.btn5.setOnClickListener { sendDigit5(this, it) }


        binding.dialpad.btn6.setOnClickListener { sendDigit6(this, it) }


        binding.dialpad.btn7.setOnClickListener { sendDigit7(this, it) }


        binding.dialpad.btn8.setOnClickListener { sendDigit8(this, it) }


        binding.dialpad.btn9.setOnClickListener { sendDigit9(this, it) }


        binding.dialpad.btn0.setOnClickListener { sendDigit0(this, it) }

    }
}
