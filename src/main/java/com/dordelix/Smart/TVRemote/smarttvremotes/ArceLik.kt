/*
 * Drives a screen of IR remote keys. Each button handler converts one stored hex code with
 * MyConsumerIrManagerBase.hex2dec and splits the result at its first comma into an Int frequency
 * and a pattern. It then sends them through transmitIR, which scales the pattern with
 * getTransmission and uses either the HTC compat manager or the platform ConsumerIrManager. The
 * volume keys instead go through VolumeUpTask and VolumeDownTask on a new Timer per tap, and those
 * tasks call back into transmitIR from the timer thread. onCreate must run first: it sets binding
 * and appDB, which the handlers dereference, starts the native ad flow for unpaid users with a
 * network, checks for an IR emitter and wires the listeners.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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

import java.util.Timer

class ArceLik : AppCompatActivity() {
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * The ad now shown in the placeholder. onNativeAdLoaded destroys it before taking a newer one,
     * and onDestroy destroys it and clears the field.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Set only by initShimmerNative. The load-failure listener in refreshAd dereferences it with
     * !!, so initShimmerNative must run before refreshAd, which is the order onCreate uses.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    /**
     * Created in onCreate. transmitIR and refreshAd read it with !!, so no key press or ad request
     * may happen before onCreate has set it.
     */
    private var appDB: app_dbShared? = null
    /**
     * Read once from appDB in onCreate. When it is true, the whole ad flow is skipped.
     */
    private var paid: Boolean? = null
    private var llad: FrameLayout? = null
    /**
     * Set in onCreate and read only for the emitter checks there and in onPowerClicked. Sending
     * does not use it: transmitIR looks up its own manager on every call.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Only onMuteClicked flips it. Both of that method's branches send the same mute code, so the
     * flag never changes what is sent.
     */
    private var isMutedd = false

    /**
     * Each key code is text of comma-separated four-digit hex words. It stays as text until its
     * key is pressed and hex2dec converts it.
     */
    private val powerOn = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0CC5"
    private val volumeUp = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0CC5"
    private val volumeDown = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0CA4"
    private val channelUp = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0CC5"
    private val channelDown = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0020,0CA4"
    private val menu = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0020,0CA4"
    private val menuOk = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0040,0040,0020,0CA4"
    private val menuLeft = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0020,0CA4"
    private val menuRight = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0CC5"
    private val menuUp = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0040,0CC5"
    private val menuDown = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0020,0CA4"
    private val mute = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0CA4"
    private val buttonAV = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0CC5"
    private val index = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0020,0020,0020,0CA4"
    private val channelList = "0000,006C,0000,001A,0098,0098,0013,004D,0013,004D,0013,004D,0013,004D,0013,0026,0013,0026,0013,0026,0013,004D,0013,004D,0013,0026,0013,004D,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004D,0013,004D,0013,004D,0013,0026,0013,0026,0013,004D,0013,0026,0013,004D,0013,0159"
    private val ch1 = "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0CA4"
    private val ch2 = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0CC5"
    private val ch3 = "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0CA4"
    private val ch4 = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0CC5"
    private val ch5 = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0CA4"
    private val ch6 = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0CC5"
    private val ch7 = "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0CA4"
    private val ch8 = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0CC5"
    private val ch9 = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0CA4"
    private val ch0 = "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0CC5"
    private val red = "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0020,0020,0020,0CA4"
    private val green = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0040,0CC5"
    private val blue = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0040,0020,0020,0CC5"
    private val yellow = "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0CC5"
    /**
     * A volume tap sets it. The volume timer tasks send once by their own pending flag, so each
     * tap sends the code once.
     */
    var fingerDown = true
    /**
     * Starts true, so the first power tap takes the else branch, sends and sets it false. The
     * second tap runs the emitter check, sends, and sets it back to true.
     */
    private var isPower = true
    /**
     * One holder is reused by onCreate and onPowerClicked. Every showDialog call builds and shows
     * a new Dialog, so nothing is kept between calls.
     */
    private var alert = IRDialog()
    /**
     * Holds no state. It only builds the blocking dialog that routes the user to MainActivity.
     */
    class IRDialog {
        fun showDialog(activity: Context?) {
            // A null context fails here at the !!, before any view is built. After this line, the
            // smart cast lets the click handler use activity as non-null.
            val dialog = Dialog(activity!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside taps cannot close it, so the continue button is the only
            // way out.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            (dialog.findViewById<View>(R.id.btnContinue) as Button)
                .let {
                // The cast above throws if custom_noir_dialog lacks a Button with id btnContinue,
                // and then the dialog is never shown. Continue starts MainActivity without
                // finishing the activity that opened the dialog.
                it.setOnClickListener {
                    dialog.dismiss()
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                }
                dialog.show()
                }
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
     * Shows a moving placeholder while the ad loads. It clears flAdplaceholder before adding the
     * shimmer, so the later removeAllViews in onNativeAdLoaded swaps the shimmer out for the ad.
     */
    private fun initShimmerNative() {
        // The layout is inflated with no parent. If its root is not a RelativeLayout the cast
        // throws, and onCreate's surrounding try then skips refreshAd as well.
        shimmerNative = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }


    private fun onCh1Clicked(view: View) {

            // hex2dec must return text whose first comma-separated field parses as an Int. For a
            // result shaped like "40000,10,20", transmitIR gets the pattern "10,20" and the
            // frequency 40000.
            val needed = MyConsumerIrManagerBase.hex2dec(ch1)
            // toInt runs here, outside transmitIR's try, so a non-numeric first field throws
            // inside the click handler itself.
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onCh2Clicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(ch2)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onCh3Clicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(ch3)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onCh4Clicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(ch4)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onCh5Clicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(ch5)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onCh6Clicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(ch6)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onCh7Clicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(ch7)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onCh8Clicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(ch8)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onCh9Clicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(ch9)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * The digit handlers differ only in the code constant they convert. listenersChannel binds
     * each one to its dialpad button.
     */
    private fun onCh0Clicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(ch0)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onPowerClicked(view: View) {
        // Both branches send the same powerOn code. The flag only decides whether the dialog
        // appears first, which happens on every second tap when there is no IR emitter.
        if(!isPower) {
            // Show the IR dialog first when there is no IR emitter
            if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)

            // Dialog.show() returns at once, so this code is sent even while the dialog is on
            // screen.
            val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        // Resetting the flag here makes the next tap take the else branch, which skips the emitter
        // check.
        isPower = true
        }
        else{
            isPower = false
            val needed = MyConsumerIrManagerBase.hex2dec(powerOn)
            transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

        }
    }

    /**
     * finish() removes this remote from the back stack, so going back from MainActivity does not
     * return here.
     */
    private fun onMainActivityClicked(view: View){
        startActivity(Intent(this,MainActivity::class.java))
        finish()
    }

    // Switches between the number pad and the menu navigation pad
    private fun onDialpadClicked(view: View) {
        // If neither pad is visible, both checks fail and nothing changes. The toggle relies on
        // exactly one of the two pads being visible.
        if (binding.dialpad.root.visibility == View.VISIBLE) {
            binding.dialpad.root.visibility = View.GONE
            binding.menus.root.visibility = View.VISIBLE
        } else if (binding.menus.root.visibility == View.VISIBLE) {
            binding.menus.root.visibility = View.GONE
            binding.dialpad.root.visibility = View.VISIBLE
        }
    }


    private fun onMenuUpClicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(menuUp)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onMenuDownClicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(menuDown)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onMenuOkClicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(menuOk)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onMuteClicked(view: View) {
        // Whichever branch runs, the same mute code is sent; only isMutedd flips.
        if(!isMutedd) {
            val needed = MyConsumerIrManagerBase.hex2dec(mute)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        isMutedd = true
        }
        else{
            isMutedd = false
            val needed = MyConsumerIrManagerBase.hex2dec(mute)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())
        }
    }

    private fun onAvClicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(buttonAV)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onIndexClicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(index)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onChannelListClicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(channelList)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onGreenClicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(green)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onRedClicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(red)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onYellowClicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(yellow)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onBlueClicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(blue)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * Sends no IR code; it only shows a short toast.
     */
    private fun onAppsClicked(view: View) {

            Toast.makeText(applicationContext,"Apps",Toast.LENGTH_SHORT).show()

    }

    private fun onChannelUpClicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(channelUp)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onChannelDownClicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(channelDown)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }


    private fun onVolumeUpClicked(view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
        // The trimmed text is handed whole to VolumeUpTask. The task does its own first-comma
        // split and calls transmitIR.
        val needed2 = needed.trim()
        fingerDown = true
        // Timer() starts a background thread for each tap. Rapid taps run overlapping timers, each
        // sending once.
        val timer = Timer()
       // Each tap creates its own Timer. The send is immediate, on a background thread, and the
       // next tick, 1000 ms later, stops the timer.
       timer.scheduleAtFixedRate(VolumeUpTask(this, needed2, timer),0,1000)


    }

    private fun onVolumeDownClicked(view: View) {
        // Mirrors onVolumeUpClicked with the volumeDown code and VolumeDownTask, so transmitIR
        // runs on the timer thread, not the UI thread.
        val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
        val needed2 = needed.trim()

        fingerDown = true

        val timer = Timer()
        // Same timing as volume up: one immediate send on a new Timer per tap, then a stop.
        timer.scheduleAtFixedRate(VolumeDownTask(this, needed2, timer),0,1000)


    }




    /**
     * The menu, left and right handlers use the same convert-and-split path as the digit keys,
     * each with its own constant.
     */
    private fun onMenuClicked(view: View) {

        val needed = MyConsumerIrManagerBase.hex2dec(menu)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onMenuLeftClicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(menuLeft)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    private fun onMenuRightClicked(view: View) {

            val needed = MyConsumerIrManagerBase.hex2dec(menuRight)
        transmitIR(needed.substringAfter(','), needed.substringBefore(',').toInt())

    }

    /**
     * Assigns every asset view on the NativeAdView first, then calls setNativeAd last, so the
     * views are already in place when the ad is attached. A null optional asset makes its view
     * INVISIBLE, which keeps its space in the layout. A present call to action leaves the button
     * at its inflated visibility.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // Bind views to the ad
        adView.apply {
            // Each view is cast below to TextView, MediaView or Button. A layout with another view
            // type at these ids throws ClassCastException.
            headlineView = findViewById(R.id.ad_headline)
            advertiserView = findViewById(R.id.ad_advertiser)
            bodyView = findViewById(R.id.ad_body)
            mediaView = findViewById<View>(R.id.ad_media) as MediaView
            callToActionView = findViewById(R.id.ad_call_to_action)

            // Bind headline text
            (headlineView as TextView).text = nativeAd.headline

            // Bind advertiser
            nativeAd.advertiser?.let {
                (advertiserView as TextView).text = it
                advertiserView?.visibility = View.VISIBLE
            } ?: run { advertiserView?.visibility = View.INVISIBLE }

            // Bind body
            nativeAd.body?.let {
                (bodyView as TextView).text = it
                bodyView?.visibility = View.VISIBLE
            } ?: run { bodyView?.visibility = View.INVISIBLE }


            // Bind media content
            nativeAd.mediaContent?.let {
                (mediaView as MediaView).apply {
                    // Passes the same non-null media content that the let block received as it.
                    setMediaContent(nativeAd.mediaContent)
                }
                mediaView?.visibility = View.VISIBLE

            } ?: run { mediaView?.visibility = View.INVISIBLE }
            // Bind a call-to-action button
            nativeAd.callToAction?.let {
                (callToActionView as Button).text = it
            } ?: run { callToActionView?.visibility = View.INVISIBLE }
            setNativeAd(nativeAd)
        }
    }

    /**
     * Success callback from the AdLoader. An ad that arrives after the activity is destroyed is
     * destroyed at once and never attached to views.
     */
    private fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        if (isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Destroy the previous ad if it exists to free up resources
        nativeAd?.destroy()

        // Assign the new ad to nativeAd
        nativeAd = unifiedNativeAd

        // Inflate the native ad layout
        val nativeAdLayout = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView

        // Populate the native ad view with data
        populateNativeAdExit(unifiedNativeAd, nativeAdLayout)

        // Remove all previous views and add the inflated native ad layout
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(nativeAdLayout)
    }

    /**
     * Builds one AdLoader for the unit id held in appDB and requests a single ad, with video
     * starting muted. Success goes to onNativeAdLoaded; failure runs the listener below.
     */
    private fun refreshAd() {
        val adLoader = AdLoader.Builder(
                this,
                appDB!!.admobNative
            )
            .forNativeAd { onNativeAdLoaded(it) }
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(
                        VideoOptions.Builder()
                            .setStartMuted(true)
                            .build()
                    )
                    .build()
            )
            .withAdListener(object : AdListener() {
                // GONE removes the placeholder's space as well as the shimmer, so a failed load
                // leaves no empty box.
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    shimmerFrameLayoutNative!!.visibility = View.GONE
                    binding.flAdplaceholder.visibility = View.GONE
                    super.onAdFailedToLoad(p0)
                }

            })
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Looks up the platform service on every call. The non-null cast throws if the service is
     * absent; in transmitIR that happens inside the try, so it is only logged.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }


    /**
     * Creates and starts a new compat manager on every call, so each HTC key press repeats this
     * setup. start() is skipped when createInstance returns null.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val irManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        irManagerCompat?.start()
        return irManagerCompat
    }

    /**
     * The single send path for every key, also called from the volume timer thread. The
     * manufacturer check is case-sensitive, so other spellings take the platform branch.
     */
    fun transmitIR(code: String, frequency: Int) {
        // Check if vibration is enabled
        if (appDB?.is_Vibrating!!) {
            try {
                // Get the vibrator service
                val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
                // Handle case where vibrator service is not available
            }
        }

        try {
            if (Build.MANUFACTURER.contains("HTC")) {
                // Both branches pass the same frequency and scaled pattern. A null manager makes
                // the safe call skip the send without error.
                getConsumerIrManagerCompat(this)?.transmit(frequency, getTransmission(code, frequency))
            } else {
               getConsumerIRService(this)?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("getTransmission", "transmitIR: $Unit")
        }
    }



    /**
     * Turns the pattern text into the IntArray that transmit expects. periodUs is 1000000 /
     * frequency with integer division, and each entry is multiplied by it. With frequency 40000,
     * periodUs is 25; "10,20," splits into three entries, dropLastWhile drops the trailing empty
     * one, and the result is [250, 500].
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // A zero frequency throws ArithmeticException here, and transmitIR catches it. Any
        // frequency above 1000000 gives periodUs 0 and an all-zero array.
        val periodUs = 1000000 / frequency
        val timeValues = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val calculatedTransmission = IntArray(timeValues.size)
        for (i in timeValues.indices) {
            // Empty entries, such as one from doubled commas, stay 0 in the array instead of
            // failing the parse.
            if (timeValues[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + timeValues[i] + " ")
                // toInt throws on non-numeric text, including surrounding spaces, and transmitIR's
                // catch absorbs it. The product is Int arithmetic and wraps on overflow.
                calculatedTransmission[i] = timeValues[i].toInt() * periodUs
            }
        }
        return calculatedTransmission
    }
    /**
     * Wires the ten digit buttons inside the dialpad include. onCreate calls it after attaching
     * the other listeners.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener { onCh1Clicked(it) }
        binding.dialpad.btn2.setOnClickListener { onCh2Clicked(it) }
        binding.dialpad.btn3.setOnClickListener { onCh3Clicked(it) }
        binding.dialpad.btn4.setOnClickListener { onCh4Clicked(it) }
        binding.dialpad.btn5.setOnClickListener { onCh5Clicked(it) }
        binding.dialpad.btn6.setOnClickListener { onCh6Clicked(it) }
        binding.dialpad.btn7.setOnClickListener { onCh7Clicked(it) }
        binding.dialpad.btn8.setOnClickListener { onCh8Clicked(it) }

        binding.dialpad.btn9.setOnClickListener { onCh9Clicked(it) }

        binding.dialpad.btn0.setOnClickListener { onCh0Clicked(it) }

    }

    /**
     * Only defers to the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Destroys the shown ad before super.onDestroy. An ad that loads after this point is caught by
     * the isDestroyed check in onNativeAdLoaded.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }



    /**
     * Order matters here: binding is set before any view access, appDB before the paid check and
     * any send, and initShimmerNative before refreshAd. The emitter check runs before the
     * listeners are attached, so the dialog can appear over the remote at start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this,"Check connection by pressing Power Button",Toast.LENGTH_SHORT).show()


        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        // Ads load only when the user has not paid and a network is available. An exception from
        // either setup step is swallowed, leaving whatever the placeholder already shows.
        if (!paid!!) {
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
                llad!!.visibility = View.GONE
            }
        }

        try {
            // The dialog shows when the service is missing or when it exists but reports no
            // emitter.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (ex: Exception) {
            // A failed lookup is only logged. mCIR then stays null, and the emitter checks here
            // and in onPowerClicked treat that as no emitter.
            ex.printStackTrace()
        }
        // No handler reads its View argument. All of them are wired here or in listenersChannel.
        binding.power.setOnClickListener { onPowerClicked(it) }
        binding.home.setOnClickListener { onMainActivityClicked(it) }
        binding.dialpada.setOnClickListener { onDialpadClicked(it) }
        binding.channelUp.setOnClickListener { onChannelUpClicked(it) }
        binding.channelDown.setOnClickListener { onChannelDownClicked(it) }
        binding.volumeUp.setOnClickListener { onVolumeUpClicked(it) }
        binding.volumeDown.setOnClickListener { onVolumeDownClicked(it) }
        binding.MenuOpen.setOnClickListener { onMenuClicked(it) }
        binding.menus.menuLeft.setOnClickListener { onMenuLeftClicked(it) }
        binding.menus.menuRight.setOnClickListener { onMenuRightClicked(it) }
        binding.menus.menuUp.setOnClickListener { onMenuUpClicked(it) }
        binding.menus.menuDown.setOnClickListener { onMenuDownClicked(it) }
        binding.menus.menuOk.setOnClickListener { onMenuOkClicked(it) }
        binding.muteBtn.setOnClickListener { onMuteClicked(it) }
        binding.buttonAv.setOnClickListener { onAvClicked(it) }
        binding.indexItem.setOnClickListener { onIndexClicked(it) }
        binding.channelList.setOnClickListener { onChannelListClicked(it) }
        binding.greenBtn.setOnClickListener { onGreenClicked(it) }
        binding.redBtn.setOnClickListener { onRedClicked(it) }
        binding.yellowBtn.setOnClickListener { onYellowClicked(it) }
        binding.blueBtn.setOnClickListener { onBlueClicked(it) }
        binding.apps.setOnClickListener { onAppsClicked(it) }
        (listenersChannel())

    }


}
