/*
 * An Android activity that works as an infrared remote: each button has a fixed string of
 * comma-separated four-digit hex words, and most click listeners set up in onCreate call a private
 * companion helper. That helper converts the string with RemoteCommands.hexToDecimal
 * (MyConsumerIrManagerBase.hex2dec for volume) and hands the result to
 * RemoteViewBinder.sendIrVizio together with this activity. transmitIR and getTransmission turn a
 * decimal code into microsecond durations and send it through the compat manager on HTC devices,
 * or the platform ConsumerIrManager otherwise. For unpaid users with a network, a shimmer
 * placeholder fills flAdplaceholder while a native ad loads; applyNativeAd then swaps the ad in
 * and destroys the one before it. The binding must be inflated in onCreate before any listener or
 * companion helper that touches it runs.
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
import app.clicks2.RemoteViewBinder
import app.clicks2.RemoteViewBinder.sendIrVizio
import app.clicks2.RemoteBindings

import java.util.Timer
import java.util.TimerTask


/**
 * The companion's helpers take the activity as tv and read its private code strings and toggle
 * flags directly, which Kotlin allows because the companion is nested in this class.
 */
@Suppress("NAME_SHADOWING")
class VizioTv : AppCompatActivity() {
    /**
     * Assigned first thing in onCreate; touching it before then throws
     * UninitializedPropertyAccessException, so no helper that reads binding may run before
     * setContentView.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Set by initShimmerNative and dereferenced with !! in the ad-failure callback, so an ad
     * request must never start before the placeholder has been inflated.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var llad: FrameLayout? = null
    /**
     * Created in onCreate; refreshAd, the purchase check and transmitIR all dereference it with
     * !!, so each of them depends on onCreate having run.
     */
    private var appDB: app_dbShared? = null
    /**
     * Cached result of getproductBought; the !! in onCreate assumes the store never returns null
     * here.
     */
    private var paid: Boolean? = null
    /**
     * Fetched once in onCreate and read again by handlePower; a null manager is treated the same
     * as a device that reports no emitter.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * The one native ad this activity holds at a time; applyNativeAd destroys the previous ad
     * before storing a new one, and onDestroy destroys the last one.
     */
    private var nativeAd: NativeAd? = null
    private var shimmerNative: RelativeLayout? = null
    /**
     * Every button code below is a comma-separated string of four-digit hex words read directly by
     * the companion senders; changing a button's signal means changing only its string here.
     */
    private var powerOn =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0156"
    private var volumeUp =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0152"
    private var volumeDown =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,0152"
    private var channelUp =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0159"
    private var channelDown =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0154"
    private var menu =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0152"
    private var menuOk =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0152"
    private var menuRight =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0154"
    private var menuLeft =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,0152"
    private var menuUp =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0152"
    private var menuDown =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0154"
    private var mute =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0152"
    private var buttonAV =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0156"
    private var index =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0154"
    private var channelList =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0157"
    private var ch1 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0153"
    private var ch2 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0154"
    private var ch3 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0154"
    private var ch4 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,004C,0013,0154"
    private var ch5 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,004C,0013,0026,0013,0158"
    private var ch6 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,0154"
    private var ch7 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0152"
    private var ch8 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0154"
    private var ch9 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0158"
    private var ch0 =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0157"
    private var red =
        "0000,006C,0000,001A,0098,0098,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,004C,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,0026,0013,0026,0013,004C,0013,0026,0013,0026,0013,004C,0013,004C,0013,004C,0013,004C,0013,0026,0013,0157"
    /**
     * Flipped by toggleMuteState on each mute press; it records only which branch ran last, since
     * both branches send the same code.
     */
    private var isMutedd = false
    /**
     * green, blue and yellow are shorter sequences than the other codes, but they go through the
     * same conversion and send path.
     */
    private var green =
        "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0095,0011,0095,0011,0042,0011,0095,0011,0095,0011,0420"
    private var blue =
        "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011,0095,0011,0042,0011,0095,0011,0042,0011,0095,0011,04C5"
    private var yellow =
        "0000,007E,0000,000D,0011,0042,0011,0042,0011,0095,0011,0095,0011,0042,0011,0042,0011,0095,0011,0095,0011,0095,0011,0042,0011,0042,0011,0042,0011"
    /**
     * Set by each volume tap and never cleared; each timer stops itself on the tick after its own
     * send. Only this class can set it.
     */
    var fingerDown = true
        private set
    /**
     * Starts true, so the first power press takes the branch that only clears the flag and sends,
     * and the no-emitter dialog can first appear on the second press.
     */
    private var isPower = true
    /**
     * One IRDialog instance shared by onCreate and handlePower; it holds no state, and each
     * showDialog call builds a fresh Dialog.
     */
    private var alert: IRDialog = IRDialog()

    /**
     * Inflates the shimmer layout, makes it the only child of flAdplaceholder and starts the
     * animation. onCreate calls it before refreshAd so that a failed load finds
     * shimmerFrameLayoutNative set.
     */
    private fun initShimmerNative() {
        shimmerNative =
            ViewHelper.inflateView(
                getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
                R.layout.shimmer_layout_native, null, "null cannot be cast to non-null type android.widget.RelativeLayout"
            ) as RelativeLayout
        shimmerFrameLayoutNative =
            shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first keeps repeated calls from stacking several placeholders in the frame.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        // If the inflated layout lacks shimmer_layout, this !! throws NullPointerException, which
        // the try around it in onCreate swallows.
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Registers the asset views on adView, then for each optional asset either binds it or hides
     * it with INVISIBLE, which keeps the view's space in the layout unlike GONE. setNativeAd runs
     * last, after every asset view has been registered.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        ) as MediaView

        // body is whatever bindHeadline returns for this ad and the call-to-action TextView; a
        // null result hides the body view, and any other result binds the body text and shows it.
        val body = ViewHelper.bindHeadline(
            nativeAd,
            ViewHelper.bindMediaAndCallToAction(
                adView,
                mediaView,
                com.dordelix.Smart.TVRemote.R.id.ad_call_to_action,
                "null cannot be cast to non-null type android.widget.TextView"
            ) as TextView
        )

        if (body == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(
                nativeAd,
                adView.bodyView as TextView,
                adView,
                View.VISIBLE
            )
        }

        // A missing advertiser hides only its own view; the other assets are still bound.
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(nativeAd, adView.advertiserView as TextView, adView, View.VISIBLE)
        }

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

        // Only the button text is set here; the cast throws ClassCastException if the layout's
        // call-to-action view is not a Button.
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            val callToActionBtn = adView.callToActionView as Button
            callToActionBtn.text = nativeAd.callToAction
        }

        // Called after all the asset views are bound, so the SDK sees the complete view set when
        // it takes the ad.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Builds an AdLoader for the unit id stored in appDB, with video assets starting muted. A
     * successful load goes to applyNativeAd on this activity, and a failure hides both the shimmer
     * and the whole placeholder frame.
     */
    private fun refreshAd() {
        var adId = appDB!!.getAdmobNative()
        val builder = AdLoader.Builder(this, adId)
        // The load can finish after the activity is gone, which is why applyNativeAd checks
        // isDestroyed before touching any views.
        builder.forNativeAd { unifiedNativeAd -> applyNativeAd(this, unifiedNativeAd) }
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)

        val adLoaderNative = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Depends on initShimmerNative having run; if it has not, this !! throws inside
                // the SDK callback rather than inside onCreate's try.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                // Hiding the frame with GONE gives its space back to the remote layout when no ad
                // is available.
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(adError)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoaderNative)
    }

    /**
     * A missing service gives null rather than an exception.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // The nullable cast passes a null service through as null, but a service object of any
        // other type would throw ClassCastException.
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager?
    }

    /**
     * Creates and starts a new compat manager on every call, so each HTC transmission gets a fresh
     * instance; a null from createInstance is returned unchanged.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val service = ConsumerIrManagerCompat.createInstance(context)
        service?.start()
        return service
    }

    /**
     * Turns a comma-separated list of decimal carrier-cycle counts into microsecond durations by
     * multiplying each count by one carrier period. For example, freq 38000 gives periodUs 26
     * (integer division), so "19,38" becomes [494, 988]. The output has one slot per field, and
     * empty fields stay 0.
     */
    fun getTransmission(transmission: String, freq: Int): IntArray {
        // Integer division truncates the period; a freq of 0 throws ArithmeticException, which
        // transmitIR catches along with any other failure here.
        val periodUs = 1000000 / freq
        val countArray: Array<out String?> =
            transmission.split(",").toTypedArray()
        val ret = IntArray(countArray.size)
        val len: Int = countArray.size
        for (i in 0 until len) {
            // Empty fields come from doubled or trailing commas, e.g. "1,,2" splits into three
            // entries; the middle one is skipped and stays 0.
            if (countArray[i] != "") {
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    countArray[i],
                    " ",
                    "countArrayasd"
                )
                // toInt parses decimal only, so a field holding hex letters throws
                // NumberFormatException; the product is an Int, so very large counts would
                // overflow.
                ret[i] = countArray[i]!!.toInt() * periodUs
            }
        }
        return ret
    }

    /**
     * Binds the ten dialpad digits to their senders; onCreate calls it last, after the rest of the
     * remote's listeners.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener { sendDigit1(this, it) }
        binding.dialpad.btn2.setOnClickListener { sendDigit2(this, it) }
        binding.dialpad.btn3.setOnClickListener { sendDigit3(this, it) }
        binding.dialpad.btn4.setOnClickListener { sendDigit4(this, it) }
        binding.dialpad.btn5.setOnClickListener { sendDigit5(this, it) }
        binding.dialpad.btn6.setOnClickListener { sendDigit6(this, it) }
        binding.dialpad.btn7.setOnClickListener { sendDigit7(this, it) }
        binding.dialpad.btn8.setOnClickListener { sendDigit8(this, it) }
        binding.dialpad.btn9.setOnClickListener { sendDigit9(this, it) }
        binding.dialpad.btn0.setOnClickListener { sendDigit0(this, it) }
    }


    /**
     * Order matters: the binding is inflated and set before the ad code and the listeners, all of
     * which read it. The ad setup and the IR check each sit in their own try, so a failure in
     * either still leaves the buttons wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Shown on every creation, including recreation after a configuration change.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)

        paid = appDB!!.getproductBought()
        if (!paid!!) {
            // With no network, neither the shimmer nor an ad request is started, and the
            // placeholder frame keeps whatever its layout defines.
            if (Constants.isNetworkAvailable(this)) {
                // Any exception from inflating the placeholder or starting the request is
                // swallowed, so the activity keeps going without an ad.
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else if (llad != null && llad!!.visibility == View.VISIBLE) llad!!.visibility = View.GONE
        try {
            // If the service is null, it counts as no emitter. The no-emitter dialog then shows,
            // as when a manager exists and reports no emitter.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?

            val hasIrEmitter: Boolean = mCIR?.hasIrEmitter() ?: false
            // An emitter check that throws is only logged, and in that case no dialog appears.
            if (!hasIrEmitter) {
                alert.showDialog(this)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Most listeners below declare a nullable View and force it with !!; Android passes the
        // clicked view, which is not null there.
        binding.power.setOnClickListener { view: View -> handlePower(this, view) }
        // Switches between the dialpad and the navigation menu panel.
        binding.dialpada.setOnClickListener { view: View? ->
            swapDialpadMenus(
                this,
                view!!
            )
        }
        binding.channelUp.setOnClickListener { view: View? ->
            sendChannelUp(
                this,
                view!!
            )
        }
        binding.channelDown.setOnClickListener { view: View? ->
            sendChannelDown(
                this,
                view!!
            )
        }
        // Each volume press sends through a Timer that stops on its next tick.
        binding.volumeUp.setOnClickListener(View.OnClickListener { view: View ->
            repeatVolumeUp(
                this,
                view
            )
        })
        // Uses the same one-shot Timer path as volume up, sending the volume-down code instead.
        binding.volumeDown.setOnClickListener(View.OnClickListener { view: View ->
            repeatVolumeDown(
                this,
                view
            )
        })
        // Sends the menu code; the menu buttons themselves live in the menus panel that the
        // dialpada button reveals.
        binding.MenuOpen.setOnClickListener { view: View? -> sendMenu(this, view!!) }
        binding.menus.menuOk.setOnClickListener { view: View? ->
            sendMenuOk(
                this,
                view!!
            )
        }
        binding.menus.menuLeft.setOnClickListener { view: View? ->
            sendMenuLeft(
                this,
                view!!
            )
        }
        binding.menus.menuRight.setOnClickListener { view: View? ->
            sendMenuRight(
                this,
                view!!
            )
        }
        binding.menus.menuUp.setOnClickListener { view: View? ->
            sendMenuUp(
                this,
                view!!
            )
        }
        binding.menus.menuDown.setOnClickListener { view: View? ->
            sendMenuDown(
                this,
                view!!
            )
        }
        // Each press sends the mute code and flips isMutedd.
        binding.muteBtn.setOnClickListener {
            toggleMuteState(this, it)
        }
        binding.buttonAv.setOnClickListener { view: View? ->
            sendAv(
                this,
                view!!
            )
        }
        binding.indexItem.setOnClickListener { view: View? ->
            sendIndex(
                this,
                view!!
            )
        }
        binding.channelList.setOnClickListener { view: View? ->
            sendChannelList(
                this,
                view!!
            )
        }
        binding.greenBtn.setOnClickListener { v: View? -> sendGreen(this, v!!) }
        binding.redBtn.setOnClickListener { v: View? -> sendRed(this, v!!) }
        binding.yellowBtn.setOnClickListener { v: View? ->
            sendYellow(
                this,
                v!!
            )
        }
        binding.blueBtn.setOnClickListener { v: View? -> sendBlue(this, v!!) }
        // Leaves the remote for MainActivity and finishes this activity.
        binding.home.setOnClickListener { v: View? ->
            launchMainActivity(
                this,
                v!!
            )
        }
        // Only shows an "Apps" toast; no IR code is sent.
        binding.apps.setOnClickListener { v: View? ->
            showApps(
                this,
                v!!
            )
        }

        // Dialpad digits are wired here, the same way as the other buttons.
        listenersChannel()
    }

    /**
     * The ad is destroyed before super.onDestroy, so a load that lands later sees isDestroyed and
     * destroys its own ad instead.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Sends a decimal cycle-count code at the given frequency. The preference read sits outside
     * the try, so a null appDB or a null preference throws NullPointerException to the caller;
     * getTransmission and transmit failures inside the try are logged and swallowed.
     */
    fun transmitIR(code: String, frequency: Int) {
        val irVibration: Boolean = appDB?.getIs_Vibrating()!!
        if (irVibration) {
            try {
                val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (npe: NullPointerException) {
            }
        }
        try {
            // HTC devices transmit through the compat manager
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val cir =
                    getConsumerIrManagerCompat(this)
                // When no compat manager can be created, nothing is sent and no error is reported.
                if (cir != null) {
                    cir.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                val irManager =
                    getConsumerIRService(this)
                // A missing platform IR service likewise skips the send silently.
                if (irManager != null) {
                    irManager.transmit(frequency, getTransmission(code, frequency))
                }
            }
        } catch (ex: java.lang.Exception) {
            // Failures are printed and logged but not rethrown, so a button press never crashes
            // the activity from here.
            ex.printStackTrace()
            ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")
        }
    }

    /**
     * Builds the no-IR-emitter dialog from custom_noir_dialog with no title and a transparent
     * background, and hands it with its btnContinue button to RemoteBindings.showDialogOnClick.
     */
    class IRDialog() {

        fun showDialog(context: Context?) {
            // A null context throws NullPointerException before any dialog is built.
            val dialog = Dialog(context!!)
            RemoteBindings.showDialogOnClick(
                context,
                dialog,
                8,
                ViewHelper.applyDialogBackground(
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
            )
        }

        companion object {
            @JvmStatic
            fun continueFromDialog(
                ctx: Context,
                dialog: Dialog,
                view: View
            ) {
                dismissAndStart(ctx, dialog, view)
            }

            private fun dismissAndStart(
                ctx: Context,
                dialog: Dialog,
                view: View
            ) {
                // The dismissal and the activity start both happen in the single ViewHelper call,
                // with ctx used to start MainActivity.
                ViewHelper.dismissAndStartActivity(
                    dialog,
                    "\$dialog",
                    ctx,
                    MainActivity::class.java
                )
            }
        }
    }

    companion object {

        /**
         * The ten digit wrappers map pressDigitN to sendDigitN, each sending the matching chN
         * code.
         */
        @JvmStatic
        fun pressDigit1(
            tv: VizioTv,
            it: View
        ) {
            sendDigit1(tv, it)
        }

        @JvmStatic
        fun pressDigit2(
            tv: VizioTv,
            it: View
        ) {
            sendDigit2(tv, it)
        }

        @JvmStatic
        fun pressDigit3(
            tv: VizioTv,
            it: View
        ) {
            sendDigit3(tv, it)
        }

        @JvmStatic
        fun pressDigit4(
            tv: VizioTv,
            it: View
        ) {
            sendDigit4(tv, it)
        }

        @JvmStatic
        fun pressDigit5(
            tv: VizioTv,
            it: View
        ) {
            sendDigit5(tv, it)
        }

        @JvmStatic
        fun pressDigit6(
            tv: VizioTv,
            it: View
        ) {
            sendDigit6(tv, it)
        }

        @JvmStatic
        fun pressDigit7(
            tv: VizioTv,
            it: View
        ) {
            sendDigit7(tv, it)
        }

        @JvmStatic
        fun pressDigit8(
            tv: VizioTv,
            it: View
        ) {
            sendDigit8(tv, it)
        }

        @JvmStatic
        fun pressDigit9(
            tv: VizioTv,
            it: View
        ) {
            sendDigit9(tv, it)
        }

        @JvmStatic
        fun pressDigit0(
            tv: VizioTv,
            it: View
        ) {
            sendDigit0(tv, it)
        }

        /**
         * Forwards to showApps, which only shows a toast.
         */
        @JvmStatic
        fun showAppsToast(
            tv: VizioTv,
            it: View
        ) {
            showApps(tv, it)
        }

        /**
         * The menu wrappers forward to the matching navigation senders.
         */
        @JvmStatic
        fun pressMenuRight(
            tv: VizioTv,
            it: View
        ) {
            sendMenuRight(tv, it)
        }

        @JvmStatic
        fun pressMenuUp(
            tv: VizioTv,
            it: View
        ) {
            sendMenuUp(tv, it)
        }

        @JvmStatic
        fun pressMenuDown(
            tv: VizioTv,
            it: View
        ) {
            sendMenuDown(tv, it)
        }

        @JvmStatic
        fun pressMenuOk(
            tv: VizioTv,
            it: View
        ) {
            sendMenuOk(tv, it)
        }

        @JvmStatic
        fun pressMenuLeft(
            tv: VizioTv,
            it: View
        ) {
            sendMenuLeft(tv, it)
        }

        @JvmStatic
        fun pressMenu(
            tv: VizioTv,
            it: View
        ) {
            sendMenu(tv, it)
        }

        /**
         * Same path as the AdLoader success callback, so an ad delivered here also goes through
         * the isDestroyed check and replaces any current ad.
         */
        @JvmStatic
        fun onNativeAdLoaded(
            tv: VizioTv,
            ad: NativeAd
        ) {
            applyNativeAd(tv, ad)
        }

        /**
         * Goes through toggleMuteState, so isMutedd flips just as it does for a tap.
         */
        @JvmStatic
        fun toggleMute(
            tv: VizioTv,
            it: View
        ) {
            toggleMuteState(tv, it)
        }

        @JvmStatic
        fun pressAv(
            tv: VizioTv,
            it: View
        ) {
            sendAv(tv, it)
        }

        @JvmStatic
        fun pressIndex(
            tv: VizioTv,
            it: View
        ) {
            sendIndex(tv, it)
        }

        @JvmStatic
        fun pressChannelList(
            tv: VizioTv,
            it: View
        ) {
            sendChannelList(tv, it)
        }

        @JvmStatic
        fun pressGreen(
            tv: VizioTv,
            it: View
        ) {
            sendGreen(tv, it)
        }

        @JvmStatic
        fun pressRed(
            tv: VizioTv,
            it: View
        ) {
            sendRed(tv, it)
        }

        @JvmStatic
        fun pressYellow(
            tv: VizioTv,
            it: View
        ) {
            sendYellow(tv, it)
        }

        @JvmStatic
        fun pressBlue(
            tv: VizioTv,
            it: View
        ) {
            sendBlue(tv, it)
        }

        @JvmStatic
        fun pressChannelUp(
            tv: VizioTv,
            it: View
        ) {
            sendChannelUp(tv, it)
        }

        @JvmStatic
        fun pressChannelDown(
            tv: VizioTv,
            it: View
        ) {
            sendChannelDown(tv, it)
        }

        /**
         * Goes through handlePower, so the isPower toggle and the no-emitter dialog behave as they
         * do for a tap.
         */
        @JvmStatic
        fun togglePower(
            tv: VizioTv,
            it: View
        ) {
            handlePower(tv, it)
        }

        @JvmStatic
        fun toggleDialpad(
            tv: VizioTv,
            it: View
        ) {
            swapDialpadMenus(tv, it)
        }

        /**
         * Each call starts its own Timer, exactly like a tap on the volume-up button.
         */
        @JvmStatic
        fun pressVolumeUp(
            tv: VizioTv,
            it: View
        ) {
            repeatVolumeUp(tv, it)
        }

        @JvmStatic
        fun pressVolumeDown(
            tv: VizioTv,
            it: View
        ) {
            repeatVolumeDown(tv, it)
        }

        @JvmStatic
        fun pressHome(
            tv: VizioTv,
            it: View
        ) {
            // Finishes the activity after starting MainActivity, so callers must not use tv
            // afterwards.
            launchMainActivity(tv, it)
        }

        /**
         * Every sender follows this pattern: convert the chosen hex string with hexToDecimal, then
         * pass the converted string, the ',' separator, the activity and everything after its
         * first comma to sendIrVizio. For "a,b,c" that tail is "b,c"; if there is no comma,
         * substringAfter returns the whole string.
         */
        private fun sendDigit1(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.ch1, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendDigit2(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.ch2, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendDigit3(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.ch3, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendDigit4(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.ch4, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendDigit5(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.ch5, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendDigit6(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.ch6, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendDigit7(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.ch7, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendDigit8(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.ch8, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendDigit9(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.ch9, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendDigit0(
            tv: VizioTv,
            it: View
        ) {
            // ch0 is declared after ch9, matching the dialpad's last digit button.
            val needed = RemoteCommands.hexToDecimal(tv.ch0, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        /**
         * Uses applicationContext, so the toast does not depend on this activity's window.
         */
        private fun showApps(
            tv: VizioTv,
            it: View
        ) {
            Toast.makeText(tv.applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        /**
         * The five navigation senders differ only in which code field they read.
         */
        private fun sendMenuRight(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.menuRight, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendMenuUp(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.menuUp, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendMenuDown(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.menuDown, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendMenuOk(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.menuOk, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendMenuLeft(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.menuLeft, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendMenu(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.menu, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        /**
         * The flag is private to this class, so sendIrVizio cannot read it; which branch sets it
         * before or after sending makes no difference to what is sent.
         */
        private fun toggleMuteState(
            tv: VizioTv,
            it: View
        ) {
            val needed: String
            if (!tv.isMutedd) {
                needed = RemoteCommands.hexToDecimal(tv.mute, "needed")
                sendIrVizio(needed, ',', tv, needed.substringAfter(','))
                tv.isMutedd = true
            } else {
                tv.isMutedd = false
                needed = RemoteCommands.hexToDecimal(tv.mute, "needed")
                sendIrVizio(needed, ',', tv, needed.substringAfter(','))
            }
        }

        /**
         * The AV, index and channel-list senders share the same conversion and send pattern.
         */
        private fun sendAv(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.buttonAV, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendIndex(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.index, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendChannelList(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.channelList, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        /**
         * The four color keys follow the same pattern, reading the shorter green, blue and yellow
         * codes and the full-length red code.
         */
        private fun sendGreen(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.green, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendRed(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.red, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendYellow(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.yellow, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendBlue(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.blue, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        /**
         * The channel senders send a single code per tap; unlike volume, they use no Timer.
         */
        private fun sendChannelUp(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.channelUp, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        private fun sendChannelDown(
            tv: VizioTv,
            it: View
        ) {
            val needed = RemoteCommands.hexToDecimal(tv.channelDown, "needed")
            sendIrVizio(needed, ',', tv, needed.substringAfter(','))
        }

        /**
         * On a phone without an IR emitter the dialog appears on every second press, starting with
         * the second, and then the power code is sent anyway. Both branches send the same code.
         */
        private fun handlePower(
            tv: VizioTv,
            it: View
        ) {
            val needed: String
            if (!tv.isPower) {
                // Comparing with != true also counts a null mCIR as no emitter, so the dialog
                // shows when the service is missing as well.
                if (tv.mCIR?.hasIrEmitter() != true) tv.alert.showDialog(tv)
                needed = RemoteCommands.hexToDecimal(tv.powerOn, "needed")
                sendIrVizio(needed, ',', tv, needed.substringAfter(','))
                tv.isPower = true
            } else {
                // The flag is cleared before sending, so the next press takes the branch that can
                // show the dialog.
                tv.isPower = false
                needed = RemoteCommands.hexToDecimal(tv.powerOn, "needed")
                sendIrVizio(needed, ',', tv, needed.substringAfter(','))
            }
        }

        /**
         * Calling finish right after startActivity keeps Back in MainActivity from returning to
         * this remote.
         */
        private fun launchMainActivity(
            tv: VizioTv,
            it: View
        ) {
            tv.startActivity(
                Intent(
                    tv,
                    MainActivity::class.java
                )
            )
            tv.finish()
        }

        /**
         * Checks the dialpad first: if it is visible, the menus replace it; otherwise, if the
         * menus are visible, the dialpad replaces them. When neither is visible nothing changes,
         * and when both are visible only the dialpad is hidden.
         */
        private fun swapDialpadMenus(
            tv: VizioTv,
            view: View
        ) {
            val dialpadVisible = RemoteCommands.getDialpadVisibility(tv.binding.dialpad, "binding.dialpad.root")
            when {
                dialpadVisible == View.VISIBLE -> {
                    tv.binding.dialpad.root.visibility = View.GONE
                    tv.binding.menus.root.visibility = View.VISIBLE
                }
                RemoteCommands.getMenuVisibility(tv.binding.menus, "binding.menus.root") == View.VISIBLE -> {
                    tv.binding.menus.root.visibility = View.GONE
                    tv.binding.dialpad.root.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Each press creates its own Timer, which sends once and stops on its next tick.
         */
        private fun repeatVolumeUp(
            tv: VizioTv,
            view: View
        ) {
            // Unlike the other senders, this path uses hex2dec and then drops the last field, e.g.
            // "x,y,z" becomes "x,y".
            val decoded = MyConsumerIrManagerBase.hex2dec(tv.volumeUp)
            val needed = decoded.substringBeforeLast(',')
            // A local captured by the TimerTask; it is written and read only on the timer's own
            // thread after scheduling.
            var sendPending = true
            tv.fingerDown = true
            // A Timer runs its task on a background thread, so sendIrVizio is called off the main
            // thread here. Taps less than a second apart each get their own Timer and thread.
            val timer = Timer()
            // Sends the code once; the next tick finds sendPending false and stops
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (sendPending) {
                        RemoteViewBinder.sendIrVizio(
                            needed,
                            ',',
                            tv,
                            needed.substringAfter(',')
                        )

                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        sendPending = false
                    } else {
                        // cancel ends the Timer's thread once the current tick returns, and purge
                        // drops the cancelled task from its queue.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }

        /**
         * Mirrors repeatVolumeUp with the volume-down code, including dropping the last field of
         * the converted string.
         */
        private fun repeatVolumeDown(
            tv: VizioTv,
            view: View
        ) {
            val decoded = MyConsumerIrManagerBase.hex2dec(tv.volumeDown)
            val needed = decoded.substringBeforeLast(',')
            var sendPending = true
            tv.fingerDown = true
            val timer = Timer()
            // Sends the code once; the next tick finds sendPending false and stops
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (sendPending) {
                        RemoteViewBinder.sendIrVizio(
                            needed,
                            ',',
                            tv,
                            needed.substringAfter(',')
                        )

                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        sendPending = false
                    } else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }

        /**
         * Installs a freshly loaded ad: destroys it at once if the activity is already destroyed,
         * otherwise destroys the previous ad, stores the new one, inflates unified_native_yellow,
         * binds the assets and puts the view in the placeholder.
         */
        private fun applyNativeAd(
            tv: VizioTv,
            unifiedNativeAd: NativeAd
        ) {
            // The load callback can arrive after onDestroy; destroying the ad here keeps it from
            // outliving the activity.
            if (tv.isDestroyed) {
                unifiedNativeAd.destroy()
                return
            }
            val inflater = tv.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            // Destroying the old ad before reassigning keeps at most one live ad referenced by the
            // activity.
            if (tv.nativeAd != null) {
                tv.nativeAd!!.destroy()
            }
            tv.nativeAd = unifiedNativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            tv.populateNativeAdExit(unifiedNativeAd, adView)
            // Clearing the frame also removes the shimmer placeholder that initShimmerNative
            // added.
            tv.binding.flAdplaceholder.removeAllViews()
            tv.binding.flAdplaceholder.addView(adView)
        }
    }

}
