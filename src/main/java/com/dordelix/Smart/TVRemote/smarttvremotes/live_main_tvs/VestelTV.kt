/*
 * Runs a TV remote screen that turns button taps into infrared sends and, for users whose purchase
 * flag is false, shows a native ad above the controls. onCreate inflates the layout binding, reads
 * the purchase flag from app_dbShared, starts the shimmer placeholder and the ad request, checks
 * for an IR emitter, and hands each button to RemoteButtonBinder or a Vestel click listener
 * together with a number. The companion holds one action per button; most convert one of the
 * activity's stored hex code strings to decimal and pass it to RemoteButtonBinder.sendVestelCode.
 * transmitIR turns a comma-separated count string into a pulse pattern and sends it through either
 * the HTC compat manager or the platform ConsumerIrManager. The power and mute flags, the emitter
 * manager and the current native ad are the state the companion actions share with the activity.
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
import app.clicks3.NativeAdLoadedListener
import app.clicks3.RemoteButtonBinder
import app.clicks3.VestelAltClickListener
import app.clicks3.VestelClickListener

import java.util.Timer
import java.util.TimerTask

/**
 * The activity owns the codes, flags and views, and its companion actions receive it as tv.
 * Because companion code may read the private members of its enclosing class, those actions can
 * use fields such as ch1 or isPower directly.
 */
class VestelTV : AppCompatActivity() {
    /**
     * Assigned first thing in onCreate. Any action, ad callback or listenersChannel call that runs
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding

    /**
     * Assigned by initShimmerNative. The ad failure callback in refreshAd dereferences it with !!,
     * so it must be set before an ad request can fail.
     */
    var shimmerFrameLayoutNative : ShimmerFrameLayout? = null
        private set
    /**
     * Root of the placeholder layout. It sits in flAdplaceholder until showLoadedAdAction swaps in
     * the ad view.
     */
    private var shimmerNative : RelativeLayout? = null
    /**
     * Stays null until onCreate reads it, and onCreate then unwraps it with !!.
     */
    private var paid: Boolean? = null
    private var llad: FrameLayout? = null
    /**
     * Set in onCreate. refreshAd and transmitIR both use !!, so calling them before onCreate
     * throws a NullPointerException.
     */
    private var appDB: app_dbShared? = null
    /**
     * Stays null when the system has no consumer IR service. togglePowerAction compares
     * hasIrEmitter() with != true, so a null manager counts as having no emitter.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Starts false. toggleMuteAction sends the same mute code from both branches, so this flag
     * only records which branch ran last.
     */
    private var isMutedd = false

    /**
     * Every code below is a string of comma-separated four-digit hex fields. The button actions
     * pass it to RemoteCommands.hexToDecimal, while the two volume actions use
     * MyConsumerIrManagerBase.hex2dec and then drop the last field.
     */
    private var powerOn = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0040,0020,0020,0CC5"
    private var mute = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0040,0040,0020,0CA4"
    private var buttonAV =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0CC5"
    private var ch1 =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0CA4"
    private var ch2 =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0040,0CC5"
    private var ch3 =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0CA4"
    private var ch4 =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0040,0020,0020,0CC5"
    private var ch5 =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0040,0040,0020,0CA4"
    private var ch6 =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0040,0CC5"
    private var ch7 =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0CA4"
    private var ch8 =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0020,0020,0020,0020,0CC5"
    private var ch9 =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0020,0020,0040,0020,0CA4"
    private var ch0 =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0CC5"
    private var index =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0040,0020,0020,0020,0CA4"
    private var channelList =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0040,0020,0020,0020,0CA4"
    private var volumeUp =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,0020,0020,0CC5"
    private var volumeDown =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,0040,0020,0CA4"
    private var channelUp =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0020,0020,0040,0CC5"
    private var channelDown =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0CA4"
    private var menu =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0CC5"
    private var menuOk =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0040,0020,0CA4"
    private var menuRight =
        "0000,0073,0000,000A,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0020,0040,0CC5"
    private var menuLeft =
        "0000,0073,0000,000A,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0040,0040,0020,0CA4"
    private var menuUp =
        "0000,0073,0000,000A,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0040,0020,0020,0CC5"
    private var menuDown =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0040,0020,0020,0020,0CA4"
    private var red =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0CA4"
    private var green =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0020,0020,0040,0020,0CA4"
    private var blue =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0040,0020,0020,0020,0CA4"
    private var yellow =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,0020,0020,0CC5"

    /**
     * Set by a volume tap; each volume timer stops by its own pending flag. It starts true and only
     * this class can assign it.
     */
    var fingerDown = true
        private set
    /**
     * Starts true, so the first power press takes the else branch and never shows the IR dialog.
     */
    private var isPower: Boolean = true

    /**
     * One dialog instance, shared by the emitter check in onCreate and by togglePowerAction.
     */
    private var alert = AiwaTv.IRDialog()

    /**
     * The ad currently shown. showLoadedAdAction destroys and replaces it, and onDestroy destroys
     * it when the activity ends.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Clearing the field after destroy means that a later showLoadedAdAction finds null and does
     * not call destroy again on an ad that is already released.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    companion object {

        /**
         * The ten digit actions share one path: the converted code string goes out whole, and its
         * tail after the first comma goes as the last argument. For "a,b,c" that tail is "b,c". If
         * the string has no comma, Kotlin's substringAfter returns the whole string.
         */
        @JvmStatic
        fun pressChannel1Action(tv: VestelTV, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch1, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        @JvmStatic
        fun pressChannel2Action(tv: VestelTV, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch2, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        @JvmStatic
        fun pressChannel3Action(tv: VestelTV, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch3, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        @JvmStatic
        fun pressChannel4Action(tv: VestelTV, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch4, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        @JvmStatic
        fun pressChannel5Action(tv: VestelTV, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch5, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        @JvmStatic
        fun pressChannel6Action(tv: VestelTV, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch6, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        @JvmStatic
        fun pressChannel7Action(tv: VestelTV, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch7, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        @JvmStatic
        fun pressChannel8Action(tv: VestelTV, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch8, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        @JvmStatic
        fun pressChannel9Action(tv: VestelTV, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch9, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        @JvmStatic
        fun pressChannel0Action(tv: VestelTV, view: View) {
            val code = RemoteCommands.hexToDecimal(tv.ch0, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        /**
         * Either branch sends the same powerOn code; the flag only decides whether the IR dialog
         * may be shown first. The flag flips on every press, so the dialog shows on every second
         * press when there is no IR emitter.
         */
        @JvmStatic
        fun togglePowerAction(tv: VestelTV, view: View) {
            if (!tv.isPower) {
                // The dialog is only a warning. The powerOn code is still converted and sent
                // straight after it, whether or not an emitter exists.
                if (tv.mCIR?.hasIrEmitter() != true) tv.alert.showDialog(tv)

                val power: String = RemoteCommands
                    .hexToDecimal(tv.powerOn, "needed")
                RemoteButtonBinder.sendVestelCode(power, ',', tv, power.substringAfter(','))
                tv.isPower = true

            } else {
                tv.isPower = false
                val powerOn: String = RemoteCommands
                    .hexToDecimal(tv.powerOn, "needed")
                RemoteButtonBinder.sendVestelCode(
                    powerOn,
                    ',',
                    tv,
                    powerOn.substringAfter(',')
                )
            }

        }

        @JvmStatic
        fun openMainActivityAction(tv: VestelTV, view: View) {
            // finish() after startActivity removes this remote from the back stack, so Back from
            // MainActivity does not return here.
            tv.startActivity(Intent(tv, MainActivity::class.java))
            tv.finish()
        }

        @JvmStatic
        fun pressMenuUpAction(tv: VestelTV, view: View) {
            val code: String = RemoteCommands
                .hexToDecimal(tv.menuUp, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        @JvmStatic
        fun pressMenuDownAction(tv: VestelTV, view: View) {
            val code: String = RemoteCommands
                .hexToDecimal(tv.menuDown, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        @JvmStatic
        fun pressMenuOkAction(tv: VestelTV, view: View) {
            val code: String = RemoteCommands
                .hexToDecimal(tv.menuOk, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        @JvmStatic
        fun toggleMuteAction(tv: VestelTV, view: View) {
            // The mute code is the same in both branches; only the point at which the flag flips
            // differs.
            if (!tv.isMutedd) {
                val mute: String = RemoteCommands.hexToDecimal(tv.mute, "needed")
                RemoteButtonBinder.sendVestelCode(mute, ',', tv, mute.substringAfter(','))
                tv.isMutedd = true
            } else {
                tv.isMutedd = false
                val mute: String = RemoteCommands.hexToDecimal(tv.mute, "needed")
                RemoteButtonBinder.sendVestelCode(mute, ',', tv, mute.substringAfter(','))
            }
        }

        @JvmStatic
        fun pressAvAction(tv: VestelTV, view: View) {
            val code: String = RemoteCommands
                .hexToDecimal(tv.buttonAV, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        @JvmStatic
        fun pressIndexAction(tv: VestelTV, view: View) {
            val code: String = RemoteCommands
                .hexToDecimal(tv.index, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        @JvmStatic
        fun pressChannelListAction(tv: VestelTV, view: View) {
            val code: String = RemoteCommands
                .hexToDecimal(tv.channelList, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        @JvmStatic
        fun pressGreenAction(tv: VestelTV, view: View) {
            val code: String = RemoteCommands
                .hexToDecimal(tv.green, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        @JvmStatic
        fun pressRedAction(tv: VestelTV, view: View) {
            val code: String = RemoteCommands
                .hexToDecimal(tv.red, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        @JvmStatic
        fun pressYellowAction(tv: VestelTV, view: View) {
            val code: String = RemoteCommands
                .hexToDecimal(tv.yellow, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))

        }

        @JvmStatic
        fun toggleDialpadMenusAction(tv: VestelTV, view: View) {
            // Switches between the dialpad and the menu pad, whichever one is visible at the moment.
            val dialpadVisibility = RemoteCommands.getDialpadVisibility(tv.binding.dialpad, "binding.dialpad.root")
            if (dialpadVisibility == View.VISIBLE) {
                tv.binding.dialpad.root.visibility = View.GONE
                tv.binding.menus.root.visibility = View.VISIBLE
            } else {
                // When neither pad is visible, neither branch matches and both visibilities stay
                // as they are.
                val menuVisibility = RemoteCommands.getMenuVisibility(tv.binding.menus, "binding.menus.root")
                if (menuVisibility == View.VISIBLE) {
                    tv.binding.menus.root.visibility = View.GONE
                    tv.binding.dialpad.root.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun pressBlueAction(tv: VestelTV, view: View) {
            val code: String = RemoteCommands
                .hexToDecimal(tv.blue, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))
        }


        @JvmStatic
        fun showAppsToastAction(tv: VestelTV, view: View) {
            // The Apps action only shows a toast and sends no IR code.
            Toast.makeText(tv.applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun pressChannelUpAction(tv: VestelTV, view: View) {
            val code: String = RemoteCommands
                .hexToDecimal(tv.channelUp, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))
        }

        @JvmStatic
        fun pressChannelDownAction(tv: VestelTV, view: View) {
            val code: String = RemoteCommands
                .hexToDecimal(tv.channelDown, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))
        }

        /**
         * Each press starts a new Timer. It sends once right away (delay 0) on the Timer's own
         * thread and clears pending; the next tick, 1000 ms later, finds it false and stops.
         */
        @JvmStatic
        fun startVolumeUpRepeatAction(tv: VestelTV, view: View) {

            // The trim below drops the final comma-separated field, so "a,b,c" becomes "a,b". A
            // string with no comma comes back unchanged. The digit actions use hexToDecimal and do
            // no trimming.
            var code = MyConsumerIrManagerBase.hex2dec(tv.volumeUp)
            val newCode = code.substringBeforeLast(',')
            code = newCode
            // The TimerTask captures this variable, which is what lets run() cancel its own Timer.
            var timer = Timer()
            tv.fingerDown = true
            timer.scheduleAtFixedRate((object : TimerTask() {
                private var pending = true
                override fun run() {
                    // This runs on the Timer's background thread, so sendVestelCode is called off
                    // the main thread.
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        val code1: String = code.substringAfter(',')
                        RemoteButtonBinder.sendVestelCode(code, ',', tv, code1)
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // cancel() stops later ticks and purge() drops the cancelled task. The
                        // tick that saw pending false sends nothing.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }), 0, 1000)
        }


        /**
         * Same rule as startVolumeUpRepeatAction: one immediate send, then a stop on the next tick.
         */
        @JvmStatic
        fun startVolumeDownRepeatAction(tv: VestelTV, view: View) {

            // Same trim as for volume up: the last comma-separated field of the converted string
            // is dropped before the send.
            var code = MyConsumerIrManagerBase.hex2dec(tv.volumeDown)
            val newCode = code.substringBeforeLast(',')
            code = newCode
            // A fresh Timer, and so a fresh thread, is made for each press. Two quick presses
            // produce two independent timers, and each one cancels only itself.
            val timer = Timer()
            tv.fingerDown = true
            timer.scheduleAtFixedRate((object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        val code1: String = code.substringAfter(',')
                        RemoteButtonBinder.sendVestelCode(code, ',', tv, code1)
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }), 0, 1000)
        }

        @JvmStatic
        fun pressMenuAction(tv: VestelTV, view: View) {
            val code: String = RemoteCommands
                .hexToDecimal(tv.menu, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))
        }

        @JvmStatic
        fun pressMenuLeftAction(tv: VestelTV, view: View) {
            val code: String = RemoteCommands
                .hexToDecimal(tv.menuLeft, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))
        }

        @JvmStatic
        fun pressMenuRightAction(tv: VestelTV, view: View) {
            val code: String = RemoteCommands
                .hexToDecimal(tv.menuRight, "needed")
            RemoteButtonBinder.sendVestelCode(code, ',', tv, code.substringAfter(','))
        }


        @JvmStatic
        fun showLoadedAdAction(tv: VestelTV, unifiedNativeAd: NativeAd) {

            // The cast and the later !! throw if the service or the inflated view is missing.
            // Those exceptions are not caught here.
            val inflater =
                tv.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Destroy the old ad before keeping the new one
            if ((tv.nativeAd != null))
                // Releases the old ad's resources while its reference is still held, before the
                // assignment below overwrites it.
                tv.nativeAd ?. destroy ()

            tv.nativeAd = unifiedNativeAd
            // Inflated with a null parent, so the view gets its layout params only when it is
            // added to flAdplaceholder below.
            val view = inflater!!
                .inflate(
                    R.layout.unified_native_yellow,
                    null
                ) as NativeAdView?
            tv.populateNativeAdExit(unifiedNativeAd, view!!)
            // Clearing first removes the shimmer placeholder or an earlier ad view, so only one
            // child is shown at a time.
            tv.binding.flAdplaceholder.removeAllViews()
            tv.binding.flAdplaceholder.addView(view)

        }
    }


    /**
     * The view-name and message strings go to the checked helper. The result is cast to
     * ConsumerIrManager for transmitIR's non-HTC path.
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
     * start() runs before the manager is returned, so callers can transmit on it at once. When
     * createInstance gives null, transmitIR's ?. call skips the send without any error.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val manager = ConsumerIrManagerCompat.createInstance(context)
        manager?.start()
        return manager
    }

    /**
     * Converts a string of decimal carrier-cycle counts into the microsecond durations that
     * ConsumerIrManager.transmit expects. Each count is multiplied by the length of one carrier
     * cycle.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray? {
        val pattern: IntArray?
        var patternLength = 0
        val period: Double
        val irCode: String
        val countArray = "countArrayasd"
        period = (1000000 / frequency).toDouble()

        irCode = transmission
        // split keeps empty fields, so "1,,2" gives three entries and a trailing comma adds one
        // more. The array is sized to match.
        val countPattern = irCode.split(",").toTypedArray()
        patternLength = countPattern.size
        pattern = IntArray(patternLength)
        for (i in 0 until patternLength)
        {
            // Empty entries are skipped and keep the array's default value of 0.
            if (countPattern[i] != "") {
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ", countPattern[i],
                    " ", countArray
                )
                // Worked case at 38000 Hz: the count "32" becomes 32 * 26 = 832 µs. A field that
                // is not a number throws NumberFormatException, which transmitIR catches.
                pattern[i] = (countPattern[i].toInt() * period.toInt())
            }
        }
        return pattern
    }

    /**
     * Shows an animated placeholder in flAdplaceholder while the ad loads. It needs binding to be
     * set, and onCreate calls it just before refreshAd.
     */
    private fun initShimmerNative() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        shimmerNative = inflater?.inflate(
            R.layout.shimmer_layout_native,
            null
        ) as RelativeLayout?
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()

    }

    /**
     * Fills the inflated ad view from the loaded ad. Each optional asset the ad lacks is set to
     * INVISIBLE, which keeps its space in the layout instead of collapsing it as GONE would.
     */
    private fun populateNativeAdExit(ad: NativeAd, adView: NativeAdView) {
        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media) as MediaView

        // The inner call runs first, and its result is cast to TextView and passed to
        // bindHeadline. When bindHeadline returns null, the body view is hidden; otherwise it is
        // filled and shown.
        if (ViewHelper.bindHeadline(
                ad,
                ViewHelper.bindMediaAndCallToAction(
                    adView,
                    mediaView,
                    R.id.ad_call_to_action,
                    "null cannot be cast to non-null type android.widget.TextView") as TextView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)

        } else {
            ViewHelper.bindBodyTextAndVisibility(ad, adView.bodyView as TextView, adView, View.VISIBLE)
        }

        if (ad.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)

        } else {
            ViewHelper.bindAdvertiser(ad, adView.advertiserView as TextView, adView, View.VISIBLE)
        }

        if (ad.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)

        } else {
            ViewHelper.bindMediaContent(adView.mediaView, "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", ad, adView, View.VISIBLE)
        }

        if (ad.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)

        } else {
            // The call-to-action view in unified_native_yellow must be a Button, or this cast
            // throws ClassCastException.
            val callToActionButton = adView.callToActionView as Button
            callToActionButton.text = ad.callToAction
        }

        // This method tells the Google Mobile Ads SDK that you have finish populating your
        // native ad view with this native ad.
        adView.setNativeAd(ad)
    }

    /**
     * Reads the native ad unit id from app_dbShared and starts one native ad request. Videos in
     * the ad start muted.
     */
    private fun refreshAd() {
        val native_id = appDB!!.admobNative
        val builder = AdLoader.Builder(
            this, native_id
        )

        // Ads that load go to a NativeAdLoadedListener built with this activity.
        builder.forNativeAd(
            NativeAdLoadedListener(
                this, 22
            )
        )
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)
        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // On failure, both the shimmer and the whole placeholder are hidden, so no empty
                // ad box stays on screen.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        // Fetch a native ad.
        ViewHelper.loadAdRequest(adLoader)
    }


    /**
     * Wires the dialpad in order: buttons 1 to 8 get VestelClickListener with 22 to 29, and
     * buttons 9 and 0 get VestelAltClickListener with 0 and 1.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener(VestelClickListener(this, 22))

        binding.dialpad.btn2.setOnClickListener(VestelClickListener(this, 23))

        binding.dialpad.btn3.setOnClickListener(VestelClickListener(this, 24))

        binding.dialpad.btn4.setOnClickListener(VestelClickListener(this, 25))

        binding.dialpad.btn5.setOnClickListener(VestelClickListener(this, 26))

        binding.dialpad.btn6.setOnClickListener(VestelClickListener(this, 27))

        binding.dialpad.btn7.setOnClickListener(VestelClickListener(this, 28))


        binding.dialpad.btn8.setOnClickListener(VestelClickListener(this, 29))


        binding.dialpad.btn9.setOnClickListener(VestelAltClickListener(this, 0))


        binding.dialpad.btn0.setOnClickListener(VestelAltClickListener(this, 1))

    }


    /**
     * The order matters here. The binding comes first, then the ad setup, which needs binding and
     * appDB, then the emitter check, and finally the button wiring.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

            // Must come first, because initShimmerNative, refreshAd and all of the button wiring
            // below read binding.
            binding = ActivityMainRemoteBinding.inflate(layoutInflater)
            setContentView(binding.root)
            Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT)
                .show()


            appDB = app_dbShared(this)
            // A null result from getproductBought makes the !! on the next line throw.
            paid = appDB!!.getproductBought()
            if (!paid!!) {
                // When offline, no placeholder is shown and no ad request is made.
                if (Constants.isNetworkAvailable(this)) {
                    // Any exception from the placeholder setup or the ad request is caught, so the
                    // remote screen still opens without an ad.
                    try {
                        initShimmerNative()
                        refreshAd()
                    } catch (e: Exception) {
                        e.message
                    }
                }
            } else {
                if (llad != null) {
                    if (llad!!.visibility == View.VISIBLE) {
                        llad!!.visibility = View.GONE
                    }
                }
            }

            try {
                // The nullable cast turns a missing service into null rather than a crash.
                // has_emmiter is then false and the dialog is shown.
                mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
                val has_emmiter = mCIR?.hasIrEmitter() ?: false

                if (!has_emmiter) {
                    alert.showDialog(this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Each call wires a button to its action and returns the binding for the next button.
            RemoteButtonBinder.bindVestel(
                this, 11,
                RemoteButtonBinder.bindVestel(this, 0, binding.power).home
            ).dialpada.setOnClickListener(
                VestelClickListener(
                    this,
                    14
                )
            )

            // The innermost call runs first, pairing each number with a view: 15 channelUp, 16
            // channelDown, 17 volumeUp, 18 volumeDown, 19 MenuOpen, 20 menuLeft, 21 menuRight, 1
            // menuUp, 2 menuDown, 3 menuOk, 4 muteBtn, 5 buttonAv, 6 indexItem, 7 channelList, 8
            // greenBtn, 9 redBtn, 10 yellowBtn and 12 blueBtn. The binding returned by the
            // outermost call then gives apps a VestelClickListener with 13.
            RemoteButtonBinder.bindVestel(this, 12,
                RemoteButtonBinder.bindVestel(this, 10,
                RemoteButtonBinder.bindVestel(this, 9,
                RemoteButtonBinder.bindVestel(this, 8,
                RemoteButtonBinder.bindVestel(this, 7,
                RemoteButtonBinder.bindVestel(this, 6,
                RemoteButtonBinder.bindVestel(this, 5,
                RemoteButtonBinder.bindVestel(this, 4,
                RemoteButtonBinder.bindVestel(this, 3,
                RemoteButtonBinder.bindVestel(this, 2,
                RemoteButtonBinder.bindVestel(this, 1,
                RemoteButtonBinder.bindVestel(this, 21,
                RemoteButtonBinder.bindVestel(this, 20,
                RemoteButtonBinder.bindVestel(this, 19,
                RemoteButtonBinder.bindVestel(this, 18,
                RemoteButtonBinder.bindVestel(this, 17,
                RemoteButtonBinder.bindVestel(this, 16,
                RemoteButtonBinder.bindVestel(this, 15, binding.channelUp)
                    .channelDown)
                    .volumeUp)
                    .volumeDown)
                    .MenuOpen)
                    .menus.menuLeft)
                    .menus.menuRight)
                    .menus.menuUp)
                    .menus.menuDown)
                    .menus.menuOk)
                    .muteBtn)
                    .buttonAv)
                    .indexItem)
                    .channelList)
                    .greenBtn)
                    .redBtn)
                    .yellowBtn)
                    .blueBtn)
                .apps.setOnClickListener(
                    VestelClickListener(
                        this,
                        13
                    )
                ) // Apps

            // The dialpad buttons are wired last, after every binding-based call above.
            listenersChannel()

    }


    /**
     * Sends one code at the given carrier frequency. The same frequency feeds both the pattern
     * math and the transmit call, so the durations match the carrier. appDB must already be set by
     * onCreate.
     */
    fun transmitIR(code: String, frequency: Int) {
        val vibrator: Vibrator?
        val is_vibrate: Boolean = appDB!!.getIs_Vibrating()
        if (is_vibrate) {
            try {
                vibrator = this.getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            // On HTC devices the send goes through the compat manager; on every other device it
            // uses the platform consumer IR service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val consumerIrManager: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(this)
                consumerIrManager?.transmit(frequency, getTransmission(code, frequency))
            } else {
                val consumerIrManager = getConsumerIRService(this)
                consumerIrManager?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")
        }
    }

}
