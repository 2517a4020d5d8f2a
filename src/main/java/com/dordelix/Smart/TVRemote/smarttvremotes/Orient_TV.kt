/*
 * Turns a screen of remote-control buttons into infrared sends. Each button handler takes one of
 * the comma-separated hex code strings held as fields, converts it to decimal with
 * RemoteCommands.hexToDecimal (or MyConsumerIrManagerBase.hex2dec for volume), and passes the
 * result to RemoteBindings.transmitOrientTvCode. onCreate must run first: it sets binding, reads
 * the purchase flag from app_dbShared, and, for unpaid users with a network, shows a shimmer
 * placeholder and starts a native ad load. It then checks for an IR emitter, shows IRDialog when
 * none is found, and attaches every listener. The activity owns the loaded NativeAd, replacing it
 * in showNativeAd and destroying it in onDestroy, and tracks the isPower and isMutedd toggles.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes

import android.app.Activity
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
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.util.RemoteCommands

import clicks.ViewHelper

import app.clicks2.RemoteBindings

import java.util.Timer
import java.util.TimerTask

/**
 * Holds the code strings, the ad state and the click handlers. Every handler takes the activity as
 * orientT and reads fields through it, not through the implicit receiver.
 */
class Orient_TV : AppCompatActivity() {

    /**
     * Set once in onCreate and read only by powerClick for the emitter check. transmitIR fetches
     * its own manager on each call and does not use this field.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * One IRDialog instance serves every prompt. It keeps no state, so reusing it across onCreate
     * and powerClick is harmless.
     */
    private val alert = IRDialog()
    /**
     * Assigned at the start of onCreate. Under Kotlin's lateinit rule, reading it earlier throws.
     * initShimmerNative, showNativeAd, the ad failure listener and every handler depend on it.
     */
    lateinit var binding: ActivityMainRemoteBinding

    /**
     * Builds a title-less dialog from custom_noir_dialog with a transparent background. Its
     * continue button dismisses the dialog and opens MainActivity.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context fails here with a NullPointerException from the !! operator, before
            // any view is built.
            val dialog = Dialog(context!!)

            // The view that ViewHelper returns for R.id.btnContinue is cast to Button. The dialog
            // layout must therefore declare that id as a Button, or a ClassCastException follows.
            val button = ViewHelper.applyDialogBackground(
                Color.TRANSPARENT,
                ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog),
                dialog,
                R.id.btnContinue
            ) as Button
            button.showDialogOnClick(context, dialog, MainActivity::class.java)
        }

        /**
         * The click listener is attached before show() is called, so the button already works on
         * the first frame the dialog appears.
         */
        private fun Button.showDialogOnClick(context: Context, dialog: Dialog, destinationActivity: Class<*>) {
            setOnClickListener {
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, destinationActivity)
            }
            // Showing happens inside this helper, so showDialog never calls show() itself.
            dialog.show()
        }

        // The handler IrDialogClickListener/IRDialogClickListener call for this screen's continue button.
        companion object {
            @JvmStatic
            fun openMainFromDialog(context: android.content.Context, dialog: android.app.Dialog, view: android.view.View) {
                clicks.ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity::class.java)
            }
        }
    }

    /**
     * Set by a volume tap. The volume timers decide by their own pending flag, not by this.
     */
    var fingerDown: Boolean = true
    /**
     * Starts true, so the first power tap takes the else branch: it clears the flag and sends
     * without the emitter check. The second tap takes the first branch, checks for an emitter and
     * sets the flag again.
     */
    private var isPower = true
    /**
     * Starts false and flips on every mute tap. Both branches send the same code, so the flag only
     * records the local guess of the mute state. This private flag is read nowhere else in the
     * class.
     */
    private var isMutedd = false

    /**
     * The inflated placeholder put into flAdplaceholder while an ad loads. showNativeAd clears the
     * container, which replaces this placeholder with the real ad view.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * Created in onCreate. refreshAd dereferences it with !!, and transmitIR with ?. followed by
     * !!, so both need onCreate to have run.
     */
    private var appDB: app_dbShared? = null
    private var llad: FrameLayout? = null
    /**
     * Found inside shimmerNative. The ad failure listener hides it with !!, which depends on
     * initShimmerNative having run before refreshAd. onCreate keeps that order.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
    /**
     * The ad currently on screen, owned by this activity. It is destroyed when showNativeAd swaps
     * in a new one, or in onDestroy.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Null until onCreate reads it. The later !! in onCreate assumes getproductBought has supplied
     * a value.
     */
    private var paid : Boolean ?= null
    /**
     * Every code field below holds comma-separated hex fields. Handlers convert these to decimal
     * text before sending, and each handler reads exactly one field.
     */
    private var powerOn:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,064E,0155,0055,0015,0E48"

    private var volumeUp:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,064F,0155,0055,0015,0E48"

    private var volumeDown:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E48"

    private var channelUp:String = "0000,006D,0022,0002,0155,00AC,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E47"

    private var channelDown:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,064F,0155,0055,0015,0E47"

    private var menu:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E47"

    private var menuOk:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E48"

    private var menuRight:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E48"

    private var menuLeft:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,064E,0155,0055,0015,0E47"

    private var menuUp:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E48"

    private var menuDown:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,064F,0155,0055,0015,0E47"

    private var mute:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E48"

    private var buttonAV:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,064F,0155,0055,0015,0E47"

    private var index:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,064F,0155,0055,0015,0E48"

    private var channelList:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,064F,0155,0055,0015,0E47"

    private var ch1:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E48"

    private var ch2:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E48"

    private var ch3:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E47"

    private var ch4:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,064F,0155,0055,0015,0E48"

    private var ch5:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E48"

    private var ch6:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,064E,0155,0055,0015,0E47"

    private var ch7:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,064F,0155,0055,0015,0E48"

    private var ch8:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,064F,0155,0055,0015,0E47"

    private var ch9:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,064E,0155,0055,0015,0E48"

    private var ch0:String = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,064F,0155,0055,0015,0E48"

    /**
     * The four colour-key codes go through the same hexToDecimal conversion and send path as the
     * codes above.
     */
    private var red:String = "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0152"

    private var green:String = "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0154"

    private var blue:String = "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0158"

    private var yellow:String = "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0157"




    /**
     * Inflating with a null parent attaches nothing; the view is added to flAdplaceholder by hand
     * afterwards. The view must be an instance of RelativeLayout, or the cast fails.
     */
    private fun initShimmerNative() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        shimmerNative =
            inflater.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout

        // If shimmer_layout_native lacks R.id.shimmer_layout, findViewById returns null and the !!
        // on the next use throws.
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first means a second call replaces the placeholder instead of stacking another
        // one beside it.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }


    /**
     * getSystemService returns null when the platform has no IR service. The non-null cast then
     * throws, and transmitIR's catch block absorbs that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * createInstance can return null. start() runs only on a non-null instance, and callers must
     * handle the null result, as transmitIR does with ?.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val commandCompat = ConsumerIrManagerCompat.createInstance(context)
        commandCompat?.start()
        return commandCompat
    }


    /**
     * Wires the ten dialpad buttons, one per digit, to their matching digitNClick handler. This
     * must run after binding is set, which onCreate ensures by calling it last.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener { digit1Click(this) }
        binding.dialpad.btn2.setOnClickListener { digit2Click(this) }
        binding.dialpad.btn3.setOnClickListener { digit3Click(this) }
        binding.dialpad.btn4.setOnClickListener { digit4Click(this) }
        binding.dialpad.btn5.setOnClickListener { digit5Click(this) }
        binding.dialpad.btn6.setOnClickListener { digit6Click(this) }
        binding.dialpad.btn7.setOnClickListener { digit7Click(this) }
        binding.dialpad.btn8.setOnClickListener { digit8Click(this) }
        binding.dialpad.btn9.setOnClickListener { digit9Click(this) }
        binding.dialpad.btn0.setOnClickListener { digit0Click(this) }
    }


    /**
     * Order matters here. The binding must exist before the ad placeholder, the dialog and the
     * listeners touch any view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        // The purchase flag read here decides the branch below: unpaid users get the ad flow, paid
        // users skip it.
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()

        // The ad flow runs only when the product is not bought and the network is available. Any
        // exception from the placeholder or the ad request is caught, so the rest of onCreate
        // still runs and the buttons still get their listeners.
        if (!paid!!) {
            if( Constants.isNetworkAvailable(this)){
                try {

                    initShimmerNative()
                    refreshAd()
                }catch (e:Exception){
                  e.message
                }
            }

        } else {

            llad?.let {
                if (it.isVisible) {
                    it.visibility = View.GONE
                }
            }
        }

        // A missing IR service shows the dialog. Other failures are only logged. The button
        // listeners below are still attached.
        try {
            // The nullable cast yields null, rather than throwing, when the service is absent. The
            // `== true` check below then treats both null and a manager without an emitter as no
            // emitter, which shows the dialog.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?

            if (mCIR?.hasIrEmitter() == true) {

            } else {

                // The dialog opens over this activity. Its continue button dismisses it and starts
                // MainActivity, whatever the user did on this screen.
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Each lambda passes this activity as orientT. The handlers read the code fields and the
        // binding through that reference.
        binding.power.setOnClickListener { powerClick(this) }
        binding.home.setOnClickListener { homeClick(this) }
        binding.dialpada.setOnClickListener { dialpadToggleClick(this) }
        binding.channelUp.setOnClickListener { channelUpClick(this) }
        binding.channelDown.setOnClickListener { channelDownClick(this) }
        binding.volumeUp.setOnClickListener { volumeUpClick(this) }
        binding.volumeDown.setOnClickListener { volumeDownClick(this) }
        binding.MenuOpen.setOnClickListener { menuClick(this) }
        binding.menus.menuLeft.setOnClickListener { menuLeftClick(this) }
        binding.menus.menuRight.setOnClickListener { menuRightClick(this) }
        binding.menus.menuUp.setOnClickListener { menuUpClick(this) }
        binding.menus.menuDown.setOnClickListener { menuDownClick(this) }
        binding.menus.menuOk.setOnClickListener { menuOkClick(this) }
        binding.muteBtn.setOnClickListener { muteClick(this) }
        binding.buttonAv.setOnClickListener { avClick(this) }
        binding.indexItem.setOnClickListener { indexClick(this) }
        binding.channelList.setOnClickListener { channelListClick(this) }
        binding.greenBtn.setOnClickListener { greenClick(this) }
        binding.redBtn.setOnClickListener { redClick(this) }
        binding.yellowBtn.setOnClickListener { yellowClick(this) }
        binding.blueBtn.setOnClickListener { blueClick(this) }
        binding.apps.setOnClickListener { appsClick(this) }

        listenersChannel()


    }

    /**
     * Both branches send the same powerOn code. isPower only decides whether the IR dialog may be
     * shown before sending.
     */
    private fun powerClick(orientT: Orient_TV) {

        // Going from "off" to "on" shows the dialog when no IR emitter is found, and then
        // transmits. The dialog does not block the send.
        if (!orientT.isPower) {
            // `!= true` covers both a null mCIR and an emitter-less manager, so either case shows
            // the dialog before the send.
            if (orientT.mCIR?.hasIrEmitter() != true) {
                orientT.alert.showDialog(orientT)
            }
            // hexToDecimal yields comma-separated decimal text. The call passes that full text,
            // ',' as the separator, and the text after the first comma. For a result "x,y,z" that
            // last argument is "y,z".
            val powerOnHexToDec = RemoteCommands.hexToDecimal(orientT.powerOn, "needed")

            RemoteBindings.transmitOrientTvCode(powerOnHexToDec, ',', orientT, powerOnHexToDec.substringAfter(','))
            // The flag is set only after the send call returns, so the next tap takes the else
            // branch.
            orientT.isPower = true

        } else {
            // Clearing the flag before sending means the next tap runs the emitter check again.
            orientT.isPower = false
            val powerOnHexToDec = RemoteCommands.hexToDecimal(orientT.powerOn, "needed")
            RemoteBindings.transmitOrientTvCode(powerOnHexToDec, ',', orientT, powerOnHexToDec.substringAfter(','))
        }
    }

    private fun homeClick(orientT: Orient_TV) {
        // finish() removes this activity from the back stack, so pressing back from MainActivity
        // does not return to this remote.
        orientT.startActivity(Intent(orientT, MainActivity::class.java))
        orientT.finish()
    }

    /**
     * Swaps which of the two panels is visible, with the dialpad checked first. If both panels are
     * GONE, neither branch changes anything and the tap has no effect. If both are VISIBLE, the
     * dialpad is hidden and the menus stay shown.
     */
    private fun dialpadToggleClick(orientT: Orient_TV) {
        val dialpadVisibility = orientT.binding.dialpad.root.getVisibility()
        if (dialpadVisibility == View.VISIBLE) {
            orientT.binding.dialpad.root.setVisibility(View.GONE)
            orientT.binding.menus.root.setVisibility(View.VISIBLE)
        } else {
            val menusVisibility = orientT.binding.menus.root.getVisibility()
            if (menusVisibility == View.VISIBLE) {
                orientT.binding.menus.root.setVisibility(View.GONE)
                orientT.binding.dialpad.root.setVisibility(View.VISIBLE)
            }
        }
    }
    /**
     * Shares powerClick's conversion and send sequence, with no state kept between taps.
     */
    private fun channelUpClick(orientT: Orient_TV) {
        val channelUpHexToDec = RemoteCommands.hexToDecimal(orientT.channelUp, "needed")
        RemoteBindings.transmitOrientTvCode(channelUpHexToDec,',',orientT, channelUpHexToDec.substringAfter(','))
    }

    private fun channelDownClick(orientT: Orient_TV) {
        val channelDownHexToDec = RemoteCommands.hexToDecimal(orientT.channelDown, "needed")
        RemoteBindings.transmitOrientTvCode(channelDownHexToDec,',',orientT, channelDownHexToDec.substringAfter(','))
    }

    /**
     * Unlike most handlers, this one converts with MyConsumerIrManagerBase.hex2dec. It then drops
     * the last comma-separated field, so a result "a,b,c,d" becomes "a,b,c", and the pattern sent
     * is "b,c".
     */
    private fun volumeUpClick(orientT: Orient_TV) {
        val needed: String = MyConsumerIrManagerBase.hex2dec(orientT.volumeUp)

        var needed2: String = needed.substringBeforeLast(',')
        orientT.fingerDown = true
        // Each tap creates its own Timer, so the send runs on that timer's thread, not the UI
        // thread. Two quick taps give two independent timers, each sending once.
        var timer = Timer()
        // Sends the code once; the next tick finds pending cleared and stops.
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override
            fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {

                    val pattern = needed2.substringAfter(',')
                    RemoteBindings.transmitOrientTvCode(needed2, ',', orientT, pattern)

                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // cancel() stops all further ticks of this timer. purge() then removes the
                    // cancelled task from its queue, and the timer's thread ends after the cancel.
                    timer.cancel()
                    timer.purge()

                }


            }
        }, 0, 1000)


    }

    private fun volumeDownClick(orientT: Orient_TV) {
        // Uses the same hex2dec conversion and last-field trimming as volumeUpClick.
        val needed: String = MyConsumerIrManagerBase.hex2dec(orientT.volumeDown)

        var needed2: String = needed.substringBeforeLast(',')
        // Same scheme as volumeUpClick: the first send is immediate (delay 0) and clears
        // pending, and the next tick, 1000 ms later, stops the timer.
        orientT.fingerDown = true
        var timer = Timer()
        // Sends the code once; the next tick finds pending cleared and stops.
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override
            fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {

                    val pattern = needed2.substringAfter(',')
                    RemoteBindings.transmitOrientTvCode(needed2, ',', orientT, pattern)

                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // Cancelling from inside run() is allowed for java.util.Timer. The current run
                    // finishes and no further ticks fire.
                    timer.cancel()
                    timer.purge()

                }


            }
        }, 0, 1000)
    }
    /**
     * Sends the menu code once per tap. The arrow and OK handlers below follow the same
     * single-send form with their own code fields.
     */
    private fun menuClick(orientT: Orient_TV) {

        val menuHexToDec = RemoteCommands.hexToDecimal(orientT.menu, "needed")
        RemoteBindings.transmitOrientTvCode(menuHexToDec,',', orientT, menuHexToDec.substringAfter(','))
    }
    private fun menuLeftClick(orientT: Orient_TV) {

        val menuLeftToDec = RemoteCommands.hexToDecimal(orientT.menuLeft, "needed")
        RemoteBindings.transmitOrientTvCode(menuLeftToDec,',', orientT, menuLeftToDec.substringAfter(','))
    }
    private fun menuRightClick(orientT: Orient_TV) {

        val menuRightToDec = RemoteCommands.hexToDecimal(orientT.menuRight, "needed")
        RemoteBindings.transmitOrientTvCode(menuRightToDec,',', orientT, menuRightToDec.substringAfter(','))
    }
    private fun menuUpClick(orientT: Orient_TV) {

        val menuUpToDec = RemoteCommands.hexToDecimal(orientT.menuUp, "needed")
        RemoteBindings.transmitOrientTvCode(menuUpToDec,',', orientT, menuUpToDec.substringAfter(','))
    }
    private fun menuDownClick(orientT: Orient_TV) {

        val menuDownToDec = RemoteCommands.hexToDecimal(orientT.menuDown, "needed")
        RemoteBindings.transmitOrientTvCode(menuDownToDec,',', orientT, menuDownToDec.substringAfter(','))
    }
    private fun menuOkClick(orientT: Orient_TV) {

        val menuOkToDec = RemoteCommands.hexToDecimal(orientT.menuOk, "needed")
        RemoteBindings.transmitOrientTvCode(menuOkToDec,',', orientT, menuOkToDec.substringAfter(','))
    }

    /**
     * Both branches send the same mute code and differ only in when isMutedd flips. A first tap
     * sets it true after sending, and a second tap clears it before sending.
     */
    private fun muteClick(orientT: Orient_TV) {

        if(!orientT.isMutedd){

            val muteHexToDec = RemoteCommands.hexToDecimal(orientT.mute, "needed")
            RemoteBindings.transmitOrientTvCode(muteHexToDec,',', orientT, muteHexToDec.substringAfter(','))
            orientT.isMutedd = true

        }
        else{
            orientT.isMutedd = false
            val muteHexToDec = RemoteCommands.hexToDecimal(orientT.mute, "needed")
            RemoteBindings.transmitOrientTvCode(muteHexToDec,',', orientT, muteHexToDec.substringAfter(','))
        }
    }

    /**
     * Sends the buttonAV field once per tap. The index and channel-list handlers below differ only
     * in the field they read.
     */
    private fun avClick(orientT: Orient_TV) {

        val buttonAVToDec = RemoteCommands.hexToDecimal(orientT.buttonAV, "needed")
        RemoteBindings.transmitOrientTvCode(buttonAVToDec,',', orientT, buttonAVToDec.substringAfter(','))
    }
    private fun indexClick(orientT: Orient_TV) {

        val indexToDec = RemoteCommands.hexToDecimal(orientT.index, "needed")
        RemoteBindings.transmitOrientTvCode(indexToDec,',', orientT, indexToDec.substringAfter(','))
    }
    private fun channelListClick(orientT: Orient_TV) {

        val channelListToDec = RemoteCommands.hexToDecimal(orientT.channelList, "needed")
        RemoteBindings.transmitOrientTvCode(channelListToDec,',', orientT, channelListToDec.substringAfter(','))
    }

    /**
     * The four colour handlers send their own code field once per tap. They are wired in onCreate
     * to greenBtn, redBtn, yellowBtn and blueBtn.
     */
    private fun greenClick(orientT: Orient_TV) {

        val greenToDec = RemoteCommands.hexToDecimal(orientT.green, "needed")
        RemoteBindings.transmitOrientTvCode(greenToDec,',', orientT, greenToDec.substringAfter(','))
    }
    private fun redClick(orientT: Orient_TV) {

        val redToDec = RemoteCommands.hexToDecimal(orientT.red, "needed")
        RemoteBindings.transmitOrientTvCode(redToDec,',', orientT, redToDec.substringAfter(','))
    }
    private fun yellowClick(orientT: Orient_TV) {

        val yellowToDec = RemoteCommands.hexToDecimal(orientT.yellow, "needed")
        RemoteBindings.transmitOrientTvCode(yellowToDec,',', orientT, yellowToDec.substringAfter(','))
    }
    private fun blueClick(orientT: Orient_TV) {

        val blueToDec = RemoteCommands.hexToDecimal(orientT.blue, "needed")
        RemoteBindings.transmitOrientTvCode(blueToDec,',', orientT, blueToDec.substringAfter(','))
    }

    /**
     * Shows a short toast and sends no infrared code.
     */
    private fun appsClick(orientT: Orient_TV) {
        val toast = Toast.makeText(orientT.getApplicationContext(), "Apps", Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * The digit handlers map one to one onto the ch0 to ch9 fields and are attached in
     * listenersChannel.
     */
    private fun digit1Click(orientT: Orient_TV) {

        val ch1ToDec = RemoteCommands.hexToDecimal(orientT.ch1, "needed")
        RemoteBindings.transmitOrientTvCode(ch1ToDec,',', orientT, ch1ToDec.substringAfter(','))
    }
    private fun digit2Click(orientT: Orient_TV) {

        val ch2ToDec = RemoteCommands.hexToDecimal(orientT.ch2, "needed")
        RemoteBindings.transmitOrientTvCode(ch2ToDec,',', orientT, ch2ToDec.substringAfter(','))
    }

    private fun digit3Click(orientT: Orient_TV) {

        val ch3ToDec = RemoteCommands.hexToDecimal(orientT.ch3, "needed")
        RemoteBindings.transmitOrientTvCode(ch3ToDec,',', orientT, ch3ToDec.substringAfter(','))
    }
    private fun digit4Click(orientT: Orient_TV) {

        val ch4ToDec = RemoteCommands.hexToDecimal(orientT.ch4, "needed")
        RemoteBindings.transmitOrientTvCode(ch4ToDec,',', orientT, ch4ToDec.substringAfter(','))
    }
    private fun digit5Click(orientT: Orient_TV) {

        val ch5ToDec = RemoteCommands.hexToDecimal(orientT.ch5, "needed")
        RemoteBindings.transmitOrientTvCode(ch5ToDec,',', orientT, ch5ToDec.substringAfter(','))
    }
    private fun digit6Click(orientT: Orient_TV) {

        val ch6ToDec = RemoteCommands.hexToDecimal(orientT.ch6, "needed")
        RemoteBindings.transmitOrientTvCode(ch6ToDec,',', orientT, ch6ToDec.substringAfter(','))
    }
    private fun digit7Click(orientT: Orient_TV) {

        val ch7ToDec = RemoteCommands.hexToDecimal(orientT.ch7, "needed")
        RemoteBindings.transmitOrientTvCode(ch7ToDec,',', orientT, ch7ToDec.substringAfter(','))
    }

    private fun digit8Click(orientT: Orient_TV) {

        val ch8ToDec = RemoteCommands.hexToDecimal(orientT.ch8, "needed")
        RemoteBindings.transmitOrientTvCode(ch8ToDec,',', orientT, ch8ToDec.substringAfter(','))
    }
    private fun digit9Click(orientT: Orient_TV) {

        val ch9ToDec = RemoteCommands.hexToDecimal(orientT.ch9, "needed")
        RemoteBindings.transmitOrientTvCode(ch9ToDec,',', orientT, ch9ToDec.substringAfter(','))
    }
    private fun digit0Click(orientT: Orient_TV) {

        val ch0ToDec = RemoteCommands.hexToDecimal(orientT.ch0, "needed")
        RemoteBindings.transmitOrientTvCode(ch0ToDec,',', orientT, ch0ToDec.substringAfter(','))
    }

    /**
     * Sends a decimal count string at a given frequency. It reads the vibration preference, picks
     * the manufacturer-specific compat manager or the platform service, and passes the microsecond
     * pattern from getTransmission.
     */
    fun transmitIR(code: String, frequency: Int) {

        val isVibrating = appDB?.getIs_Vibrating()
        // The !! throws if appDB is still null or the stored preference comes back null. appDB is
        // set in onCreate, so calls made after onCreate get past this point.
        if (isVibrating!!) {
            try {
                val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            // The comparison ignores case. On the one manufacturer matched here, the compat
            // manager built in getConsumerIrManagerCompat is used instead of the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val miCIR = getConsumerIrManagerCompat(this@Orient_TV)
                miCIR?.transmit(frequency, getTransmission(code, frequency))
            } else {
                val miCIR: ConsumerIrManager? = getConsumerIRService(this@Orient_TV)
                miCIR?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Any failure is printed and logged, and nothing is rethrown to the caller. That
            // includes a missing IR service, a zero frequency or a non-numeric field in the code.
            e.printStackTrace()
            ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")
        }
    }

    /**
     * Turns comma-separated decimal counts into microsecond durations. Each count is multiplied by
     * one carrier period, worked out by integer division. With frequency 40000 the period is 25
     * µs, so "10,20" becomes [250, 500].
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // A frequency of 0 throws ArithmeticException here. Frequencies above 1000000 give a
        // period of 0 and an array of zeros.
        val periodUs = 1000000 / frequency
        val countArray: Array<String> = transmission.split(",").toTypedArray()
        val pulses = IntArray(countArray.size)

        for (position in countArray.indices) {
            // Empty fields, as from a trailing comma, are skipped and leave 0 in their slot. With
            // frequency 40000, "10,20," gives [250, 500, 0]. A non-numeric field makes parseInt
            // throw NumberFormatException.
            if (countArray[position] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[position], " ", "countArrayasd")
                pulses[position] = Integer.parseInt(countArray[position]) * periodUs
            }
        }
        return pulses
    }


    /**
     * Called by the ad loader when an ad arrives. The ad may arrive after the activity is
     * destroyed; in that case it is destroyed at once and nothing is shown.
     */
    private fun showNativeAd(context: Activity, unifiedNativeAd: NativeAd) {
        if (context.isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }

        val inflater = context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Only one ad is held at a time. The previous one is destroyed before the field is
        // overwritten, so it is not left alive without an owner.
        if (nativeAd != null) {
            nativeAd!!.destroy()
        }
        nativeAd = unifiedNativeAd
        val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        populateNativeAdExit(unifiedNativeAd, adView)

        // Removing all views drops the shimmer placeholder before the filled ad view goes in.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(adView)

    }

    /**
     * Fills the native ad layout. Each optional asset is checked, and missing ones are made
     * INVISIBLE, which keeps their layout space, while present ones are bound and shown. The ad is
     * attached to the view last.
     */
    private fun populateNativeAdExit(
        nativeAd: NativeAd,
        adView: NativeAdView

    ) {

        // Set the media view.
        val mediaView: MediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        ) as MediaView

        // The returned view is cast to TextView and used as the headline target in the next step.
        val headlineView = ViewHelper.bindMediaAndCallToAction(
            adView,
            mediaView,
            R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        ) as TextView

        // Set other ad assets.
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(nativeAd, adView.getBodyView() as TextView, adView, View.VISIBLE)
        }

        if (nativeAd.getAdvertiser() == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(nativeAd, adView.getAdvertiserView() as TextView, adView, View.VISIBLE)
        }

        if (nativeAd.getMediaContent() == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(
                adView.getMediaView(),
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                nativeAd,
                adView,
                View.VISIBLE
            )

        }
        if (nativeAd.getCallToAction() == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            // The layout's call-to-action view must be a Button for this cast to succeed.
            val callToActionView = adView.getCallToActionView() as Button
            callToActionView.setText(nativeAd.getCallToAction())
        }

        // setNativeAd comes after every asset view is set, so the ad is registered with a fully
        // populated view.
        adView.setNativeAd(nativeAd)


    }


    /**
     * Builds and starts one native ad request. Success goes to showNativeAd, and failure hides
     * both the shimmer and the ad container. It must run after initShimmerNative, because the
     * failure path dereferences shimmerFrameLayoutNative with !!.
     */
    private fun refreshAd() {

        // The ad unit id comes from app_dbShared, so appDB must already be set, as onCreate does
        // before calling here.
        val adUnit = appDB!!.getAdmobNative()

        val builder: AdLoader.Builder = AdLoader.Builder(this, adUnit)

        builder.forNativeAd { unifiedNativeAd -> showNativeAd(this, unifiedNativeAd) }

        // Video ads are requested to start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)

        val adLoader =

            builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // On failure the placeholder and its container are both set GONE, so the ad
                    // area collapses instead of showing an endless shimmer.
                    shimmerFrameLayoutNative!!.setVisibility(View.GONE)
                    binding.flAdplaceholder.setVisibility(View.GONE)
                    super.onAdFailedToLoad(loadAdError)
                }
            }

            )
                .build()

        // ViewHelper performs the actual load on the built AdLoader. The result arrives later
        // through the callbacks set above.
        ViewHelper.loadAdRequest(adLoader)



    }

    /**
     * Destroys the held ad and clears the field before the activity is torn down. An ad still in
     * flight is handled by the isDestroyed check in showNativeAd.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }


}
