/*
 * Runs a TV remote screen: each button takes a stored code string, converts it with
 * MyConsumerIrManagerBase.hex2dec, splits the result at its first comma into a frequency and a
 * list of counts, and hands both to transmitIR. transmitIR scales the counts into microsecond
 * durations with getTransmission and sends them through the HTC compat manager or the platform
 * ConsumerIrManager. onCreate must run first: it inflates binding, creates appDB (read by
 * transmitIR and refreshAd), checks for an emitter, wires the listeners and finally calls
 * listenersChannel for the dialpad. Unpaid users with a network connection get a native ad in
 * flAdplaceholder; the current ad is held in nativeAd and destroyed when replaced or in onDestroy.
 * The two volume buttons send from a short-lived Timer thread rather than the main thread.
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
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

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
 * Shared state is small: isPower and isMutedd are flipped by their buttons, mCIR serves only the
 * emitter checks, and every send looks up its own IR manager through transmitIR.
 */
class FujitsuTV : AppCompatActivity() {
    /**
     * Holds the ad now on screen so refreshAd can destroy it when a newer one arrives and
     * onDestroy can release it.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // Releases the held ad and clears the reference before the framework teardown. Ads that
        // arrive after this are dropped by the isDestroyed check in refreshAd, so they are never
        // stored here.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Looked up once in onCreate and used only by the hasIrEmitter checks in onCreate and the
     * power listener; transmitIR never reads it and fetches a manager again for each send.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Flipped on every power tap; when it is false, the next tap checks for an emitter before
     * sending.
     */
    private var isPower = true
    private var llad: FrameLayout? = null
    /**
     * One dialog instance, reused for the no-emitter warning in onCreate and in the power
     * listener.
     */
    private var alert = AiwaTv.IRDialog()

    /**
     * Read from appDB once in onCreate; it only decides whether an ad request is made.
     */
    private var paid: Boolean? = null
    /**
     * Created in onCreate. transmitIR reads the vibration setting from it and refreshAd reads the
     * ad unit id, so neither may run before onCreate.
     */
    private var appDB: app_dbShared? = null
    /**
     * Inflated at the start of onCreate. Every listener, listenersChannel and the ad callbacks
     * reach views through it, so none of them may run before that point.
     */
    lateinit var binding: ActivityMainRemoteBinding


    /**
     * Each code string is kept exactly as stored. A handler passes it through hex2dec, reads the
     * text before the first comma as the frequency, and passes the rest to transmitIR as
     * comma-separated counts.
     */
    private var powerOn =
        "0000,006D,0000,0032,007A,003D,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,0689"
    /**
     * The mute button sends this same code on every tap, whatever isMutedd holds.
     */
    private var mute =
        "0000,006D,0000,0032,007A,003D,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,0689"
    private var buttonAV =
        "0000,006a,0000,0032,007d,003e,0010,0010,0010,0010,0010,002f,0010,0010,0010,002f,0010,0010,0010,0010,0010,0010,0010,002f,0010,002f,0010,0010,0010,0010,0010,0010,0010,002f,0010,002f,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,002f,0010,0010,0010,0010,0010,0010,0010,0010,0010,002f,0010,002f,0010,002f,0010,0010,0010,002f,0010,0010,0010,0010,0010,0010,0010,002f,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,002f,0010,0010,0010,0617"
    /**
     * ch0 to ch9 are bound to the dialpad digit buttons in listenersChannel, not in the main
     * listener block of onCreate.
     */
    private var ch1 =
        "0000,006D,0000,0032,0080,003C,000F,000F,000F,000F,000F,002F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,07AD"
    private var ch2 =
    "0000,006D,0000,0032,0080,003C,000F,000F,000F,000F,000F,002F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,078E"

    private var ch3 =
    "0000,006D,0000,0032,0080,003C,000F,000F,000F,000F,000F,002F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,078E"
    private var ch4 =
        "0000,006D,0000,0032,0080,003C,000F,000F,000F,000F,000F,002F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,076F"

    private var ch5 =
        "0000,006D,0000,0032,0080,003C,000F,000F,000F,000F,000F,002F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,078E"
    private var ch6 =
        "0000,006D,0000,0032,0080,003C,000F,000F,000F,000F,000F,002F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,0774"
    private var ch7 =
        "0000,006D,0000,0032,0080,003C,000F,000F,000F,000F,000F,002F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,076F"

    private var ch8 =
        "0000,006D,0000,0032,0080,003C,000F,000F,000F,000F,000F,002F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,0750"

    private var ch9 =
        "0000,006D,0000,0032,0080,003C,000F,000F,000F,000F,000F,002F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,000F,000F,002F,000F,000F,000F,078E"
    private var ch0 =
        "0000,006D,0000,0032,0080,003C,000F,000F,000F,000F,000F,002F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,002F,000F,000F,000F,002F,000F,000F,000F,000F,000F,002F,000F,000F,000F,076F"
    private var index =
        "0000,006D,0000,0032,0080,003C,000F,000F,000F,000F,000F,002F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002F,000F,002F,000F,000F,000F,002F,000F,002F,000F,000F,000F,000F,000F,000F,000F,002F,000F,000F,000F,002F,000F,000F,000F,002F,000F,002F,000F,000F,000F,002F,000F,000F,000F,0750"

    private var channelList =
        "0000,006D,0000,0032,007A,003D,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,0689"

    private var volumeUp =
        "0000,006D,0000,0032,007A,003D,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,0689"
    private var volumeDown =
        "0000,006D,0000,0032,007A,003D,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,0689"
    private var channelUp =
        "0000,006D,0000,0032,007A,003D,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,0689"
    private var channelDown =
        "0000,006D,0000,0032,007A,003D,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,0689"
    /**
     * Sent by the MenuOpen button. The menuOk, arrow and colour codes go to their own buttons, and
     * each is sent once per tap.
     */
    private var menu =
        "0000,006D,0000,0032,007A,003D,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,0689"
    private var menuOk =
        "0000,006D,0000,0032,007A,003D,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,0689"
    private var menuRight =
        "0000,006D,0000,0032,007A,003D,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,0689"
    private var menuLeft =
        "0000,006D,0000,0032,007A,003D,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,0689"
    private var menuUp =
        "0000,006D,0000,0032,007A,003D,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,0689"
    private var menuDown =
        "0000,006D,0000,0032,007A,003D,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,0689"
    private var red =
        "0000,006D,0000,0032,007A,003D,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,0689"
    private var green =
        "0000,006D,0000,0032,007A,003D,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,0689"
    private var blue =
        "0000,006D,0000,0032,007A,003D,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,0689"
    private var yellow =
        "0000,006D,0000,0032,007A,003D,000F,000F,000F,000F,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,000F,000F,002E,000F,002E,000F,002E,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,002E,000F,000F,000F,000F,000F,000F,000F,002E,000F,000F,000F,0689"

    /**
     * Set by a volume tap; the volume tasks keep their own pending flag. It starts true and only
     * this class can change it.
     */
    var fingerDown = true
        /**
         * Written only in the two volume listeners, on the main thread. The Timer tasks never
         * touch it; each task uses its own pending flag.
         */
        private set

    /**
     * Flipped by every mute tap. It tracks taps only and has no effect on which code is sent.
     */
    private  var isMutedd = false
    /**
     * Steps run in a fixed order. binding is inflated and set as the content view before anything
     * uses it, and appDB is created before the paid check and before any tap can reach transmitIR.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()


        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            // Ads are requested only for unpaid users with a network connection. Exceptions thrown
            // while the request is built or started are swallowed, so onCreate still goes on to
            // wire the buttons.
            if (Constants.isNetworkAvailable(this)) {
                try {
                    refreshAd()
                } catch (e: java.lang.Exception) {
                    e.message
                }
            }
        } else {
            if (llad != null && llad!!.isVisible) {
                llad?.visibility = View.GONE
            }
        }

        // A failure in the emitter check is only printed. The listeners below are still wired, and
        // sending does not depend on mCIR.
        try {
            // "consumer_ir" is the same service name as Context.CONSUMER_IR_SERVICE. If the
            // service is absent, it counts as no emitter, so the dialog appears then too, as when
            // the service exists but reports no emitter.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both branches send the same powerOn code. isPower only decides whether the dialog may be
        // shown first. It starts true, so the first press sends without the dialog, the second
        // shows it when there is no IR emitter, and they alternate from then on.
        binding.power.setOnClickListener {
            if (!isPower) {
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                // The conversion runs again on every tap; nothing is cached between taps. The
                // frequency's toInt runs here, outside transmitIR's try, so a non-numeric first
                // field throws from the click handler itself.
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                isPower = true
            } else {
                isPower = false
                val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
        }
        // Inside this block, names such as channelUp, channelList and volumeUp resolve to the
        // binding's views. The code fields with the same names therefore need the this@FujitsuTV
        // qualifier.
        with(binding) {
            home.setOnClickListener {
                // Starts MainActivity and finishes this activity, so pressing Back from
                // MainActivity does not return to this remote.
                startActivity(Intent(this@FujitsuTV, MainActivity::class.java))
                finish()
            }
            // Swaps the dialpad and menus panels. If neither panel is visible, a tap changes
            // nothing, because the else branch only acts while menus is showing.
            dialpada.setOnClickListener {
                if (dialpad.root.isVisible) {
                    dialpad.root.visibility = View.GONE
                    menus.root.visibility = View.VISIBLE
                } else {
                    if (menus.root.isVisible) {
                        with(menus) {
                            root.visibility = View.GONE
                            dialpad.root.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // Both branches send the same mute code; the only difference is whether the flag is
            // written before or after the send.
            muteBtn.setOnClickListener {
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
            buttonAv.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(buttonAV)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            redBtn.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(red)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            blueBtn.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(blue)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            yellowBtn.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(yellow)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            greenBtn.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(green)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            channelUp.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(this@FujitsuTV.channelUp)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            channelDown.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(this@FujitsuTV.channelDown)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            channelList.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(this@FujitsuTV.channelList)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            // The arrow and OK buttons sit in the included menus layout. They stay wired while
            // that panel is hidden by the dialpada toggle.
            menus.menuLeft.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(menuLeft)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            menus.menuUp.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(menuUp)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            menus.menuRight.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(menuRight)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            menus.menuDown.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(menuDown)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            menus.menuOk.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(menuOk)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            // MenuOpen is a view held directly by binding, unlike the arrow keys, which sit under
            // menus.
            MenuOpen.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(menu)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            indexItem.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(index)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }

            // Sends the code once per tap; the next tick finds pending cleared and stops
            volumeUp.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(this@FujitsuTV.volumeUp)
                // Trimming removes surrounding whitespace before the code is split at its first
                // comma.
                var needed2 = needed.trim()
                // Each click creates its own Timer thread. The task cancels that timer the first
                // time it sees pending false, on the tick after its one send.
                var timer = Timer()
                // A delay of 0 sends right away; the next tick is 1000 ms later. transmitIR
                // therefore runs on the Timer thread, not the main thread.
                fingerDown = true
                // The task captures needed2 and timer from this tap's scope, so it can only cancel
                // its own timer. Two taps within one second create two timers and produce two
                // sends.
                timer.scheduleAtFixedRate(object : TimerTask() {
                    // Belongs to this task alone: true only until the first tick has sent the
                    // code.
                    private var pending = true
                    override fun run() {
                        Log.d("transmitasdasd", "run: ")
                        if (pending) {
                            transmitIR(needed2.substringAfter(','), needed2.substringBefore(',').toInt())
                            // A tap is over by the time its click arrives: one send, then the next tick stops.
                            pending = false
                        } else {
                            // java.util.Timer allows cancel to be called from inside the running
                            // task. It stops further ticks and lets the Timer thread end, and
                            // purge then removes the cancelled task from the queue.
                            timer.cancel()
                            timer.purge()
                        }
                    }
                }, 0, 1000)
            }

            // Uses the same one-send Timer pattern as volumeUp, with a new timer and pending flag
            // for each tap, so transmitIR again runs on the Timer thread.
            volumeDown.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(this@FujitsuTV.volumeDown)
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
            // Shows a toast only; this button sends no IR code.
            apps.setOnClickListener {
                Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
            }
        }
        // Wires the dialpad digits last, after binding has been set.
        listenersChannel()

    }

    /**
     * Binds btn0 to btn9 in the dialpad layout to ch0 to ch9, and each button sends its code once
     * per tap. It needs binding to be set, so it may run only after onCreate has inflated it.
     * Calling it again just replaces the same listeners.
     */
    fun listenersChannel() {
        with(binding.dialpad) {
            btn1.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(ch1)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            btn2.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(ch2)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            btn3.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(ch3)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            btn4.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(ch4)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            btn5.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(ch5)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            btn6.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(ch6)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            btn7.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(ch7)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            btn8.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(ch8)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            btn9.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(ch9)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
            btn0.setOnClickListener {
                val needed = MyConsumerIrManagerBase.hex2dec(ch0)
                transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
            }
        }
    }

    /**
     * Builds a native-ad request for the unit id stored in appDB. Results arrive later through the
     * callbacks, after loadAd has returned. On success the new ad is swapped into flAdplaceholder;
     * on failure the placeholder is hidden.
     */
    private fun refreshAd() {
        val admobNative = appDB!!.admobNative
        val builder = AdLoader.Builder(this, admobNative)
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                // An ad delivered after the activity is destroyed is released at once and never
                // stored, so onDestroy's cleanup cannot miss it.
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater

            // Destroy existing native ad before loading new ad.
            if (nativeAd != null) {
                // The previous ad is released before its reference is overwritten. If it were not,
                // nothing would hold it to destroy it later.
                nativeAd!!.destroy()
            }
            // Stored before the views are filled, so the next load or onDestroy can find it and
            // destroy it.
            nativeAd = unifiedNativeAd
            val adView =
                inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            // removeAllViews keeps at most one ad view in the placeholder across repeated loads.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }
        // Video ads start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Hides the placeholder so no empty ad space stays on screen when no ad could be
                // loaded.
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Registers each asset view on adView and then fills it from nativeAd. A missing body,
     * advertiser, media or call-to-action is set INVISIBLE, which keeps its space in the layout.
     * setNativeAd comes last, after every view has been registered.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // Set the media view.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.headline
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

        // mediaContent is null-checked first, so the !! in the else branch cannot throw.
        if (nativeAd.mediaContent == null) {
            adView.mediaView!!.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent!!)
            adView.mediaView!!.visibility = View.VISIBLE
        }
        if (nativeAd.callToAction == null) {
            // When call-to-action text exists, the button is not set VISIBLE. It keeps the
            // visibility from the freshly inflated layout, since a new adView is inflated for
            // every ad.
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // Assign native ad object to the native view

        adView.setNativeAd(nativeAd)

    }

    /**
     * Sends one code. HTC devices, matched case-insensitively on Build.MANUFACTURER, use the
     * compat manager; all others use the platform service. Any exception from the lookup,
     * getTransmission or transmit is caught and logged, so a failed send does not stop the caller.
     * It may run on the main thread or on a volume Timer thread.
     */
    fun transmitIR(code: String, frequency: Int) {
        // The vibration setting is read from appDB on every send, which relies on onCreate having
        // created appDB.
        if (appDB?.getIs_Vibrating()!!) {
            try {
                val vibrator = getSystemService((Context.VIBRATOR_SERVICE)) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val irManager = getConsumerIrManagerCompat(this)
                // A new compat instance is created and started on every send. If createInstance
                // returns null, the safe call skips the transmit without any error.
                irManager?.transmit(frequency, getTransmission(code, frequency))
            } else {
                val irManager = getConsumerIRService(this)
                irManager?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // printStackTrace returns Unit, so the logged message contains that Unit value while
            // the trace itself goes to standard error.
            Log.d("getTransmission", "transmitIR: ${e.printStackTrace()}")
        }
    }

    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // The cast targets the non-null type, so a null service throws here instead of returning
        // null; the catch in transmitIR absorbs that throw.
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val irManager =
            ConsumerIrManagerCompat.createInstance(context)
        irManager?.start()
        return irManager
    }

    /**
     * Turns counts of carrier cycles into microsecond durations, which is what transmit expects.
     * The factor uses integer division: 1000000 / 38000 = 26, so "342,171" becomes [8892, 4446].
     * Empty fields, as from a doubled comma, stay 0 in the array rather than being
     * removed. A non-numeric field throws NumberFormatException, and a frequency of 0 throws
     * ArithmeticException. Both reach the caller.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // The division is integer division, so the factor is truncated. For example, 40000 Hz
        // gives 25, and any frequency above 1000000 gives 0, which makes every duration 0.
        val factor = 1000000 / frequency
        // hex2dec ends its output with a comma: the empty field after it is dropped, as the
        // emitter refuses a 0 slice.
        val tempCountArray = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        // Sized after trailing empty fields are dropped, so each slot lines up with the field at
        // the same index.
        val array = IntArray(tempCountArray.size)
        for (count in tempCountArray.indices) {
            // Empty inner fields skip the multiplication and keep the array's default value of 0.
            if (tempCountArray[count] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + tempCountArray[count] + " ")
                // Worked example: the field "100" at 40000 Hz becomes 100 * 25 = 2500. The product
                // is an Int, so a very large count can wrap around.
                array[count] = tempCountArray[count].toInt() * factor
            }
        }
        return array
    }
}
