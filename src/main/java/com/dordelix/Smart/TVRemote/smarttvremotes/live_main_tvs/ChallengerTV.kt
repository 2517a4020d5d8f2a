/*
 * Activity that works as an infrared remote for one TV model: each button's listener runs a stored
 * comma-separated hex code string through a converter and hands the result, with the activity, to
 * sendIrChallenger. onCreate inflates the view binding and reads the purchase flag from
 * app_dbShared. For unpaid users with a network it shows a shimmer placeholder and requests a
 * native ad, which onNativeAdLoaded later swaps into the same placeholder. It also checks the
 * ConsumerIrManager once for an emitter and shows a dialog when none is found. Click handlers live
 * in the companion object and take the activity as a parameter; mute and power keep alternating
 * flags on the instance, and the volume handlers send from a Timer thread.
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
import androidx.core.view.isVisible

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

import app.util.RemoteCommands.getSystemServiceChecked
import app.util.RemoteCommands.hexToDecimal
import app.util.RemoteCommands.logDebug

import java.util.Timer
import java.util.TimerTask

import clicks.ViewHelper

import app.clicks2.RemoteViewBinder.sendIrChallenger

class ChallengerTV : AppCompatActivity() {
    /**
     * Assigned in onCreate. Every listener and ad method reads it, so none of them may run before
     * the inflate in onCreate.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Looked up once in onCreate with a nullable cast and read again by onPowerClick to decide
     * whether to show the dialog. transmitIR does its own lookup instead of using this field.
     */
    private var mCIR: ConsumerIrManager? = null

    /**
     * Set to true by both volume handlers before they schedule their timer. The companion object
     * can call the private setter because it is nested inside this class.
     */
    var fingerDown: Boolean = true
        private set

    /**
     * Flipped on every mute press by onMuteClick. Both of its branches send the same mute code, so
     * the flag only records the alternation.
     */
    private var isMutedd:Boolean = false
    /**
     * Holds the ad currently on screen so it can be destroyed when a newer ad replaces it in
     * onNativeAdLoaded, or when onDestroy runs.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Only read in the paid branch of onCreate, and always behind a null check.
     */
    private var llad: FrameLayout? = null
    private var shimmerNative: RelativeLayout? = null
    /**
     * Started in initShimmerNative and hidden by the ad-failure listener. That listener
     * dereferences it with !!, so initShimmerNative must run before refreshAd, which is the order
     * onCreate uses.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * Created in onCreate. refreshAd and transmitIR dereference it with !!, so both rely on
     * onCreate having run first.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled from getproductBought in onCreate. The !! there throws if the store hands back null.
     */
    private var paid: Boolean? = null


    /**
     * Comma-separated hex code for the power button. onPowerClick sends it on every press,
     * whichever branch the isPower flag selects.
     */
    private var powerOn = "0000,006D,0022,0002,0156,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,05FF,0156,0055,0015,0E52"

    /**
     * Sent by onMuteClick on every press, whatever isMutedd holds.
     */
    private var mute =
        "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05FF,0156,0055,0015,0E52"

    /**
     * Sent by onAvClick, which is wired to binding.buttonAv.
     */
    private var buttonAV =
        "0000,006D,0022,0002,0156,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FF,0156,0055,0015,0E52"

    /**
     * Digit codes ch1 to ch0 are sent by the dialpad handlers that listenersChannel wires up, one
     * code per digit button.
     */
    private var ch1 =
        "0000,006D,0022,0002,0156,00AC,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0600,0156,0055,0015,0E52"

    private var ch2 =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E52"

    private var ch3 =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05FF,0156,0055,0015,0E52"

    private var ch4 =
        "0000,006D,0022,0002,0156,00AC,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,05FF,0156,0055,0015,0E52"

    private var ch5 =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05FF,0156,0055,0015,0E52"

    private var ch6 =
        "0000,006D,0022,0002,0156,00AC,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0600,0156,0055,0015,0E52"

    private var ch7 =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05FF,0156,0055,0015,0E52"

    private var ch8 =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0600,0156,0055,0015,0E52"

    private var ch9 =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,05FF,0156,0055,0015,0E52"

    private var ch0 =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FF,0156,0055,0015,0E52"

    /**
     * Sent by onIndexClick, which is wired to binding.indexItem.
     */
    private var index =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0600,0156,0055,0015,0E52"

    /**
     * Sent by onChannelListClick.
     */
    private var channelList: String =
        "0000,006D,0022,0002,0156,00AB,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FF,0156,0055,0015,0E52"

    /**
     * Unlike the other codes, volumeUp and volumeDown go through MyConsumerIrManagerBase.hex2dec
     * rather than hexToDecimal, and their last comma field is cut off before sending.
     */
    private var volumeUp: String =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0600,0156,0055,0015,0E52"

    private var volumeDown: String =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FF,0156,0055,0015,0E52"

    /**
     * channelUp and channelDown are sent once per click with no timer, unlike the volume codes.
     */
    private var channelUp: String =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FF,0156,0055,0015,0E52"

    private var channelDown: String =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0600,0156,0055,0015,0E52"

    /**
     * Sent by onMenuClick, which is wired to binding.MenuOpen.
     */
    private var menu: String =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0600,0156,0055,0015,0E52"

    /**
     * menuOk and the four arrow codes below are bound to buttons inside binding.menus, which
     * onDialpadToggleClick swaps with the dialpad.
     */
    private var menuOk: String =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FF,0156,0055,0015,0E52"

    private var menuRight: String =
        "0000,006D,0022,0002,0156,00AC,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0600,0156,0055,0015,0E52"

    private var menuLeft: String =
        "0000,006D,0022,0002,0156,00AC,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FF,0156,0055,0015,0E52"

    private var menuUp: String =
        "0000,006D,0022,0002,0156,00AC,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FF,0156,0055,0015,0E52"

    private var menuDown: String =
        "0000,006D,0022,0002,0156,00AB,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FF,0156,0055,0015,0E52"

    /**
     * The four colour codes are each bound to one colour button in onCreate.
     */
    private var red: String =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FF,0156,0055,0015,0E52"

    private var green: String =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FF,0156,0055,0015,0E52"

    private var blue: String =
        "0000,006D,0022,0002,0156,00AC,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0600,0156,0055,0015,0E52"

    private var yellow: String =
        "0000,006D,0022,0002,0156,00AC,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FF,0156,0055,0015,0E52"


    /**
     * Shown from onCreate when no emitter is found, and again from onPowerClick on alternate
     * presses.
     */
    private var alert: AiwaTv.IRDialog =
        AiwaTv.IRDialog()
    /**
     * Starts true, so the first power press takes the else branch of onPowerClick.
     */
    private var isPower: Boolean = true
    /**
     * Puts an animated shimmer placeholder into flAdplaceholder while the native ad loads.
     * onNativeAdLoaded later replaces this placeholder with the real ad view, and the failure
     * listener in refreshAd hides it.
     */
    private fun initShimmerNative() {

        shimmerNative = ViewHelper.inflateView(
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
            R.layout.shimmer_layout_native,
            null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        // The shimmer view is looked up inside the freshly inflated layout, so it belongs to this
        // placeholder and not to the activity layout.
        shimmerFrameLayoutNative = shimmerNative!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)

        // Clearing first means a repeated call replaces the placeholder instead of stacking a
        // second one beside it.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Binds a loaded native ad's assets into the inflated NativeAdView. Each optional asset that
     * is null hides its view with INVISIBLE, which keeps the layout space, while present assets
     * are bound and made VISIBLE. setNativeAd comes last, after every asset view has been set.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView: View? = ViewHelper.bindAdViews(
            adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media
        )

        val headlineView = ViewHelper.bindMediaAndCallToAction(
            adView,
            mediaView as MediaView,
            R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        ) as TextView
        // The body view's visibility is chosen from the result of bindHeadline, not from a direct
        // check of nativeAd.body.
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(
                nativeAd, adView.bodyView as TextView, adView, View.VISIBLE
            )
        }

        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(
                nativeAd, adView.advertiserView as TextView, adView, View.VISIBLE
            )
        }

        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(
                adView.mediaView, "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", nativeAd, adView,
                View.VISIBLE
            )
        }

        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // Registering the ad after all asset views are bound lets the ad view see the complete set
        // of views.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Builds and starts a native ad request with the unit id stored in appDB.admobNative. Success
     * is routed to onNativeAdLoaded and failure hides the placeholder, while video in the ad
     * starts muted.
     */
    private fun refreshAd() {
        val builder: AdLoader.Builder? = AdLoader.Builder(this, appDB!!.admobNative)
        // The lambda captures the activity, and the ad may arrive after the activity is gone,
        // which is why onNativeAdLoaded checks isDestroyed first.
        builder!!.forNativeAd { unifiedNativeAd -> onNativeAdLoaded(this, unifiedNativeAd) }
        val videoOptions: VideoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // GONE rather than INVISIBLE, so a failed load leaves no empty space where the ad
                // would have been.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                // The super call comes after hiding, so the placeholder is gone whatever the base
                // listener does.
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()

        ViewHelper.loadAdRequest(adLoader)
    }


    /**
     * Returns the platform IR service. The result is cast to the non-null ConsumerIrManager type,
     * so a null or wrong-typed service throws here, and transmitIR catches that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * Creates the compat manager and starts it only when creation returned non-null. transmitIR
     * calls this on every send, so each transmission gets a freshly created and started instance.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }


    /**
     * Turns a comma-separated list of decimal counts into durations for ConsumerIrManager.transmit
     * by multiplying each count by one carrier period in microseconds. The output array always has
     * one slot per comma token, and empty tokens leave 0 in their slot.
     */
    fun getTransmission(transmission: String, freq: Int): IntArray {
        // Integer division: freq 38000 gives 1000000 / 38000 = 26. A freq of 0 throws
        // ArithmeticException, and any freq above 1000000 makes every duration 0.
        val onePulseTime = 1000000 / freq
        // split keeps empty tokens, so a trailing comma yields an empty last element, which the
        // check below skips.
        val countArray = transmission.split(",").toTypedArray()
        val transmission = IntArray(countArray.size)
        for (i in countArray.indices) {
            if (countArray[i] != "") {
                logDebug("getTransmissionPulses:  ",countArray[i]," ","countArrayasd")
                // toInt parses base 10, so each token must already be decimal. For example, "12"
                // at freq 38000 becomes 12 * 26 = 312. A non-numeric token or one with spaces
                // throws NumberFormatException to the caller.
                val sss = countArray[i].toInt()
                transmission[i] = sss * onePulseTime
            }
        }
        return transmission
    }



    /**
     * Wires the ten digit buttons to their handlers. onCreate calls it last, after the binding
     * exists.
     */
    fun listenersChannel() {

        binding.dialpad.btn1.setOnClickListener(View.OnClickListener {onChannel1Click(this, it)})
        binding.dialpad.btn2.setOnClickListener(View.OnClickListener { onChannel2Click(this, it) })
        binding.dialpad.btn3.setOnClickListener(View.OnClickListener { onChannel3Click(this, it) })
        binding.dialpad.btn4.setOnClickListener(View.OnClickListener { onChannel4Click(this, it) })
        binding.dialpad.btn5.setOnClickListener(View.OnClickListener { onChannel5Click(this, it) })
        binding.dialpad.btn6.setOnClickListener(View.OnClickListener { onChannel6Click(this, it) })
        binding.dialpad.btn7.setOnClickListener(View.OnClickListener { onChannel7Click(this, it) })
        binding.dialpad.btn8.setOnClickListener(View.OnClickListener { onChannel8Click(this, it) })
        binding.dialpad.btn9.setOnClickListener(View.OnClickListener { onChannel9Click(this, it) })
        binding.dialpad.btn0.setOnClickListener(View.OnClickListener { onChannel0Click(this, it) })


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set before any listener is attached below, because every handler
        // reaches views through tv.binding.
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        // Shown on every creation, before the emitter check and before any ad setup.
        Toast.makeText(this,"Check connection by pressing Power Button",Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)

        // A paid user skips both the shimmer and the ad request entirely.
        paid = appDB?.getproductBought()
        if (!paid!!) {
            // The ad path runs only with a network. The placeholder is shown before the request so
            // the failure listener has a view to hide, and any exception from either step is
            // swallowed.
            if (Constants.isNetworkAvailable(this)) {
                try {
                    initShimmerNative();
                    refreshAd();
                } catch (e: Exception) {
                    e.message;
                }
            }
        } else {
            // In the paid branch, llad is hidden only when it exists and is currently visible.
            if (llad != null) {
                if (llad?.isVisible!!) {
                    llad?.visibility = View.GONE
                }
            }
        }
        // The nullable cast yields null instead of throwing when the service is absent. A missing
        // service is treated the same as a device without an emitter.
        this.mCIR = this.getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
        try {
            // Comparing with != true covers both a null manager and a false result with one test.
            if (this.mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            // An exception from the emitter check is only printed, so setup goes on and the
            // listeners are still attached.
            e.printStackTrace()
        }
        // Each listener forwards the activity and the clicked view to a companion handler of the
        // same purpose.
        binding.apps.setOnClickListener { v: View? ->
            onAppsClick(this,v)
        }
        binding.power.setOnClickListener(View.OnClickListener { v: View? ->onPowerClick(this,v) })

        binding.muteBtn.setOnClickListener(View.OnClickListener { v: View? ->onMuteClick(this,v) })
        binding.buttonAv.setOnClickListener(View.OnClickListener { v: View? ->onAvClick(this,v) })
        binding.indexItem.setOnClickListener(View.OnClickListener { v: View? ->onIndexClick(this,v) })
        binding.home.setOnClickListener(View.OnClickListener { v: View? ->onHomeClick(this,v) })
        binding.dialpada.setOnClickListener(View.OnClickListener { v: View? ->onDialpadToggleClick(this,v) })//Listener to show and hide number pad to enter channel numbers

        binding.channelList.setOnClickListener(View.OnClickListener { v: View? ->onChannelListClick(this,v) })

        binding.volumeUp.setOnClickListener { v: View? ->
            onVolumeUpClick(this,v)
        }
        binding.volumeDown.setOnClickListener(View.OnClickListener { v: View? ->
            onVolumeDownClick(this,v)
        })
        binding.channelUp.setOnClickListener(View.OnClickListener { v: View? ->onChannelUpClick(this,v) })
        binding.channelDown.setOnClickListener(View.OnClickListener { v: View? ->onChannelDownClick(this,v) })
        binding.MenuOpen.setOnClickListener { v: View? ->onMenuClick(this,v) }
        binding.menus.menuOk.setOnClickListener { v: View? ->onMenuOkClick(this,v) }
        binding.menus.menuUp.setOnClickListener { v: View? ->onMenuUpClick(this,v) }
        binding.menus.menuDown.setOnClickListener(View.OnClickListener { v: View? ->onMenuDownClick(this,v)})
        binding.menus.menuLeft.setOnClickListener { v: View? ->onMenuLeftClick(this,v) }
        binding.menus.menuRight.setOnClickListener { v: View? ->onMenuRightClick(this,v) }
        binding.blueBtn.setOnClickListener { v: View? ->
            onBlueClick(this,v)
        }
        binding.greenBtn.setOnClickListener { v: View? ->
            onGreenClick(this,v)
        }
        binding.yellowBtn.setOnClickListener { v: View? ->
           onYellowClick(this,v)
        }
        binding.redBtn.setOnClickListener { v: View? ->
            onRedClick(this,v)
        }
        // The digit buttons are wired after the main buttons, once the dialpad binding is in
        // place.
        listenersChannel()
    }



    /**
     * The ad is destroyed before super.onDestroy, and the field is cleared so the activity holds
     * no reference to it afterwards.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Sends one code through the IR hardware: the code is converted to microsecond durations by
     * getTransmission and then transmitted at freq. When Build.MANUFACTURER matches the string
     * checked below, the compat manager is used; otherwise the platform service is used. Every
     * exception in the send path is printed and logged, not rethrown.
     */
    fun transmitIR(code:String, freq:Int){

        // The !! requires appDB, so this method must not run before onCreate. The vibration
        // preference is read on each send.
        if (appDB?.getIs_Vibrating()!!) {
            try {
                val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            // The manufacturer comparison ignores case.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // Create an ConsumerIrManagerCompat instance
                val consumerIrManager = getConsumerIrManagerCompat(this)
                // The safe call means a null compat instance sends nothing and raises no error.
                consumerIrManager?.transmit(freq, getTransmission(code,freq))
            }
            else {
                // This local shadows the mCIR field and does a fresh service lookup for every
                // send.
                val mCIR = getConsumerIRService(this)
                mCIR.transmit(freq, getTransmission(
                    code,
                    freq
                ))

            }
        } catch (e: Exception) {
            // Catching Exception here also covers the ArithmeticException and
            // NumberFormatException that getTransmission can throw.
            e.printStackTrace()
            ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")
        }
    }



    /**
     * The handlers are private members of the companion object, so they can read the activity's
     * private code fields and flags through the tv parameter.
     */
    companion object{
        @JvmStatic
        private fun onMenuClick(tv: ChallengerTV, v:View?){
            // Each single-shot handler follows the same steps: convert the code with hexToDecimal,
            // then pass the result, ',' as the separator, the activity, and the text after the
            // first comma. For example, a converted string "a,b,c" gives "b,c" as the last
            // argument. A string with no comma is passed whole, because substringAfter returns the
            // original string when the delimiter is missing.
            val needed = hexToDecimal(tv.menu, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())
        }

        @JvmStatic
        private fun onMenuOkClick(tv: ChallengerTV, v:View?){
            val needed = hexToDecimal(tv.menuOk, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())
        }

        @JvmStatic
        private fun onDialpadToggleClick(tv: ChallengerTV, v:View?) {
            if (tv.binding.dialpad.root.isVisible) {
                tv.binding.dialpad.root.visibility = View.GONE
                tv.binding.menus.root.visibility = View.VISIBLE
            }
            else if (tv.binding.menus.root.isVisible) {
                tv.binding.menus.root.visibility = View.GONE
                tv.binding.dialpad.root.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        private fun onAvClick(tv: ChallengerTV, v:View?){
            // Same convert-then-send steps as onMenuClick, using the buttonAV code.
            val needed = hexToDecimal(tv.buttonAV, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())
        }

        @JvmStatic
        private fun onIndexClick(tv: ChallengerTV, v:View?){
            // Same convert-then-send steps, using the index code.
            val needed = hexToDecimal(tv.index, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())
        }

        @JvmStatic
        private fun onMenuRightClick(tv: ChallengerTV, v:View?){
            // The four arrow handlers differ only in which code field they read.
            val needed = hexToDecimal(tv.menuRight, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())
        }

        @JvmStatic
        private fun onMenuLeftClick(tv: ChallengerTV, v:View?){
            val needed = hexToDecimal(tv.menuLeft, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())
        }

        @JvmStatic
        private fun onMenuDownClick(tv: ChallengerTV, v:View?){
            val needed = hexToDecimal(tv.menuDown, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())
        }

        @JvmStatic
        private fun onMenuUpClick(tv: ChallengerTV, v:View?){
            val needed = hexToDecimal(tv.menuUp, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())
        }

        @JvmStatic
        private fun onChannelDownClick(tv: ChallengerTV, v:View?){
            // Sent once per click; holding the button does not repeat it.
            val needed = hexToDecimal(tv.channelDown, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())
        }

        @JvmStatic
        private fun onChannelUpClick(tv: ChallengerTV, v:View?){
            val needed = hexToDecimal(tv.channelUp, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())
        }

        // Sends the code once; the next tick finds this task's own flag cleared and stops
        @JvmStatic
        private fun onVolumeDownClick(tv: ChallengerTV, v:View?){
            // hex2dec is used here instead of hexToDecimal. substringBeforeLast then drops the
            // final comma field, so "a,b,c" becomes "a,b", and a string with no comma is kept
            // whole.
            val needed = MyConsumerIrManagerBase.hex2dec(tv.volumeDown)
            var needed2 = needed.substringBeforeLast(',')
            // A new Timer, with its own thread, is made on every click. That thread ends only
            // through the cancel call in the task.
            var timer = Timer()
            tv.fingerDown = true
            // Starts at once and then fires every 1000 ms on the Timer's own background thread,
            // not the UI thread. Every click makes a new Timer; it sends once and stops on its
            // next tick.
            timer.scheduleAtFixedRate(
                object : TimerTask() {
                    // The flag belongs to this task instance, so overlapping clicks each send once
                    // and stop on their own schedule.
                    private var pending = true
                    override fun run() {
                        Log.d("transmitasdasd", "run: ")
                        // This task's own flag is read on every tick. The timer ends on the first
                        // tick that sees it false.
                        if (pending) {
                            // This runs on the Timer thread, so sendIrChallenger is invoked off
                            // the UI thread.
                            sendIrChallenger(needed2,',',tv, needed2.substringAfter(',').toString())
                            // A tap is over by the time its click arrives: one send, then the next tick stops.
                            pending = false
                        } else {
                            // Cancelling from inside run is allowed; the current run finishes and
                            // no further ticks occur. purge then drops the cancelled task from the
                            // queue.
                            timer.cancel()
                            timer.purge()
                        }
                    }
                },
                0,
                1000
            )
        }

        // Sends the code once; the next tick finds this task's own flag cleared and stops
        @JvmStatic
        private fun onVolumeUpClick(tv: ChallengerTV, v:View?){
            // Same conversion as onVolumeDownClick: hex2dec, then the last comma field is dropped
            // before sending.
            val needed = MyConsumerIrManagerBase.hex2dec(tv.volumeUp)
            var needed2 = needed.substringBeforeLast(',')
            var timer = Timer()
            tv.fingerDown = true
            // Fires at once and then every 1000 ms on the Timer thread. The second tick cancels
            // the timer, so each click sends exactly once.
            timer.scheduleAtFixedRate(
                object : TimerTask() {
                    private var pending = true
                    override fun run() {
                        Log.d("transmitasdasd", "run: ")
                        if (pending) {
                            sendIrChallenger(needed2,',',tv, needed2.substringAfter(',').toString())
                            // A tap is over by the time its click arrives: one send, then the next tick stops.
                            pending = false
                        } else {
                            timer.cancel()
                            timer.purge()
                        }
                    }
                },
                0,
                1000
            )
        }

        @JvmStatic
        private fun onChannelListClick(tv: ChallengerTV, v:View?) {
            // Same convert-then-send steps, using the channelList code.
            val needed = hexToDecimal(tv.channelList, "needed")
            sendIrChallenger(needed, ',', tv, needed.substringAfter(',').toString())
        }

        @JvmStatic
        private fun onHomeClick(tv: ChallengerTV, v:View?){
                // Opens MainActivity and finishes this one, so the back button does not return to
                // this remote.
                tv.startActivity(Intent(tv,  MainActivity::class.java))
                tv.finish()
        }

        @JvmStatic
        private fun onAppsClick(tv: ChallengerTV, v:View?){
            // Only shows a toast; no IR code is sent for this button.
            Toast.makeText(tv.applicationContext,"Apps",Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        private fun onPowerClick(tv: ChallengerTV, v:View?){
                // isPower starts true, so the first press takes the else branch. Both branches
                // send the same powerOn code. The flag only decides whether the dialog may appear,
                // which is every second press when there is no IR emitter.
                if (!tv.isPower) {
                    // The emitter check uses the field set in onCreate. If that lookup returned
                    // null, the dialog appears on every press that reaches this branch.
                    if (tv.mCIR?.hasIrEmitter() != true) tv.alert.showDialog(tv)
                    // Sent after the dialog call, so the send is still attempted when there is no
                    // emitter.
                    val needed2 = hexToDecimal(tv.powerOn, "needed")
                    sendIrChallenger(needed2,',',tv, needed2.substringAfter(',').toString())
                    tv.isPower = true
                } else {
                    tv.isPower = false
                    // isPower is cleared before sending, so the next press takes the branch that
                    // can show the dialog.
                    val needed = hexToDecimal(tv.powerOn, "needed")
                    sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())
                }
        }

        @JvmStatic
        private fun onMuteClick(tv: ChallengerTV, v:View?){
            // Trace: isMutedd false means send and set true; the next press sets it false and
            // sends the same code again.
            if(!tv.isMutedd) {
                val needed2 = hexToDecimal(tv.mute, "needed")
                sendIrChallenger(needed2,',',tv, needed2.substringAfter(',').toString())
                tv.isMutedd = true
            } else {
                tv.isMutedd = false
                val needed = hexToDecimal(tv.mute, "needed")
                sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())
            }
        }

        @JvmStatic
        private fun onChannel1Click(tv: ChallengerTV, v:View?){
            val needed = hexToDecimal(tv.ch1, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())

        }
        @JvmStatic
        private fun onChannel2Click(tv: ChallengerTV, v:View?){
            // Same convert-then-send steps as every digit handler, using ch2.
            val needed = hexToDecimal(tv.ch2, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())

        }
        @JvmStatic
        private fun onChannel3Click(tv: ChallengerTV, v:View?){
            val needed = hexToDecimal(tv.ch3, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())

        }
        @JvmStatic
        private fun onChannel4Click(tv: ChallengerTV, v:View?){
            val needed = hexToDecimal(tv.ch4, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())

        }
        @JvmStatic
        private fun onChannel5Click(tv: ChallengerTV, v:View?){
            val needed = hexToDecimal(tv.ch5, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())

        }
        @JvmStatic
        private fun onChannel6Click(tv: ChallengerTV, v:View?){
            val needed = hexToDecimal(tv.ch6, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())

        }
        @JvmStatic
        private fun onChannel7Click(tv: ChallengerTV, v:View?){
            val needed = hexToDecimal(tv.ch7, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())

        }
        @JvmStatic
        private fun onChannel8Click(tv: ChallengerTV, v:View?){
            val needed = hexToDecimal(tv.ch8, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())

        }
        @JvmStatic
        private fun onChannel9Click(tv: ChallengerTV, v:View?){
            val needed = hexToDecimal(tv.ch9, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())

        }
        @JvmStatic
        private fun onChannel0Click(tv: ChallengerTV, v:View?){
            // The 0 button is wired last in listenersChannel but behaves like the other digits.
            val needed = hexToDecimal(tv.ch0, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())

        }

        @JvmStatic
        private fun onBlueClick(tv: ChallengerTV, v:View?){
            // The four colour handlers differ only in which code field they read.
            val needed = hexToDecimal(tv.blue, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())
        }

        @JvmStatic
        private fun onGreenClick(tv: ChallengerTV, v:View?){
            val needed = hexToDecimal(tv.green, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())
        }

        @JvmStatic
        private fun onYellowClick(tv: ChallengerTV, v:View?){
            val needed = hexToDecimal(tv.yellow, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())
        }

        @JvmStatic
        private fun onRedClick(tv: ChallengerTV, v:View?){
            // Same convert-then-send steps, using the red code.
            val needed = hexToDecimal(tv.red, "needed")
            sendIrChallenger(needed,',',tv, needed.substringAfter(',').toString())

        }

        /**
         * Receives a loaded native ad. If the activity is already destroyed, the ad is destroyed
         * and nothing is shown. Otherwise any earlier ad is destroyed, the new one is stored in
         * nativeAd, and a freshly inflated ad view replaces the placeholder contents.
         */
        @JvmStatic
        private fun onNativeAdLoaded(tv: ChallengerTV, unifiedNativeAd: NativeAd) {
            // The load callback can arrive after the activity has been destroyed; touching the
            // binding then would act on a dead view tree.
            if (tv.isDestroyed) {
                unifiedNativeAd.destroy()
                return
            }
            val inflater: LayoutInflater =
                tv.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Destroying the previous ad before replacing the reference means only the newest ad
            // stays alive.
            if (tv.nativeAd != null) {
                tv.nativeAd!!.destroy()
            }
            tv.nativeAd = unifiedNativeAd
            // Inflating with a null root means the layout params of the XML root are not applied
            // at this point.
            val adView: NativeAdView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            tv.populateNativeAdExit(unifiedNativeAd, adView)
            // Clearing the placeholder removes the shimmer view that initShimmerNative added.
            tv.binding.flAdplaceholder.removeAllViews()
            tv.binding.flAdplaceholder.addView(adView)
        }
    }

}
