/*
 * An activity that works as an infrared remote: each on-screen button takes a stored
 * comma-separated hex code string, converts it to decimal, and passes it to
 * RemoteViewBinder.sendIrSkyWorth together with the activity. onCreate inflates the view binding
 * and starts a native ad load behind a shimmer placeholder unless app_dbShared reports a purchase.
 * It then checks for an IR emitter, showing IRDialog if none is found, and wires every click
 * listener, with the dial pad wired through listenersChannel. Power and mute keep toggle flags,
 * and the volume buttons send through short-lived Timer tasks. transmitIR and getTransmission
 * choose the HTC compat manager or the platform ConsumerIrManager and scale the decimal values by
 * the carrier period.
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

import clicks.ViewHelper

import app.clicks2.RemoteBindings
import app.clicks2.RemoteViewBinder

import java.util.Timer
import java.util.TimerTask


/**
 * Every click handler is a member that also takes the activity as an explicit parameter, so it
 * reads and writes isPower, isMutedd, fingerDown, binding and nativeAd through that parameter. The
 * listeners in onCreate always pass this, so the parameter and the receiver are the same object.
 */
class SkyWorth : AppCompatActivity() {
    /**
     * Assigned in onCreate before any listener is wired or any ad view is placed. Touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Filled in onCreate. The nullable cast yields null instead of throwing when the service is
     * absent, and clickPowerAction's check treats null the same as "no emitter".
     */
    private var mCIR: ConsumerIrManager? = null

    /**
     * Every code below is a comma-separated string of four-digit hex words. Handlers convert it at
     * click time, so changing what a button sends only means editing its string here.
     */
    private val powerOn = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0021,0022,0D78"
    private val mute = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0043,0022,0D56"
    private val volumeUp = "0000,006D,0000,000C,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0022,0022,0D78"
    private val volumeDown = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0043,0022,0D56"
    private val channelUp = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0022,0022,0022,0022,0D78"
    private val channelDown = "0000,006D,0000,000C,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0022,0022,0043,0022,0D56"

    private val menu = "0000,006D,0000,000C,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0022,0022,0044,0043,0022,0022,0022,0D56"
    private val menuOk = "0000,006D,0000,000C,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0020,0CA8"
    private val menuRight = "0000,006D,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0CC8"
    private val menuLeft = "0000,006D,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0CA8"
    private val menuUp = "0000,006D,0000,000C,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private val menuDown = "0000,006D,0000,000C,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"

    private val buttonAV = "0000,006D,0000,000D,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0D56"
    private val index = "0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0CC8"

    private val channelList = "0000,006D,0000,000B,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0043,0022,0022,0044,0D78"

    private val ch1 = "0000,006D,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private val ch2 = "0000,006D,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0CC8"
    private val ch3 = "0000,006D,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0CA8"
    private val ch4 = "0000,006D,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0CC8"
    private val ch5 = "0000,006D,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0CA8"
    private val ch6 = "0000,006D,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0CC8"
    private val ch7 = "0000,006D,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0CA8"
    private val ch8 = "0000,006D,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0CC8"
    private val ch9 = "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0CA8"
    private val ch0 = "0000,006D,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"

    private val red = "0000,006D,0000,000A,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0020,0020,0CA8"
    private val green = "0000,006D,0000,000B,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0020,0020,0CC8"
    private val blue = "0000,006D,0000,000B,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,0CC8"
    private val yellow = "0000,006D,0000,000A,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0040,0020,0CA8"

    /**
     * Starts true and can only be set from inside this class. A volume tap sets it; each volume
     * timer decides by its own pending flag whether to send.
     */
    var fingerDown: Boolean = true
        private set

    /**
     * One IRDialog instance is reused, but each showDialog call builds a new Dialog, so repeated
     * calls can stack dialogs.
     */
    private val alert: IRDialog = IRDialog()
    /**
     * Starts true, so the first power press takes the else branch and sets it to false. The flag
     * then alternates on each press.
     */
    private var isPower: Boolean = true
    /**
     * Flips on every mute press. Both states send the same mute code, so the flag records only
     * whether the press count is odd or even. Being private, it cannot be read by the sender.
     */
    private var isMutedd = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shown on every creation of the activity, including recreation after a configuration
        // change.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        // Must be assigned before refreshAd and transmitIR run, since both read appDB. The !! on
        // the next line throws NullPointerException if the stored purchase flag comes back null.
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            // Ads are attempted only with a network connection. Any exception from building the
            // placeholder or requesting the ad is caught and dropped, so the remote stays usable
            // without an ad.
            if (Constants.isNetworkAvailable(this@SkyWorth)) {
                try {
                    // Must run before refreshAd, because the failure listener dereferences
                    // shimmerFrameLayoutNative with !!.
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else {
            if (llad != null && llad!!.visibility == View.VISIBLE) {
                llad!!.visibility = View.GONE
            }
        }

        try {
            // If the device reports no IR emitter, or the service is absent, IRDialog is shown.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each lambda passes the activity and the clicked view. None of the handlers reads the
        // view.
        binding.power.setOnClickListener { clickPowerAction(this, it) }
        binding.home.setOnClickListener { openMainActivityAction(this, it) }
        binding.dialpada.setOnClickListener { toggleDialpadMenusAction(this, it) }
        binding.channelUp.setOnClickListener { clickChannelUpAction(this, it) }
        binding.channelDown.setOnClickListener { clickChannelDownAction(this, it) }
        binding.volumeUp.setOnClickListener { clickVolumeUpHoldAction(this, it) }
        binding.volumeDown.setOnClickListener { clickVolumeDownHoldAction(this, it) }
        binding.MenuOpen.setOnClickListener { clickMenuAction(this, it) }
        binding.menus.menuLeft.setOnClickListener { clickMenuLeftAction(this, it) }
        binding.menus.menuRight.setOnClickListener { clickMenuRightAction(this, it) }
        binding.menus.menuUp.setOnClickListener { clickMenuUpAction(this, it) }
        binding.menus.menuDown.setOnClickListener { clickMenuDownAction(this, it) }
        binding.menus.menuOk.setOnClickListener { clickMenuOkAction(this, it) }
        binding.muteBtn.setOnClickListener { clickMuteAction(this, it) }
        binding.buttonAv.setOnClickListener { clickButtonAVAction(this, it) }
        binding.indexItem.setOnClickListener { clickIndexAction(this, it) }
        binding.channelList.setOnClickListener { clickChannelListAction(this, it) }
        binding.greenBtn.setOnClickListener { clickGreenAction(this, it) }
        binding.redBtn.setOnClickListener { clickRedAction(this, it) }
        binding.yellowBtn.setOnClickListener { clickYellowAction(this, it) }
        binding.blueBtn.setOnClickListener { clickBlueAction(this, it) }
        binding.apps.setOnClickListener { clickAppsAction(this, it) }
        // The digit buttons live inside the dial pad include and are wired in a separate step,
        // once per onCreate.
        listenersChannel()
    }

    /**
     * A late ad callback after this point is handled by the isDestroyed check in onAdLoadedAction,
     * which destroys that ad instead of storing it.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }


    /**
     * All single-code handlers share this shape. The code is converted to decimal, and then
     * sendIrSkyWorth gets the full string, the separator, the activity and the text after the
     * first comma. For example, if needed were "1,2,3", the fourth argument would be "2,3". If
     * needed had no comma, substringAfter would return the whole string.
     */
    private fun clickCh1Action(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(ch1, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickCh2Action(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(ch2, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickCh3Action(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(ch3, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickCh4Action(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(ch4, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickCh5Action(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(ch5, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickCh6Action(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(ch6, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickCh7Action(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(ch7, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickCh8Action(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(ch8, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickCh9Action(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(ch9, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickCh0Action(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(ch0, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    /**
     * Both branches send the same powerOn code. Only the isPower flag and the dialog differ. When
     * isPower is false and there is no IR emitter, the dialog is shown before the code is sent;
     * the flag is set back to true.
     */
    private fun clickPowerAction(activity: SkyWorth, v: View) {
        if (!activity.isPower) {
            if (mCIR?.hasIrEmitter() != true) alert.showDialog(activity)
            val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
            activity.isPower = true
        } else {
            activity.isPower = false
            val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
        }
    }


    /**
     * The send and the flag write run in opposite order in the two branches. The flag is private
     * and the send gets only strings and the activity, so the order does not change what is
     * transmitted.
     */
    private fun clickMuteAction(activity: SkyWorth, v: View) {
        if (!activity.isMutedd) {
            val needed = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
            activity.isMutedd = true
        } else {
            activity.isMutedd = false
            val needed = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
        }
    }

    // Switches between the dial pad and the menu pad
    private fun toggleDialpadMenusAction(activity: SkyWorth, v: View) {
        // A visible dial pad is swapped for the menu pad, and a visible menu pad is swapped back.
        // If neither is visible, nothing changes.
        val dialpadVisibility = RemoteCommands.getDialpadVisibility(
            activity.binding.dialpad,
            "binding.dialpad.root"
        )
        if (dialpadVisibility == View.VISIBLE) {
            activity.binding.dialpad.root.visibility = View.GONE
            activity.binding.menus.root.visibility = View.VISIBLE
        } else {
            val menuVisibility = RemoteCommands.getMenuVisibility(
                activity.binding.menus,
                "binding.menus.root"
            )
            if (menuVisibility == View.VISIBLE) {
                activity.binding.menus.root.visibility = View.GONE
                activity.binding.dialpad.root.visibility = View.VISIBLE
            }
        }
    }


    /**
     * finish() removes this remote from the back stack, so pressing back in MainActivity does not
     * return here.
     */
    private fun openMainActivityAction(activity: SkyWorth, v: View) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }

    /**
     * Arrow, OK, AV, index and color buttons all use the same convert-then-send path as the digit
     * buttons and keep no state.
     */
    private fun clickMenuUpAction(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(menuUp, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickMenuDownAction(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(menuDown, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickMenuOkAction(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(menuOk, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickButtonAVAction(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(buttonAV, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickIndexAction(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(index, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickBlueAction(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(blue, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    /**
     * Sends no IR code. It only shows a toast, using the application context rather than the
     * activity.
     */
    private fun clickAppsAction(activity: SkyWorth, v: View) {
        Toast.makeText(activity.applicationContext, "Apps", Toast.LENGTH_SHORT).show()
    }

    private fun clickChannelUpAction(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(channelUp, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickChannelDownAction(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(channelDown, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    // Sends the code once per tap; the next tick finds pending cleared and stops the timer
    private fun clickVolumeUpHoldAction(activity: SkyWorth, v: View) {
        // Volume codes are converted with MyConsumerIrManagerBase.hex2dec plus substringBeforeLast, not
        // RemoteCommands.hexToDecimal like the other buttons. The conversion runs once, outside
        // the repeating task.
        val volumeUpDec = MyConsumerIrManagerBase.hex2dec(activity.volumeUp)
        // substringBeforeLast drops the final comma-separated element of the hex2dec output, and
        // the send call's substringAfter then drops the first one. For example, "1,2,3,4" becomes
        // "1,2,3" here and "2,3" in the fourth argument. With no comma, both calls return the
        // string unchanged.
        var volumeUpDec1 = volumeUpDec.substringBeforeLast(',')
        activity.fingerDown = true
        // A new Timer, with its own background thread, is created for each tap. run() therefore
        // calls sendIrSkyWorth off the main thread, and two quick taps give two timers that each
        // send once.
        var timer = Timer()
        // A delay of 0 makes the first run fire at once and send. The period of 1000 ms brings a
        // second run about a second later, which cancels the timer, so each tap's thread lives for
        // roughly one second.
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    RemoteViewBinder.sendIrSkyWorth(volumeUpDec1, ',', activity, volumeUpDec1.substringAfter(','))
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // Cancelling from inside run() is allowed: the current run finishes and no
                    // further runs start. purge then removes cancelled tasks from the queue.
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)
    }

    /**
     * Same scheme as clickVolumeUpHoldAction: an immediate send that clears pending, then a tick
     * that stops the timer.
     */
    private fun clickVolumeDownHoldAction(activity: SkyWorth, v: View) {
        val volumeDownDec = MyConsumerIrManagerBase.hex2dec(activity.volumeDown)
        // Gets the same trimming as volume up: the last element is dropped here and the first at
        // the send call.
        var volumeDownDec1 = volumeDownDec.substringBeforeLast(',')
        activity.fingerDown = true
        // Volume up and volume down timers run independently, so when both buttons are tapped
        // close together, the order of their sends is not fixed.
        var timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    RemoteViewBinder.sendIrSkyWorth(volumeDownDec1, ',', activity, volumeDownDec1.substringAfter(','))
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)
    }

    private fun clickMenuAction(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(menu, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickMenuLeftAction(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(menuLeft, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickMenuRightAction(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(menuRight, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickRedAction(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(red, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickChannelListAction(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(channelList, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickGreenAction(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(green, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }

    private fun clickYellowAction(activity: SkyWorth, v: View) {
        val needed = RemoteCommands.hexToDecimal(yellow, "needed")
        RemoteViewBinder.sendIrSkyWorth(needed, ',', activity, needed.substringAfter(','))
    }


    /**
     * The native ad currently shown. onAdLoadedAction replaces it, destroying the old one first,
     * and onDestroy destroys it.
     */
    private var nativeAd: NativeAd? = null
    private var appDB: app_dbShared? = null
    private var llad: FrameLayout? = null
    /**
     * Stays null until onCreate reads the purchase flag from appDB.
     */
    private var paid: Boolean? = null


    /**
     * Readable from outside but written only by initShimmerNative. It stays null for paid users or
     * when there is no network, since initShimmerNative is never called then.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null

    /**
     * Inflates the shimmer layout with no parent, makes it the only child of flAdplaceholder, and
     * starts the animation. It stays there until onAdLoadedAction clears the placeholder or a load
     * failure hides it.
     */
    private fun initShimmerNative() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative = ViewHelper.inflateView(inflater, R.layout.shimmer_layout_native, null, "null cannot be cast to non-null type android.widget.RelativeLayout") as RelativeLayout
        // If the layout has no view with this id, findViewById returns null and the !! below
        // throws. That exception is caught by onCreate's try, which also skips refreshAd.
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)

        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)

        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Builds a native ad loader from the unit id stored in appDB, with video muted at start. It
     * registers a success callback that installs the ad and a failure listener that hides the
     * placeholder, then hands the loader to ViewHelper.loadAdRequest.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.admobNative)

        // The callback passes this activity as the context, so onAdLoadedAction can check whether
        // it was destroyed before touching views.
        builder.forNativeAd { unifiedNativeAd -> onAdLoadedAction(this, unifiedNativeAd) }


        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: LoadAdError) {
                // A failure hides both the shimmer and the whole placeholder, so no empty box
                // remains.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE

                super.onAdFailedToLoad(errorCode)
            }
        }).build()

        ViewHelper.loadAdRequest(adLoader)
    }


    /**
     * A nested class rather than an inner one, so it holds no reference to the activity.
     * showDialog needs a non-null context, and the !! throws otherwise.
     */
    class IRDialog {
        fun showDialog(context: Context?) {

            val dialog = Dialog(context!!)
            // The nested calls run innermost first: the window is set up from the custom layout,
            // the transparent background is applied, the result is cast to Button (which throws if
            // btnContinue is not a Button), and then showDialogOnClick receives the context, the
            // dialog, 4 and that button.
            RemoteBindings.showDialogOnClick(context, dialog, 4, ViewHelper.applyDialogBackground(Color.TRANSPARENT, ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog), dialog, R.id.btnContinue) as Button)
        }

        companion object {
            /**
             * Dismisses the dialog and starts MainActivity from the given context.
             */
            private fun onContinueClickedAction(context: Context, dialog: Dialog, v: View) {
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }

            @JvmStatic
            fun onContinueClicked(context: Context, dialog: Dialog, v: View) {
                onContinueClickedAction(context, dialog, v)
            }
        }
    }

    /**
     * Called once at the end of onCreate. Calling it again would only replace the same listeners.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener { clickCh1Action(this, it) }
        binding.dialpad.btn2.setOnClickListener { clickCh2Action(this, it) }
        binding.dialpad.btn3.setOnClickListener { clickCh3Action(this, it) }
        binding.dialpad.btn4.setOnClickListener { clickCh4Action(this, it) }
        binding.dialpad.btn5.setOnClickListener { clickCh5Action(this, it) }
        binding.dialpad.btn6.setOnClickListener { clickCh6Action(this, it) }
        binding.dialpad.btn7.setOnClickListener { clickCh7Action(this, it) }
        binding.dialpad.btn8.setOnClickListener { clickCh8Action(this, it) }
        binding.dialpad.btn9.setOnClickListener { clickCh9Action(this, it) }
        binding.dialpad.btn0.setOnClickListener { clickCh0Action(this, it) }
    }

    /**
     * The non-null cast throws when the checked service comes back null, so a failure here never
     * reaches the caller as null. transmitIR's catch handles that exception.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        val systemService = RemoteCommands.getSystemServiceChecked(context, "context", Context.CONSUMER_IR_SERVICE, "null cannot be cast to non-null type android.hardware.ConsumerIrManager")
        return systemService as ConsumerIrManager
    }

    /**
     * Creates a new compat instance and calls start() on each call, so every HTC transmit sets one
     * up afresh. A null from createInstance makes the transmit call a no-op.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {

        val compat = ConsumerIrManagerCompat.createInstance(context)
        compat?.start()
        return compat

    }

    /**
     * code must be a comma-separated list of decimal counts, and frequency must be in hertz. The
     * vibration setting is read with !! outside the try, so a null appDB or a null setting throws
     * uncaught. The manager is chosen by a case-insensitive match of Build.MANUFACTURER against
     * "HTC", and any exception from conversion or transmitting is logged and swallowed.
     */
    fun transmitIR(code: String, frequency: Int) {
        val isVibrating = appDB?.getIs_Vibrating()
        if (isVibrating!!) {
            try {
                val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

            } catch (e: NullPointerException) {
                e.message
            }
        }

        try {
            val manufacturer = Build.MANUFACTURER
            val isHTCDevice = manufacturer.equals("HTC", ignoreCase = true)


            if (isHTCDevice) {
                val consumerIrManagerCompat = getConsumerIrManagerCompat(this)
                consumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                val consumerIRService = getConsumerIRService(this)
                consumerIRService?.transmit(frequency, getTransmission(code, frequency))
            }

        } catch (e: Exception) {
            e.printStackTrace()
            ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")
        }
    }

    /**
     * Turns cycle counts into microsecond durations using the integer period. At 38000 Hz,
     * 1_000_000 / 38000 truncates to 26, so an element "10" becomes 260. A frequency of 0 throws
     * ArithmeticException, and a frequency above 1_000_000 gives a period of 0 and an all-zero
     * array.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val pulseInterval = 1_000_000 / frequency

        val transmissionStringArray = transmission.split(",").toTypedArray()

        val transmissionInts = IntArray(transmissionStringArray.size)

        for (i in transmissionInts.indices) {
            // Empty elements, such as those from a trailing or doubled comma, are skipped and stay
            // 0 in the result. A non-numeric element throws NumberFormatException from toInt.
            if (transmissionStringArray[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", transmissionStringArray[i], " ", "countArrayasd")
                transmissionInts[i] = transmissionStringArray[i].toInt() * pulseInterval
            }
        }

        return transmissionInts
    }


    /**
     * Installs a freshly loaded ad. If the activity is already destroyed, the ad is destroyed and
     * dropped. Otherwise the previous ad is destroyed, the new one is stored, its view is inflated
     * and populated, and it replaces every child of the placeholder, including the shimmer.
     */
    private fun onAdLoadedAction(context: SkyWorth, unifiedNativeAd: NativeAd) {
        if (context.isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }
        val inflater = context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // This local shadows the field, and the assignment two lines below is what writes the
        // field.
        var nativeAd = context.nativeAd
        if (nativeAd != null) {
            nativeAd.destroy()
        }
        nativeAd = unifiedNativeAd
        context.nativeAd = nativeAd

        val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView

        // Populated before being attached, so the view never appears with empty assets.
        context.populateNativeAdExit(unifiedNativeAd, adView)
        context.binding.flAdplaceholder.removeAllViews()

        context.binding.flAdplaceholder.addView(adView)
    }

    /**
     * Registers the asset views, then for each optional asset either fills its view or marks it
     * INVISIBLE, which keeps its space in the layout. setNativeAd is called last, after every
     * asset view is registered and filled.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // The result is cast to MediaView, which throws ClassCastException if the view bound for
        // ad_media is something else.
        val mediaView = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media) as MediaView

        // Whether the body view is filled or hidden depends on whether the value returned by
        // bindHeadline is null.
        val body = ViewHelper.bindHeadline(nativeAd, ViewHelper.bindMediaAndCallToAction(adView, mediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as TextView)
        if (body == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            val bodyView = adView.bodyView
            ViewHelper.bindBodyTextAndVisibility(nativeAd, bodyView as TextView, adView, View.VISIBLE)
        }

        // A missing advertiser hides its view while keeping the layout spacing.
        if (nativeAd.advertiser == null)

            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        else {
            val advertiserView = adView.advertiserView
            ViewHelper.bindAdvertiser(nativeAd, advertiserView as TextView, adView, View.VISIBLE)
        }

        val mediaContent = nativeAd.mediaContent
        if (mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            val mediaView1 = adView.mediaView
            ViewHelper.bindMediaContent(mediaView1, "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", nativeAd, adView, View.VISIBLE)

        }
        // When present, the call to action text is written directly onto the view, which must be a
        // Button or the cast throws.
        if (nativeAd.callToAction == null)
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        else {
            val callToActionView = adView.callToActionView
            (callToActionView as Button).text = nativeAd.callToAction
        }

        adView.setNativeAd(nativeAd)
    }
}
