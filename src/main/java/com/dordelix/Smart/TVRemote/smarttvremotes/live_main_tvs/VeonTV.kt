/*
 * Runs a TV remote screen that turns button taps into infrared sends and, for users who have not
 * bought the product, shows a native ad in a placeholder above the keys. onCreate inflates the
 * view binding, reads the purchase flag from app_dbShared, checks for an IR emitter and wires
 * every key; listenersChannel wires the digit pad and must run after the binding exists. Each key
 * passes its stored hex code through hex2dec, splits the result at the first comma into a
 * frequency and a pattern, and hands both to transmitIR. transmitIR turns the pattern into
 * microsecond timings with getTransmission and sends them through either the HTC compat wrapper or
 * the platform ConsumerIrManager. The ad path runs initShimmerNative to show a loading
 * placeholder, then refreshAd to replace it with an ad filled by populateNativeAdExit, and
 * onDestroy releases whichever ad is held.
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

/**
 * Keeps every key code as an instance field and wires all keys in onCreate, so each key's
 * behaviour can be read from its listener plus transmitIR.
 */
class VeonTV : AppCompatActivity() {

    /**
     * Flips on each mute press and is read only by the mute listener to pick a branch; both
     * branches send the same code.
     */
    private var isMutedd = false
    /**
     * Null until onCreate reads the purchase flag; the !! in onCreate relies on that read coming
     * first.
     */
    private var paid:Boolean? = null
    /**
     * Fetched once in onCreate for the emitter checks only; transmitIR looks the service up again
     * on every send and does not use this field.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Created in onCreate before any listener or ad call can read it; transmitIR and refreshAd
     * both dereference it.
     */
    private var appDB: app_dbShared?=null
    /**
     * The ad currently shown; refreshAd destroys the previous one before replacing it and
     * onDestroy destroys the last one, so at most one is held.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // Releases the held ad before the activity goes away; an ad that finishes loading later
        // sees isDestroyed in refreshAd's callback and destroys itself instead.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var llad: FrameLayout? = null
    /**
     * Each key code below is a comma-separated hex string kept as text and converted by hex2dec at
     * press time; nothing in this class reassigns these vars.
     */
    private var powerOn =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var mute =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var buttonAV =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var ch1 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var ch2 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var ch3 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var ch4 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,05FE,0156,0055,0015,0E4E"
    private var ch5 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,05FE,0156,0055,0015,0E4E"
    private var ch6 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var ch7 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var ch8 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var ch9 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var ch0 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,05FE,0156,0055,0015,0E4E"
    private var index =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var channelList =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,05FE,0156,0055,0015,0E4E"
    private var volumeUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var volumeDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var channelUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var channelDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,05FD,0156,0055,0015,0E4E"

    /**
     * Set at the start of onCreate; every listener and the ad placeholder go through it, so
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding

    /**
     * Each field is multiplied by a whole-microsecond period: with frequency 38000 the period is
     * 1000000 / 38000 = 26 because integer division drops the fraction, so a field of 21 becomes
     * 546. A frequency of 0 throws ArithmeticException here, which transmitIR catches.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Converts the decimal pulse counts into microseconds for the carrier frequency
        val periodMicroseconds = 1000000 / frequency
        // hex2dec ends its output with a comma: the empty field after it is dropped, as the
        // emitter refuses a 0 slice.
        val split: List<String> = transmission.split(",").dropLastWhile { it.isEmpty() }
        val countArray = IntArray(split.size)
        for (k in split.indices) {
            // An empty middle field keeps its slot as 0, so the
            // array length always equals the field count. A non-numeric field throws
            // NumberFormatException, which transmitIR catches.
            if (split[k] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + split[k] + " ")
                // The product uses the truncated period, so long fields drift from the exact time:
                // 1000 periods at 38000 give 26000 microseconds instead of about 26316.
                countArray[k] = split[k].toInt() * periodMicroseconds
            }
        }
        return countArray
    }

    /**
     * The menu, arrow, OK and colour key codes use the same comma-separated hex format as the
     * codes above and go through the same hex2dec path.
     */
    private var menu =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var menuOk =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var menuRight =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var menuLeft =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,05FE,0156,0055,0015,0E4E"
    private var menuUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var menuDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var red =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,05FE,0156,0055,0015,0E4E"
    private var green =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var blue =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,05FD,0156,0055,0015,0E4E"
    private var yellow =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,05FD,0156,0055,0015,0E4E"



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating and setting the content view must come first, because every later step in
        // onCreate reads binding.
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        // The flag picks the ad path: false with a network loads an ad, false without a network
        // leaves the placeholder as inflated, and true skips ads.
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                // initShimmerNative must run before refreshAd, since refreshAd's failure listener
                // dereferences shimmerFrameLayoutNative; both share one try, so a failure in the
                // first skips the second and the exception is swallowed.
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (exception: Exception) {
                    exception.message
                }
            }
        } else if (llad != null && llad!!.getVisibility() == View.VISIBLE) {
            llad?.setVisibility(View.GONE)
        }

        try {
            // If the service is unavailable, mCIR is null, which counts as no emitter, and the
            // dialog is shown.
            mCIR = this.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.power.setOnClickListener {
            // Both branches send the same powerOn code, and the flag only decides whether the
            // dialog may appear. Because isPower starts true, the first press skips the dialog and
            // every second press shows it when there is no IR emitter.
            if (!isPower) {
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                // substringBefore takes the first field of hex2dec's result as the frequency and
                // substringAfter passes the rest as the pattern; with no comma, both return the
                // whole string. Every key below uses this same split.
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                isPower = true
            } else {
                isPower = false
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
        }
        binding.home.setOnClickListener {
            // finish ends this remote after MainActivity starts, so going back from MainActivity
            // does not return to this screen.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        // Switches between the number pad and the menu keys
        binding.dialpada.setOnClickListener {
            // Only one panel is expected to be visible; if neither is, the tap changes nothing.
            if (binding.dialpad.root.getVisibility() == View.VISIBLE) {
                binding.dialpad.root.setVisibility(View.GONE)
                binding.menus.root.setVisibility(View.VISIBLE)
            } else if (binding.menus.root.getVisibility() == View.VISIBLE) {
                binding.menus.root.setVisibility(View.GONE)
                binding.dialpad.root.setVisibility(View.VISIBLE)
            }
        }
        // Channel keys send once per tap, with no repeat and no emitter dialog.
        binding.channelUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelUp)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        binding.channelDown.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(channelDown)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        // Volume keys send their code once per tap; the next tick stops the timer
        binding.volumeUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
            // Only the volume keys trim hex2dec's result before splitting it; the other keys split
            // it as returned.
            var needed2 = needed.trim()
            // The Timer constructor starts its thread at once; only the cancel inside the task
            // lets that thread end, about 1000 ms after the tap.
            var timer = Timer()
            // The task runs on the Timer's own thread, not the UI thread, with no initial delay.
            // The send happens at once and the next tick, 1000 ms later, stops the timer. Each
            // click starts a separate Timer.
            fingerDown = true
            // The anonymous task captures this click's timer, so a tick can cancel only its own
            // Timer and never another tap's.
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    // The timer stops itself on the first tick that finds pending false, and
                    // that tick sends nothing.
                    if (pending) {
                        // transmitIR runs here on the Timer thread, so anything added to
                        // transmitIR must not touch views directly.
                        transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // cancel lets the current run finish and then stops the timer thread;
                        // purge afterwards only clears cancelled tasks from its queue.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }
        // Same one-send-then-cancel Timer pattern as volume up, with the volumeDown code.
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
        // The menu key sends the menu code; the arrow and OK keys below belong to the menus panel
        // that dialpada shows and hides.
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
        // As with power, both branches send the same mute code; isMutedd only tracks press parity,
        // and this key never shows the emitter dialog.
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
        // The apps key only shows a toast and sends no IR code.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }
        // The digit keys are wired last, once binding exists.
        listenersChannel()
    }



    /**
     * Set by a volume tap; the volume repeat tasks keep their own pending flag. The setter is
     * private, so only this class can change it.
     */
    var fingerDown = true
        private set

    /**
     * Starts true, so the first power press takes the else branch and skips the emitter dialog.
     */
    private var isPower:Boolean = true
    /**
     * One dialog instance per activity, shared by onCreate's emitter check and the power key.
     */
    private var alert = AiwaTv.IRDialog()
    /**
     * Set by initShimmerNative; refreshAd's failure listener reads it with !!, so it must be set
     * before any load can fail.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * The inflated placeholder that holds the shimmer view; refreshAd's removeAllViews drops it
     * from flAdplaceholder when an ad arrives.
     */
    private var shimmerNative: RelativeLayout? = null

    private fun initShimmerNative() {
        // Inflating with a null parent means the root's own layout_* attributes are ignored and
        // addView gives it default params; the non-null cast throws if inflation yields nothing,
        // which onCreate's try absorbs.
        shimmerNative = getSystemService(LAYOUT_INFLATER_SERVICE)?.let {
            (it as LayoutInflater).inflate(R.layout.shimmer_layout_native, null) } as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById<View>(R.id.shimmer_layout) as ShimmerFrameLayout
        // Clearing first leaves the shimmer as the only child until refreshAd swaps in the ad
        // view.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(
            shimmerNative
        )
        // The shimmer keeps animating until its view is removed or hidden, because no stopShimmer
        // call follows in this class.
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Looks the service up on every call; the non-null cast throws when no IR service exists, and
     * transmitIR catches that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }



    /**
     * Creates and starts a new compat instance on every call, so each HTC send uses a fresh one; a
     * null from createInstance turns the send into a no-op through the safe call in transmitIR.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Takes the frequency parsed from hex2dec's first field and the remaining fields as code; both
     * branches convert the code with getTransmission using that same frequency.
     */
    fun transmitIR(code:String,frequency:Int){
        if (appDB?.is_Vibrating!!){
            try {
                val vibrator: Vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }

        try {
            // MANUFACTURER is matched by a case-sensitive prefix; only those devices use
            // ConsumerIrManagerCompat, and all others use the platform service.
            if (Build.MANUFACTURER.startsWith("HTC")) {
                val consumerIrManagerCompat = getConsumerIrManagerCompat(this)
                consumerIrManagerCompat?.transmit(
                    frequency,
                    getTransmission(code,frequency)
                )

            } else {
                getConsumerIRService(this).transmit(
                    frequency,
                    getTransmission(code,frequency)
                )
            }
        } catch (e: java.lang.Exception) {
            // Any failure in the conversion or the send ends here and is only logged, so the
            // caller cannot tell whether anything was sent.
            e.printStackTrace()
            Log.d("getTransmission", "transmitIR: " + Unit)
        }
    }

    /**
     * Each digit key from 0 to 9 sends its matching chN code once; onCreate calls this after
     * inflating, because every line reads binding.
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

    private fun refreshAd() {
         // The ad unit id comes from app_dbShared, so appDB must already be set, as onCreate
         // ensures before calling this.
         val id = appDB!!.admobNative
        val builder = AdLoader.Builder(this, id)
        // Runs when a native ad loads, which can happen after the activity has been closed.
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The previously held ad is destroyed before the new one replaces it, so repeated
            // loads never hold two.
            nativeAd?.destroy()
            nativeAd = unifiedNativeAd
            // Each load inflates a fresh ad view and fills it before it replaces the placeholder's
            // children.
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // On failure the whole placeholder is hidden, shimmer included, so the keys get
                // the space; no retry is made.
                shimmerFrameLayoutNative!!.setVisibility(View.GONE)
                binding.flAdplaceholder.setVisibility(View.GONE)
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        // loadAd returns at once; the ad or the failure arrives later through the callbacks above.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Requires the unified_native_yellow layout to contain ad_headline as a TextView,
     * ad_advertiser and ad_body as TextViews, ad_media as a MediaView and ad_call_to_action as a
     * Button; the casts throw otherwise.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser))
        adView.setBodyView(adView.findViewById(R.id.ad_body))
        val mediaView: MediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.setMediaView(mediaView)
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
        // The headline is set without a null check, unlike the optional assets below.
        val text: TextView = adView.getHeadlineView() as TextView
        text.setText(nativeAd.getHeadline())
        // Missing optional assets are made INVISIBLE rather than GONE, so the layout keeps their
        // space.
        if (nativeAd.getBody() == null) {
            adView.getBodyView()!!.setVisibility(View.INVISIBLE)
        } else {
            (adView.getBodyView() as TextView).setText(nativeAd.getBody())
            adView.getBodyView()!!.setVisibility(View.VISIBLE)
        }
        if (nativeAd.getAdvertiser() === null) {
            adView.getAdvertiserView()!!.setVisibility(View.INVISIBLE)
        } else {
            (adView.getAdvertiserView() as TextView).setText(nativeAd.getAdvertiser())
            adView.getAdvertiserView()!!.setVisibility(View.VISIBLE)
        }
        if (nativeAd.getMediaContent() === null) {
            adView.getMediaView()!!.setVisibility(View.INVISIBLE)
        } else {
            (adView.getMediaView() as MediaView).setMediaContent(nativeAd.getMediaContent())
            adView.getMediaView()!!.setVisibility(View.VISIBLE)
        }
        // When a call to action is present its text is set, but its visibility is left as
        // inflated.
        if (nativeAd.getCallToAction() === null) {
            adView.getCallToActionView()!!.setVisibility(View.INVISIBLE)
        } else {
            (adView.getCallToActionView() as Button).setText(nativeAd.getCallToAction())
        }
        // setNativeAd comes last, after each asset view has been registered and filled.
        adView.setNativeAd(nativeAd)
    }

}
