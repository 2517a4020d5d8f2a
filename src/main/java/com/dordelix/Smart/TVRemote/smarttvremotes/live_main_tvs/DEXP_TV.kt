/*
 * Runs a single-screen infrared remote: onCreate attaches handlers to the keys of
 * ActivityMainRemoteBinding, and most of them take one of the fixed code strings held in fields,
 * convert it with RemoteCommands.hexToDecimal (or MyConsumerIrManagerBase.hex2dec for the volume
 * keys) and pass the result to RemoteViewBinder.sendIrDexpTv with this activity. The companion
 * object repeats the same handlers as functions that take the activity as a parameter, so they
 * read and flip the same isPower, isMutedd and fingerDown state as the listeners. transmitIR and
 * getTransmission turn a comma-separated decimal string into a pulse array and send it through the
 * HTC compatibility manager or the platform ConsumerIrManager. Unless app_dbShared reports a
 * purchase, and only while the network is up, a shimmer placeholder goes into flAdplaceholder and
 * a native ad is requested; onNativeAdLoaded swaps in the filled ad view, a failed load hides the
 * placeholder, and onDestroy releases the ad.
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

import app.util.RemoteCommands

import clicks.ViewHelper

import app.clicks2.RemoteViewBinder

import app.clicks3.DexpClickListener
import listeners.DigitClickListener
import app.clicks3.NativeAdLoadedListener

import java.util.Timer
import java.util.TimerTask

/**
 * Holds the state shared by the listeners set in onCreate and by the companion handlers, which
 * receive this instance as tv. The toggle flags live only as long as the instance, so a recreated
 * activity starts again from their initial values.
 */
class DEXP_TV : AppCompatActivity() {

    /**
     * Assigned at the start of onCreate; every listener and companion handler that touches a view
     * reads it, so none of them may run before onCreate, or the lateinit access throws.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Flipped on every mute press, by both the listener and onMuteClick; since the same code is
     * sent either way, it only records whether the number of presses so far is odd, starting from
     * false.
     */
    private var isMutedd = false
    /**
     * Set once in onCreate and null before that, or when the device has no consumer IR service;
     * the power handlers compare hasIrEmitter() with true, so a null manager counts as having no
     * emitter.
     */
    private var mCIR: ConsumerIrManager? = null


    /**
     * Each fixed code below is a comma-separated list of four-digit hex groups. The handlers hand
     * it to RemoteCommands.hexToDecimal, or to MyConsumerIrManagerBase.hex2dec for the volume
     * keys, before sending, and nothing in this class reassigns these vars.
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
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,05FE,0156,0055,0015,0E4E"

    private var blue =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,05FD,0156,0055,0015,0E4E"

    private var yellow =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0625,0156,0055,0015,0E4A"

    /**
     * Shared by the power listener and onPowerClick, so presses through either path count toward
     * the same alternation.
     */
    private var isPower: Boolean = true

    /**
     * Readable from outside but set only by initShimmerNative; refreshAd's failure callback
     * dereferences it with !!, so initShimmerNative has to run before any ad request.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var llad: FrameLayout? = null
    /**
     * Root of the inflated placeholder, kept so that initShimmerNative can look up the shimmer
     * view inside it.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * The ad now on screen: onNativeAdLoaded destroys the old one before it stores a new one, and
     * onDestroy destroys and clears it, so at most one ad is held at a time.
     */
    private var nativeAd: NativeAd? = null

    /**
     * A single dialog object per activity instance; onCreate and both power handlers call
     * showDialog on this same object.
     */
    private var alert = AiwaTv.IRDialog()
    /**
     * Created in onCreate; refreshAd and transmitIR dereference it with !!, so both depend on
     * onCreate having run first.
     */
    private var appDB: app_dbShared? = null
    /**
     * A copy of the purchase flag, read once in onCreate; a change made while this screen is open
     * is only seen after the activity is created again.
     */
    private var paid : Boolean? = null

    /**
     * Looks the service up again on every call instead of reusing mCIR; only the non-HTC path of
     * transmitIR calls it.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? =
        context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager



    /**
     * Starts true and can only be changed inside this class; a volume tap sets it again and
     * nothing clears it.
     */
    var fingerDown = true
        private set

    /**
     * Calls ConsumerIrManagerCompat.createInstance and, when that is non-null, start on the result
     * before returning it. transmitIR calls this on every HTC transmission, so the create and
     * start steps repeat for each send.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)?.also(ConsumerIrManagerCompat::start)


    /**
     * Wires the ten dialpad digits. btn1 to btn8 get DexpClickListener with 22 to 29, in that
     * order, while btn9 and btn0 get DigitClickListener with 0 and 1. Every listener receives this
     * activity, so it must run after binding is set.
     */
    fun listenersChannel(){
        binding.dialpad.btn1.setOnClickListener(DexpClickListener(this,22))
        binding.dialpad.btn2.setOnClickListener(DexpClickListener(this,23))
        binding.dialpad.btn3.setOnClickListener(DexpClickListener(this,24))
        binding.dialpad.btn4.setOnClickListener(DexpClickListener(this,25))
        binding.dialpad.btn5.setOnClickListener(DexpClickListener(this,26))
        binding.dialpad.btn6.setOnClickListener(DexpClickListener(this,27))
        binding.dialpad.btn7.setOnClickListener(DexpClickListener(this,28))
        binding.dialpad.btn8.setOnClickListener(DexpClickListener(this,29))
        binding.dialpad.btn9.setOnClickListener(DigitClickListener(this,0))
        binding.dialpad.btn0.setOnClickListener(DigitClickListener(this,1))
    }



    /**
     * The order of steps matters: binding must be inflated and set as the content before any
     * listener is attached, and appDB must exist before the purchase check and before refreshAd
     * reads the ad unit id from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this,"Check connection by pressing Power Button",Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        paid  =appDB!!.getproductBought()

        // Ads are set up only for an unpaid user with a network connection. Any exception from the
        // placeholder set-up or the request is swallowed, and the screen then runs without an ad.
        if (!paid!!){
            if (Constants.isNetworkAvailable(this)) {
                try {
                    // Has to come before refreshAd: the load-failure callback hides
                    // shimmerFrameLayoutNative through !!, and that field stays null until this
                    // call sets it.
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        }else{
            if (llad != null && llad?.visibility == View.VISIBLE) {
                llad?.visibility = View.GONE
            }
        }
        try {
            // "consumer_ir" is the value of Context.CONSUMER_IR_SERVICE. On a device without the
            // service mCIR is null, which counts as no emitter, so the dialog is shown.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?


            if (mCIR?.hasIrEmitter() == true) {

            } else {
                // Shown once at start-up when no emitter is found; the listener set-up below does
                // not depend on this check, so every key is still wired.
                alert.showDialog(this)
            }

         }catch (e: Exception) {
            // Only printed. If the lookup itself throws, mCIR stays null, and the power handler's
            // check then treats the device as having no emitter.
            e.printStackTrace()
        }

        // isPower starts true, so the first press takes the else branch. Both branches send the
        // same powerOn code, and the flag only decides that the IR dialog appears on every second
        // press, starting with the second, when there is no IR emitter.
        binding.power.setOnClickListener {
            if (!isPower){
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                // Every handler passes the literal "needed" as the second argument. The converted
                // string is sent whole, and its part after the first comma is passed as the last
                // argument: for "a,b,c" that part is "b,c", and with no comma substringAfter
                // returns the whole string.
                val powerDec = RemoteCommands.hexToDecimal(powerOn , "needed")
                RemoteViewBinder.sendIrDexpTv(powerDec,',',this,powerDec.substringAfter(','))
                isPower = true
            }else{
                isPower = false
                val powerDec = RemoteCommands.hexToDecimal(powerOn , "needed")
                RemoteViewBinder.sendIrDexpTv(powerDec,',',this,powerDec.substringAfter(','))
            }

         }
        // Starts MainActivity and finishes this one, so this remote is not left on the back stack
        // behind it.
        binding.home.setOnClickListener { startActivity(Intent(this, MainActivity::class.java))

            finish()
        }
        // switches between the dialpad and the menu keys
        binding.dialpada.setOnClickListener {
            // Only a panel reported as VISIBLE is switched; if neither the dialpad nor the menus
            // is visible, the tap changes nothing.
            val dialpadVisibility = RemoteCommands.getDialpadVisibility(binding.dialpad, "binding.dialpad.root")
            if (dialpadVisibility == View.VISIBLE) {
                binding.dialpad.root.visibility = View.GONE
                binding.menus.root.visibility = View.VISIBLE
            } else {
                val menuVisibility = RemoteCommands.getMenuVisibility(binding.menus, "binding.menus.root")
                if (menuVisibility == View.VISIBLE) {
                    binding.menus.root.visibility = View.GONE
                    binding.dialpad.root.visibility = View.VISIBLE
                }
            }
        }
        // The direction and OK keys each convert and send their own code once per tap and keep no
        // state, with the same conversion as the power key.
        binding.menus.menuUp.setOnClickListener {
            val menuUpDec = RemoteCommands.hexToDecimal(menuUp, "needed")
            RemoteViewBinder.sendIrDexpTv(menuUpDec,',',this,menuUpDec.substringAfter(','))
        }
        binding.menus.menuDown.setOnClickListener {
            val menuDownDec = RemoteCommands.hexToDecimal(menuDown, "needed")
            RemoteViewBinder.sendIrDexpTv(menuDownDec,',',this,menuDownDec.substringAfter(','))
        }
        binding.menus.menuLeft.setOnClickListener {
            val menuLeftDec = RemoteCommands.hexToDecimal(menuLeft, "needed")
            RemoteViewBinder.sendIrDexpTv(menuLeftDec,',',this,menuLeftDec.substringAfter(','))
        }
        binding.menus.menuRight.setOnClickListener {
            val menuRightDec = RemoteCommands.hexToDecimal(menuRight, "needed")
            RemoteViewBinder.sendIrDexpTv(menuRightDec,',',this,menuRightDec.substringAfter(','))
        }
        binding.menus.menuOk.setOnClickListener {
            val menuOkDec = RemoteCommands.hexToDecimal(menuOk, "needed")
            RemoteViewBinder.sendIrDexpTv(menuOkDec,',',this,menuOkDec.substringAfter(','))
        }
        // Sends the menu code once; this key sits on the main binding, not inside the menus panel,
        // so it works whichever panel is showing.
        binding.MenuOpen.setOnClickListener {
            val menuDec = RemoteCommands.hexToDecimal(menu, "needed")
            RemoteViewBinder.sendIrDexpTv(menuDec,',',this,menuDec.substringAfter(','))
        }
        binding.volumeDown.setOnClickListener {
            // Unlike the other keys this uses MyConsumerIrManagerBase.hex2dec, then drops the last
            // comma-separated entry: for "a,b,c" substringBeforeLast gives "a,b", and the last
            // argument becomes "b". With no comma the string is kept whole.
            val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
            var needed2 = needed.substringBeforeLast(',')
            // A new Timer, and with it a new background thread, is made on every tap, so rapid
            // taps run side by side, each sending once.
            var timer = Timer()
            // sends the code once; the next tick finds pending cleared and stops
            fingerDown = true
            // A delay of 0 runs the first tick at once on the timer thread, not the UI thread. The
            // period of 1000 brings the second tick about a second later, and that tick cancels,
            // so each tap costs one send and a thread that lives for about one second.
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")

                    // pending is read on the timer thread. The first time it reads false, this
                    // Timer is cancelled and purged, which ends that press's timer only.
                    if (pending) {
                        RemoteViewBinder.sendIrDexpTv(needed2,',',this@DEXP_TV,needed2.substringAfter(','))
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // Calling cancel from inside run is allowed, and the tick in progress is
                        // the last one; purge then removes cancelled tasks from this Timer's
                        // queue.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }
        // The same as the volume-down listener but with the volumeUp code: the same conversion,
        // the same trimmed last entry, and one send on a short-lived Timer.
        binding.volumeUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
            var needed2 = needed.substringBeforeLast(',')
            var timer = Timer()
            // sends the code once; the next tick finds pending cleared and stops
            fingerDown = true
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")

                    // The first time pending reads false, this Timer is cancelled and purged,
                    // which ends that press's timer only.
                    if (pending) {
                        RemoteViewBinder.sendIrDexpTv(needed2,',',this@DEXP_TV,needed2.substringAfter(','))
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }
        // The channel keys send their code once per tap with the usual conversion and keep no
        // state.
        binding.channelDown.setOnClickListener{
            val channelDownDec = RemoteCommands.hexToDecimal(channelDown, "needed")
            RemoteViewBinder.sendIrDexpTv(channelDownDec,',',this,channelDownDec.substringAfter(','))
        }
        binding.channelUp.setOnClickListener(
            {
                val channelUpDec = RemoteCommands.hexToDecimal(channelUp, "needed")
                RemoteViewBinder.sendIrDexpTv(channelUpDec,',',this,channelUpDec.substringAfter(','))
            }
        )
        // Both branches send the same code. Only the order of the send and the flag update
        // differs, which has no effect, because sendIrDexpTv cannot read the private isMutedd.
        binding.muteBtn.setOnClickListener(
            {
                if (!isMutedd){
                    val muteDec = RemoteCommands.hexToDecimal(mute, "needed")
                    RemoteViewBinder.sendIrDexpTv(muteDec,',',this,muteDec.substringAfter(','))
                    isMutedd = true
                }else{
                    isMutedd = false
                    val muteDec = RemoteCommands.hexToDecimal(mute, "needed")
                    RemoteViewBinder.sendIrDexpTv(muteDec,',',this,muteDec.substringAfter(','))
                }
            }
        )
        binding.buttonAv.setOnClickListener{
            val buttonAVDec = RemoteCommands.hexToDecimal(buttonAV, "needed")
            RemoteViewBinder.sendIrDexpTv(buttonAVDec,',',this,buttonAVDec.substringAfter(','))
        }
        binding.indexItem.setOnClickListener(
            {
                val indexDec = RemoteCommands.hexToDecimal(index, "needed")
                RemoteViewBinder.sendIrDexpTv(indexDec,',',this,indexDec.substringAfter(','))
            }
        )

        binding.channelList.setOnClickListener{
            val channelListDec = RemoteCommands.hexToDecimal(channelList, "needed")
            RemoteViewBinder.sendIrDexpTv(channelListDec,',',this,channelListDec.substringAfter(','))
        }


        // The four colour keys each send a fixed code once per tap and keep no state.
        binding.greenBtn.setOnClickListener {
            val greenDec = RemoteCommands.hexToDecimal(green, "needed")
            RemoteViewBinder.sendIrDexpTv(greenDec,',',this,greenDec.substringAfter(','))
        }
        binding.redBtn.setOnClickListener {
            val redDec = RemoteCommands.hexToDecimal(red, "needed")
            RemoteViewBinder.sendIrDexpTv(redDec,',',this,redDec.substringAfter(','))
        }
        binding.yellowBtn.setOnClickListener {
            val yellowDec = RemoteCommands.hexToDecimal(yellow, "needed")
            RemoteViewBinder.sendIrDexpTv(yellowDec,',',this,yellowDec.substringAfter(','))
        }
        binding.blueBtn.setOnClickListener {
            val blueDec = RemoteCommands.hexToDecimal(blue, "needed")
            RemoteViewBinder.sendIrDexpTv(blueDec,',',this,blueDec.substringAfter(','))
        }
        // Only shows a toast; this key sends no IR code.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext,"Apps",Toast.LENGTH_SHORT).show()
        }

        // The dialpad digits are wired last, through listener objects rather than lambdas, and
        // each one receives this activity.
        listenersChannel()
    }

    /**
     * Releases the loaded native ad and clears the field before super.onDestroy runs; nothing is
     * done when no ad was loaded.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Splits the string on commas and multiplies each entry by one carrier period in whole
     * microseconds, found by integer division. At freq 38000 the unit is 1000000 / 38000 = 26, so
     * an entry of "100" becomes 2600. Above 1000000 Hz the unit is 0 and every pulse becomes 0. A
     * freq of 0 throws ArithmeticException, which transmitIR catches.
     */
    fun getTransmission(transmission: String, freq: Int): IntArray {
        val codeArr = transmission.split(",").toTypedArray()
        // One slot per entry, including empty ones, so "1,,2" gives three slots, and a trailing
        // comma adds a last slot that stays 0.
        val pattern = IntArray(codeArr.size)
        val unit = 1000000 / freq
        val count = codeArr.size
        for (i in 0 until count) {
            // Skips only a fully empty entry; one with spaces reaches toInt and throws
            // NumberFormatException, as any non-numeric entry does.
            if (codeArr[i] == "") continue
            RemoteCommands.logDebug("getTransmissionPulses:  ", codeArr[i], " ", "countArrayasd")
            // Plain Int multiplication, so an entry larger than Int.MAX_VALUE / unit wraps around
            // without error.
            pattern[i] = codeArr[i].toInt() * unit
        }
        return pattern
    }

   


    /**
     * Sends a comma-separated decimal pulse string at freq Hz. The vibration flag is read with !!
     * before the try, so a call made before onCreate has set appDB throws to the caller instead of
     * being caught.
     */
    fun transmitIR(code: String, freq: Int) {

        if(appDB?.is_Vibrating!!) {
            try {
                (getSystemService(VIBRATOR_SERVICE) as Vibrator)
            }catch (e:NullPointerException){

            }
        }

        try {
            // A manufacturer equal to "HTC", ignoring case, selects the compatibility manager;
            // every other device uses the platform ConsumerIrManager. Both are looked up again on
            // each call.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val cir = getConsumerIrManagerCompat(this)
                // When createInstance returns null, the safe call skips the send without any
                // error.
                cir?.transmit(freq, getTransmission(code, freq));
            }else{
                val cir = this.getConsumerIRService(this)
                cir?.transmit(freq,getTransmission(code, freq))
            }
        } catch (e: Exception) {
            // Any failure, including a malformed code string or a zero frequency from
            // getTransmission, is only printed and logged, and the caller is not told that the
            // send failed.
            e.printStackTrace()
            ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")
        }
    }

    /**
     * Shows a loading placeholder in flAdplaceholder: it inflates shimmer_layout_native, keeps the
     * shimmer view inside it and starts the animation. Clearing the placeholder first means
     * repeated calls leave only one placeholder. Nothing here stops the shimmer; onNativeAdLoaded
     * later removes the placeholder, and a failed load hides it.
     */
    private fun initShimmerNative() {
        // The cast to RelativeLayout throws if the layout root is of another type; onCreate's try
        // swallows that and the ad request is not made.
        shimmerNative =
            ViewHelper.inflateView(
                (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?), R.layout.shimmer_layout_native, null, "null cannot be cast to non-null type android.widget.RelativeLayout"
            ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById<View>(R.id.shimmer_layout) as ShimmerFrameLayout
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }


    /**
     * Fills the native ad template. A missing asset is made INVISIBLE, so it keeps its
     * space and the layout does not shift.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {

        // bindAdViews receives the headline, advertiser, body and media ids and returns the media
        // view, which is then cast to MediaView for the call-to-action binding.
        var mediaView = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media);
        // The result of bindHeadline decides the body view: null makes the body INVISIBLE, while
        // any other result binds the body text and shows it.
        if (ViewHelper.bindHeadline(nativeAd, ViewHelper.bindMediaAndCallToAction(adView, mediaView as MediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as TextView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(nativeAd, adView.bodyView as TextView, adView, View.VISIBLE)
        }

        // Each remaining optional asset is checked for null on the NativeAd itself, then either
        // hidden or bound.
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(nativeAd, adView.advertiserView as TextView, adView, View.VISIBLE)
        }

        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(
                adView.mediaView as MediaView, "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", nativeAd, adView,
                View.VISIBLE
            )
        }

        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // Called after every asset view has been set up, so the SDK registers the view with all
        // its assets already in place.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Builds and starts one native ad request with the unit id stored in appDB. A loaded ad goes
     * to NativeAdLoadedListener, built with this activity and 0, and video in the ad starts muted.
     * Only failure is handled in this method.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(
            this,
            appDB!!.admobNative
        )
        builder.forNativeAd(NativeAdLoadedListener(this, 0))
        val builder1 = VideoOptions.Builder()
        val videoOptions: VideoOptions = builder1.setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader =
            builder
                .withAdListener(
                    object : AdListener() {
                        // Hides both the shimmer and the whole placeholder, so no empty ad space
                        // is left. shimmerFrameLayoutNative must already be set by
                        // initShimmerNative, or this line throws.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            shimmerFrameLayoutNative!!.setVisibility(
                                View.GONE
                            )
                            binding.flAdplaceholder.visibility = View.GONE

                            super.onAdFailedToLoad(loadAdError)
                        }
                    }).build()
        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * Each function repeats a listener from onCreate but takes the activity explicitly as tv, and
     * the View parameter is never read. Because they sit inside the class they can read tv's
     * private codes and flags, so presses through these functions and through the lambdas share
     * the same state.
     */
    companion object {
        fun onMenuDownClick(
            tv: DEXP_TV,
            view: View,
        ) {
            // menu down
            val menuDownDec = RemoteCommands.hexToDecimal(tv.menuDown, "needed")
            RemoteViewBinder.sendIrDexpTv(menuDownDec,',',tv,menuDownDec.substringAfter(','))
        }

        fun onMenuLeftClick(
            tv: DEXP_TV,
            view: View,
        ) {
            // menu left
            val menuLeftDec = RemoteCommands.hexToDecimal(tv.menuLeft, "needed")
            RemoteViewBinder.sendIrDexpTv(menuLeftDec,',',tv,menuLeftDec.substringAfter(','))
        }

        /**
         * Digit handlers like this one send the matching chN code once per call and keep no state.
         */
        fun onChannel3Click(
            tv: DEXP_TV,
            view: View,
        ) {
            // 3
            val threeDec = RemoteCommands.hexToDecimal(tv.ch3, "needed")
            RemoteViewBinder.sendIrDexpTv(threeDec,',',tv,threeDec.substringAfter(','))
        }

        fun onChannel8Click(
            tv: DEXP_TV,
            view: View,
        ) {
            // 8
            val eightDec = RemoteCommands.hexToDecimal(tv.ch8, "needed")
            RemoteViewBinder.sendIrDexpTv(eightDec,',',tv,eightDec.substringAfter(','))
        }

        fun onChannel2Click(
            tv: DEXP_TV,
            view: View,
        ) {
            // 2
            val twoDec = RemoteCommands.hexToDecimal(tv.ch2, "needed")
            RemoteViewBinder.sendIrDexpTv(twoDec,',',tv,twoDec.substringAfter(','))
        }

        fun onYellowClick(
            tv: DEXP_TV,
            view: View,
        ) {
            // yellow btn
            val yellowDec = RemoteCommands.hexToDecimal(tv.yellow, "needed")
            RemoteViewBinder.sendIrDexpTv(yellowDec,',',tv,yellowDec.substringAfter(','))
        }

        fun onChannelUpClick(
            tv: DEXP_TV,
            view: View,
        ) {
            // channel up
            val channelUpDec = RemoteCommands.hexToDecimal(tv.channelUp, "needed")
            RemoteViewBinder.sendIrDexpTv(channelUpDec,',',tv,channelUpDec.substringAfter(','))
        }

        fun onChannel1Click(
            tv: DEXP_TV,
            view: View,
        ) {
            // 1
            val oneDec = RemoteCommands.hexToDecimal(tv.ch1, "needed")
            RemoteViewBinder.sendIrDexpTv(oneDec,',',tv,oneDec.substringAfter(','))
        }

        fun onGreenClick(
            tv: DEXP_TV,
            view: View,
        ) {
            // GREEN_BTN
            val greenDec = RemoteCommands.hexToDecimal(tv.green, "needed")
            RemoteViewBinder.sendIrDexpTv(greenDec,',',tv,greenDec.substringAfter(','))

        }

        /**
         * Flips tv.isMutedd exactly as the mute listener does, so using both entry points still
         * gives a single alternation.
         */
        fun onMuteClick(tv: DEXP_TV, view: View) {

            if (!tv.isMutedd){
                // mute
                val muteDec = RemoteCommands.hexToDecimal(tv.mute, "needed")
                RemoteViewBinder.sendIrDexpTv(muteDec,',',tv,muteDec.substringAfter(','))
                tv.isMutedd = true
            }else{
                tv.isMutedd = false
                val muteDec = RemoteCommands.hexToDecimal(tv.mute, "needed")
                RemoteViewBinder.sendIrDexpTv(muteDec,',',tv,muteDec.substringAfter(','))
            }
        }

        fun onChannelListClick(
            tv: DEXP_TV,
            view: View,
        ) {
            // channel lst
            val channelListDec = RemoteCommands.hexToDecimal(tv.channelList, "needed")
            RemoteViewBinder.sendIrDexpTv(channelListDec,',',tv,channelListDec.substringAfter(','))
        }

        /**
         * Behaves like the dialpada listener: only a visible panel is switched, and if neither
         * panel is visible both stay as they are.
         */
        fun onDialpadToggleClick(
            tv: DEXP_TV,
            view: View,
        ) {
            // switches between the dialpad and the menu keys
            val dialpadVisibility = RemoteCommands.getDialpadVisibility(tv.binding.dialpad, "binding.dialpad.root")
            if (dialpadVisibility == View.VISIBLE) {
                tv.binding.dialpad.root.visibility = View.GONE
                tv.binding.menus.root.visibility = View.VISIBLE
            } else {
                val menuVisibility = RemoteCommands.getMenuVisibility(tv.binding.menus, "binding.menus.root")
                if (menuVisibility == View.VISIBLE) {
                    tv.binding.menus.root.visibility = View.GONE
                    tv.binding.dialpad.root.visibility = View.VISIBLE
                }
            }
        }

        fun onMenuOkClick(
            tv: DEXP_TV,
            view: View,
        ) {
            // ok
            val menuOkDec = RemoteCommands.hexToDecimal(tv.menuOk, "needed")
            RemoteViewBinder.sendIrDexpTv(menuOkDec,',',tv,menuOkDec.substringAfter(','))
        }

        fun onChannel0Click(
            tv: DEXP_TV,
            view: View,
        ) {
            val zeroDec = RemoteCommands.hexToDecimal(tv.ch0, "needed")
            RemoteViewBinder.sendIrDexpTv(zeroDec,',',tv,zeroDec.substringAfter(','))

        }

        /**
         * Shows a newly loaded ad. The previous NativeAd is destroyed before the new one is
         * stored, so only one stays alive; then the ad layout is inflated, filled by
         * populateNativeAdExit and swapped into flAdplaceholder, replacing the shimmer
         * placeholder. It reads tv.binding, so it must run after onCreate.
         */
        fun onNativeAdLoaded(
            tv: DEXP_TV,
            unifiedNativeAd: NativeAd,
        ) {
            val context = tv as Context
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val existingAd = tv.nativeAd
            if (existingAd != null) {
                if (existingAd != null) {
                    (existingAd as? NativeAd)?.destroy()
                }
            }
            // Stored before the view is built, so onDestroy can still destroy this ad if
            // populating the view throws.
            tv.nativeAd = unifiedNativeAd

            // Inflate the ad layout
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView

            // Populate the ad view with the native ad content
            tv.populateNativeAdExit(unifiedNativeAd, adView)

            // Add the ad view to the placeholder
            tv.binding.flAdplaceholder.removeAllViews()
            tv.binding.flAdplaceholder.addView(adView)
        }

        fun onVolumeDownClick(
            tv: DEXP_TV,
            view: View,
        ) {

            // vol down
            val needed = MyConsumerIrManagerBase.hex2dec(tv.volumeDown)
            // Trims the last entry just as the volume-down listener does, so both paths send the
            // same string.
            var needed2 = needed.substringBeforeLast(',')
            // Same as the volume-down listener: a new Timer per call, one send at once on the timer
            // thread, then a stop on the next tick.
            var timer = Timer()
            tv.fingerDown = true
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")

                    // Stops this call's Timer the first time pending reads false.
                    if (pending) {
                        RemoteViewBinder.sendIrDexpTv(needed2,',',tv,needed2.substringAfter(','))
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }

        fun onVolumeUpClick(
            tv: DEXP_TV,
            view: View,
        ) {
            val needed = MyConsumerIrManagerBase.hex2dec(tv.volumeUp)
            var needed2 = needed.substringBeforeLast(',')
            // Same as the volume-up listener: a new Timer per call, one send at once on the timer
            // thread, then a stop on the next tick.
            var timer = Timer()
            tv.fingerDown = true
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")

                    // Stops this call's Timer the first time pending reads false.
                    if (pending) {
                        RemoteViewBinder.sendIrDexpTv(needed2,',',tv,needed2.substringAfter(','))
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
         * Same toggle as the power listener: one code for both states, and the dialog on every
         * second press when there is no IR emitter.
         */
        fun onPowerClick(
            tv: DEXP_TV,
            view: View,
        ) {
            // tv.mCIR holds whatever onCreate set, so a null manager also takes the dialog path
            // here.
            if (!tv.isPower){
                if (tv.mCIR?.hasIrEmitter() != true) tv.alert.showDialog(tv)
                val powerOnDec = RemoteCommands.hexToDecimal(tv.powerOn , "needed")
                RemoteViewBinder.sendIrDexpTv(powerOnDec,',',tv,powerOnDec.substringAfter(','))
                tv.isPower = true
            }else{
                tv.isPower = false
                val powerOnDec = RemoteCommands.hexToDecimal(tv.powerOn , "needed")
                RemoteViewBinder.sendIrDexpTv(powerOnDec,',',tv,powerOnDec.substringAfter(','))
            }
        } // power

        fun onAvClick(tv: DEXP_TV, view: View) {
            val buttonAVDec = RemoteCommands.hexToDecimal(tv.buttonAV, "needed")
            RemoteViewBinder.sendIrDexpTv(buttonAVDec,',',tv,buttonAVDec.substringAfter(','))
        }  // av

        fun onChannel5Click(tv: DEXP_TV, view: View) {
            val fiveDec = RemoteCommands.hexToDecimal(tv.ch5, "needed")
            RemoteViewBinder.sendIrDexpTv(fiveDec,',',tv,fiveDec.substringAfter(','))
        } // five

        /**
         * Like the apps listener, this uses the application context and sends nothing.
         */
        fun onAppsClick(tv: DEXP_TV, view: View) {
            Toast.makeText(tv.applicationContext, "Apps", Toast.LENGTH_SHORT).show();
        } // apps

        fun onMenuRightClick(tv: DEXP_TV, view: View) {
            val menuRightDec = RemoteCommands.hexToDecimal(tv.menuRight, "needed")
            RemoteViewBinder.sendIrDexpTv(menuRightDec,',',tv,menuRightDec.substringAfter(','))
        } // menu right

        fun onChannel7Click(tv: DEXP_TV, view: View) {
            val sevenDec = RemoteCommands.hexToDecimal(tv.ch7, "needed")
            RemoteViewBinder.sendIrDexpTv(sevenDec,',',tv,sevenDec.substringAfter(','))
        } // seven

        fun onMenuClick(tv: DEXP_TV, view: View) {
            val menuDec = RemoteCommands.hexToDecimal(tv.menu, "needed")
            RemoteViewBinder.sendIrDexpTv(menuDec,',',tv,menuDec.substringAfter(','))
        } // menu

        /**
         * The colour, navigation and digit handlers from here to the end follow one pattern:
         * convert the field, send it once, keep no state; none of them touch isPower, isMutedd or
         * fingerDown.
         */
        fun onRedClick(tv: DEXP_TV, view: View) {
            val redDec = RemoteCommands.hexToDecimal(tv.red, "needed")
            RemoteViewBinder.sendIrDexpTv(redDec,',',tv,redDec.substringAfter(','))
        } // red

        fun onChannel4Click(tv: DEXP_TV, view: View) {
            val fourDec = RemoteCommands.hexToDecimal(tv.ch4, "needed")
            RemoteViewBinder.sendIrDexpTv(fourDec,',',tv,fourDec.substringAfter(','))
        } // four

        /**
         * Like the home listener, this finishes tv after starting MainActivity, so the remote is
         * left off the back stack.
         */
        fun onHomeClick(tv: DEXP_TV, view: View) {
            tv.startActivity(Intent(tv, MainActivity::class.java))

            tv.finish()
        } // home

        fun onChannelDownClick(tv: DEXP_TV, view: View) {
            val channelDownDec = RemoteCommands.hexToDecimal(tv.channelDown , "needed")
            RemoteViewBinder.sendIrDexpTv(channelDownDec,',',tv,channelDownDec.substringAfter(','))
        } // channel down

        fun onIndexClick(tv: DEXP_TV, view: View) {
            val indexDec = RemoteCommands.hexToDecimal(tv.index, "needed")
            RemoteViewBinder.sendIrDexpTv(indexDec,',',tv,indexDec.substringAfter(','))
        } // index

        fun onBlueClick(tv: DEXP_TV, view: View) {
            val blueDec = RemoteCommands.hexToDecimal(tv.blue, "needed")
            RemoteViewBinder.sendIrDexpTv(blueDec,',',tv,blueDec.substringAfter(','))
        } // blue

        /**
         * Reads tv.ch9 directly, which the companion can do because it sits inside the class; a
         * call needs a tv that has already run onCreate.
         */
        fun onChannel9Click(tv: DEXP_TV, view: View) {
            val nineDec = RemoteCommands.hexToDecimal(tv.ch9 , "needed")
            RemoteViewBinder.sendIrDexpTv(nineDec,',',tv,nineDec.substringAfter(','))
        } // nine

        fun onMenuUpClick(tv: DEXP_TV, view: View) {
            val menuUpDec = RemoteCommands.hexToDecimal(tv.menuUp, "needed")
            RemoteViewBinder.sendIrDexpTv(menuUpDec,',',tv,menuUpDec.substringAfter(','))
        } // menu up

        fun onChannel6Click(tv: DEXP_TV, view: View) {
            val sixDec = RemoteCommands.hexToDecimal(tv.ch6, "needed")
            RemoteViewBinder.sendIrDexpTv(sixDec,',',tv,sixDec.substringAfter(','))
        } // six
    }
}
