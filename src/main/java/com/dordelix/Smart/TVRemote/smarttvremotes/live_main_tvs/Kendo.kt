/*
 * Runs a full-screen TV remote. Each button press takes a fixed code string, converts it with
 * MyConsumerIrManagerBase.hex2dec, and splits the result at its first comma into a frequency and a
 * pulse-count list. Both go to transmitIR, which turns the counts into microsecond durations with
 * getTransmission. It sends them through the HTC compat manager or the platform ConsumerIrManager,
 * chosen by Build.MANUFACTURER. The click handlers live in the companion object and take the
 * activity as a parameter, reading and writing its private state such as isPower and isMutedd. For
 * users who have not bought the product and have a network, a shimmer placeholder is shown first
 * and then replaced by a loaded native ad; the activity destroys that ad when it is replaced and
 * in onDestroy.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs

import android.annotation.SuppressLint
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

class Kendo : AppCompatActivity() {
    /**
     * Assigned in onCreate before any listener is set. Every handler and ad method reaches views
     * only through it, so none of them may run before onCreate has inflated it.
     */
    lateinit var binding: ActivityMainRemoteBinding
    private lateinit var appDB: app_dbShared
    private var llad: FrameLayout? = null
    private var paid: Boolean = false
    /**
     * Set only by initShimmerNative. The failure listener in refreshAd reads it with !!, so an ad
     * load must not be started before initShimmerNative has run.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    /**
     * The ad currently on screen, or null. This activity owns it: it is destroyed when a newer ad
     * replaces it and in onDestroy.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Releases the held ad before the activity goes away. Clearing the field leaves nothing stale
     * behind, and onNativeAdLoaded checks isDestroyed, so an ad that arrives after this point is
     * destroyed at once rather than kept.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Power toggle state. It flips on each press, but both states send the same code, so it only
     * decides whether clickPower checks the emitter again.
     */
    private var isPower = true
    /**
     * Dialog shown when the device lacks an IR emitter, both at startup and from clickPower.
     */
    private var alert: AiwaTv.IRDialog = AiwaTv.IRDialog()
    /**
     * Set once in onCreate and used only for hasIrEmitter checks. transmitIR fetches its own
     * manager on each send instead of using this field.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * A volume tap sets it. The volume timers keep their own pending flag.
     */
    var fingerDown = true
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Toast.makeText(this,"Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        // paid is read once here and decides whether any ad work happens, so a purchase made while
        // this screen is open only takes effect the next time the screen is created.
        paid = appDB.getproductBought()
        if (!paid) {
            // Without a network, nothing ad-related is inflated, and flAdplaceholder keeps
            // whatever the layout puts there.
            if (Constants.isNetworkAvailable(this)) {
                try {
                    // initShimmerNative has to come before refreshAd because of the !! in the
                    // failure listener. Any exception from either call is caught here, so a failed
                    // ad setup does not stop the remote from loading.
                    initShimmerNative()
                    refreshAd()
                } catch (e: java.lang.Exception) {
                    e.message
                }
            }
        } else {
            if (llad?.isVisible == true) {
                llad?.visibility = View.GONE
            }
        }


        // The cast allows null, so a missing service leaves mCIR null instead of crashing
        // onCreate. When the device has no service, or a service but no emitter, the dialog
        // tells the user.
        try {
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }


        // Each listener forwards to a companion handler and passes this activity, so the handler
        // can reach the private codes and toggle state.
        binding.power.setOnClickListener {
            clickPower(this,it)
        }
        binding.home.setOnClickListener {
           clickHome(this,it)
        }
        // Swaps between the digit pad and the navigation pad.
        binding.dialpada.setOnClickListener {
            clickToggleDialpad(this,it)
        }
        binding.channelUp.setOnClickListener {
            clickChannelUp(this,it)
        }
        binding.channelDown.setOnClickListener {
            clickChannelDown(this,it)
        }

        // The digit buttons of the dialpad are wired in a separate method, after the binding
        // exists.
        listenersChannel()

        // The volume keys go through timer-based handlers, which send from a Timer thread instead
        // of the click thread.
        binding.volumeUp.setOnClickListener{
            clickVolumeUpRepeat(this,it)
        }
        binding.volumeDown.setOnClickListener{
            clickVolumeDownRepeat(this,it)
        }



        binding.MenuOpen.setOnClickListener {
            clickMenu(this,it)
        }
        binding.menus.menuLeft.setOnClickListener {
           clickMenuLeft(this,it)
        }

        binding.menus.menuRight.setOnClickListener {
            clickMenuRight(this,it)
        }
        binding.menus.menuUp.setOnClickListener {
            clickMenuUp(this,it)
        }
        binding.menus.menuDown.setOnClickListener {
           clickMenuDown(this,it)
        }
        binding.menus.menuOk.setOnClickListener {
            clickMenuOk(this,it)
        }

        binding.muteBtn.setOnClickListener {
            clickMute(this,it)
        }

        binding.buttonAv.setOnClickListener {
           clickButtonAv(this,it)
        }
        binding.indexItem.setOnClickListener {
            clickIndex(this,it)
        }
        binding.channelList.setOnClickListener {
            clickChannelList(this,it)
        }

         binding.greenBtn.setOnClickListener{
            clickGreen(this,it)
        }
        binding.redBtn.setOnClickListener {
            clickRed(this,it)
        }
        binding.yellowBtn.setOnClickListener {
            clickYellow(this,it)
        }
        binding.blueBtn.setOnClickListener {
           clickBlue(this,it)
        }

        // Apps sends no IR code; it only shows a toast.
        binding.apps.setOnClickListener {
           clickApps(this,it)
        }


    }

    /**
     * Mute toggle state. Both states send the same mute code, so the flag follows the number of
     * presses, not any state reported by the TV.
     */
    private var isMutedd: Boolean = false



    /**
     * Each code string is passed through hex2dec by its handler. The handler parses the text
     * before the first comma of that result as the frequency and sends the rest as pulse counts.
     * These fields are only read, and ch0 to ch9 are reached through the dialpad buttons.
     */
    private var powerOn = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var mute = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0020,0020,0CA8"
    private var buttonAV = "0000,0073,0000,000A,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0040,0CC8"
    private var ch1 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private var ch2 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0CC8"
    private var ch3 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0020,0CA8"
    private var ch4 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0CC8"
    private var ch5 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0CA8"
    private var ch6 = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0CC8"
    private var ch7 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0020,0CA8"
    private var ch8 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0CC8"
    private var ch9 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0020,0CA8"
    private var ch0 = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var index = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private var channelList = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0020,0020,0020,0CA8"
    private var volumeUp = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0020,0020,0CC8"
    private var volumeDown = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0040,0020,0CA8"
    private var channelUp = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0CC8"
    private var channelDown = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0020,0CA8"
    private var menu = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0040,0020,0CA8"
    private var menuOk = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,0CC8"
    private var menuRight = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0020,0020,0CC8"
    private var menuLeft = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0040,0020,0CA8"
    private var menuUp = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0CC8"
    private var menuDown = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0020,0CA8"
    private var red = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0040,0CC8"
    private var green = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0020,0020,0CC8"
    private var blue = "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0020,0020,0020,0CA8"
    private var yellow = "0000,0073,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,0CC8"



    /**
     * The click handlers are kept in the companion and get the activity as kendo. Kotlin lets
     * companion code touch the activity's private members, so all state lives on the instance and
     * none is held here.
     */
    companion object{
        /**
         * isPower starts true, so the first press takes the else branch and shows no dialog. After
         * that the branches alternate: every second press shows the dialog when there is no IR
         * emitter. The same code is sent either way.
         */
        private fun clickPower(kendo: Kendo, view: View) {
            // hex2dec runs again on every press; nothing is cached between presses.
            val powerOn = MyConsumerIrManagerBase.hex2dec(kendo.powerOn)

            if (!kendo.isPower) {

                // The dialog does not stop the send below; transmitIR runs whether or not an
                // emitter was found.
                if (kendo.mCIR?.hasIrEmitter() != true) kendo.alert.showDialog((kendo))


                val needed = powerOn
                // The first value is the carrier frequency, the rest is the pulse pattern
                kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                kendo.isPower = true
            } else {
                kendo.isPower = false
                val neededA = powerOn
                kendo.transmitIR(neededA.substringAfter(','), neededA.substringBefore(',').toInt())
            }

        }

        /**
         * Opens MainActivity and finishes this screen, so this remote is no longer on the back
         * stack.
         */
        private fun clickHome(kendo: Kendo, view: View) {
            val engineIntent = Intent(kendo, MainActivity::class.java)
            kendo.startActivity(engineIntent)
            kendo.finish()
        }

        /**
         * When the dialpad is visible it is hidden and the menus are shown. Otherwise, when the
         * menus are visible, the reverse happens. When neither pad is visible, nothing changes.
         */
        private fun clickToggleDialpad(kendo: Kendo, view: View) {
            if (kendo.binding.dialpad.root.isVisible) {
                kendo.binding.dialpad.root.visibility = View.GONE
                kendo.binding.menus.root.visibility =  View.VISIBLE
            } else if (kendo.binding.menus.root.isVisible) {
                kendo.binding.menus.root.visibility = View.GONE
                kendo.binding.dialpad.root.visibility =  View.VISIBLE
            }
        }

        /**
         * Channel up and down send one code per tap straight from the click thread, without the
         * timer used for volume.
         */
        private fun clickChannelUp(kendo: Kendo, view: View) {
            val kendoUp = MyConsumerIrManagerBase.hex2dec(kendo.channelUp)
            val needed = kendoUp
            // substringBefore and substringAfter both return the whole string when there is no
            // comma. A converted code without a comma would therefore be parsed whole as the
            // frequency and also sent whole as the pattern.
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickChannelDown(kendo: Kendo, view: View) {
            val kendoChannelDown = MyConsumerIrManagerBase.hex2dec(kendo.channelDown)
            val needed = kendoChannelDown
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }



        /**
         * Each press starts a new Timer that sends once immediately (delay 0) and clears
         * pending. The timer runs transmitIR off the main thread, and cancels itself on its next
         * tick, 1000 ms later, which finds pending false.
         */
        private fun clickVolumeUpRepeat(kendo: Kendo, view: View) {
            // The code is converted and trimmed once, before the timer starts, so the background
            // task only reads the finished string.
            val kendoVolumeUp = MyConsumerIrManagerBase.hex2dec(kendo.volumeUp)

            var needed = kendoVolumeUp
            needed = needed.trim()

            // Sends the code once; the next tick finds pending cleared and stops
            val timer = Timer()
            kendo.fingerDown = true
            // Two taps within a second start two separate timers, and each one sends once and
            // stops on its own.
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // cancel ends this timer's thread after the current run, and purge clears
                        // the cancelled task from its queue.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }

        /**
         * Same behaviour as clickVolumeUpRepeat, with the volume-down code.
         */
        private fun clickVolumeDownRepeat(kendo: Kendo, view: View) {
            val kendoVolumeDown = MyConsumerIrManagerBase.hex2dec(kendo.volumeDown)

            var needed = kendoVolumeDown
            needed = needed.trim()

            // Each tap gets its own Timer and thread, which the task tears down about a second
            // later.
            val timer = Timer()
            kendo.fingerDown = true
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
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
         * The menu handler and the navigation pad handlers below each send one fixed code per tap
         * from the click thread.
         */
        private fun clickMenu(kendo: Kendo, view: View) {
            val kendoMenu = MyConsumerIrManagerBase.hex2dec(kendo.menu)
            val needed = kendoMenu
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

        }

        private fun clickMenuLeft(kendo: Kendo, view: View) {
            val kendoMenuLeft = MyConsumerIrManagerBase.hex2dec(kendo.menuLeft)
            val needed = kendoMenuLeft
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        private fun clickMenuRight(kendo: Kendo, view: View) {
            val kendoMenuRight = MyConsumerIrManagerBase.hex2dec(kendo.menuRight)
            val needed = kendoMenuRight
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickMenuUp(kendo: Kendo, view: View) {
            val kendoMenuUp = MyConsumerIrManagerBase.hex2dec(kendo.menuUp)
            val needed = kendoMenuUp
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickMenuDown(kendo: Kendo, view: View) {
            val kendoMenuDown = MyConsumerIrManagerBase.hex2dec(kendo.menuDown)
            val needed = kendoMenuDown
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickMenuOk(kendo: Kendo, view: View) {
            val kendoMenuOk = MyConsumerIrManagerBase.hex2dec(kendo.menuOk)
            val needed = kendoMenuOk
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickMute(kendo: Kendo, view: View) {
            // Both branches send the same mute code. Only the order of flipping isMutedd and
            // sending differs, which has no effect on what is sent.
            if (!kendo.isMutedd) {
                val kendoMute = MyConsumerIrManagerBase.hex2dec(kendo.mute)
                val needed = kendoMute
                kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
                kendo.isMutedd = true
            } else {
                kendo.isMutedd = false
                val kendoMuteAgain = MyConsumerIrManagerBase.hex2dec(kendo.mute)
                val neededAgain = kendoMuteAgain
                kendo.transmitIR(neededAgain.substringAfter(','), neededAgain.substringBefore(',').toInt())
            }
        }


        private fun clickButtonAv(kendo: Kendo, view: View) {
            val kendoButtonAV = MyConsumerIrManagerBase.hex2dec(kendo.buttonAV)
            val needed = kendoButtonAV
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickIndex(kendo: Kendo, view: View) {
            val kendoIndex = MyConsumerIrManagerBase.hex2dec(kendo.index)
            val needed = kendoIndex
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickChannelList(kendo: Kendo, view: View) {
            val kendoChannelList = MyConsumerIrManagerBase.hex2dec(kendo.channelList)
            val needed = kendoChannelList
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickGreen(kendo: Kendo, view: View) {
            val kendoGreenBtn = MyConsumerIrManagerBase.hex2dec(kendo.green)
            val needed = kendoGreenBtn
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickRed(kendo: Kendo, view: View) {
            val kendoRedBtn = MyConsumerIrManagerBase.hex2dec(kendo.red)
            val needed = kendoRedBtn
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickYellow(kendo: Kendo, view: View) {
            val kendoYellowBtn = MyConsumerIrManagerBase.hex2dec(kendo.yellow)
            val needed = kendoYellowBtn
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickBlue(kendo: Kendo, view: View) {
            val kendoBlueBtn = MyConsumerIrManagerBase.hex2dec(kendo.blue)
            val needed = kendoBlueBtn
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickApps(kendo: Kendo, view: View) {
            Toast.makeText(kendo.applicationContext,"Apps" , Toast.LENGTH_SHORT).show()
        }

        /**
         * The digit handlers, wired by listenersChannel, each send one fixed code per tap in the
         * same way as the other single-shot handlers.
         */
        private fun clickCh1(kendo: Kendo, view: View) {
            val kendoCh1 = MyConsumerIrManagerBase.hex2dec(kendo.ch1)
            val needed = kendoCh1
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickCh2(kendo: Kendo, view: View) {
            val kendoCh2 = MyConsumerIrManagerBase.hex2dec(kendo.ch2)
            val needed = kendoCh2
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickCh3(kendo: Kendo, view: View) {
            val kendoCh3 = MyConsumerIrManagerBase.hex2dec(kendo.ch3)
            val needed = kendoCh3
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickCh4(kendo: Kendo, view: View) {
            val kendoCh4 = MyConsumerIrManagerBase.hex2dec(kendo.ch4)
            val needed = kendoCh4
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickCh5(kendo: Kendo, view: View) {
            val kendoCh5 = MyConsumerIrManagerBase.hex2dec(kendo.ch5)
            val needed = kendoCh5
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickCh6(kendo: Kendo, view: View) {
            val kendoCh6 = MyConsumerIrManagerBase.hex2dec(kendo.ch6)
            val needed = kendoCh6
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickCh7(kendo: Kendo, view: View) {
            val kendoCh7 = MyConsumerIrManagerBase.hex2dec(kendo.ch7)
            val needed = kendoCh7
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickCh8(kendo: Kendo, view: View) {
            val kendoCh8 = MyConsumerIrManagerBase.hex2dec(kendo.ch8)
            val needed = kendoCh8
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }

        private fun clickCh9(kendo: Kendo, view: View) {
            val kendoCh9 = MyConsumerIrManagerBase.hex2dec(kendo.ch9)
            val needed = kendoCh9
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

        }

        private fun clickCh0(kendo: Kendo, view: View) {
            val kendoCh0 = MyConsumerIrManagerBase.hex2dec(kendo.ch0)
            val needed = kendoCh0
            kendo.transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
        /**
         * Called by the AdLoader built in refreshAd when an ad arrives. An ad that lands after the
         * activity is destroyed is released right away, since onDestroy has already run and would
         * never free it.
         */
        private fun onNativeAdLoaded(kendo: Kendo, unifiedNativeAd: NativeAd) {
            if (kendo.isDestroyed) {
                unifiedNativeAd.destroy()
                return
            }
            val inflater =
                kendo.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Only one ad is held at a time. The previous one is destroyed before the new one
            // takes its place, and onDestroy releases whichever is left.
            if (kendo.nativeAd != null) {
                kendo.nativeAd!!.destroy()
            }
            kendo.nativeAd = unifiedNativeAd
            // Inflated without a parent. It is attached to flAdplaceholder only after
            // populateNativeAdExit has filled it.
            val unifiedNativeAdView = inflater.inflate(
                R.layout.unified_native_yellow,
                null
            ) as NativeAdView
            kendo.populateNativeAdExit(unifiedNativeAd, unifiedNativeAdView)
            // removeAllViews takes out the shimmer placeholder added by initShimmerNative, or an
            // earlier ad, before the new ad view goes in.
            kendo.binding.flAdplaceholder.removeAllViews()
            kendo.binding.flAdplaceholder.addView(unifiedNativeAdView)
        }
    }

    /**
     * Puts a shimmer layout into flAdplaceholder and starts its animation while the ad loads. It
     * also stores shimmerFrameLayoutNative for the failure path in refreshAd.
     */
    private fun initShimmerNative() {
        val inflater: LayoutInflater?
        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        this.shimmerNative = inflater!!.inflate(
            R.layout.shimmer_layout_native,
            null
        ) as RelativeLayout
        this.shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Registers each asset view with the NativeAdView and fills it from the ad. A missing body,
     * advertiser or media is set INVISIBLE rather than GONE, so the layout keeps its space.
     * setNativeAd is called last, after every asset view has been registered and filled.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView: MediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        val headlineView: TextView = adView.findViewById<View>(R.id.ad_headline) as TextView
        val bodyView: TextView = adView.findViewById<View>(R.id.ad_body) as TextView
        val callToActionView: Button = adView.findViewById<View>(R.id.ad_call_to_action) as Button
        val advertiserView: TextView = adView.findViewById<View>(R.id.ad_advertiser) as TextView
        adView.mediaView = mediaView
        adView.headlineView = headlineView
        adView.bodyView = bodyView
        adView.callToActionView = callToActionView
        adView.advertiserView = advertiserView
        headlineView.text = nativeAd.headline
        if (nativeAd.body == null) {
            bodyView.visibility = View.INVISIBLE
        } else {
            bodyView.visibility = View.VISIBLE
            bodyView.text = nativeAd.body
        }
        if (nativeAd.advertiser == null) {
            advertiserView.visibility = View.INVISIBLE
        } else {
            advertiserView.text = nativeAd.advertiser
            advertiserView.visibility = View.VISIBLE
        }
        if (nativeAd.mediaContent == null) {
            mediaView.visibility = View.INVISIBLE
        } else {
            val mediaContent =
                nativeAd.mediaContent
            adView.mediaView!!.mediaContent = mediaContent
            if (mediaContent!!.hasVideoContent()) {
                mediaView.mediaContent = mediaContent
            }
            mediaView.visibility = View.VISIBLE
        }
        if (nativeAd.callToAction == null) {
            callToActionView.visibility = View.INVISIBLE
        } else {
            callToActionView.text = nativeAd.callToAction
        }
        adView.setNativeAd(nativeAd)
    }

    /**
     * Builds one AdLoader for a single native ad, using the unit id read from appDB. Success goes
     * to onNativeAdLoaded; video ads start muted.
     */
    private fun refreshAd() {
        val builder: AdLoader.Builder = AdLoader.Builder(this, appDB.getAdmobNative())
        builder.forNativeAd { unifiedNativeAd ->
            onNativeAdLoaded(this, unifiedNativeAd)
        }
        val videoOptions =
            VideoOptions.Builder().setStartMuted(true).build()
        val adOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Both the shimmer and its container are hidden, so a failed load leaves no empty
                // space. No further load is attempted in this activity.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }
    /**
     * Fetches the platform manager on every call, and transmitIR calls it on every send on devices
     * other than HTC. The cast is to a non-null type, so a null service throws, and transmitIR's
     * catch takes that exception.
     */
    @SuppressLint("WrongConstant")
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Creates and starts a new compat manager per call, and on HTC devices transmitIR calls this
     * for every button press. If createInstance returns null, the send does nothing.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val devInfo = ConsumerIrManagerCompat.createInstance(context)
        devInfo?.start()
        return devInfo
    }

    /**
     * Turns pulse counts into microsecond durations. period is one carrier period in
     * microseconds, found by integer division. For example, freq 38000 gives 1000000 / 38000 = 26,
     * so a count of 32 becomes 832. A freq of 0 throws ArithmeticException, which transmitIR
     * catches. A freq above 1000000 makes every duration 0.
     */
    fun getTransmission(transmission: String, freq: Int): IntArray {
        val period = 1000000 / freq
        // hex2dec ends its output with a comma: the empty field after it is dropped, as the
        // emitter refuses a 0 slice.
        val countArray = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val transPulses = IntArray(countArray.size)
        var i = 0
        // An empty field in the middle still moves i forward and leaves 0 in its slot. For
        // example, "32,,16" at freq 38000 gives period 26 and the result [832, 0, 416].
        for (count in countArray) {
            if (count != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  $count ")
                // toInt throws NumberFormatException on a field that is not a decimal integer.
                // Because getTransmission is called inside transmitIR's try, that exception
                // reaches its catch.
                transPulses[i] = count.toInt() * period
            }
            i++
        }
        return transPulses
    }


    /**
     * Sends one IR frame, where code is the comma-separated pulse counts and freq is the carrier
     * in Hz, both split out by the caller. Every exception from building or sending the pattern,
     * including freq 0 in getTransmission, is caught and logged. A failed send therefore leaves
     * the UI running and gives the caller no failure signal.
     */
    fun transmitIR(code: String,freq: Int) {
        if (appDB.is_Vibrating) {
            try {
                getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (ignored: NullPointerException
            ) {
            }
        }
        try {
            // HTC devices take the compat path. The comparison ignores case, so "htc" matches too.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {

                val mIrHTC = getConsumerIrManagerCompat(this)
                mIrHTC?.transmit(freq, getTransmission(code, freq))

            } else {
                val InfraredDevice: ConsumerIrManager? = getConsumerIRService(this)
                InfraredDevice?.transmit(freq, getTransmission(code, freq))
            }
        }
        catch (e:Exception)
        {
            // The stack trace goes to standard error and a fixed debug line is logged; nothing is
            // shown to the user.
            e.printStackTrace()
            Log.d("getTransmission", "transmitIR: ${Unit}")

        }
    }


    /**
     * Wires dialpad digits 0 to 9 to their code handlers. It is called once from onCreate after
     * the binding has been inflated.
     */
    fun listenersChannel(){
        binding.dialpad.btn1.setOnClickListener {
            clickCh1(this,it)
        }
        binding.dialpad.btn2.setOnClickListener {
            clickCh2(this,it)
        }
        binding.dialpad.btn3.setOnClickListener {
            clickCh3(this,it)
        }
        binding.dialpad.btn4.setOnClickListener {
            clickCh4(this,it)
        }
        binding.dialpad.btn5.setOnClickListener {
            clickCh5(this,it)
        }
        binding.dialpad.btn6.setOnClickListener {
            clickCh6(this,it)
        }
        binding.dialpad.btn7.setOnClickListener {
            clickCh7(this,it)
        }
        binding.dialpad.btn8.setOnClickListener {
            clickCh8(this,it)
        }
        binding.dialpad.btn9.setOnClickListener {
            clickCh9(this,it)
        }
        binding.dialpad.btn0.setOnClickListener {
            clickCh0(this,it)
        }
    }
}
