/*
 * Drives a TV remote screen that turns button taps into infrared transmissions and, for users who
 * have not bought the product, fills a placeholder with a native ad. The init block stores one
 * code string per button. Each click handler converts its string with hex2dec, splits off the
 * frequency before the first comma and hands the rest to transmitIR. transmitIR scales the tick
 * counts to microseconds in getTransmission, then sends them through a compat manager on HTC
 * devices or the system ConsumerIrManager elsewhere. onCreate must run first, since it creates
 * binding and appDB, which the handlers and transmitIR read; ad loading shows a shimmer
 * placeholder, then swaps in the loaded ad view or hides the placeholder on failure.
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

/**
 * Every handler takes the activity itself as its first argument and reads its code fields and
 * flags through it, so the handlers act on the same instance that registered them.
 */
class VenturerTV : AppCompatActivity() {

    /**
     * Assigned in onCreate before setContentView; reading it earlier throws
     * UninitializedPropertyAccessException, and every handler, initShimmerNative and the ad
     * callbacks depend on it.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Filled in onCreate and read only for the emitter checks there and in togglePower; transmitIR
     * looks up its own manager on each send, so a null here does not stop transmission.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Read once in onCreate from appDB: false starts the shimmer and ad request, true skips the ad
     * path.
     */
    private var paid: Boolean? = null
    private var llad: FrameLayout? = null
    /**
     * Set by initShimmerNative and forced non-null in the ad failure listener, so refreshAd must
     * follow initShimmerNative, as onCreate orders them.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    /**
     * Each code field below is assigned in the init block at construction, so all of them are
     * ready before any click listener exists.
     */
    private lateinit var powerOn: String
    private lateinit var mute: String
    private lateinit var buttonAV: String
    private lateinit var ch1: String
    private lateinit var ch2: String
    private lateinit var ch3: String
    private lateinit var ch4: String
    private lateinit var ch5: String
    private lateinit var ch6: String
    private lateinit var ch7: String
    private lateinit var ch8: String
    private lateinit var ch9: String
    private lateinit var ch0: String
    private lateinit var index: String
    private lateinit var channelList: String
    private lateinit var volumeUp: String
    private lateinit var volumeDown: String
    private lateinit var channelUp: String
    private lateinit var channelDown: String
    private lateinit var menu: String
    private lateinit var menuOk: String
    private lateinit var menuRight: String
    private lateinit var menuLeft: String
    private lateinit var menuUp: String
    private lateinit var menuDown: String
    private lateinit var red: String
    private lateinit var green: String
    private lateinit var blue: String
    private lateinit var yellow: String
    /**
     * Starts true, so the first power tap takes the else branch; both branches send the same
     * powerOn code, and only the flag and the emitter check differ.
     */
    private var isPower: Boolean = true
    /**
     * Starts false; toggleMute flips it on each tap while sending the same mute code either way,
     * so it counts taps rather than reading the TV's state.
     */
    private var isMutedd: Boolean = false
    /**
     * Created in onCreate; transmitIR forces a non-null read of its vibration setting outside its
     * try, so a send before onCreate throws there.
     */
    private var appDB: app_dbShared? = null

    /**
     * Its showDialog is called whenever the emitter check fails, both in onCreate and on the power
     * tap taken while isPower is false.
     */
    private val alert = AiwaTv.IRDialog()


    /**
     * Replaces whatever the ad placeholder holds with a shimmer layout and starts its animation,
     * so the space shows a loading state until onNativeAdLoaded replaces it or the failure
     * listener hides it.
     */
    private fun initShimmerNative() {
        val inflater =
            (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?)

        // Inflated with no parent; the cast to RelativeLayout throws if the inflater came back
        // null or the layout root is another type, and onCreate's surrounding try absorbs that,
        // skipping refreshAd as well.
        shimmerNative =
            inflater?.inflate(
                R.layout.shimmer_layout_native,
                null
            ) as RelativeLayout

        // The shimmer_layout id must exist in that layout, since the next use of this field forces
        // it non-null.
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)

        // Clearing first makes repeated calls leave exactly one shimmer layout in the placeholder.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()

    }


    /**
     * Reads ch1 through the passed activity and converts it with hex2dec. It splits the result at
     * the first comma: the part before is parsed as the carrier frequency and the rest is passed
     * on as the pulse list.
     */
    private fun sendChannel1(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.ch1)
        // With no comma, substringBefore returns the whole string and substringAfter returns it
        // too, so a comma-free result sends the frequency text as its own single pulse.
        val frequency = needed.substringBefore(',')
        // frequency.toInt() throws NumberFormatException for a non-numeric prefix before
        // transmitIR runs, so that failure escapes transmitIR's try and reaches the click
        // dispatch.
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    /**
     * Same steps as sendChannel1 using ch2; the digit handlers through sendChannel0 differ only in
     * which field they read.
     */
    private fun sendChannel2(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.ch2)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    private fun sendChannel3(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.ch3)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    private fun sendChannel4(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.ch4)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    private fun sendChannel5(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.ch5)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    private fun sendChannel6(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.ch6)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    private fun sendChannel7(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.ch7)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    private fun sendChannel8(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.ch8)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    private fun sendChannel9(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.ch9)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    private fun sendChannel0(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.ch0)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    /**
     * Both branches transmit powerOn; only the branch taken when isPower is false checks for an
     * emitter, and it still sends after showing the dialog. Example from the initial true: the
     * first tap sets false and sends; the second tap checks the emitter, sends and sets true.
     */
    private fun togglePower(venturerTV: VenturerTV, view: View) {
        if (!venturerTV.isPower) {
            if (venturerTV.mCIR?.hasIrEmitter() != true) venturerTV.alert.showDialog(venturerTV)
            val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.powerOn)
            val frequency = needed.substringBefore(',')
            // The flag is set after the send here but before it in the else branch, so a parse
            // failure leaves isPower unchanged in this branch only.
            venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
            venturerTV.isPower = true
        } else {
            venturerTV.isPower = false
            val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.powerOn)
            val frequency = needed.substringBefore(',')
            venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
        }
    }

    /**
     * Opens MainActivity and finishes this one, so going back from MainActivity does not return to
     * this remote.
     */
    private fun openMainActivity(venturerTV: VenturerTV, view: View) {
        venturerTV.startActivity(
            Intent(
                venturerTV,
                MainActivity::class.java
            )
        )
        venturerTV.finish()
    }

    /**
     * Menu direction and OK handlers follow sendChannel1's steps, each with its own field.
     */
    private fun sendMenuUp(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.menuUp)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    private fun sendMenuDown(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.menuDown)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    private fun sendMenuOk(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.menuOk)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    /**
     * Sends mute in both branches. In the first branch a throw from toInt leaves the flag false;
     * in the else branch the flag is already cleared before the parse.
     */
    private fun toggleMute(venturerTV: VenturerTV, view: View) {
        if (!venturerTV.isMutedd) {
            val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.mute)
            val frequency = needed.substringBefore(',')
            venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
            venturerTV.isMutedd = true
        } else {
            venturerTV.isMutedd = false
            val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.mute)
            val frequency = needed.substringBefore(',')
            venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
        }
    }

    private fun sendButtonAv(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.buttonAV)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    private fun sendIndex(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.index)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    private fun sendChannelList(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.channelList)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    /**
     * The colour keys each send their own field once per tap, through the same conversion as the
     * digit keys.
     */
    private fun sendGreen(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.green)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    private fun sendRed(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.red)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    private fun sendYellow(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.yellow)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    private fun sendBlue(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.blue)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    /**
     * Set by a volume tap; the volume repeat timers keep their own pending flag. It is true from
     * construction.
     */
    var fingerDown = true
        private set

    /**
     * Channel up and down send once per tap on the main thread, unlike the volume keys, which go
     * through a Timer.
     */
    private fun sendChannelUp(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.channelUp)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    private fun sendChannelDown(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.channelDown)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    /**
     * Converts volumeUp once per tap, then schedules a fixed-rate TimerTask on a new Timer with no
     * delay and a 1000 ms period. run executes on the Timer's own thread, so transmitIR is called
     * off the main thread. Each tap makes its own Timer, so two taps within a second run two
     * timers that each send once.
     */
    private fun startVolumeUpRepeat(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.volumeUp)
        // trimIndent strips a common leading indent and blank first and last lines before the
        // comma split; a single-line result keeps its fields as they were.
        val code = needed.trimIndent()
        val timer = Timer()
        // Sends the code once per tap; the next tick finds pending cleared and stops
        venturerTV.fingerDown = true
        timer.scheduleAtFixedRate(object : TimerTask() {
            // pending lives in this task object, so each tap's timer tracks its own send,
            // independent of fingerDown and of other timers.
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    val frequency = code.substringBefore(',')
                    // A toInt failure here is thrown inside run on the Timer thread, outside
                    // transmitIR's try, and it ends that Timer's thread.
                    venturerTV.transmitIR(code.substringAfter(','), frequency.toInt())
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // cancel discards further ticks, and the running tick finishes normally; purge
                    // then removes cancelled tasks from the Timer's queue.
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0L, 1000)
    }

    /**
     * Same flow as startVolumeUpRepeat with volumeDown; the two differ only in the field
     * converted.
     */
    private fun startVolumeDownRepeat(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.volumeDown)
        val code = needed.trimIndent()
        val timer = Timer()
        // Sends the code once per tap; the next tick finds pending cleared and stops
        venturerTV.fingerDown = true
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    val frequency = code.substringBefore(',')
                    venturerTV.transmitIR(code.substringAfter(','), frequency.toInt())
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0L, 1000)
    }

    /**
     * Bound to the MenuOpen button. The direction and OK handlers are bound to views inside
     * binding.menus, which toggleDialpadMenus shows or hides.
     */
    private fun sendMenu(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.menu)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    private fun sendMenuLeft(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.menuLeft)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    private fun sendMenuRight(venturerTV: VenturerTV, view: View) {
        val needed = MyConsumerIrManagerBase.hex2dec(venturerTV.menuRight)
        val frequency = needed.substringBefore(',')
        venturerTV.transmitIR(needed.substringAfter(','), frequency.toInt())
    }

    /**
     * Swaps the two pads: whichever one is visible becomes GONE and the other becomes VISIBLE. The
     * dialpad is checked first, so with both visible the dialpad is hidden and the menus stay
     * shown; with neither visible nothing changes.
     */
    private fun toggleDialpadMenus(venturerTV: VenturerTV, view: View) {
        if (venturerTV.binding.dialpad.root.isVisible) {
            venturerTV.binding.dialpad.root.visibility = View.GONE
            venturerTV.binding.menus.root.visibility = View.VISIBLE

        } else if (venturerTV.binding.menus.root.isVisible) {
            venturerTV.binding.menus.root.visibility = View.GONE
            venturerTV.binding.dialpad.root.visibility = View.VISIBLE
        }
    }

    /**
     * Shows a short "Apps" toast using the application context and sends no IR code.
     */
    private fun showAppsToast(venturerTV: VenturerTV, view: View) {
        Toast.makeText(
            venturerTV.applicationContext,
            "Apps",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Holds the ad currently shown, so onNativeAdLoaded can destroy it when a new one arrives and
     * onDestroy can release it.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Destroys the held ad before the superclass teardown and clears the reference; with no ad
     * loaded, the ?. skips the call.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }


    /**
     * Assigns the layout's child views to the NativeAdView slots, fills each one from the ad, and
     * registers the ad last with setNativeAd, after every slot is set. The layout must hold
     * ad_media as a MediaView, ad_headline, ad_body and ad_advertiser as TextViews and
     * ad_call_to_action as a Button, or the casts and forced reads throw.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        val mediaView = adView.findViewById<View>(R.id.ad_media)
        adView.mediaView = mediaView as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        val textView = adView.headlineView as TextView
        textView.text = nativeAd.headline
        // A missing body, advertiser or media makes its view INVISIBLE, which keeps its space in
        // the layout, unlike GONE.
        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            (adView.bodyView as TextView).text = nativeAd.body
            adView.bodyView!!.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }
        if (nativeAd.mediaContent == null) {
            adView.mediaView!!.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent)
            adView.mediaView!!.visibility = View.VISIBLE
        }
        // When callToAction is present, the button text is set and its visibility stays as
        // inflated.
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        adView.setNativeAd(nativeAd)
    }


    /**
     * Builds an AdLoader for the unit id read from appDB. A loaded ad goes to onNativeAdLoaded and
     * a failure goes to the listener that hides the shimmer and placeholder, with video starting
     * muted. loadAd returns at once and the callbacks arrive later, so the shimmer stays up until
     * one of them runs.
     */
    private fun refreshAd() {
        val valueId = appDB!!.getAdmobNative()
        val builder = AdLoader.Builder(this, valueId)
        builder.forNativeAd { unifiedNativeAd -> onNativeAdLoaded(this, unifiedNativeAd) }
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Requires initShimmerNative to have run, since this line forces the shimmer field
                // non-null.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(adError)
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Takes over a loaded ad. An ad arriving after the activity is destroyed is destroyed at once
     * and nothing is shown. Otherwise any previous ad is destroyed, the new one is stored for
     * onDestroy, and a freshly inflated ad view replaces the shimmer in the placeholder.
     */
    private fun onNativeAdLoaded(
        venturerTV: VenturerTV,
        unifiedNativeAd: NativeAd
    ) {
        // A callback can arrive after onDestroy has already run; without this check the ad would
        // be shown in a finished activity and never released.
        if (venturerTV.isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }

        val layoutInflater =
            (venturerTV.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater)

        var adView: NativeAdView? = null
        // Releases the ad being replaced before its reference is overwritten, so only the newest
        // ad stays alive.
        if (venturerTV.nativeAd != null && venturerTV.nativeAd != null) {
            venturerTV.nativeAd!!.destroy()
        }
        // Stored before the view is built, so onDestroy still releases it if populateNativeAdExit
        // throws next.
        venturerTV.nativeAd = unifiedNativeAd
        adView =
            layoutInflater.inflate(
                R.layout.unified_native_yellow,
                null
            ) as NativeAdView
        venturerTV.populateNativeAdExit(unifiedNativeAd, adView)

        // removeAllViews drops the shimmer layout added by initShimmerNative, leaving only the ad
        // view in the placeholder.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(adView)

    }

    /**
     * Casts straight to a non-null manager, so a device without the service throws here, and
     * transmitIR's catch absorbs it.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Creates a new compat instance on every call and starts it before returning. createInstance
     * may return null; start is then skipped and the caller sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Turns a comma-separated list of tick counts into durations by multiplying each count by
     * microsPerTick, the whole microseconds in one carrier cycle. Example: frequency 38000 gives
     * 1000000 / 38000 = 26 after integer division, so "21,60," becomes [546, 1560].
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // A frequency of 0 throws ArithmeticException, which transmitIR catches. Any frequency
        // above 1000000 gives 0, making every duration 0.
        val microsPerTick = 1000000 / frequency
        // hex2dec ends its output with a comma: the empty field after it is dropped, as the
        // emitter refuses a 0 slice.
        val split = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val countArray = IntArray(split.size)
        for (innerIndex in countArray.indices) {
            // An empty field in the middle, as in "5,,7", keeps the IntArray default of 0 at that
            // index. A field that is not an integer throws NumberFormatException, which transmitIR
            // catches.
            if (split[innerIndex] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + split[innerIndex] + " ")
                countArray[innerIndex] =
                    split[innerIndex].toInt() * microsPerTick

            }
        }
        return countArray
    }



    /**
     * Binds each dialpad digit button to the handler for that digit; onCreate calls it last, after
     * binding exists.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener { sendChannel1(this, it) }
        binding.dialpad.btn2.setOnClickListener { sendChannel2(this, it) }
        binding.dialpad.btn3.setOnClickListener { sendChannel3(this, it) }
        binding.dialpad.btn4.setOnClickListener { sendChannel4(this, it) }
        binding.dialpad.btn5.setOnClickListener { sendChannel5(this, it) }
        binding.dialpad.btn6.setOnClickListener { sendChannel6(this, it) }
        binding.dialpad.btn7.setOnClickListener { sendChannel7(this, it) }
        binding.dialpad.btn8.setOnClickListener { sendChannel8(this, it) }
        binding.dialpad.btn9.setOnClickListener { sendChannel9(this, it) }
        binding.dialpad.btn0.setOnClickListener { sendChannel0(this, it) }
    }

    /**
     * Sets up in a fixed order. Binding and the content view come first, then appDB, since paid
     * and the ad unit id come from it. Then come the ad path for unpaid users with a network, the
     * emitter check, and every click listener. Exceptions from the ad setup and the emitter lookup
     * are swallowed, so the remote still gets its listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)

        setContentView(binding.root)
        Toast.makeText(
            this,
            "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        )
            .show()
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                try {

                    initShimmerNative()
                    refreshAd()

                } catch (ignored: Exception) {
                    ignored.message
                }
            }
        } else {
            if (llad != null && llad!!.isVisible) llad!!.visibility = View.GONE
        }

        try {
            // A null manager and a manager reporting no emitter both make the comparison with true
            // fail, so either case shows the dialog.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Each listener passes this activity and the clicked view to its handler.
        binding.power.setOnClickListener { togglePower(this, it) }
        binding.home.setOnClickListener { openMainActivity(this, it) }
        binding.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }

        binding.channelUp.setOnClickListener { sendChannelUp(this, it) }
        binding.channelDown.setOnClickListener { sendChannelDown(this, it) }
        // Volume buttons use the timer-based send; all other buttons here send once, directly on
        // the main thread.
        binding.volumeUp.setOnClickListener { startVolumeUpRepeat(this, it) }
        binding.volumeDown.setOnClickListener { startVolumeDownRepeat(this, it) }
        binding.MenuOpen.setOnClickListener { sendMenu(this, it) }
        binding.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }
        binding.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }
        binding.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }
        binding.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }
        binding.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }
        binding.muteBtn.setOnClickListener { toggleMute(this, it) }
        binding.buttonAv.setOnClickListener { sendButtonAv(this, it) }
        binding.indexItem.setOnClickListener { sendIndex(this, it) }
        binding.channelList.setOnClickListener { sendChannelList(this, it) }
        binding.greenBtn.setOnClickListener { sendGreen(this, it) }
        binding.redBtn.setOnClickListener { sendRed(this, it) }
        binding.yellowBtn.setOnClickListener { sendYellow(this, it) }
        binding.blueBtn.setOnClickListener { sendBlue(this, it) }
        binding.apps.setOnClickListener { showAppsToast(this, it) }
        listenersChannel()
    }



    /**
     * Sends one code: code is the comma-separated tick list and frequency the carrier in Hz. Both
     * go to ConsumerIrManager.transmit, with microsecond durations from getTransmission. Devices
     * whose Build.MANUFACTURER contains "HTC" go through a new compat instance and all others use
     * the system service. It runs on the main thread for most buttons and on a Timer thread for
     * the volume buttons.
     */
    fun transmitIR(code: String, frequency: Int) {
        // The vibration setting is read outside the try, so a null appDB or a null setting throws
        // here instead of being logged.
        if (appDB?.getIs_Vibrating()!!) {
            try {
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }

        try {
            // contains is case-sensitive, so only manufacturer strings holding "HTC" in capitals
            // take this branch.
            if (Build.MANUFACTURER.contains("HTC")) {
                val mCIR = getConsumerIrManagerCompat(this)
                if (mCIR != null) {
                    mCIR.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                val mCIR = getConsumerIRService(this)
                if (mCIR != null) {
                    mCIR.transmit(frequency, getTransmission(code, frequency))
                }
            }
        } catch (ex: Exception) {
            // printStackTrace writes the trace to standard error and returns Unit, which is what
            // the template puts into the log message.
            Log.d("getTransmission", "transmitIR: ${ex.printStackTrace()}")
        }

    }

    /**
     * Runs at construction, before onCreate, and fills every code field. Each string is handed
     * unchanged to hex2dec, so an edited code must keep the same comma-separated layout as the
     * others.
     */
    init {
        powerOn =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
        mute =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0689,0157,0056,0015,0E94"
        buttonAV =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
        ch1 =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
        ch2 =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
        ch3 =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
        ch4 =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
        ch5 =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
        ch6 =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
        ch7 =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
        ch8 =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
        ch9 =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
        ch0 =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0689,0157,0056,0015,0E94"
        index =
            "0000,006D,0022,0002,0155,00AB,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,060B,0155,0055,0014,0E42"
        channelList =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
        volumeUp =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
        volumeDown =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
        channelUp =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
        channelDown =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
        menu =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
        menuOk =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
        menuRight =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0689,0157,0056,0015,0E94"
        menuLeft =
            "0000,006D,0022,0002,0155,00AC,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,003F,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,0014,0014,003F,0014,0014,0014,003F,0014,060B,0155,0055,0014,0E42"
        menuUp =
            "0000,006D,0022,0002,0155,00AC,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,060B,0155,0055,0014,0E42"
        menuDown =
            "0000,006D,0022,0002,0155,00AB,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,003F,0014,003F,0014,0014,0014,0014,0014,0014,0014,003F,0014,0014,0014,0014,0014,003F,0014,0014,0014,003F,0014,003F,0014,003F,0014,0014,0014,003F,0014,003F,0014,0014,0014,003F,0014,060B,0155,0055,0014,0E42"
        red =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
        green =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
        blue =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
        yellow =
            "0000,006D,0022,0002,0157,00AC,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0689,0157,0056,0015,0E94"
    }

}
