/*
 * Drives a remote-control screen that sends an infrared code for each on-screen button and, for
 * users who have not bought the product, fills a placeholder with a native ad. onCreate must run
 * before anything else: it sets binding, appDB and mCIR, shows IRDialog when no emitter is
 * reported, and attaches click listeners that carry numeric indices. Each press method takes one
 * stored hex code string, converts it with hexToDecimal and passes the result and its tail after
 * the first comma to transmitPanasonicCode. getTransmission and transmitIR turn a comma separated
 * count list into microsecond pulses and send them through either ConsumerIrManagerCompat or the
 * system ConsumerIrManager, catching any failure. The ad path runs from a shimmer placeholder to a
 * loader and ends either in showLoadedNativeAd, which keeps the ad in nativeAd until it is
 * replaced or the activity is destroyed, or in hiding the placeholder when loading fails.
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

import app.util.RemoteCommands.getDialpadVisibility
import app.util.RemoteCommands.getSystemServiceChecked
import app.util.RemoteCommands.hexToDecimal
import app.util.RemoteCommands.logDebug
import app.util.RemoteCommands.getMenuVisibility

import java.util.Timer
import java.util.TimerTask

import clicks.ViewHelper

import app.clicks2.NativeAdListener
import app.clicks2.PanasonicClickListener
import app.clicks2.PanasonicSecondaryClickListener
import app.clicks2.RemoteBindings.bindPanasonicButton
import app.clicks2.RemoteBindings.transmitPanasonicCode

class Panasonic : AppCompatActivity() {

    /**
     * Assigned as the first step of onCreate. toggleDialpad, listenersChannel and the ad methods
     * read it, so calling any of them before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Looked up once in onCreate and read again by pressPower to decide whether to show the
     * dialog. It stays null if that lookup returned null or threw. transmitIR does not use it and
     * fetches its own manager on each send.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Builds and shows the no-emitter dialog. It holds no state, so the single instance kept in
     * alert can be reused for every showing.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context throws here, before any dialog is built. A new Dialog is made on
            // every call.
            val custom_dialog = Dialog(context!!)
            // Read innermost first: setupDialogWindow applies the no-title feature and the
            // custom_noir_dialog layout. applyDialogBackground then gives the window a transparent
            // background and returns the btnContinue view. That view is cast to Button and handed
            // with 25 to showDialogOnClick.
            ViewHelper.showDialogOnClick(context, custom_dialog, 25,
                ViewHelper.applyDialogBackground(Color.TRANSPARENT,
                    ViewHelper.setupDialogWindow(custom_dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog), custom_dialog, R.id.btnContinue
                ) as Button
            )
        }

        companion object {
            @JvmStatic
            fun onContinueClicked(context: Context, dialog: Dialog, view: View) {
                // Dismisses the dialog, then uses the given context to start MainActivity.
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
    }
    private var alert: IRDialog = IRDialog()
    /**
     * Each code is kept as hex text and converted by hexToDecimal on every press, not once here.
     * None of these fields is reassigned in this class, so a given button always sends the same
     * string.
     */
    private var powerOn = "0000,0071,0000,0032,0080,0040,0010,0010,0010,0031,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0031,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0031,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0031,0010,0010,0010,0031,0010,0031,0010,0031,0010,0031,0010,0010,0010,0010,0010,0031,0010,0010,0010,0031,0010,0031,0010,0031,0010,0031,0010,0010,0010,0031,0010,0A9E"
    private var volumeUp = "0000,0070,0000,0032,0080,0040,0010,0010,0010,0031,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0011,0010,0010,0010,0031,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0031,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0031,0010,0010,0010,0010,0010,0010,0010,0010,0010,0011,0010,0010,0010,0010,0010,0031,0010,0010,0010,0031,0010,0AA1"
    private var volumeDown = "0000,0071,0000,0032,0080,0040,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0030,0010,0A9D"

    private var channelUp = "0000,0070,0000,0032,0081,0041,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0031,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0031,0010,0031,0010,0011,0010,0031,0010,0AB6"

    private var channelDown = "0000,0070,0000,0032,0081,0041,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0031,0010,0011,0010,0031,0010,0031,0010,0011,0010,0011,0010,0031,0010,0011,0010,0031,0010,0011,0010,0031,0010,0031,0010,0011,0010,0031,0010,0AB4"

    private var menu = "0000,0071,0000,0032,0080,0040,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0030,0010,0010,0010,0031,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0030,0010,0010,0010,0030,0010,0030,0010,0A9E"

    private var menuOk = "0000,0070,0000,0032,0080,0041,0010,0010,0010,0031,0010,0011,0010,0010,0010,0010,0010,0011,0010,0010,0010,0010,0010,0011,0010,0011,0010,0010,0010,0011,0010,0010,0010,0031,0010,0010,0010,0011,0010,0010,0010,0011,0010,0010,0010,0010,0010,0011,0010,0010,0010,0011,0010,0031,0010,0011,0010,0010,0010,0011,0010,0010,0010,0010,0010,0011,0010,0010,0010,0010,0010,0031,0010,0011,0010,0010,0010,0031,0010,0010,0010,0010,0010,0031,0010,0011,0010,0031,0010,0011,0010,0010,0010,0031,0010,0011,0010,0010,0010,0031,0010,0031,0010,0AA7"
    fun pressMenuOk(view: View) {
        // Every single-shot press method follows this pattern. It converts the stored hex text
        // with hexToDecimal, then hands transmitPanasonicCode the whole decimal string, the ','
        // separator, this activity and the same string minus its first entry.
        val irNum = hexToDecimal(menuOk,"needed")
        // substringAfter keeps everything after the first comma, so "a,b,c" yields "b,c". If there
        // is no comma at all, the whole string is passed again.
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }

    /**
     * Decides only which branch pressMute takes next. It starts false and flips on every press.
     */
    private var isMutedd = false
    private var mute = "0000,0071,0000,0032,0080,0040,0010,0010,0010,0031,0010,0011,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0031,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0031,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0031,0010,0010,0010,0010,0010,0031,0010,0031,0010,0010,0010,0010,0010,0010,0010,0031,0010,0010,0010,0010,0010,0031,0010,0031,0010,0010,0010,0031,0010,0A9E"
    fun pressMute(view: View) {
        // Both branches convert and send the same mute code. They differ only in the new value of
        // isMutedd and in whether the flag changes before or after the send, so every press emits
        // an identical signal.
        if (!isMutedd){
            val irNum = hexToDecimal(mute,"needed")
            transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
            isMutedd = true
        }else{
            isMutedd = false
            val irNum = hexToDecimal(mute,"needed")
            transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
        }
    }
    private var buttonAV = "0000,0070,0000,0032,0081,0041,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0AB2"
    /**
     * buttonAV is sent the same way as menuOk; only the stored string differs.
     */
    fun pressAv(view: View) {
        val irNum = hexToDecimal(buttonAV,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var index = "0000,0070,0000,0032,0080,0041,0010,0010,0010,0031,0010,0011,0010,0010,0010,0010,0010,0011,0010,0010,0010,0010,0010,0011,0010,0011,0010,0010,0010,0011,0010,0010,0010,0031,0010,0010,0010,0011,0010,0010,0010,0011,0010,0010,0010,0010,0010,0011,0010,0010,0010,0011,0010,0031,0010,0011,0010,0010,0010,0011,0010,0010,0010,0010,0010,0011,0010,0010,0010,0010,0010,0031,0010,0011,0010,0010,0010,0031,0010,0010,0010,0010,0010,0031,0010,0011,0010,0031,0010,0011,0010,0010,0010,0031,0010,0011,0010,0010,0010,0031,0010,0031,0010,0AA7"
    fun pressIndex(view: View) {
        val irNum = hexToDecimal(index,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var channelList = "0000,0070,0000,0032,0080,0041,0010,0010,0010,0031,0010,0011,0010,0010,0010,0010,0010,0011,0010,0010,0010,0010,0010,0011,0010,0011,0010,0010,0010,0011,0010,0010,0010,0031,0010,0010,0010,0011,0010,0010,0010,0011,0010,0010,0010,0010,0010,0011,0010,0010,0010,0011,0010,0031,0010,0011,0010,0010,0010,0011,0010,0010,0010,0010,0010,0011,0010,0010,0010,0010,0010,0031,0010,0011,0010,0010,0010,0031,0010,0010,0010,0010,0010,0031,0010,0011,0010,0031,0010,0011,0010,0010,0010,0031,0010,0011,0010,0010,0010,0031,0010,0031,0010,0AA7"
    fun pressChannelList(view: View) {
        val irNum = hexToDecimal(channelList,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var green = "0000,0070,0000,0032,0080,0041,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0031,0010,0031,0010,0031,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0031,0010,0031,0010,0031,0010,0031,0010,0AAE"
    /**
     * Each colour key sends its own stored string with the pressMenuOk pattern.
     */
    fun pressGreen(view: View) {
        val irNum = hexToDecimal(green,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var red = "0000,0070,0000,0032,0081,0041,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0031,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0031,0010,0031,0010,0031,0010,0AB3"
    fun pressRed(view: View) {
        val irNum = hexToDecimal(red,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var yellow = "0000,0070,0000,0032,0081,0041,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0031,0010,0031,0010,0031,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0031,0010,0031,0010,0031,0010,0031,0010,0AB9"
    fun pressYellow(view: View) {
        val irNum = hexToDecimal(yellow,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var blue = "0000,0071,0000,0032,0080,0040,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0030,0010,0010,0010,0010,0010,0030,0010,0030,0010,0030,0010,0010,0010,0030,0010,0030,0010,0010,0010,0010,0010,0030,0010,0030,0010,0030,0010,0030,0010,0A9D"
    fun pressBlue(view: View) {
        val irNum = hexToDecimal(blue,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    fun pressApps(view: View) {
        // The only press method that sends nothing: it shows a short toast and does not touch the
        // IR emitter.
        Toast.makeText(applicationContext,"Apps",Toast.LENGTH_SHORT).show()
    }

    fun pressChannelUp(view: View) {
        // Channel up and down use the single-shot pattern, so one tap sends exactly one code.
        val irNum = hexToDecimal(channelUp,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    fun pressChannelDown(view: View) {
        val irNum = hexToDecimal(channelDown,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    // Sends the volume code once per tap; the next tick finds pending cleared and stops.
    fun holdVolumeUp(view: View) {
        // This uses hex2dec and substringBeforeLast rather than hexToDecimal, and the result is computed once,
        // before the timer starts.
        var decHold = MyConsumerIrManagerBase.hex2dec(volumeUp)
        // Drops the last comma separated entry, so "a,b,c" becomes "a,b". The press methods built
        // on hexToDecimal keep every entry.
        decHold = decHold.substringBeforeLast(',')
        // Each call makes its own Timer, which sends once and stops on its next tick.
        fingerDown = true
        // A Timer runs its tasks on its own background thread, so the send below happens off the
        // main thread.
        val timer = Timer()
        // With delay 0 and period 1000, the first run is immediate and the second comes about one
        // second later. That second run cancels the timer, so each tap keeps a timer thread alive
        // for about a second.
        timer.scheduleAtFixedRate(object : TimerTask() {
            // pending lives in the task, not the activity, so overlapping taps each get their own
            // flag and their own timer.
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    // this@Panasonic is needed because a plain this here refers to the TimerTask.
                    transmitPanasonicCode(decHold, ',',this@Panasonic, decHold.substringAfter(','))
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                }else{
                    // cancel stops further runs and lets the timer thread end; purge then removes
                    // the cancelled task from the timer's queue.
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)
    }
    fun holdVolumeDown(view: View) {
        // Same one-shot timer flow as holdVolumeUp, applied to volumeDown. The last entry is
        // dropped, the code is sent at once on a fresh Timer's thread, and the tick a second later
        // cancels that timer.
        var decHold = MyConsumerIrManagerBase.hex2dec(volumeDown)
        decHold = decHold.substringBeforeLast(',')
        fingerDown = true
        val timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    transmitPanasonicCode(decHold, ',',this@Panasonic, decHold.substringAfter(','))
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                }else{
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)
    }
    var fingerDown = true
        private set


    fun pressMenu(view: View) {
        // The menu key sends one code per press using the shared hexToDecimal pattern.
        val irNum = hexToDecimal(menu,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var menuLeft = "0000,0070,0000,0032,0081,0041,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0031,0010,0031,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0031,0010,0031,0010,0031,0010,0011,0010,0011,0010,0031,0010,0031,0010,0AB4"
    fun pressMenuLeft(view: View) {
        val irNum = hexToDecimal(menuLeft,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var menuRight = "0000,0070,0000,0032,0080,0041,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0031,0010,0031,0010,0031,0010,0011,0010,0011,0010,0031,0010,0011,0010,0031,0010,0031,0010,0031,0010,0031,0010,0011,0010,0011,0010,0031,0010,0031,0010,0AAD"
    fun pressMenuRight(view: View) {
        val irNum = hexToDecimal(menuRight,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var menuUp = "0000,0070,0000,0032,0081,0041,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0031,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0031,0010,0011,0010,0031,0010,0011,0010,0011,0010,0031,0010,0031,0010,0AB4"
    fun pressMenuUp(view: View) {
        val irNum = hexToDecimal(menuUp,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var menuDown = "0000,0070,0000,0032,0081,0041,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0031,0010,0011,0010,0031,0010,0011,0010,0011,0010,0031,0010,0011,0010,0031,0010,0031,0010,0011,0010,0031,0010,0011,0010,0011,0010,0031,0010,0031,0010,0AB5"
    fun pressMenuDown(view: View) {
        val irNum = hexToDecimal(menuDown,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    // Switches between the dialpad and the menu pad.
    fun toggleDialpad(view: View) {
        // Whichever pad is showing is swapped for the other. If neither reports View.VISIBLE,
        // nothing changes.
        if (getDialpadVisibility(binding.dialpad, "binding.dialpad.root") == View.VISIBLE) {
            binding.dialpad.root.setVisibility(View.GONE)
            binding.menus.root.setVisibility(View.VISIBLE)
        } else if (getMenuVisibility(binding.menus, "binding.menus.root") == View.VISIBLE) {
            binding.menus.root.setVisibility(View.GONE)
            binding.dialpad.root.setVisibility(View.VISIBLE)
        }
    }


    private var llad: FrameLayout? = null

    /**
     * Created in onCreate. refreshAd and transmitIR dereference it, so both rely on onCreate
     * having run first.
     */
    private  var appDB: app_dbShared? = null
    private var shimmerNative: RelativeLayout? = null
    /**
     * Set by initShimmerNative. The load-failure callback in refreshAd dereferences it, so
     * initShimmerNative has to run before refreshAd.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set



    /**
     * Purchase flag read once in onCreate; it decides whether an ad is requested at all.
     */
    private var paid: Boolean? = null

    /**
     * The ad currently on screen, if any. It is destroyed when a newer ad replaces it and in
     * onDestroy, so at most one loaded ad is held at a time.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Puts an animated shimmer placeholder into flAdplaceholder while the real ad loads.
     */
    private fun initShimmerNative() {
        // Inflated with a null root, so no parent layout params are applied. If the inflated root
        // is not a RelativeLayout, the cast throws, and the try in onCreate catches it.
        shimmerNative = ViewHelper.inflateView(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?, R.layout.shimmer_layout_native, null, "null cannot be cast to non-null type android.widget.RelativeLayout") as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first leaves the shimmer as the placeholder's only child.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    private fun refreshAd() {
        // The ad unit id comes from appDB, so appDB must already be set, as onCreate does before
        // calling this.
        val builder = AdLoader.Builder(this, appDB!!.getAdmobNative())
        // Successful loads go to a NativeAdListener built with this activity and the value 9.
        builder.forNativeAd(NativeAdListener(this,9))
        // Video ads are set to start without sound.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)
        // Only failure is handled here. The shimmer and the whole placeholder are hidden with
        // GONE, so they take no space in the layout.
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        // The request goes out through ViewHelper.loadAdRequest; results arrive later through the
        // listeners set above.
        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * Digits 1 to 8 get PanasonicClickListener with indices 22 to 29 in order. Digits 9 and 0 use
     * PanasonicSecondaryClickListener with 0 and 1 instead.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener(PanasonicClickListener(this,22))
        binding.dialpad.btn2.setOnClickListener(PanasonicClickListener(this,23))
        binding.dialpad.btn3.setOnClickListener(PanasonicClickListener(this,24))
        binding.dialpad.btn4.setOnClickListener(PanasonicClickListener(this,25))
        binding.dialpad.btn5.setOnClickListener(PanasonicClickListener(this,26))
        binding.dialpad.btn6.setOnClickListener(PanasonicClickListener(this,27))
        binding.dialpad.btn7.setOnClickListener(PanasonicClickListener(this,28))
        binding.dialpad.btn8.setOnClickListener(PanasonicClickListener(this,29))
        binding.dialpad.btn9.setOnClickListener(PanasonicSecondaryClickListener(this,0))
        binding.dialpad.btn0.setOnClickListener(PanasonicSecondaryClickListener(this,1))
    }

    private var isPower = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, because binding is lateinit and the ad and listener code below read it.
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        /*
   Admob Ads
    */
        appDB = app_dbShared(this)
        paid = appDB?.getproductBought()
        if (!paid!!) {
            // An ad is only requested when a network is available; otherwise nothing is loaded
            // into the placeholder.
            if (Constants.isNetworkAvailable(this)) {
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else {
            if (llad != null && llad!!.visibility == View.VISIBLE) {
                llad?.visibility = View.GONE
            }
        }

        // A missing IR service counts as no emitter, so the dialog appears then too. It is also
        // shown when the service reports no emitter.
        try {
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            // A failure here is only printed, and onCreate goes on to attach the button listeners.
            e.printStackTrace()
        }


        // Each bindPanasonicButton call takes a view and an index and returns an object whose
        // fields are read for the next view, so the inner calls run first. Here power gets 0, home
        // gets 11, and the dialpada view from that result gets a PanasonicClickListener with 14.
        bindPanasonicButton(this, 11, bindPanasonicButton(this, 0, binding.power).home).dialpada.setOnClickListener(PanasonicClickListener(this,14))
        // Read innermost first: channelUp 15, channelDown 16, volumeUp 17, volumeDown 18, MenuOpen
        // 19, menuLeft 20, menuRight 21, menuUp 1, menuDown 2, menuOk 3, muteBtn 4, buttonAv 5,
        // indexItem 6, channelList 7, greenBtn 8, redBtn 9, yellowBtn 10 and blueBtn 12. Finally,
        // apps gets a PanasonicClickListener with 13.
        bindPanasonicButton(this, 12,
            bindPanasonicButton(this, 10,
            bindPanasonicButton(this, 9,
            bindPanasonicButton(this, 8,
            bindPanasonicButton(this, 7,
            bindPanasonicButton(this, 6,
            bindPanasonicButton(this, 5,
            bindPanasonicButton(this, 4,
            bindPanasonicButton(this, 3,
            bindPanasonicButton(this, 2,
            bindPanasonicButton(this, 1,
            bindPanasonicButton(this, 21,
            bindPanasonicButton(this, 20,
            bindPanasonicButton(this, 19,
            bindPanasonicButton(this, 18,
            bindPanasonicButton(this, 17, bindPanasonicButton(this, 16, bindPanasonicButton(this, 15, binding.channelUp).channelDown).volumeUp).volumeDown).MenuOpen).menus.menuLeft).menus.menuRight).menus.menuUp).menus.menuDown).menus.menuOk).muteBtn).buttonAv).indexItem).channelList).greenBtn).redBtn).yellowBtn).blueBtn).apps
            .setOnClickListener(PanasonicClickListener(this,13))
        // The dialpad digits are wired last, after all the main buttons.
        listenersChannel()
    }

    fun pressChannel1(view: View) {
        // The digit methods below each send one stored code with the pressMenuOk pattern.
        val irNum = hexToDecimal(ch1,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var ch1 = "0000,0071,0000,0032,0080,0040,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0030,0010,0A9F"
    fun pressChannel2(view: View) {
        val irNum = hexToDecimal(ch2,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var ch2 = "0000,0071,0000,0032,0080,0040,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0031,0010,0A9E"
    fun pressChannel3(view: View) {
        val irNum = hexToDecimal(ch3,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var ch3 = "0000,0071,0000,0032,0080,0040,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0030,0010,0A9C"
    fun pressChannel4(view: View) {
        val irNum = hexToDecimal(ch4,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var ch4 = "0000,0071,0000,0032,0080,0040,0010,0010,0010,0031,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0031,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0031,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0031,0010,0031,0010,0010,0010,0010,0010,0031,0010,0010,0010,0010,0010,0010,0010,0030,0010,0031,0010,0010,0010,0010,0010,0031,0010,0010,0010,0010,0010,0030,0010,0A9F"
    fun pressChannel5(view: View) {
        val irNum = hexToDecimal(ch5,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var ch5 = "0000,0071,0000,0032,0080,0040,0010,0010,0010,0031,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0031,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0031,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0031,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0031,0010,0010,0010,0031,0010,0010,0010,0010,0010,0030,0010,0A9E"
    fun pressChannel6(view: View) {
        val irNum = hexToDecimal(ch6,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var ch6 = "0000,0071,0000,0032,0080,0040,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0030,0010,0010,0010,0030,0010,0010,0010,0010,0010,0010,0010,0030,0010,0010,0010,0030,0010,0010,0010,0030,0010,0010,0010,0010,0010,0030,0010,0A9B"
    fun pressChannel7(view: View) {
        val irNum = hexToDecimal(ch7,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var ch7 = "0000,0070,0000,0032,0080,0041,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0031,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0031,0010,0011,0010,0031,0010,0011,0010,0011,0010,0031,0010,0AAA"
    fun pressChannel8(view: View) {
        val irNum = hexToDecimal(ch8,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var ch8 = "0000,0070,0000,0032,0081,0041,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0031,0010,0031,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0031,0010,0031,0010,0031,0010,0011,0010,0031,0010,0011,0010,0011,0010,0031,0010,0AB0"
    fun pressChannel9(view: View) {
        val irNum = hexToDecimal(ch9,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var ch9 = "0000,0070,0000,0032,0081,0041,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0031,0010,0011,0010,0011,0010,0031,0010,0AB2"
    fun pressChannel0(view: View) {
        val irNum = hexToDecimal(ch0,"needed")
        transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
    }
    private var ch0 = "0000,0070,0000,0032,0081,0041,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0031,0010,0031,0010,0011,0010,0011,0010,0011,0010,0031,0010,0011,0010,0011,0010,0031,0010,0031,0010,0011,0010,0011,0010,0031,0010,0AB2"

    /**
     * finish removes this screen from the back stack, so pressing Back in MainActivity does not
     * come back here.
     */
    fun openMainActivity(view: View) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }


    /**
     * Destroys the held ad, if any, and clears the field before the activity itself is torn down.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Replaces the shimmer, or an earlier ad, in flAdplaceholder with a freshly inflated ad view.
     */
    fun showLoadedNativeAd(unifiedNativeAd: NativeAd) {
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The earlier ad is destroyed before the field is overwritten; otherwise its only
        // reference would be lost without destroy being called.
        if (nativeAd != null) {
            nativeAd?.destroy()
        }
        nativeAd = unifiedNativeAd
        // Inflated with no parent; it gets one in addView below.
        val adView = layoutInflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        populateNativeAdExit(unifiedNativeAd, adView)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(adView)
    }
    /**
     * Fills the ad view's optional assets. Each one the ad lacks is hidden with INVISIBLE, which
     * keeps its space, so the card's layout does not shift.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val headlineView: TextView = ViewHelper.bindMediaAndCallToAction(adView, ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media) as com.google.android.gms.ads.nativead.MediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as TextView
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(nativeAd,
                adView.getBodyView() as TextView, adView, View.VISIBLE)
        }
        if (nativeAd.getAdvertiser() == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(nativeAd,
                adView.getAdvertiserView() as TextView, adView, View.VISIBLE)
        }
        if (nativeAd.getMediaContent() == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(adView.getMediaView(),
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                nativeAd, adView, View.VISIBLE)
        }
        if (nativeAd.getCallToAction() == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.getCallToActionView() as Button).text = nativeAd.getCallToAction()
        }
        // Called after every asset is set, registering this ad with the view.
        adView.setNativeAd(nativeAd)
    }
    /**
     * Fetches the system IR manager through getSystemServiceChecked. If the lookup yields null,
     * the non-null cast throws, and the catch in transmitIR handles it.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return getSystemServiceChecked(context,"context",  Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager
    }
    /**
     * createInstance may return null. start runs only on a non-null instance, and a null result is
     * returned as is, so the caller's safe-call transmit is then skipped.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }


    // Turns the comma separated cycle counts into pulse durations in microseconds for the given carrier frequency.
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // This is the length of one carrier cycle in microseconds, using integer
        // division. For frequency = 38000 it is 1000000 / 38000 = 26, a little under 26.3. For frequency = 0 it
        // throws ArithmeticException. Any frequency above 1000000 gives 0, so every pulse becomes 0.
        val periodUs = 1000000 / frequency
        // split keeps empty pieces, so "10,,20" gives three entries and "10," gives two.
        val countArray = transmission.split(",").toTypedArray()
        val transmissionPulses = IntArray(countArray.size)
        for (s in countArray.indices) {
            // Empty entries are skipped and stay 0 in the result. A non-numeric entry makes toInt
            // throw NumberFormatException.
            if (countArray[s] != "") {
                logDebug("getTransmissionPulses:  ", countArray[s], " ", "countArrayasd")
                // Example at 38000 Hz, where periodUs is 26: "10,20" becomes [260, 520], and
                // "10,,20" becomes [260, 0, 520].
                transmissionPulses[s] = countArray[s].toInt() * periodUs
            }
        }
        return transmissionPulses
    }
    /**
     * Sends a comma separated count string at the given frequency. A fresh manager is obtained for
     * every send. Any exception from the lookup, from parsing in getTransmission or from the
     * transmit call is printed and logged rather than rethrown.
     */
    fun transmitIR(code: String, frequency: Int){

        if (appDB?.getIs_Vibrating()!!) {
            try {
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            // Devices whose manufacturer matches this literal, ignoring case, go through a
            // ConsumerIrManagerCompat that is created and started on each call. All other devices
            // use the system ConsumerIrManager.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val consumerIrManagerCompat: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(this)
                consumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // This local shadows the mCIR field, so the field set in onCreate is neither read
                // nor changed here.
                val mCIR = getConsumerIRService(this)
                mCIR.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")
        }
    }

    fun pressPower(view: View) {
        // Both branches send the same power code. Because isPower starts true, on a phone without an
        // IR emitter the dialog shows on the 2nd, 4th, 6th press and so on, before the code is sent.
        if (!isPower){
            // mCIR is null when the lookup in onCreate failed, and the != true test treats that
            // the same as having no emitter.
            if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
            val irNum = hexToDecimal(powerOn,"needed")
            transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
            isPower = true
        }else{
            isPower = false
            val irNum = hexToDecimal(powerOn,"needed")
            transmitPanasonicCode(irNum, ',', this, irNum.substringAfter(','))
        }
    }

    // The static forms PanasonicClickListener and PanasonicSecondaryClickListener and NativeAdListener call.
    companion object {
        /**
         * Each entry forwards to the instance method of the same name on the activity it is given.
         */
        @JvmStatic fun pressPower(panasonic: Panasonic, view: View) = panasonic.pressPower(view)
        @JvmStatic fun pressMenuUp(panasonic: Panasonic, view: View) = panasonic.pressMenuUp(view)
        @JvmStatic fun pressMenuDown(panasonic: Panasonic, view: View) = panasonic.pressMenuDown(view)
        @JvmStatic fun pressMenuOk(panasonic: Panasonic, view: View) = panasonic.pressMenuOk(view)
        @JvmStatic fun pressMute(panasonic: Panasonic, view: View) = panasonic.pressMute(view)
        @JvmStatic fun pressAv(panasonic: Panasonic, view: View) = panasonic.pressAv(view)
        @JvmStatic fun pressIndex(panasonic: Panasonic, view: View) = panasonic.pressIndex(view)
        @JvmStatic fun pressChannelList(panasonic: Panasonic, view: View) = panasonic.pressChannelList(view)
        @JvmStatic fun pressGreen(panasonic: Panasonic, view: View) = panasonic.pressGreen(view)
        @JvmStatic fun pressRed(panasonic: Panasonic, view: View) = panasonic.pressRed(view)
        @JvmStatic fun pressYellow(panasonic: Panasonic, view: View) = panasonic.pressYellow(view)
        @JvmStatic fun openMainActivity(panasonic: Panasonic, view: View) = panasonic.openMainActivity(view)
        @JvmStatic fun pressBlue(panasonic: Panasonic, view: View) = panasonic.pressBlue(view)
        @JvmStatic fun pressApps(panasonic: Panasonic, view: View) = panasonic.pressApps(view)
        @JvmStatic fun toggleDialpad(panasonic: Panasonic, view: View) = panasonic.toggleDialpad(view)
        @JvmStatic fun pressChannelUp(panasonic: Panasonic, view: View) = panasonic.pressChannelUp(view)
        @JvmStatic fun pressChannelDown(panasonic: Panasonic, view: View) = panasonic.pressChannelDown(view)
        @JvmStatic fun holdVolumeUp(panasonic: Panasonic, view: View) = panasonic.holdVolumeUp(view)
        @JvmStatic fun holdVolumeDown(panasonic: Panasonic, view: View) = panasonic.holdVolumeDown(view)
        @JvmStatic fun pressMenu(panasonic: Panasonic, view: View) = panasonic.pressMenu(view)
        @JvmStatic fun pressMenuLeft(panasonic: Panasonic, view: View) = panasonic.pressMenuLeft(view)
        @JvmStatic fun pressMenuRight(panasonic: Panasonic, view: View) = panasonic.pressMenuRight(view)
        @JvmStatic fun pressChannel1(panasonic: Panasonic, view: View) = panasonic.pressChannel1(view)
        @JvmStatic fun pressChannel2(panasonic: Panasonic, view: View) = panasonic.pressChannel2(view)
        @JvmStatic fun pressChannel3(panasonic: Panasonic, view: View) = panasonic.pressChannel3(view)
        @JvmStatic fun pressChannel4(panasonic: Panasonic, view: View) = panasonic.pressChannel4(view)
        @JvmStatic fun pressChannel5(panasonic: Panasonic, view: View) = panasonic.pressChannel5(view)
        @JvmStatic fun pressChannel6(panasonic: Panasonic, view: View) = panasonic.pressChannel6(view)
        @JvmStatic fun pressChannel7(panasonic: Panasonic, view: View) = panasonic.pressChannel7(view)
        @JvmStatic fun pressChannel8(panasonic: Panasonic, view: View) = panasonic.pressChannel8(view)
        @JvmStatic fun pressChannel9(panasonic: Panasonic, view: View) = panasonic.pressChannel9(view)
        @JvmStatic fun pressChannel0(panasonic: Panasonic, view: View) = panasonic.pressChannel0(view)
        /**
         * Unlike the others, this forwards to a method with a different name, showLoadedNativeAd.
         */
        @JvmStatic fun onNativeAdLoaded(panasonic: Panasonic, ad: NativeAd) = panasonic.showLoadedNativeAd(ad)
    }
}
