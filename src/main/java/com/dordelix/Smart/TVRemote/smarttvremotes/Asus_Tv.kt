/*
 * Shows a TV remote screen and sends an infrared code whenever one of its buttons is pressed.
 * onCreate inflates the view binding and, for users whose purchase flag is false and who have a
 * network, loads a native ad behind a shimmer placeholder. It then checks for an IR emitter and
 * gives every button an AsusTvButtonListener or AsusTvSecondaryListener carrying an integer id.
 * Each id maps to a private companion function. Most of these convert one stored hex string to
 * decimal and pass it to RemoteButtonBinder.transmitAsusTv. The activity owns the loaded NativeAd
 * and releases it in onDestroy.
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

import app.util.RemoteCommands

import clicks.ViewHelper

import app.clicks2.RemoteButtonBinder

import java.util.Timer
import java.util.TimerTask

/**
 * Button ids are plain integers spread over onCreate, listenersChannel and the two listener
 * classes. Renumbering one place without the matching when branch leaves a button doing nothing,
 * because neither when has an else branch.
 */
class Asus_Tv : AppCompatActivity() {

/**
 * Assigned in onCreate before anything else touches it. Companion handlers reach it through
 * activity.binding, so a handler or ad callback running before onCreate would throw
 * UninitializedPropertyAccessException.
 */
lateinit var binding: ActivityMainRemoteBinding

    /**
     * Set by initShimmerNative and dereferenced with !! in refreshAd's failure listener. The
     * listener therefore depends on initShimmerNative having run first, which onCreate guarantees
     * by calling the two in that order.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * Read only in onCreate's paid branch, which hides it when it is non-null and visible. While
     * it is null, that branch has no effect.
     */
    private var llad: FrameLayout? = null
    /**
     * Filled from appDB.getproductBought() in onCreate and unwrapped with !!, so a null result
     * throws there. This happens outside the ad try block.
     */
    private var paid: Boolean? = null
    private var shimmerNative: RelativeLayout? = null
    /**
     * Created in onCreate. refreshAd unwraps it with !!, and transmitIR unwraps the vibration
     * setting with !!, so both must run only after onCreate has assigned it.
     */
    private var appDB: app_dbShared? = null

    /**
     * Each code is a comma-separated list of four-digit hexadecimal fields. The shown code only
     * reads these strings. Handlers convert them with RemoteCommands.hexToDecimal or
     * MyConsumerIrManagerBase.hex2dec just before sending.
     */
    private var powerOn = "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0041,0015,0040,0015,0016,0015,003F,0016,003F,0016,0040,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,0016,0015,0041,0015,0015,0016,0040,0016,0015,0016,0040,0016,05FA,0156,0055,0016,05FA"
    private var mute = "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F6,0155,0055,0015,0E41"
    private var volumeUp = "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E45"
    private var volumeDown = "0000,006D,0022,0002,0155,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0040,0015,003F,0016,003F,0016,05F4,0155,0055,0016,0E3D"
    private var channelUp = "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0055,0015,0E47"
    private var channelDown = "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F4,0155,0055,0016,0E3D"
    private var menu = "0000,006D,0022,0002,0155,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0015,0E44"
    private var menuOk = "0000,006D,0022,0002,0157,00AC,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0040,0016,0015,0016,0040,0016,0015,0015,0015,0016,003F,0016,0015,0016,0016,0015,0015,0016,0040,0016,0015,0016,003F,0016,05FA,0156,0055,0015,0E4A"
    private var menuRight = "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F3,0155,0055,0016,0E39"
    private var menuLeft = "0000,006D,0022,0002,0155,00AA,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F1,0154,0055,0015,0E36"
    private var menuUp = "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,05F7,0155,0055,0015,0E43"
    private var menuDown = "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0040,0015,0016,0015,0040,0015,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F6,0155,0055,0016,0E40"
    private var buttonAV = "0000,006D,0022,0002,0157,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,05FB,0156,0055,0016,05FB"
    private var index = "0000,006D,0022,0002,0157,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,05F8,0156,0055,0015,0E47"
    private var channelList = "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0157,0055,0015,05F8"
    private var ch1 = "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0040,0015,0041,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0016,0015,0016,0016,0015,0016,0040,0016,0015,0015,0016,0015,0016,0016,0040,0016,0015,0016,0016,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0040,0016,003F,0016,0015,0016,0040,0016,0015,0015,0040,0015,0041,0015,0041,0015,05FD,0156,0055,0015,0E4C"
    private var ch2 = "0000,006D,0022,0002,0157,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E46"
    private var ch3 = "0000,006D,0022,0002,0154,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F2,0155,0055,0016,0E38"
    private var ch4 = "0000,006D,0022,0002,0155,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F5,0155,0055,0015,0E3F"
    private var ch5 = "0000,006D,0022,0002,0157,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,003F,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E46"
    private var ch6 = "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E45"
    private var ch7 = "0000,006D,0022,0002,0157,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E45"
    private var ch8 = "0000,006D,0022,0002,0157,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E47"
    private var ch9 = "0000,006D,0022,0002,0155,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F6,0155,0055,0015,0E40"
    private var ch0 = "0000,006D,0022,0002,0156,00AB,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F9,0156,0055,0016,0E48"
    private var red = "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,05F8,0155,0055,0016,05F8"
    private var green = "0000,006D,0022,0002,0155,00AB,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0015,0040,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,05F4,0154,0055,0016,05F4"
    private var blue = "0000,006E,0022,0002,0154,00AA,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0016,0015,003F,0016,05F0,0155,0055,0016,05F0"
    private var yellow = "0000,006D,0022,0002,0154,00AA,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,05F3,0154,0055,0016,05F3"

    /**
     * Flipped by toggleMute on each press. Both branches there send the same mute code, so this
     * flag tracks local state only and never changes what is transmitted.
     */
    private var isMutedd = false
    /**
     * Set to true by both volume handlers on every press. Its setter is private, no shown line
     * sets it back to false, and its getter is public.
     */
    var fingerDown = true
        private set
    /**
     * Read and flipped only by togglePower; its starting value of true decides the first press's
     * path there.
     */
    private var isPower = true
    /**
     * One dialog helper shared by onCreate, which shows it when no emitter is found, and
     * togglePower. Every call to showDialog builds a fresh Dialog.
     */
    private val alert = IRDialog()

    /**
     * Set in onCreate and may stay null if the service lookup returns null or throws. Every check
     * against it uses hasIrEmitter() != true, so null and false are handled the same way.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Puts the shimmer placeholder into flAdplaceholder and starts its animation. The !! on
     * shimmerNative throws if inflation yields null. onCreate catches that, and refreshAd is then
     * skipped.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
            R.layout.shimmer_layout_native, null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout?
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first means a repeated call leaves exactly one placeholder child rather than
        // stacking them.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * The ad currently on screen. onNativeAdLoaded destroys any previous ad before storing a new
     * one, and onDestroy destroys it and clears the reference.
     */
    private var nativeAd: NativeAd? = null


    /**
     * Fills a NativeAdView from a loaded ad. Views are bound first, then each asset is either
     * written into its view or its view is set INVISIBLE when the asset is null. The ad is
     * registered with the view last. INVISIBLE rather than GONE keeps the layout's space reserved
     * for missing assets.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {

        val mediaView = ViewHelper.bindAdViews(
            adView, R.id.ad_headline, R.id.ad_advertiser,
            R.id.ad_body, R.id.ad_media
        )

        // The as TextView cast has no null check. If the helper returns null or a view of another
        // type, this line throws, and the throw happens inside the AdLoader callback.
        val headlineView = ViewHelper.bindMediaAndCallToAction(
            adView, mediaView as MediaView, R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        ) as TextView
        // The body view's visibility depends on what bindHeadline returns, not on whether the ad
        // has a body. A null headline result hides the body even if body text exists.
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(
                nativeAd,
                adView.bodyView as TextView, adView, View.VISIBLE
            )

        }

        // A missing advertiser only hides its view; the other assets are still bound.
        if (nativeAd.getAdvertiser() == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(
                nativeAd,
                adView.advertiserView as TextView, adView, View.VISIBLE
            )
        }
        // When media content exists, ViewHelper.bindMediaContent receives both the media view and
        // the ad, so the media view gets its content from there.
        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(
                adView.mediaView,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                nativeAd, adView, View.VISIBLE
            )
        }

        // The call-to-action view is cast to Button here. A layout whose ad_call_to_action is not
        // a Button throws ClassCastException when a call-to-action text is present.
        if (nativeAd.getCallToAction() == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = nativeAd.getCallToAction()
        }

        // Done after every asset view has been assigned and filled, so the ad is attached to a
        // fully populated view.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Starts an asynchronous native-ad load with the ad unit id stored in appDB. Success goes to
     * the companion onNativeAdLoaded and failure hides the placeholder. Either callback can arrive
     * after the activity is gone. onNativeAdLoaded checks isDestroyed, but the failure listener
     * does not.
     */
    private fun refreshAd() {
        // The !! throws if this runs before onCreate has created appDB.
        val admobNativeID = appDB!!.getAdmobNative()
        val builder = AdLoader.Builder(this, admobNativeID)

        // The lambda captures this activity, so the loader keeps a reference to it until a
        // callback fires.
        builder.forNativeAd { unifiedNativeAd -> onNativeAdLoaded(this, unifiedNativeAd) }
        // Video assets start muted; the options apply only to ads loaded by this builder.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoadfail = object : AdListener() {
            // Both the shimmer and its container are set GONE, so the screen keeps no empty ad
            // area. The !! requires initShimmerNative to have succeeded earlier.
            override fun onAdFailedToLoad(p0: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(p0)
            }
        }
        builder.withAdListener(adLoadfail)
        val ad = builder.build()
        // Returns at once; the result comes later through the forNativeAd lambda or the listener
        // above.
        ad.loadAd(AdRequest.Builder().build())
    }

    /**
     * Looks up the IR service through RemoteCommands.getSystemServiceChecked and casts the result
     * to a non-null ConsumerIrManager. A null service throws here rather than returning.
     * transmitIR uses it on non-HTC devices.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context, "context", Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * createInstance may return null; start() runs only on a non-null instance. transmitIR calls
     * this for each send on HTC devices, so every send creates and starts a new compat instance.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Turns a comma-separated list of decimal counts into microsecond durations by multiplying
     * each count by one carrier period. Example: frequency 38000 gives periodUs 1000000 / 38000 =
     * 26, and "10,20" becomes [260, 520]. A frequency of 0 throws ArithmeticException. Any
     * frequency above 1000000 makes periodUs 0, so every entry becomes 0.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val periodUs: Int = 1000000 / frequency
        // split keeps empty pieces, so "10,,20" gives three entries and the output array has
        // length 3.
        val countArray = transmission.split(",").toTypedArray()
        val converted = IntArray(countArray.size)
        for (i in countArray.indices) {
            // Empty pieces are skipped and their slot keeps the IntArray default of 0. For
            // example, "10,,20" at 38000 gives [260, 0, 520].
            if (countArray[i] != "") {
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    countArray[i],
                    " ",
                    "countArrayasd"
                )
                // Entries are parsed as base-10 Ints, so a piece such as "006D" or one with spaces
                // throws NumberFormatException. Int multiplication wraps silently if a count times
                // periodUs exceeds Int.MAX_VALUE.
                converted[i] = countArray[i].toInt() * periodUs
            }
        }

        return converted
    }

    /**
     * Wires the dialpad digits. Digits 1 to 8 use AsusTvButtonListener ids 22 to 29, while 9 and 0
     * use AsusTvSecondaryListener ids 0 and 1. It reads binding, so it must run after onCreate has
     * set the binding.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener(AsusTvButtonListener(this, 22))
        binding.dialpad.btn2.setOnClickListener(AsusTvButtonListener(this, 23))
        binding.dialpad.btn3.setOnClickListener(AsusTvButtonListener(this, 24))
        binding.dialpad.btn4.setOnClickListener(AsusTvButtonListener(this, 25))
        binding.dialpad.btn5.setOnClickListener(AsusTvButtonListener(this, 26))
        binding.dialpad.btn6.setOnClickListener(AsusTvButtonListener(this, 27))
        binding.dialpad.btn7.setOnClickListener(AsusTvButtonListener(this, 28))
        binding.dialpad.btn8.setOnClickListener(AsusTvButtonListener(this, 29))
        binding.dialpad.btn9.setOnClickListener(AsusTvSecondaryListener(this, 0))
        binding.dialpad.btn0.setOnClickListener(AsusTvSecondaryListener(this, 1))
    }
    /**
     * Only delegates to the superclass; the back press is handled the default way.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }
    /**
     * Destroys the ad before the superclass teardown. Nulling it means a later load sees no
     * previous ad to destroy, though onNativeAdLoaded also returns early once isDestroyed is true.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }
    /**
     * The order matters. Binding is set before any view access, and appDB is created before the
     * purchase check and before any ad or transmit code reads it. Ad setup runs before the emitter
     * check, and all listeners are attached last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT)
            .show()
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        // Ads load only for users not marked as paid and only when Constants.isNetworkAvailable
        // reports a network. Without a network, the placeholder is left as laid out.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                // If either step throws, the catch swallows the exception and the screen opens
                // without an ad. The shimmer may already have been inserted by then.
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: java.lang.Exception) {
                    e.message
                }
            }
        } else {
            if (llad != null && llad!!.visibility == View.VISIBLE) {
                llad!!.visibility = View.GONE
            }
        }

        /*
        * check ir blaster
        * */
        try {
            // The nullable cast accepts a null service. Any exception from the lookup is printed
            // and setup continues, leaving mCIR null.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                // Showing the dialog does not stop setup; every button is still wired below.
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The ids are not in layout order. For example, home is 11 and blue is 12. Each one must
        // match its branch in AsusTvButtonListener.onClick.
        binding.power.setOnClickListener(AsusTvButtonListener(this, 0))
        binding.home.setOnClickListener(AsusTvButtonListener(this, 11))
        binding.dialpada.setOnClickListener(AsusTvButtonListener(this, 14))
        binding.channelUp.setOnClickListener(AsusTvButtonListener(this, 15))
        binding.channelDown.setOnClickListener(AsusTvButtonListener(this, 16))
        binding.volumeUp.setOnClickListener(AsusTvButtonListener(this, 17))
        binding.volumeDown.setOnClickListener(AsusTvButtonListener(this, 18))
        binding.MenuOpen.setOnClickListener(AsusTvButtonListener(this, 19))
        binding.menus.menuLeft.setOnClickListener(AsusTvButtonListener(this, 20))
        binding.menus.menuRight.setOnClickListener(AsusTvButtonListener(this, 21))
        binding.menus.menuUp.setOnClickListener(AsusTvButtonListener(this, 1))
        binding.menus.menuDown.setOnClickListener(AsusTvButtonListener(this, 2))
        binding.menus.menuOk.setOnClickListener(AsusTvButtonListener(this, 3))
        binding.muteBtn.setOnClickListener(AsusTvButtonListener(this, 4))
        binding.buttonAv.setOnClickListener(AsusTvButtonListener(this, 5))
        binding.indexItem.setOnClickListener(AsusTvButtonListener(this, 6))
        binding.channelList.setOnClickListener(AsusTvButtonListener(this, 7))
        binding.greenBtn.setOnClickListener(AsusTvButtonListener(this, 8))
        binding.redBtn.setOnClickListener(AsusTvButtonListener(this, 9))
        binding.yellowBtn.setOnClickListener(AsusTvButtonListener(this, 10))
        binding.blueBtn.setOnClickListener(AsusTvButtonListener(this, 12))
        binding.apps.setOnClickListener(AsusTvButtonListener(this, 13))
        // The digit buttons are wired last, after the main and menu buttons.
        listenersChannel()

    }

    /**
     * Sends a code through the platform IR API. HTC devices use ConsumerIrManagerCompat and other
     * devices use the system ConsumerIrManager; both receive durations from getTransmission. Any
     * exception during conversion or sending is printed and logged, and the user gets no message.
     */
    fun transmitIR(code: String, frequency: Int) {
        var vibrator: Vibrator? = null

        // This unwrap sits outside the try. A null appDB, or a null setting, throws
        // NullPointerException before any send is attempted.
        if (appDB?.getIs_Vibrating()!!) {
            try {
                // A null service cast to non-null Vibrator throws NullPointerException. The catch
                // leaves vibrator null instead.
                vibrator = this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (npe: NullPointerException) {
            }
        }


        try {
            // The manufacturer string is compared without regard to case, so "htc" and "HTC" both
            // take the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val consumerIrManagerCompat = getConsumerIrManagerCompat(this)
                // With a null compat instance the safe call skips the send without any error.
                consumerIrManagerCompat?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )
            } else {
                val consumerIrManager = getConsumerIRService(this)
                // getTransmission runs before transmit, so a NumberFormatException or
                // ArithmeticException reaches the catch below before any IR is emitted.
                consumerIrManager.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Logs a fixed tag and Unit rather than the exception; the stack trace above is the
            // only detail recorded.
            ViewHelper.logWithUnit(
                "transmitIR: ",
                Unit,
                "getTransmission"
            )
        }


    }

    /**
     * Builds and shows the no-IR-emitter dialog from R.layout.custom_noir_dialog, without a title
     * and with a transparent background. It keeps no state, so one instance can show any number of
     * dialogs.
     */
    class IRDialog {
        fun showDialog(activity: Context?) {
            // The !! throws if a null context is passed; both shown callers pass the activity.
            val dialog = Dialog(activity!!)
            val dialogWindow = ViewHelper.setupDialogWindow(
                dialog, Window.FEATURE_NO_TITLE, false,
                R.layout.custom_noir_dialog
            )
            // Returns the btnContinue view from the dialog layout, which is then cast to Button. A
            // layout where btnContinue is not a Button throws ClassCastException.
            val btnContinue = ViewHelper.applyDialogBackground(
                Color.TRANSPARENT, dialogWindow, dialog,
                R.id.btnContinue
            )

            ViewHelper.showDialogOnClick(activity, dialog, 5, btnContinue as Button)
        }

        companion object {
            @JvmStatic fun dismissAndStartMainActivity(context: Context, dialog: Dialog, view: View) {
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
    }

    /**
     * Maps each button id to its handler. It holds a strong reference to the activity for as long
     * as the view keeps the listener.
     */
    class AsusTvButtonListener(val activity: Asus_Tv, val buttonId: Int) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // There is no else branch, so an id outside 0 to 29 does nothing. The 9 and 0 digits
            // are not handled here.
            when (buttonId) {
                0 -> togglePower(activity, v)
                1 -> sendMenuUp(activity, v)
                2 -> sendMenuDown(activity, v)
                3 -> sendMenuOk(activity, v)
                4 -> toggleMute(activity, v)
                5 -> sendButtonAV(activity, v)
                6 -> sendIndex(activity, v)
                7 -> sendChannelList(activity, v)
                8 -> sendGreen(activity, v)
                9 -> sendRed(activity, v)
                10 -> sendYellow(activity, v)
                11 -> openMainActivity(activity, v)
                12 -> sendBlue(activity, v)
                13 -> showAppsToast(activity, v)
                14 -> toggleDialpadMenus(activity, v)
                15 -> sendChannelUp(activity, v)
                16 -> sendChannelDown(activity, v)
                17 -> startVolumeUpRepeat(activity, v)
                18 -> startVolumeDownRepeat(activity, v)
                19 -> sendMenu(activity, v)
                20 -> sendMenuLeft(activity, v)
                21 -> sendMenuRight(activity, v)
                22 -> sendChannel1(activity, v)
                23 -> sendChannel2(activity, v)
                24 -> sendChannel3(activity, v)
                25 -> sendChannel4(activity, v)
                26 -> sendChannel5(activity, v)
                27 -> sendChannel6(activity, v)
                28 -> sendChannel7(activity, v)
                29 -> sendChannel8(activity, v)
            }
        }
    }

    /**
     * Handles only the 9 and 0 dialpad digits, with secButton 0 for channel 9 and 1 for channel 0.
     * Other values do nothing.
     */
    private class AsusTvSecondaryListener(
        val activity: Asus_Tv,
        val secButton: Int
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            when (secButton) {
                0 -> sendChannel9(activity, v)
                1 -> sendChannel0(activity, v)
            }
        }
    }

    /**
     * The handlers receive the activity explicitly because companion functions have no instance.
     * Being nested in Asus_Tv lets them read its private code strings and flags.
     */
    companion object {
        /**
         * Finishing right after the start removes this screen, so back from MainActivity does not
         * return here.
         */
        private fun openMainActivity(activity: Asus_Tv, view: View) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }


        // Power
        private fun togglePower(activity: Asus_Tv, view: View) {
            // Both branches send the same powerOn code. isPower only tracks local state, and it
            // decides whether the IRDialog may appear first. That happens only on a press where
            // isPower is false and there is no IR emitter. isPower starts true, so the first press
            // sends without the dialog.
            if (!activity.isPower) {
                // The dialog does not block the send; the code below is transmitted whether or not
                // an emitter exists.
                if (activity.mCIR?.hasIrEmitter() != true) activity.alert.showDialog(activity)
                val data = RemoteCommands.hexToDecimal(activity.powerOn, "needed")
                // The full decimal list goes in as data, and its tail after the first comma is the
                // fourth argument. For example, "a,b,c" gives "b,c". With no comma at all,
                // substringAfter returns the whole string.
                RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
                activity.isPower = true
            } else {
                // The flag is flipped before sending, which has no effect on the send because the
                // send does not read it.
                activity.isPower = false
                val data = RemoteCommands.hexToDecimal(activity.powerOn, "needed")
                RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
            }
        }

        // Toggle between dialpad and menus
        private fun toggleDialpadMenus(activity: Asus_Tv, view: View) {
            // Swaps the dialpad and menu panels. If the dialpad is visible, the menus are shown
            // instead. Otherwise the dialpad comes back only when the menus are visible, so if
            // both are hidden nothing changes.
            val dialpadVisibility =
                RemoteCommands.getDialpadVisibility(activity.binding.dialpad, "binding.dialpad.root")
            if (dialpadVisibility == View.VISIBLE) {
                activity.binding.dialpad.root.visibility = View.GONE
                activity.binding.menus.root.visibility = View.VISIBLE
            } else {
                val menusVisibility =
                    RemoteCommands.getMenuVisibility(activity.binding.menus, "binding.menus.root")
                if (menusVisibility == View.VISIBLE) {
                    activity.binding.menus.root.visibility = View.GONE
                    activity.binding.dialpad.root.visibility = View.VISIBLE

                }
            }
        }

        // Send ButtonMenuOK
        private fun sendMenuOk(activity: Asus_Tv, view: View) {
            // Same two steps as every plain send in this companion: convert the stored hex string,
            // then pass the decimal list and its tail after the first comma.
            val data = RemoteCommands.hexToDecimal(activity.menuOk, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send ButtonMenuDown
        private fun sendMenuDown(activity: Asus_Tv, view: View) {
            val data = RemoteCommands.hexToDecimal(activity.menuDown, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send ButtonMenuUp
        private fun sendMenuUp(activity: Asus_Tv, view: View) {
            val data = RemoteCommands.hexToDecimal(activity.menuUp, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send ButtonMenuLeft
        private fun sendMenuLeft(activity: Asus_Tv, view: View) {
            val data = RemoteCommands.hexToDecimal(activity.menuLeft, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send ButtonMenuRight
        private fun sendMenuRight(activity: Asus_Tv, view: View) {
            val data = RemoteCommands.hexToDecimal(activity.menuRight, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send Menu command
        private fun sendMenu(activity: Asus_Tv, view: View) {
            val data = RemoteCommands.hexToDecimal(activity.menu, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Toggle mute
        private fun toggleMute(activity: Asus_Tv, view: View) {
            // Both branches send the same mute code. Only the order of the flag update and the
            // send differs, and the send does not read the flag.
            if (!activity.isMutedd) {
                val data = RemoteCommands.hexToDecimal(activity.mute, "needed")
                RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
                activity.isMutedd = true
            } else {
                activity.isMutedd = false
                val data = RemoteCommands.hexToDecimal(activity.mute, "needed")
                RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
            }
        }

        // Send ButtonAV
        private fun sendButtonAV(activity: Asus_Tv, view: View) {
            // The AV, index and channel-list handlers follow the plain send pattern; each press
            // sends exactly one code.
            val data = RemoteCommands.hexToDecimal(activity.buttonAV, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send Index
        private fun sendIndex(activity: Asus_Tv, view: View) {
            val data = RemoteCommands.hexToDecimal(activity.index, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send ChannelList
        private fun sendChannelList(activity: Asus_Tv, view: View) {
            val data = RemoteCommands.hexToDecimal(activity.channelList, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send Green
        private fun sendGreen(activity: Asus_Tv, view: View) {
            // The four colour buttons use ids 8, 9, 10 and 12; id 11 belongs to home.
            val data = RemoteCommands.hexToDecimal(activity.green, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send Red
        private fun sendRed(activity: Asus_Tv, view: View) {
            val data = RemoteCommands.hexToDecimal(activity.red, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send Yellow
        private fun sendYellow(activity: Asus_Tv, view: View) {
            val data = RemoteCommands.hexToDecimal(activity.yellow, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send Blue
        private fun sendBlue(activity: Asus_Tv, view: View) {
            val data = RemoteCommands.hexToDecimal(activity.blue, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send ButtonChannelUp
        private fun sendChannelUp(activity: Asus_Tv, view: View) {
            // The channel up and down buttons send once per tap, unlike the volume buttons, which
            // go through a Timer.
            val data = RemoteCommands.hexToDecimal(activity.channelUp, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send ButtonChannelDown
        private fun sendChannelDown(activity: Asus_Tv, view: View) {
            val data = RemoteCommands.hexToDecimal(activity.channelDown, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Show Toast for "Apps"
        private fun showAppsToast(activity: Asus_Tv, view: View) {
            // Sends no IR code; it only shows a short toast, using the application context.
            Toast.makeText(activity.applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        // Start Volume Up timer
        private fun startVolumeUpRepeat(activity: Asus_Tv, view: View) {
            // The conversion happens once, outside the task, which sends the prepared data.
            val convert = MyConsumerIrManagerBase.hex2dec(activity.volumeUp)
            // Unlike the plain handlers, this uses hex2dec and then drops the last field. For
            // example, "1,2,3" becomes "1,2". With no comma, substringBeforeLast returns the whole
            // string unchanged.
            val needed = convert.substringBeforeLast(',')
            // Set on every press; the timer below does not read it.
            activity.fingerDown = true
            // Timer() starts its own background thread, which lives until cancel on the second
            // tick about one second later. Quick repeated taps leave several such timers running
            // at once.
            val timer = Timer()
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    // Logged on every tick, including the final tick that cancels.
                    Log.d("transmitasdasd", "run: ")
                    // This runs on the Timer's background thread, not the main thread. The send is
                    // immediate (delay 0) and clears pending; the next tick, 1000 ms later,
                    // finds it false and stops. Each press starts its own separate Timer.
                    if (pending) {
                        RemoteButtonBinder.transmitAsusTv(needed, ',', activity, needed.substringAfter(','))
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // Cancelling from inside run is allowed and ends the Timer thread after
                        // this task returns. purge then clears any cancelled tasks from its queue.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }

        // Start Volume Down timer
        private fun startVolumeDownRepeat(activity: Asus_Tv, view: View) {
            // Mirrors startVolumeUpRepeat with the volumeDown code. It also drops the last field
            // and uses the same one-send-then-cancel timer on a new background thread.
            val convert = MyConsumerIrManagerBase.hex2dec(activity.volumeDown)
            val needed = convert.substringBeforeLast(',')
            activity.fingerDown = true
            val timer = Timer()
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        RemoteButtonBinder.transmitAsusTv(needed, ',', activity, needed.substringAfter(','))
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // Ends this press's Timer thread; other presses' timers are unaffected.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }

        // Send Channel 0
        private fun sendChannel0(activity: Asus_Tv, view: View) {
            // Reached only through AsusTvSecondaryListener with secButton 1, not through the main
            // listener.
            val data = RemoteCommands.hexToDecimal(activity.ch0, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send Channel 1
        private fun sendChannel1(activity: Asus_Tv, view: View) {
            // Channels 1 to 8 are reached through AsusTvButtonListener ids 22 to 29, in order.
            val data = RemoteCommands.hexToDecimal(activity.ch1, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send Channel 2
        private fun sendChannel2(activity: Asus_Tv, view: View) {
            val data = RemoteCommands.hexToDecimal(activity.ch2, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send Channel 3
        private fun sendChannel3(activity: Asus_Tv, view: View) {
            val data = RemoteCommands.hexToDecimal(activity.ch3, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send Channel 4
        private fun sendChannel4(activity: Asus_Tv, view: View) {
            val data = RemoteCommands.hexToDecimal(activity.ch4, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send Channel 5
        private fun sendChannel5(activity: Asus_Tv, view: View) {
            val data = RemoteCommands.hexToDecimal(activity.ch5, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send Channel 6
        private fun sendChannel6(activity: Asus_Tv, view: View) {
            val data = RemoteCommands.hexToDecimal(activity.ch6, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send Channel 7
        private fun sendChannel7(activity: Asus_Tv, view: View) {
            val data = RemoteCommands.hexToDecimal(activity.ch7, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send Channel 8
        private fun sendChannel8(activity: Asus_Tv, view: View) {
            val data = RemoteCommands.hexToDecimal(activity.ch8, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        // Send Channel 9
        private fun sendChannel9(activity: Asus_Tv, view: View) {
            // Reached only through AsusTvSecondaryListener with secButton 0.
            val data = RemoteCommands.hexToDecimal(activity.ch9, "needed")
            RemoteButtonBinder.transmitAsusTv(data, ',', activity, data.substringAfter(','))
        }

        /**
         * Receives a loaded ad from refreshAd's AdLoader. If the activity was destroyed in the
         * meantime, the new ad is destroyed and nothing touches the dead views. Otherwise the
         * previous ad is destroyed and the new one stored, then bound into a freshly inflated view
         * that replaces the shimmer.
         */
        private fun onNativeAdLoaded(activity: Asus_Tv, unifiedNativeAd: NativeAd) {
            if (activity.isDestroyed) {
                unifiedNativeAd.destroy()
                return
            }
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Destroying the old ad before overwriting the reference keeps only one live ad per
            // activity.
            if (activity.nativeAd != null) {
                activity.nativeAd!!.destroy()
            }
            activity.nativeAd = unifiedNativeAd

            // The inflated root must be a NativeAdView, or the cast throws. The layout must also
            // contain the asset ids that populateNativeAdExit looks up.
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            activity.populateNativeAdExit(
                unifiedNativeAd,
                adView
            )
            // Removing all views drops the shimmer placeholder, so exactly one ad view is left in
            // the container.
            activity.binding.flAdplaceholder.removeAllViews()
            activity.binding.flAdplaceholder.addView(adView)
        }
    }
}
