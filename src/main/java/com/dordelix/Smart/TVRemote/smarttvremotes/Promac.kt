/*
 * Presents a TV remote screen in which each button sends one fixed infrared code, held in a field
 * of this activity as a comma-separated hex string. onCreate inflates the binding and reads the
 * purchase flag from app_dbShared. For an unpaid user with a network it then loads a native ad
 * into the placeholder frame. It also looks up the system ConsumerIrManager, shows IRDialog when
 * no emitter is reported, and wires every button. Most handlers convert their string with
 * RemoteCommands.hexToDecimal and pass the result, plus the text after its first comma, to
 * RemoteBindings.transmitPromacCode; the two volume handlers convert with
 * MyConsumerIrManagerBase.hex2dec and send from a short-lived Timer thread. The ad path needs
 * initShimmerNative to run before refreshAd, because the failure listener hides the shimmer view
 * that initShimmerNative creates.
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

import java.util.Timer
import java.util.TimerTask

import clicks.ViewHelper

import app.clicks2.RemoteBindings

class Promac() : AppCompatActivity() {
    /**
     * Set once in onCreate from the system service and null when the lookup gives nothing;
     * togglePower reads it again on each power-on press to decide whether to show the IR dialog.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Created in onCreate before any button can be pressed; refreshAd reads the ad unit id from it
     * and transmitIR reads the vibration setting, both through !!, so both depend on onCreate
     * having run first.
     */
    private var appDB: app_dbShared? = null
    /**
     * Read once in onCreate; true skips all ad loading for the life of this activity.
     */
    private var paid: Boolean? = null

    // code for power
    private var powerOn =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FF,0156,0055,0015,0E51"

    // code for mute
    private var mute =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,0E51"

    // code for av
    private var buttonAV =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FF,0156,0055,0015,0E51"

    // code for channel 1
    private var ch1 =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FF,0156,0055,0015,0E51"

    // code for channel 2
    private var ch2 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,0E51"

    // code for channel 3
    private var ch3 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,0E51"

    // code for channel 4
    private var ch4 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FE,0156,0055,0015,0E51"

    // code for channel 5
    private var ch5 =
        "0000,006D,0022,0002,0156,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FF,0156,0055,0015,0E51"

    // code for channel 6
    private var ch6 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E51"

    // code for channel 7
    private var ch7 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E51"

    // code for channel 8
    private var ch8 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E51"

    // code for channel 9
    private var ch9 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E51"

    // code for channel 0
    private var ch0 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FF,0156,0055,0015,0E51"

    // code for index
    private var index =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FF,0156,0055,0015,0E51"

    // code for channel list
    private var channelList =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,05FF,0156,0055,0015,0E51"

    /**
     * Sent only by startVolumeUpRepeat, which converts it with MyConsumerIrManagerBase.hex2dec and
     * trims the result, unlike the other codes, which go through RemoteCommands.hexToDecimal.
     */
    private var volumeUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FF,0156,0055,0015,0E51"

    /**
     * Sent only by startVolumeDownRepeat, through the same hex2dec-and-trim path as volumeUp.
     */
    private var volumeDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,0E51"

    // code for channel up
    private var channelUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E51"

    // code for channel down
    private var channelDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E51"

    // code for menu
    private var menu =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E51"


    // code for menu ok
    private var menuOk =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,05FE,0156,0055,0015,0E51"

    // code for menu left
    private var menuLeft =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FE,0156,0055,0015,0E51"


    // code for menu right
    private var menuRight =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E51"


    // code for menu up
    private var menuUp =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,05FE,0156,0055,0015,0E51"

    // code for menu down
    private var menuDown =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,05FE,0156,0055,0015,0E51"

    // code for color pics 1
    private var red =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,05FF,0156,0055,0015,0E51"

    // code for color pics 2
    private var green =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,05FE,0156,0055,0015,0E51"

    // code for color pics 3
    private var blue =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FE,0156,0055,0015,0E51"

    // code for color pics 4
    private var yellow =
        "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0022,0022,0044,0044,0A40"

    /**
     * Flipped on each toggleMute call; both branches send the same mute code, so the flag records
     * only whether this screen has seen an odd or even number of presses.
     */
    private var isMutedd: Boolean = false
    /**
     * Held only in memory, so every new instance of this activity starts at true again, whatever
     * state the TV is in.
     */
    private var isPower: Boolean = true
    /**
     * It starts true; a volume tap sets it and the first send clears it. Each volume timer keeps
     * its own flag for its ticks.
     */
    var fingerDown: Boolean = true
    /**
     * Assigned first in onCreate; every listener and all the ad code reach views through it, so
     * none of them may run before the inflate call.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * The ad now on screen; inflateAdView destroys the previous one before replacing it, and
     * onDestroy destroys the last one.
     */
    private var nativeAd: NativeAd? = null
    private var llad: FrameLayout? = null
    /**
     * Placeholder layout built by initShimmerNative and shown in flAdplaceholder until
     * inflateAdView replaces it with the real ad view.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * Readable from outside but settable only here; the failure listener in refreshAd dereferences
     * it with !!, so initShimmerNative must have set it before any load can fail.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * One helper per activity; each showDialog call builds and shows a fresh Dialog, so repeated
     * calls stack separate dialogs.
     */
    private val alert = IRDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shown on every creation, before any IR check, so it appears even when the no-emitter
        // dialog follows.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        // The database helper has to exist before the purchase check below and before any send,
        // since transmitIR and refreshAd both read it.
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        // Ads load only for an unpaid user who has a network; any exception from the shimmer or
        // loader setup is caught, so the remote screen still opens without an ad.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                try {
                    // initShimmerNative goes first: it fills the placeholder and sets
                    // shimmerFrameLayoutNative, which the ad failure listener later hides.
                    initShimmerNative()
                    refreshAd()
                } catch (ignored: Exception) {
                    ignored.message
                }
            }
        } else {
            if (llad?.visibility == View.VISIBLE) {
                llad?.visibility = View.GONE
            }
        }
        try {
            // The service is cast to a nullable type. The dialog is shown when there is no
            // manager or the manager reports no emitter.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE)
                    as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                // The dialog is only shown; the listeners below are still wired, so presses made
                // behind the dialog still reach the transmit helpers.
                alert.showDialog(this@Promac)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Inside apply, unqualified names such as channelUp, volumeUp and channelList resolve to
        // binding views before the activity's code fields of the same name, so here they mean the
        // buttons.
        binding.apply {

            // code for power button here in onCreate
            power.setOnClickListener {
                // The view argument passed to each handler comes from the click lambda's implicit
                // it.
                togglePower(it)
            }

            home.setOnClickListener {
                // Leaves the remote for the main screen and closes this activity.
                openMainActivity(it)
            }

            // click listener on dialpad
            dialpada.setOnClickListener {
                // call toggle dialpad menu function here
                toggleDialpadMenus(it)
            }

            // channel
            channelUp.setOnClickListener {
                // Channel up and down send one code per tap; holding the button does not repeat
                // the send.
                sendChannelUp(it)
            }
            channelDown.setOnClickListener {
                sendChannelDown(it)
            }

            // volume
            volumeUp.setOnClickListener {
                // Each tap starts a new Timer, so taps less than a second apart run several timer
                // threads at once, each sending exactly one code.
                startVolumeUpRepeat(it)
            }

            // volume
            volumeDown.setOnClickListener {
                startVolumeDownRepeat(it)
            }

            // MenuOpen sends the menu code, while the arrow and OK buttons below live in the
            // included menus layout.
            MenuOpen.setOnClickListener {
                sendMenu(it)
            }

            // arrows and ok
            menus.menuLeft.setOnClickListener {
                // These arrow and OK buttons belong to the menus panel, which toggleDialpadMenus
                // swaps with the dialpad.
                sendMenuLeft(it)
            }
            menus.menuRight.setOnClickListener {
                sendMenuRight(it)
            }
            menus.menuUp.setOnClickListener {
                sendMenuUp(it)
            }
            menus.menuDown.setOnClickListener {
                sendMenuDown(it)
            }
            menus.menuOk.setOnClickListener {
                sendMenuOk(it)
            }

            // code for mute button here in onCreate
            muteBtn.setOnClickListener {
                // The same code is sent on every press; see toggleMute.
                toggleMute(it)
            }

            buttonAv.setOnClickListener {
                // AV, index and channel list are single sends with no local state.
                sendButtonAv(it)
            }
            indexItem.setOnClickListener {
                sendIndex(it)
            }
            channelList.setOnClickListener {
                sendChannelList(it)
            }


            // code for color pic here in onCreate
            greenBtn.setOnClickListener {
                // The four colour buttons use the same single-send path; yellow's code string is
                // much shorter than the others but is converted the same way.
                sendGreen(it)
            }
            redBtn.setOnClickListener {
                sendRed(it)
            }
            yellowBtn.setOnClickListener {
                sendYellow(it)
            }
            blueBtn.setOnClickListener {
                sendBlue(it)
            }
            apps.setOnClickListener {
                // Shows only a toast; no infrared code is sent for this button.
                showApps(it)
            }

            // code for channels
            listenersChannel()
        }
    }

    /**
     * Starts MainActivity and then finishes this one, so going back from MainActivity does not
     * return to this remote.
     */
    private fun openMainActivity(it: View?) {
        startActivity(Intent(this@Promac, MainActivity::class.java))
        finish()
    }

    /**
     * This is the pattern every single-shot sender here follows: hexToDecimal converts the hex
     * string, then transmitPromacCode gets the converted string, the comma separator, this
     * activity and the text after the first comma. For a converted "a,b,c" that last argument is
     * "b,c"; with no comma, substringAfter returns the whole string.
     */
    private fun sendMenuUp(it: View?) {
        val needed = RemoteCommands.hexToDecimal(menuUp, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))

    }

    /**
     * Same path as sendMenuUp, with the menuDown code.
     */
    private fun sendMenuDown(it: View?) {
        val needed = RemoteCommands.hexToDecimal(menuDown, "needed")
        RemoteBindings.transmitPromacCode(
            needed,
            ',',
            this@Promac,
            needed.substringAfter(',')
        )
    }

    /**
     * Same path as sendMenuUp, with the menuOk code.
     */
    private fun sendMenuOk(it: View?) {
        val needed = RemoteCommands.hexToDecimal(menuOk, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))

    }

    /**
     * Colour senders follow the same conversion and send path as sendMenuUp, one code field each.
     */
    private fun sendRed(it: View?) {
        val needed = RemoteCommands.hexToDecimal(red, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
    }

    private fun sendGreen(it: View?) {
        val needed = RemoteCommands.hexToDecimal(green, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
    }

    /**
     * The yellow code string is shorter than the others, but it still goes through hexToDecimal
     * and the same first-comma split.
     */
    private fun sendYellow(it: View?) {
        val needed = RemoteCommands.hexToDecimal(yellow, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))

    }

    private fun sendBlue(it: View?) {
        val needed = RemoteCommands.hexToDecimal(blue, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))

    }

    /**
     * Single send of the index code, with no state kept.
     */
    private fun sendIndex(it: View?) {
        val needed = RemoteCommands.hexToDecimal(index, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
    }

    /**
     * Single send of the channelList field; inside onCreate's apply block the same name means the
     * button instead.
     */
    private fun sendChannelList(it: View?) {
        val needed = RemoteCommands.hexToDecimal(channelList, "needed")
        RemoteBindings.transmitPromacCode(
            needed,
            ',',
            this@Promac,
            needed.substringAfter(',')
        )
    }

    /**
     * Single send of the buttonAV code.
     */
    private fun sendButtonAv(it: View?) {
        val needed = RemoteCommands.hexToDecimal(buttonAV, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
    }


    /**
     * Swaps which panel is visible. If the dialpad shows, it is hidden and the menus are shown;
     * otherwise, if the menus show, the reverse happens. If neither reports VISIBLE, both stay as
     * they are.
     */
    private fun toggleDialpadMenus(it: View?) {
        // The visibility is read through RemoteCommands helpers, but the change is written
        // directly to each binding's root view.
        if (RemoteCommands.getDialpadVisibility(binding.dialpad, "binding.dialpad.root") == View.VISIBLE) {
            binding.dialpad.root.visibility = View.GONE
            binding.menus.root.visibility = View.VISIBLE
        } else if (RemoteCommands.getMenuVisibility(binding.menus, "binding.menus.root") == View.VISIBLE) {
            binding.menus.root.visibility = View.GONE
            binding.dialpad.root.visibility = View.VISIBLE
        }
    }


    // function to send code for channel 1, 2, 3, ...
    private fun sendChannel1(it: View?) {
        // Each digit has its own sender; listenersChannel maps btn1 to btn0 one to one onto these
        // methods.
        val needed = RemoteCommands.hexToDecimal(ch1, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
    }

    private fun sendChannel2(it: View?) {
        val needed = RemoteCommands.hexToDecimal(ch2, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
    }

    private fun sendChannel3(it: View?) {
        val needed = RemoteCommands.hexToDecimal(ch3, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
    }

    private fun sendChannel4(it: View?) {
        val needed = RemoteCommands.hexToDecimal(ch4, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
    }

    private fun sendChannel5(it: View?) {
        val needed = RemoteCommands.hexToDecimal(ch5, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
    }

    private fun sendChannel6(it: View?) {
        val needed = RemoteCommands.hexToDecimal(ch6, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
    }

    private fun sendChannel7(it: View?) {
        val needed = RemoteCommands.hexToDecimal(ch7, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
    }

    private fun sendChannel8(it: View?) {
        val needed = RemoteCommands.hexToDecimal(ch8, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
    }

    private fun sendChannel9(it: View?) {
        val needed = RemoteCommands.hexToDecimal(ch9, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
    }

    /**
     * Zero goes last in the sequence here, matching btn0 being wired last in listenersChannel.
     */
    private fun sendChannel0(it: View?) {
        val needed = RemoteCommands.hexToDecimal(ch0, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
    }


    // menu left and right
    private fun sendMenuLeft(it: View?) {
        // Left and right use the same single-send path as the other menu arrows.
        val needed = RemoteCommands.hexToDecimal(menuLeft, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
    }

    private fun sendMenuRight(it: View?) {
        val needed = RemoteCommands.hexToDecimal(menuRight, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
    }

    /**
     * Sends the menu code for the MenuOpen button in the main layout, separate from the arrow
     * panel.
     */
    private fun sendMenu(it: View?) {
        val needed = RemoteCommands.hexToDecimal(menu, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
    }

    /**
     * Uses the application context for the toast, so it does not hold this activity.
     */
    private fun showApps(it: View?) {
        Toast.makeText(this@Promac.applicationContext, "Apps", Toast.LENGTH_SHORT).show()
    }

    // channel up and down
    private fun sendChannelUp(it: View?) {
        // Single send per tap of the channelUp field, not the button of the same name.
        val needed = RemoteCommands.hexToDecimal(channelUp, "needed")
        RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
    }


    private fun startVolumeUpRepeat(view: View) {
        // hex2dec is used here instead of hexToDecimal; trim strips leading and trailing
        // whitespace from its output before the first-comma split.
        val needed: String = MyConsumerIrManagerBase.hex2dec(volumeUp)
        val needed2 = needed.trim()
        // Each click creates its own Timer with its own thread. The send happens at once, off the
        // main thread, and clears pending; the next tick, 1000 ms later, stops the timer.
        fingerDown = true
        // With a delay of 0 and a period of 1000 ms, the tick at 0 ms sends and the tick at 1000
        // ms cancels, so each tap keeps one timer thread alive for about a second.
        val timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            // pending belongs to this TimerTask instance, so two quick taps each get their own
            // send; the activity-wide fingerDown is set above but not read inside the task.
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    // needed2 and the substring are captured once when the tap happens, so every
                    // send from this task uses the same values.
                    RemoteBindings.transmitPromacCode(needed2, ',', this@Promac, needed2.substringAfter(','))
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // cancel stops further ticks from inside the task, and the timer thread ends
                    // after this run returns; purge then clears cancelled tasks from the queue.
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)
    }


    /**
     * Single send per tap of the channelDown field.
     */
    private fun sendChannelDown(it: View?) {
        val needed = RemoteCommands.hexToDecimal(channelDown, "needed")
        RemoteBindings.transmitPromacCode(
            needed,
            ',',
            this@Promac,
            needed.substringAfter(',')
        )
    }


    // volume up and down
    private fun startVolumeDownRepeat(view: View) {
        // This mirrors startVolumeUpRepeat with the volumeDown code: hex2dec plus trim, then a new
        // Timer per click that sends at once and stops on the next tick.
        val needed: String = MyConsumerIrManagerBase.hex2dec(volumeDown)
        val needed2 = needed.trim()
        fingerDown = true
        // Same one-send timer lifecycle as volume up; the Log.d tag and message are the same too,
        // so logcat alone can't tell the two apart.
        val timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    RemoteBindings.transmitPromacCode(needed2, ',', this@Promac, needed2.substringAfter(','))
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
     * Both branches send the same powerOn code; isPower only tracks state on this side. isPower
     * starts true, so the first press takes the else branch. Only the on branch may also show
     * the IR dialog, when there is no IR emitter, and it shows it before sending.
     */
    private fun togglePower(it: View?) {
        if (!isPower) {
            // Only this branch checks the emitter; the dialog is shown but the send below still
            // runs, since nothing returns early.
            if (mCIR?.hasIrEmitter() != true) alert.showDialog(this@Promac)
            val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteBindings.transmitPromacCode(
                needed,
                ',',
                this@Promac,
                needed.substringAfter(',')
            )
            isPower = true
        } else {
            // Here the flag is flipped before sending, in the other branch after; nothing reads it
            // in between, so the order makes no difference.
            isPower = false
            val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteBindings.transmitPromacCode(
                needed,
                ',',
                this@Promac,
                needed.substringAfter(',')
            )
        }
    }

    /**
     * Both branches send the same mute code, so the TV's own toggle does the work and isMutedd
     * only mirrors the press count. The flag is set after sending in one branch and before it in
     * the other.
     */
    private fun toggleMute(it: View?) {
        if (!isMutedd) {
            val needed = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
            isMutedd = true
        } else {
            isMutedd = false
            val needed = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteBindings.transmitPromacCode(needed, ',', this@Promac, needed.substringAfter(','))
        }
    }


    // function to send code for channel 1, 2, 3, ...
    fun listenersChannel() {
        // click listener on channel 1
        binding.dialpad.apply {
            // calling function send channel 1 here
            btn1.setOnClickListener {
                // Dialpad buttons live in the included dialpad binding; this method is called
                // once, at the end of onCreate's apply block, so it relies on binding already
                // being inflated.
                sendChannel1(it)
            }
            // calling function send channel 2 here
            btn2.setOnClickListener {
                sendChannel2(it)
            }
            // calling function send channel 3 here
            btn3.setOnClickListener {
                sendChannel3(it)
            }
            // calling function send channel 4 here
            btn4.setOnClickListener {
                sendChannel4(it)
            }
            // calling function send channel 5
            btn5.setOnClickListener {
                sendChannel5(it)
            }
            // calling function send channel 6 here
            btn6.setOnClickListener {
                sendChannel6(it)
            }
            // calling function send channel 7 here
            btn7.setOnClickListener {
                sendChannel7(it)
            }
            // calling function send channel 8 here
            btn8.setOnClickListener {
                sendChannel8(it)
            }
            // calling function send channel 9 here
            btn9.setOnClickListener {
                sendChannel9(it)
            }
            // calling function send channel 0 here
            btn0.setOnClickListener {
                sendChannel0(it)
            }

        }
    }


    /**
     * The cast to a non-null ConsumerIrManager throws if the checked lookup gives null, so in
     * transmitIR the ?. never sees null; the exception is caught there instead.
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
     * Creates and starts a new compat manager on every call; if createInstance gives null, nothing
     * is started and null is returned.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val compat = ConsumerIrManagerCompat.createInstance(context)
        compat?.start()
        return compat
    }

    // Turns the pulse counts of a code into durations for the given carrier frequency
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Microseconds per carrier cycle by integer division: at 38000 Hz, 1000000 / 38000 = 26,
        // so a count of 10 becomes 260 µs. A frequency of 0 throws ArithmeticException, and the
        // truncation drops any fraction of a microsecond.
        val pulseLength = 1000000 / frequency
        // dropLastWhile removes only trailing empty parts, so "1,2," gives two parts, while ",1"
        // keeps a leading empty part.
        val parts = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val pulses = IntArray(parts.size)
        // The output keeps one slot per comma-separated part, so positions match the input. An
        // empty part, from a leading or doubled comma, is left as 0. Every other part
        // must be a decimal integer, or toInt throws NumberFormatException.
        for (position in parts.indices) {
            if (parts[position] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", parts[position], " ", "countArrayasd")
                // Each count is multiplied by the rounded cycle length; for example, "10" at 38000
                // Hz becomes 10 * 26 = 260.
                pulses[position] = parts[position].toInt() * pulseLength
            }
        }
        return pulses
    }

    /**
     * Sends a comma-separated list of decimal cycle counts at the given frequency. It uses the
     * compat manager when Build.MANUFACTURER contains a fixed string, and the system service
     * otherwise. Any exception from the lookup, the parsing or the transmit is caught and logged,
     * so a bad code never crashes the screen.
     */
    fun transmitIR(code: String, frequency: Int) {
        // The !! here is outside both try blocks, so a null appDB, or a null returned by
        // getIs_Vibrating, throws before anything is sent.
        if (appDB?.getIs_Vibrating()!!) {
            try {
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            if (Build.MANUFACTURER.contains("HTC")) {
                // A new compat instance is created and started on every send, and the pulse array
                // is rebuilt from the code string each time.
                getConsumerIrManagerCompat(this)?.transmit(frequency, getTransmission(code, frequency))
            } else {
                getConsumerIRService(this)?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")
        }
    }


    /**
     * Inflates the shimmer layout, puts it into flAdplaceholder in place of any earlier child and
     * starts the animation. The !! lines throw if the layout lacks shimmer_layout, and onCreate's
     * try catches that.
     */
    private fun initShimmerNative() {
        shimmerNative =
            ViewHelper.inflateView(
                getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater?,
                R.layout.shimmer_layout_native, null,
                "null cannot be cast to non-null type android.widget.RelativeLayout"
            ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }


    private fun refreshAd() {
        // admobNative from appDB supplies the ad unit id; forNativeAd fires on success and hands
        // the loaded ad to inflateAdView.
        val builder = AdLoader.Builder(this, appDB!!.admobNative)
        builder.forNativeAd { unifiedNativeAd -> // Shows the loaded ad in the fl_adplaceholder frame
            inflateAdView(unifiedNativeAd)
        }
        // Video ads start muted, so an ad does not play sound over the remote screen.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            // On failure the shimmer and the whole placeholder are set to GONE, so no empty ad
            // area is left; no retry is scheduled here.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        // The request itself is built and sent by ViewHelper; results come back through the
        // callbacks set on the builder above.
        ViewHelper.loadAdRequest(adLoader)
    }




    /**
     * An ad that arrives after the activity is destroyed is destroyed at once. onDestroy has
     * already run and would never release it, and there is no live view to attach it to.
     */
    private fun inflateAdView(unifiedNativeAd: NativeAd) {
        if (isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The previous ad is destroyed before replacement, so at most one NativeAd is held at a
        // time.
        nativeAd?.let { ad ->
            ad.destroy()
        }
        nativeAd = unifiedNativeAd
        // The root of unified_native_yellow must be a NativeAdView, or this cast throws
        // ClassCastException.
        val adView = inflater.inflate(
            R.layout.unified_native_yellow, null
        ) as NativeAdView
        populateNativeAdExit(unifiedNativeAd, adView)
        // removeAllViews drops the shimmer placeholder, or an earlier ad view, before the new view
        // is added.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(adView)
    }

    /**
     * Releases the last ad shown; ads that load after this are handled by the isDestroyed check in
     * inflateAdView.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Binds the asset views through ViewHelper, then fills the headline, body, advertiser, media
     * and call to action. Each missing asset hides its view as INVISIBLE, which keeps its space in
     * the layout.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        ) as MediaView
        val headlineView = ViewHelper.bindMediaAndCallToAction(
            adView,
            mediaView,
            R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        ) as TextView

        // Headline and body
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            // A null result from bindHeadline hides the body view; otherwise the body text is
            // bound and shown.
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(nativeAd, adView.bodyView as TextView, adView, View.VISIBLE)
        }

        // Attribution
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(nativeAd, adView.advertiserView as TextView, adView, View.VISIBLE)
        }

        // Optional views
        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(
                adView.mediaView,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                nativeAd,
                adView,
                View.VISIBLE
            )
        }

        // CALL TO ACTION
        if (nativeAd.callToAction == null) {
            // INVISIBLE rather than GONE keeps the button's space, so the card's layout does not
            // shift between ads.
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // setNativeAd runs last, after every asset view has been filled or hidden.
        adView.setNativeAd(nativeAd)
    }


    /**
     * Builds the no-emitter dialog from custom_noir_dialog with a transparent window background;
     * its continue button dismisses the dialog and opens MainActivity.
     */
    class IRDialog {
        fun showDialog(activity: Context?) {
            // activity!! throws on null; the callers in this class pass this@Promac.
            val dialog = Dialog(activity!!)
            val btnContinue = ViewHelper.applyDialogBackground(
                Color.TRANSPARENT,
                ViewHelper.setupDialogWindow(
                    dialog,
                    Window.FEATURE_NO_TITLE,
                    false,
                    R.layout.custom_noir_dialog
                ),
                dialog,
                R.id.btnContinue
            ) as Button
            btnContinue.setOnClickListener {
                // Dismissing and navigating happen in one ViewHelper call, with the same arguments
                // the static onContinueClicked uses.
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", activity, MainActivity::class.java)
            }
            // The dialog is shown on top of the remote without pausing it; the remote's listeners
            // stay wired behind it.
            dialog.show()
        }
        // The handler IrDialogClickListener/IRDialogClickListener call for this screen's continue button.
        companion object {
            /**
             * JvmStatic exposes this as a real static method on IRDialog, so Java callers can use
             * it without going through the Companion object.
             */
            @JvmStatic
            fun onContinueClicked(context: android.content.Context, dialog: android.app.Dialog, view: android.view.View) {
                clicks.ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity::class.java)
            }
        }
    }
}
