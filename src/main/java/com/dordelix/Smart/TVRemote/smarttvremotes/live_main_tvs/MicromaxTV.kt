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

import clicks.ButtonClickListener
import app.clicks3.NativeAdLoadedListener
import clicks.NumberClickListener
import app.clicks3.RemoteButtonBindings

import java.util.Timer
import java.util.TimerTask


/**
 * The companion functions read this class's private fields through the instance they are given, so
 * each one needs a live activity. binding is lateinit, and a call that reaches it before onCreate
 * throws UninitializedPropertyAccessException.
 */
class MicromaxTV : AppCompatActivity() {
    lateinit var binding: ActivityMainRemoteBinding
    private var llad: FrameLayout?= null
    /**
     * initShimmerNative sets this, and the failure listener in refreshAd dereferences it with !!,
     * so refreshAd must run after initShimmerNative, as it does in onCreate.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
    /**
     * Copied from appDB.getproductBought in onCreate, where a true value skips the whole ad path.
     */
    private var paid:Boolean ?= null
    /**
     * Created in onCreate. refreshAd uses it with !!, and transmitIR reads is_Vibrating from it,
     * so neither may run before onCreate.
     */
    private var appDB: app_dbShared? = null
    private var shimmerNative: RelativeLayout? = null
    /**
     * Holds the ad now on screen, so that onNativeAdLoaded can destroy it when a newer ad replaces
     * it and onDestroy can release it.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Nulling the field after destroy means a late load callback finds nothing to destroy, so no
     * ad is destroyed twice.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Each code is a comma-separated run of four-digit hex groups. The converters split on the
     * comma, so an edited code must keep that layout with no spaces.
     */
    private var powerOn = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,06AA"
    private var mute = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,011B,0006,064A"
    private var buttonAV = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,00BB,0006,011B,0006,011B,0006,011B,0006,011B,0006,06AA"
    private var ch1 = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,00BB,0006,011B,0006,00BB,0006,00BB,0006,00BB,0006,07CB"
    private var ch2 = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,00BB,0006,00BB,0006,00BB,0006,00BB,0006,07CB"
    private var ch3 = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,00BB,0006,00BB,0006,00BB,0006,00BB,0006,011B,0006,07CB"
    private var ch4 = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,00BB,0006,011B,0006,00BB,0006,00BB,0006,011B,0006,076A"
    private var ch5 = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,00BB,0006,00BB,0006,00BB,0006,011B,0006,076A"
    private var ch6 = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,00BB,0006,00BB,0006,00BB,0006,011B,0006,00BB,0006,07CB"
    private var ch7 = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,00BB,0006,011B,0006,00BB,0006,011B,0006,00BB,0006,076A"
    private var ch8 = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,00BB,0006,00BB,0006,011B,0006,00BB,0006,076A"
    private var ch9 = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,070A"
    private var ch0 = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,011B,0006,00BB,0006,00BB,0006,00BB,0006,076A"
    private var index = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,011B,0006,011B,0006,064A"
    private var channelList = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,00BB,0006,00BB,0006,011B,0006,00BB,0006,011B,0006,076A"
    private var volumeUp = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,064A"
    private var volumeDown = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,00BB,0006,011B,0006,00BB,0006,00BB,0006,076A"
    private var channelUp = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,011B,0006,00BB,0006,00BB,0006,070A"
    private var channelDown = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,011B,0006,00BB,0006,011B,0006,06AA"
    private var menu = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,00BB,0006,011B,0006,011B,0006,00BB,0006,070A"
    private var menuOk = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,00BB,0006,011B,0006,00BB,0006,011B,0006,070A"
    private var menuRight = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,064A"
    private var menuLeft = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,00BB,0006,011B,0006,00BB,0006,00BB,0006,076A"
    private var menuUp = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,011B,0006,00BB,0006,00BB,0006,070A"
    private var menuDown = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,011B,0006,00BB,0006,011B,0006,06AA"
    private var red = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,064A"
    private var green = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,011B,0006,00BB,0006,00BB,0006,011B,0006,070A"
    private var blue = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,011B,0006,00BB,0006,06AA"
    private var yellow = "0000,006D,0000,000C,0006,011B,0006,00BB,0006,011B,0006,011B,0006,011B,0006,00BB,0006,011B,0006,011B,0006,00BB,0006,011B,0006,00BB,0006,070A"

    /**
     * Set in onCreate. togglePower compares hasIrEmitter() with true, so a null manager counts as
     * having no emitter.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * toggleMute flips this on each press and sends the same mute code in both branches, so it
     * counts presses and does not read the TV.
     */
    private var isMutedd = false
    /**
     * Shared by onCreate and togglePower, so both show the same dialog object.
     */
    private var alert: AiwaTv.IRDialog = AiwaTv.IRDialog()

    /**
     * A volume tap sets it. The volume timers keep their own pending flag.
     */
    var fingerDown = true
    /**
     * Starts true, so the first press takes the else branch: it sets the flag to false and sends
     * without checking the emitter. The dialog check therefore runs only on the 2nd, 4th and later
     * even presses.
     */
    private var isPower = true

    /**
     * Members of the companion object may read the class's private fields, which lets these
     * functions reach the codes, flags and binding of the instance passed in.
     */
    companion object {
        /**
         * Both branches send the same powerOn code. Only the dialog (shown when there is no IR
         * emitter) and the isPower flag differ, so the flag tracks presses, not the TV's real state.
         */
        fun togglePower(micromaxTV: MicromaxTV, view: View?) {
            if (!micromaxTV.isPower) {
                // != true covers a null mCIR as well as a false result. The dialog is shown and
                // the send still follows.
                if (micromaxTV.mCIR?.hasIrEmitter() != true) micromaxTV.alert.showDialog(micromaxTV)
                // The converted text goes to sendMicromaxTvIr twice: whole as the first argument,
                // and with everything up to and including its first comma removed as the last. For
                // "a,b,c" that last argument is "b,c".
                val needed = RemoteCommands.hexToDecimal(micromaxTV.powerOn,"needed")
                RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
                micromaxTV.isPower = true

            } else {
                micromaxTV.isPower = false
                val needed = RemoteCommands.hexToDecimal(micromaxTV.powerOn,"needed")
                RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))

            }

        }
        /**
         * Called with a newly loaded ad. It stores the ad, inflates unified_native_yellow, fills
         * it through populateNativeAdExit and puts it in the placeholder.
         */
        fun onNativeAdLoaded(micromaxTV: MicromaxTV, unifiedNativeAd: NativeAd) {
            val inflater = micromaxTV.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The old ad is destroyed before the field is overwritten, because after that no reference
        // to it would remain to release.
        if (micromaxTV.nativeAd != null) {
            micromaxTV.nativeAd?.destroy()
        }
        micromaxTV.nativeAd = unifiedNativeAd
        // Inflated with a null parent, so addView below attaches it with the FrameLayout's default
        // layout params.
        val adView: NativeAdView = inflater
            .inflate(R.layout.unified_native_yellow, null) as NativeAdView
        micromaxTV.populateNativeAdExit(unifiedNativeAd, adView)
        // Clearing the placeholder removes the shimmer view that initShimmerNative added, so only
        // the ad stays.
        micromaxTV.binding.flAdplaceholder.removeAllViews()
        micromaxTV.binding.flAdplaceholder.addView(adView)
    }
        /**
         * Each plain send below follows the two-step path described for togglePower, with its own
         * stored code. Only the field that is read changes.
         */
        fun sendCh1(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.ch1,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendCh2(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.ch2,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendIndex(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.index,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendMenuDown(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.menuDown,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendMenuOk(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.menuOk,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendRed(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.red,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendButtonAv(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.buttonAV,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendChannelDown(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.channelDown,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendYellow(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.yellow,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendCh4(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.ch4,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendCh3(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.ch3,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendCh6(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.ch6,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendCh5(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.ch5,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendCh8(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.ch8,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendCh7(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.ch7,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendGreen(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.green,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendBlue(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.blue,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendCh0(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.ch0,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendMenuRight(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.menuRight,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendCh9(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.ch9,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendMenu(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.menu,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendMenuUp(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.menuUp,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        fun sendChannelUp(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.channelUp,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        /**
         * Schedules with zero delay, so the code goes out at once and clears pending. Each press
         * makes its own Timer, which stops at its next tick, a second later.
         */
        fun startVolumeUpRepeat(micromaxTV: MicromaxTV, view: View?) {
            // Volume uses hex2dec here, not the hexToDecimal call that the other buttons use.
            val decimalCode = MyConsumerIrManagerBase.hex2dec(micromaxTV.volumeUp)
            // substringBeforeLast drops the last comma-separated field. For "a,b,c" the pattern
            // becomes "a,b", and the last argument of the send then becomes "b".
            var pattern = decimalCode.substringBeforeLast(',')
            // Each press gets a new Timer with its own thread, so quick taps run separate tasks
            // that do not share pending.
            var mTimer = Timer()
            micromaxTV.fingerDown = true
            // A delay of 0 means the first run happens at once on the Timer thread, not the main
            // thread. The next run follows 1000 ms later.
            mTimer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        RemoteButtonBindings.sendMicromaxTvIr(pattern, ',', micromaxTV, pattern.substringAfter(','))


                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // The timer stops itself once it has sent. purge drops the cancelled
                        // task from the queue.
                        mTimer.cancel()
                        mTimer.purge()
                    }
                }
            }, 0, 1000)
        }

        /**
         * Same scheme as volume up: one send at 0 ms, then a stop at 1000 ms, when pending is
         * false.
         */
        fun startVolumeDownRepeat(micromaxTV: MicromaxTV, view: View?) {
            // Same conversion as volume up: hex2dec, then the last comma-separated field is
            // dropped.
            val decimalCode = MyConsumerIrManagerBase.hex2dec(micromaxTV.volumeDown)
            var pattern = decimalCode.substringBeforeLast(',')
            var mTimer = Timer()
            micromaxTV.fingerDown = true
            mTimer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        RemoteButtonBindings.sendMicromaxTvIr(pattern, ',', micromaxTV, pattern.substringAfter(','))


                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // Timer.cancel called from inside run lets this run finish and stops every
                        // later one, and the Timer's thread then ends.
                        mTimer.cancel()
                        mTimer.purge()
                    }
                }
            }, 0, 1000)
        }

        fun sendChannelList(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.channelList,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        /**
         * finish() removes this activity after MainActivity starts, so Back from there does not
         * come back here, and onDestroy then releases the ad.
         */
        fun openMainActivity(micromaxTV: MicromaxTV, view: View?) {
            val intent = Intent(micromaxTV, MainActivity::class.java)
            micromaxTV.startActivity(intent)
            micromaxTV.finish()
        }

        fun sendMenuLeft(micromaxTV: MicromaxTV, view: View?) {
            val needed = RemoteCommands.hexToDecimal(micromaxTV.menuLeft,"needed")
            RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
        }

        /**
         * Shows a fixed text and sends no code.
         */
        fun showAppsToast(micromaxTV: MicromaxTV, view: View?) {
            Toast.makeText(micromaxTV.applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        /**
         * Both branches send the same mute code; only the order of the flag update and the send
         * differs.
         */
        fun toggleMute(micromaxTV: MicromaxTV, view: View?) {
            if (!micromaxTV.isMutedd) {
                val needed = RemoteCommands.hexToDecimal(micromaxTV.mute,"needed")
                RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
                micromaxTV.isMutedd = true
            } else {
                micromaxTV.isMutedd = false
                val needed = RemoteCommands.hexToDecimal(micromaxTV.mute,"needed")
                RemoteButtonBindings.sendMicromaxTvIr(needed, ',', micromaxTV, needed.substringAfter(','))
            }


        }

        /**
         * Swaps which of the dialpad and the menus is shown. If neither reports VISIBLE, for
         * example when both are GONE, nothing changes.
         */
        fun toggleDialpadMenus(micromaxTV: MicromaxTV, view: View?) {
            if (RemoteCommands.getDialpadVisibility(micromaxTV.binding.dialpad,"binding.dialpad.root") == View.VISIBLE) {
                micromaxTV.binding.dialpad.root.visibility = View.GONE
                micromaxTV.binding.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(
                    micromaxTV.binding.menus,"binding.menus.root") == View.VISIBLE) {
                micromaxTV.binding.menus.root.visibility = View.GONE
                micromaxTV.binding.dialpad.root.visibility = View.VISIBLE
            }

        }


    }
    /**
     * Shows the shimmer placeholder while the ad loads. The !! on shimmerNative throws if the
     * inflated view is null, and onCreate's try then catches it and skips refreshAd.
     */
    private fun initShimmerNative() {
        // Inflate the shimmer layout and add it to the FrameLayout
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative = ViewHelper.inflateView(inflater, R.layout.shimmer_layout_native, null, "null cannot be cast to non-null type android.widget.RelativeLayout") as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById<View>(R.id.shimmer_layout) as ShimmerFrameLayout?
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }


  /**
   * Binds the asset views first, then handles body, advertiser, media and call to action. Each
   * asset the ad lacks is set INVISIBLE, which keeps its space in the layout, and each one it has
   * is filled and shown.
   */
  private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
      // Set the media view.
      val mediaView = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media) as MediaView

      // The result decides the body check below: a null value hides the body view.
      val body = ViewHelper.bindHeadline(nativeAd, ViewHelper.bindMediaAndCallToAction(adView, mediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as TextView)

      // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
      // check before trying to display them.
      if (body == null) {
          ViewHelper.setBodyVisibility(adView,View.INVISIBLE)
      } else {
          ViewHelper.bindBodyTextAndVisibility(nativeAd, adView.getBodyView() as TextView, adView, View.VISIBLE)
      }

      if (nativeAd.getAdvertiser() == null) {
          ViewHelper.setAdvertiserVisibility(adView,View.INVISIBLE)
      } else {
          ViewHelper.bindAdvertiser(nativeAd, adView.getAdvertiserView() as TextView, adView, View.VISIBLE)
      }

      if (nativeAd.mediaContent == null) {
          ViewHelper.setMediaVisibility(adView,View.INVISIBLE)
      } else {

          ViewHelper.bindMediaContent(adView.mediaView, "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", nativeAd, adView, View.VISIBLE)
      }

      if (nativeAd.callToAction == null) {
          ViewHelper.setCallToActionVisibility(adView,View.INVISIBLE)
      } else {
          (adView.getCallToActionView() as Button).text = nativeAd.callToAction
      }
      // setNativeAd comes last so that the SDK sees every asset view already assigned and filled.
      adView.setNativeAd(nativeAd)
  }

    /**
     * Builds a loader for the unit id in appDB.admobNative, with NativeAdLoadedListener(this, 12)
     * for success and videos that start muted. On failure it hides both the shimmer and the whole
     * placeholder, so no empty space is left.
     */
    private fun refreshAd() {
        val adLoader = AdLoader.Builder(this, appDB!!.admobNative).forNativeAd(NativeAdLoadedListener(this, 12)).withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(VideoOptions.Builder().setStartMuted(true).build()).build()).withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(adError)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * The result is cast to a non-null ConsumerIrManager. transmitIR catches any exception thrown
     * here.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return RemoteCommands.getSystemServiceChecked(context, "context", Context.CONSUMER_IR_SERVICE, "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager
    }
    /**
     * Builds and starts a new compat instance on every call. transmitIR calls it for each send and
     * does not keep it.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }
    /**
     * freq is in hertz, and patternInUs is the integer period in microseconds. At 38000 it is
     * 1000000 / 38000 = 26 (26.3 truncated), so "10,20" becomes [260, 520]. A freq of 0 throws
     * ArithmeticException.
     */
    fun getTransmission(transmission: String, freq: Int): IntArray {
        val patternInUs: Int =
            1000000 / freq //  Convert the IR signal frequency to microseconds
        // Kotlin's split keeps empty fields, including trailing ones: "10,,20" gives ["10", "",
        // "20"]. The empty slot is skipped and stays 0, so the result is [260, 0, 520].
        val pattern = transmission.split(",").toTypedArray()
        val patternIr = IntArray(pattern.size)
        for (i in pattern.indices) {
            if (pattern[i]!="") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", pattern[i], " ", "countArrayasd")
                // A field that is not a decimal integer, such as "00BB", throws
                // NumberFormatException here, so codes must be converted before they reach this
                // function.
                val count15 = pattern[i].toInt()
                patternIr[i] = count15 * patternInUs
            }
        }
        return patternIr
    }
    /**
     * Digits 1 to 8 use ButtonClickListener with 22 to 29 in order. 9 and 0 use
     * NumberClickListener with 0 and 1, so an integer does not identify a button without its
     * listener class.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener(ButtonClickListener(this, 22))
        binding.dialpad.btn2.setOnClickListener(ButtonClickListener(this, 23))
        binding.dialpad.btn3.setOnClickListener(ButtonClickListener(this, 24))
        binding.dialpad.btn4.setOnClickListener(ButtonClickListener(this, 25))
        binding.dialpad.btn5.setOnClickListener(ButtonClickListener(this, 26))
        binding.dialpad.btn6.setOnClickListener(ButtonClickListener(this, 27))
        binding.dialpad.btn7.setOnClickListener(ButtonClickListener(this, 28))
        binding.dialpad.btn8.setOnClickListener(ButtonClickListener(this, 29))
        binding.dialpad.btn9.setOnClickListener(NumberClickListener(this, 0))
        binding.dialpad.btn0.setOnClickListener(NumberClickListener(this, 1))
    }


    /**
     * binding is inflated and set first because every later step reads views from it. Ads, the IR
     * check and button wiring follow in that order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        // The ad path runs only when the stored flag is false and a network is available. Any
        // exception in it is swallowed so that the remote still opens.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else {    if (llad!=null) {
            // Hides llad only when it is not null and currently VISIBLE.
            if (llad!!.visibility == View.VISIBLE) {
                llad?.visibility = View.GONE
            }
        }
        }
        try {
            // A null service or a null hasIrEmitter result counts as false, so the dialog also
            // appears when the lookup gives nothing.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasIrEmitter: Boolean = mCIR?.hasIrEmitter() ?: false
            if (!hasIrEmitter) {
                alert.showDialog(this)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each bindMicromaxTv call takes a view and returns an object whose field supplies the
        // next view. Here power goes in with 0 and home with 11, and ButtonClickListener 14 is set
        // on dialpada.
        RemoteButtonBindings.bindMicromaxTv(this, 11, RemoteButtonBindings.bindMicromaxTv(this, 0, binding.power).home).dialpada.setOnClickListener(
            ButtonClickListener(this, 14)
        )
        // Read from the innermost call outward: channelUp 15, channelDown 16, volumeUp 17,
        // volumeDown 18, MenuOpen 19, menuLeft 20, menuRight 21, menuUp 1, menuDown 2, menuOk 3,
        // muteBtn 4, buttonAv 5, indexItem 6, channelList 7, greenBtn 8, redBtn 9, yellowBtn 10,
        // blueBtn 12. ButtonClickListener 13 is then set on apps.
        RemoteButtonBindings.bindMicromaxTv(this, 12, RemoteButtonBindings.bindMicromaxTv(this, 10, RemoteButtonBindings.bindMicromaxTv(this, 9, RemoteButtonBindings.bindMicromaxTv(this, 8, RemoteButtonBindings.bindMicromaxTv(this, 7, RemoteButtonBindings.bindMicromaxTv(this, 6, RemoteButtonBindings.bindMicromaxTv(this, 5, RemoteButtonBindings.bindMicromaxTv(this, 4, RemoteButtonBindings.bindMicromaxTv(this, 3, RemoteButtonBindings.bindMicromaxTv(this, 2, RemoteButtonBindings.bindMicromaxTv(this, 1, RemoteButtonBindings.bindMicromaxTv(this, 21, RemoteButtonBindings.bindMicromaxTv(this, 20, RemoteButtonBindings.bindMicromaxTv(this, 19, RemoteButtonBindings.bindMicromaxTv(this, 18, RemoteButtonBindings.bindMicromaxTv(this, 17, RemoteButtonBindings.bindMicromaxTv(this, 16, RemoteButtonBindings.bindMicromaxTv(this, 15, binding.channelUp).channelDown).volumeUp).volumeDown).MenuOpen).menus.menuLeft).menus.menuRight).menus.menuUp).menus.menuDown).menus.menuOk).muteBtn).buttonAv).indexItem).channelList).greenBtn).redBtn).yellowBtn).blueBtn).apps
            .setOnClickListener(ButtonClickListener(this, 13))
        // Runs after the chain above, so the dialpad digits are wired last.
        listenersChannel()

    }
/**
 * Sends code at freq after getTransmission turns each field into microseconds. code must already
 * be comma-separated decimal counts.
 */
fun  transmitIR(code: String,freq: Int){
    // The !! is outside the try, so a null appDB or a null is_Vibrating throws before any send. A
    // NullPointerException from the Vibrator lookup is caught and ignored.
    if (appDB?.is_Vibrating !!) try {
        @Suppress("DEPRECATION")
        val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
    } catch (ignored: NullPointerException) {
    }
    try {
        // Build.MANUFACTURER picks the path: a match with the checked string uses
        // ConsumerIrManagerCompat, and any other value uses the system service.
        if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
            val irManager = getConsumerIrManagerCompat(this)
            irManager?.transmit(freq, getTransmission(code,freq))
        } else {
            val cxIrService = getConsumerIRService(this)
            cxIrService?.transmit(freq, getTransmission(code,freq))
        }
    } catch (e: Exception) {
        // Every failure is printed and logged but not rethrown, including a bad field in
        // getTransmission or a device without IR, so a failed send looks the same as a silent one.
        e.printStackTrace()
        ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")

    } }
}
