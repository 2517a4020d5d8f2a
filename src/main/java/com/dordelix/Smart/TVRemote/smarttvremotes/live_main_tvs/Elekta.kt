/*
 * An activity that works as an infrared remote for one TV model. Each button's code is kept as a
 * string field. onCreate binds the views to numbered click listeners, and the static companion
 * handlers convert the matching string and pass it to RemoteButtonBindings.sendElektaIr.
 * transmitIR turns a comma-separated list of counts into microsecond durations through
 * getTransmission and sends them through either the HTC compat manager or the system
 * ConsumerIrManager. For users who have not bought the product and are online, a shimmer
 * placeholder is shown first, and a loaded native ad replaces it. onCreate must set binding and
 * appDB before the ad code or any transmit path uses them.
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
import app.clicks3.ElektaAltClickListener
import app.clicks3.ElektaClickListener
import app.clicks3.NativeAdLoadedListener
import app.clicks3.RemoteButtonBindings

import java.util.Timer
import java.util.TimerTask


/**
 * Holds the per-button code strings and UI state as instance fields. The companion handlers reach
 * these private fields through the Elekta instance they receive.
 */
class Elekta : AppCompatActivity() {
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Assigned once in onCreate and read again by onPowerClick. A null value is treated the same
     * as a device with no IR emitter.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Every button code is a comma-separated string of four-character tokens. The handlers convert
     * it with hexToDecimal or hex2dec before it is transmitted, so these strings are never sent as
     * written.
     */
    private var buttonAV =
        "0000,006D,0000,0013,0131,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0014,0099,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0014,038B"
    /**
     * Toggled by onMuteClick on each press, starting from false.
     */
    private var isMutedd = false
    private var llad: FrameLayout? = null
    private var appDB: app_dbShared? = null
    /**
     * Read from appDB in onCreate. It decides whether the ad placeholder and ad request are set up
     * at all.
     */
    private var paid: Boolean? = null
    /**
     * The only reference to the native ad currently on screen. This activity owns it and must
     * destroy it when it is replaced or when the activity is destroyed.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // Releases the ad's resources before the activity goes away. The reference is then cleared
        // so no later callback uses a destroyed ad.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * The inflated placeholder layout shown while the ad loads. It is removed from flAdplaceholder
     * when onNativeAdLoaded swaps in the real ad view.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * The setter is private, so only initShimmerNative assigns it. refreshAd's failure callback
     * dereferences it with !! and depends on initShimmerNative having run first.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var powerOn =
        "0000,006D,0000,0013,0131,0098,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0014,0098,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0389"
    private var mute =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,003A,0013,0039,0013,0039,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,031A"
    private var ch1 =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0389"
    private var ch2 =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0098,0013,0039,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0364"
    private var ch3 =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,0014,0013,003A,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0364"
    private var ch4 =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,0014,0013,0014,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0389"
    private var ch5 =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,003A,0013,0014,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0364"
    private var ch6 =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,0014,0013,003A,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0364"
    private var ch7 =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,0014,0013,0014,0013,0039,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0364"
    private var ch8 =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,003A,0013,0014,0013,0039,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0340"
    private var ch9 =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,0014,0013,0039,0013,0039,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,033F"
    private var ch0 =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,003A,0013,0014,0013,0014,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0364"
    private var index =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,0014,0013,0014,0013,003A,0013,0039,0013,003A,0013,0014,0013,0014,0013,0014,0013,0341"
    private var channelList =
        "0000,006D,0000,0013,0131,0098,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0098,0013,003A,0013,0014,0013,0039,0013,0014,0013,0039,0014,0014,0013,0014,0013,0014,0013,0340"
    private var volumeUp =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,003A,0013,0039,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0340"
    private var volumeDown =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,003A,0013,0039,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0340"
    private var channelUp =
        "0000,006D,0000,0013,0131,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,0014,0013,0039,0013,0014,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0366"
    private var channelDown =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,0014,0013,0014,0013,0014,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0389"
    private var menu =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,003A,0013,0014,0013,0039,0013,003A,0013,003A,0013,0014,0013,0014,0013,0014,0013,031B"
    private var menuOk =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,003A,0013,0014,0013,0039,0013,003A,0013,003A,0013,0014,0013,0014,0013,0014,0013,031B"
    private var menuRight =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,003A,0013,003A,0013,0014,0013,003A,0013,003A,0013,0014,0013,0014,0013,0014,0013,031A"
    private var menuLeft =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,0039,0013,003A,0013,0039,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,031A"
    private var menuUp =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,0039,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,0039,0013,003A,0013,0039,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,031A"
    private var menuDown =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,003A,0013,003A,0013,0014,0013,003A,0013,003A,0013,0014,0013,0014,0013,0014,0013,031A"
    private var red =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,003A,0013,0014,0013,0039,0013,003A,0013,003A,0013,0014,0013,0014,0013,0014,0013,031B"
    private var green =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,003A,0013,0014,0013,0039,0013,003A,0013,003A,0013,0014,0013,0014,0013,0014,0013,031B"
    private var blue =
        "0000,006D,0000,0013,0130,0099,0013,0014,0013,0014,0013,003A,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0099,0013,003A,0013,0014,0013,0039,0013,003A,0013,003A,0013,0014,0013,0014,0013,0014,0013,031B"
    private var yellow =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0625,0156,0055,0015,0E4A"

    /**
     * Starts true; a volume tap sets it again and nothing clears it.
     */
    var fingerDown: Boolean = true
        private set
    /**
     * Starts true, and onPowerClick flips it on every press. Its value only decides whether the
     * no-emitter dialog may be shown.
     */
    private var isPower = true // on/off
    /**
     * One dialog instance is shared by onCreate and onPowerClick for the no-emitter warning.
     */
    private var alert = AiwaTv.IRDialog()


    /**
     * Must run after binding is set in onCreate. It empties flAdplaceholder, so any earlier
     * content there is discarded before the placeholder is added.
     */
    private fun initShimmerNative() {

        shimmerNative =
            ViewHelper.inflateView(
                this.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
                R.layout.shimmer_layout_native,
                null,
                "null cannot be cast to non-null type android.widget.RelativeLayout"
            ) as RelativeLayout
        // The shimmer view is looked up inside the inflated layout, not in the activity, because
        // it is not yet attached when this runs.
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        // Animation starts right away. It stops only when the view is hidden on load failure or
        // removed on success.
        shimmerFrameLayoutNative!!.startShimmer()
    }


    /**
     * Fills an inflated NativeAdView from the ad's assets. Each optional asset that is missing has
     * its view set INVISIBLE rather than GONE, so the layout keeps its space.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // Set the media view.
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        ) as MediaView

        // Set other ad assets.
        val headlineView = ViewHelper.bindMediaAndCallToAction(
            adView,
            mediaView,
            R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        ) as TextView

        // When bindHeadline yields null, the body view is hidden. Otherwise the body text is bound
        // and the view is made visible.
        ViewHelper.bindHeadline(nativeAd, headlineView).also {
            if (it == null) {
                ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
            } else {
                ViewHelper.bindBodyTextAndVisibility(
                    nativeAd,
                    adView.bodyView as TextView,
                    adView,
                    View.VISIBLE
                )
            }
        }

        // The advertiser line is hidden when the ad supplies no advertiser, and bound and shown
        // otherwise.
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)

        } else {
            ViewHelper.bindAdvertiser(
                nativeAd,
                adView.advertiserView as TextView,
                adView,
                View.VISIBLE
            )
        }

        // The media view is shown only when the ad has media content to display.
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
        // The call-to-action view is cast to Button here, so the ad layout must declare that view
        // as a Button or this cast throws.
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // Called last, so the ad is registered with the view only after every asset view above has
        // been filled or hidden.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Builds and starts a native ad request using the unit id stored in appDB, so appDB must be
     * set first. The loaded ad is delivered to NativeAdLoadedListener, which leads to
     * onNativeAdLoaded.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.getAdmobNative())
        builder.forNativeAd(NativeAdLoadedListener(this, 4))
        // Video ads start muted so that loading an ad does not play sound on the remote screen.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            // On failure, both the shimmer and the whole placeholder frame are hidden, so an empty
            // ad slot does not take up screen space.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()

        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * Fetches the system IR service by the name "consumer_ir" and casts the result to a non-null
     * type. A null service therefore throws here, and transmitIR catches that.
     */
    fun getConsumerIRService(ctx: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            ctx,
            "context",
            "consumer_ir",
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * Creates a fresh compat manager and starts it on every call; nothing is cached between
     * transmits. Returns null when createInstance does, and start is then skipped.
     */
    fun getConsumerIrManagerCompat(ctx: Context): ConsumerIrManagerCompat? {
        val mConsumerIrManager: ConsumerIrManagerCompat? =
            ConsumerIrManagerCompat.createInstance(ctx)
        mConsumerIrManager?.start()
        return mConsumerIrManager
    }

    /**
     * Converts a comma-separated list of decimal counts into durations. Each count is multiplied
     * by one carrier period in microseconds, the unit ConsumerIrManager.transmit expects. The
     * result has the same length as the token list.
     */
    fun getTransmission(str: String, carrier: Int): IntArray {
        // Uses integer division, so the period is truncated. For example, a carrier of 38000 gives
        // 1000000 / 38000 = 26, and a token "3" then becomes 78. A carrier of 0 throws
        // ArithmeticException.
        val pulseLength = 1000000 / carrier
        val pattern = str.split(",")
        val result = IntArray(pattern.size)
        for (i in pattern.indices) {
            // Empty tokens, such as the last one after a trailing comma, are skipped and left as 0
            // in the result. Non-numeric tokens, including hex that was not converted, make toInt
            // throw NumberFormatException.
            if (pattern[i] != "") {
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    pattern[i],
                    " ",
                    "countArrayasd"
                )
                result[i] = (pattern[i].toInt() * pulseLength)
            }
        }
        return result
    }

    /**
     * Holds the click handlers. Each one takes the activity as an explicit parameter, so the
     * listener classes can call it statically and still read the activity's private code fields.
     */
    companion object {

        @JvmStatic
        fun onChannel7Click(elekta: Elekta, view: View) {
            // The converted string is passed whole, along with the part after its first comma. For
            // example, "a,b,c" also yields "b,c".
            val payload = RemoteCommands.hexToDecimal(elekta.ch7, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        @JvmStatic
        fun onIndexClick(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.index, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        @JvmStatic
        fun onChannelUpClick(elekta: Elekta, view: View) {
            val channelUp = RemoteCommands.hexToDecimal(elekta.channelUp, "needed")
            RemoteButtonBindings.sendElektaIr(
                channelUp,
                ',',
                elekta,
                channelUp.substringAfter(',')
            )
        }

        @JvmStatic
        fun onMenuOkClick(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.menuOk, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        /**
         * Called when the ad loader delivers an ad. The previous ad is destroyed before the new
         * one is stored, so only one ad is held at a time and onDestroy releases the last one.
         */
        fun onNativeAdLoaded(elekta: Elekta, nativeAd: NativeAd) {
            val inflater =
                elekta.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if (elekta.nativeAd != null) {
                elekta.nativeAd!!.destroy()
            }
            elekta.nativeAd = nativeAd
            // Inflated without a parent. It becomes attached only when it is added to
            // flAdplaceholder below.
            val adView: NativeAdView =
                inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            elekta.populateNativeAdExit(nativeAd, adView)
            // Removing all views also removes the shimmer placeholder added by initShimmerNative,
            // so the real ad replaces it.
            elekta.binding.flAdplaceholder.removeAllViews()
            elekta.binding.flAdplaceholder.addView(adView)
        }

        @JvmStatic
        fun onChannel2Click(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.ch2, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        @JvmStatic
        fun onDialpadToggleClick(elekta: Elekta, view: View) {
            // Swaps the dialpad and the menu panel: whichever is visible is hidden and the other
            // is shown. If neither is visible, both branches fail and nothing changes.
            val visibility = RemoteCommands.getDialpadVisibility(elekta.binding.dialpad, "binding.dialpad.root")
            if (visibility == View.VISIBLE) {
                elekta.binding.dialpad.root.visibility = View.GONE
                elekta.binding.menus.root.visibility = View.VISIBLE

            } else if (RemoteCommands.getMenuVisibility(elekta.binding.menus, "binding.menus.root") == View.VISIBLE) {
                elekta.binding.menus.root.visibility = View.GONE
                elekta.binding.dialpad.root.visibility = View.VISIBLE

            }
        }

        @JvmStatic
        fun onMenuLeftClick(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.menuLeft, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        @JvmStatic
        fun onMenuDownClick(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.menuDown, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        @JvmStatic
        fun onRedClick(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.red, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        @JvmStatic
        fun onMuteClick(elekta: Elekta, view: View) {
            // Both branches send the same mute code and differ only in the flag they set. The flag
            // is set after sending when muting and before sending when unmuting.
            if (!elekta.isMutedd) {
                val payload = RemoteCommands.hexToDecimal(elekta.mute, "needed")
                RemoteButtonBindings.sendElektaIr(
                    payload,
                    ',',
                    elekta,
                    payload.substringAfter(',')
                )

                elekta.isMutedd = true
            } else {
                elekta.isMutedd = false
                val muteOff = RemoteCommands.hexToDecimal(elekta.mute, "needed")
                RemoteButtonBindings.sendElektaIr(
                    muteOff,
                    ',',
                    elekta,
                    muteOff.substringAfter(',')
                )
            }

        }

        @JvmStatic
        fun onChannel6Click(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.ch6, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        @JvmStatic
        fun onChannel1Click(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.ch1, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )

        }

        @JvmStatic
        fun onMenuClick(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.menu, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        @JvmStatic
        fun onChannel8Click(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.ch8, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        /**
         * The Timer runs on its own background thread. The first run is immediate (delay 0), sends
         * and clears pending. Once pending is false, the next run cancels the timer without
         * sending. Each
         * click starts a new Timer.
         */
        @JvmStatic
        fun onVolumeDownClick(elekta: Elekta, view: View) {
            // Converted with hex2dec rather than hexToDecimal, unlike the other buttons.
            val continuousVolDown = MyConsumerIrManagerBase.hex2dec(elekta.volumeDown)
            // Drops the text after the last comma. For example, "a,b,c" becomes "a,b".
            val transmitIRVol =
                continuousVolDown.substringBeforeLast(',')
            val t = Timer()
            // Sends the code once; the next tick finds pending cleared and stops
            elekta.fingerDown = true
            // The task reads and writes pending on the Timer thread, so sendElektaIr is called off
            // the main thread here. With a 1000 ms period, the stop happens about one second after
            // the send.
            t.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        RemoteButtonBindings.sendElektaIr(
                            transmitIRVol,
                            ',',
                            elekta,
                            transmitIRVol.substringAfter(',')
                        )
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // The task cancels its own Timer from inside run, which ends the Timer's
                        // thread. purge then drops the cancelled task from the queue.
                        t.cancel()
                        t.purge()
                    }
                }
            }, 0, 1000)

        }

        @JvmStatic
        fun onYellowClick(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.yellow, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        /**
         * Follows the same send and stop rule as onVolumeDownClick, using the volume-up code.
         */
        @JvmStatic
        fun onVolumeUpClick(elekta: Elekta, view: View) {
            // Converted with hex2dec and trimmed after the last comma, the same way as volume
            // down.
            val continuousVolUp = MyConsumerIrManagerBase.hex2dec(elekta.volumeUp)
            val transmitIRVol =
                continuousVolUp.substringBeforeLast(',')
            val t = Timer()
            // Sends the code once; the next tick finds pending cleared and stops
            elekta.fingerDown = true
            // Runs on the Timer's background thread. It sends on the first, immediate tick and
            // cancels on the next tick one second later.
            t.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        RemoteButtonBindings.sendElektaIr(
                            transmitIRVol,
                            ',',
                            elekta,
                            transmitIRVol.substringAfter(',')
                        )
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // Cancelling from inside the task stops this click's Timer thread. Each
                        // click's Timer is independent, so overlapping taps each send once.
                        t.cancel()
                        t.purge()
                    }
                }
            }, 0, 1000)
        }

        @JvmStatic
        fun onChannel0Click(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.ch0, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        @JvmStatic
        fun onChannel4Click(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.ch4, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        @JvmStatic
        fun onGreenClick(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.green, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        @JvmStatic
        fun onMenuUpClick(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.menuUp, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        @JvmStatic
        fun onBlueClick(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.blue, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        @JvmStatic
        fun onChannelListClick(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.channelList, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )

        }

        @JvmStatic
        fun onButtonAvClick(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.buttonAV, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        @JvmStatic
        fun onMenuRightClick(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.menuRight, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        @JvmStatic
        fun onAppsClick(elekta: Elekta, view: View) {
            // Shows a toast only; no IR code is sent for this button.
            Toast.makeText(elekta.applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        /**
         * isPower starts true, so the first press sends the code and sets it false without showing
         * the dialog. The dialog appears only on presses made while isPower is false, when there is
         * no IR emitter. The same powerOn code is sent in both branches.
         */
        @JvmStatic
        fun onPowerClick(elekta: Elekta, view: View) {
            if (!elekta.isPower) {
                // The safe call with != true counts a null mCIR as having no emitter, so the
                // dialog also appears when the IR service was unavailable.
                if (elekta.mCIR?.hasIrEmitter() != true) elekta.alert.showDialog(elekta)
                val payload = RemoteCommands.hexToDecimal(elekta.powerOn, "needed")
                RemoteButtonBindings.sendElektaIr(
                    payload,
                    ',',
                    elekta,
                    payload.substringAfter(',')
                )

                elekta.isPower = true
            } else {
                elekta.isPower = false
                val payload = RemoteCommands.hexToDecimal(elekta.powerOn, "needed")
                RemoteButtonBindings.sendElektaIr(
                    payload,
                    ',',
                    elekta,
                    payload.substringAfter(',')
                )
            }
        }

        @JvmStatic
        fun onHomeClick(elekta: Elekta, view: View) {
            // Opens the main screen and finishes this activity, so back navigation does not return
            // to this remote.
            elekta.startActivity(Intent(elekta, MainActivity::class.java))
            elekta.finish()
        }

        @JvmStatic
        fun onChannelDownClick(elekta: Elekta, view: View) {
            val channelDown = RemoteCommands.hexToDecimal(elekta.channelDown, "needed")
            RemoteButtonBindings.sendElektaIr(
                channelDown,
                ',',
                elekta,
                channelDown.substringAfter(',')
            )
        }

        @JvmStatic
        fun onChannel3Click(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.ch3, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        @JvmStatic
        fun onChannel5Click(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.ch5, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

        @JvmStatic
        fun onChannel9Click(elekta: Elekta, view: View) {
            val payload = RemoteCommands.hexToDecimal(elekta.ch9, "needed")
            RemoteButtonBindings.sendElektaIr(
                payload,
                ',',
                elekta,
                payload.substringAfter(',')
            )
        }

    }

    /**
     * Called at the end of onCreate, after binding is set. Digits 1 to 8 get ElektaClickListener
     * ids 22 to 29 in order, while 9 and 0 use ElektaAltClickListener with 0 and 1.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener(ElektaClickListener(this, 22))
        binding.dialpad.btn2.setOnClickListener(ElektaClickListener(this, 23))
        binding.dialpad.btn3.setOnClickListener(ElektaClickListener(this, 24))
        binding.dialpad.btn4.setOnClickListener(ElektaClickListener(this, 25))
        binding.dialpad.btn5.setOnClickListener(ElektaClickListener(this, 26))
        binding.dialpad.btn6.setOnClickListener(ElektaClickListener(this, 27))
        binding.dialpad.btn7.setOnClickListener(ElektaClickListener(this, 28))
        binding.dialpad.btn8.setOnClickListener(ElektaClickListener(this, 29))
        binding.dialpad.btn9.setOnClickListener(ElektaAltClickListener(this,0))
        binding.dialpad.btn0.setOnClickListener(ElektaAltClickListener(this,1))


    }


    /**
     * The order matters: binding must be inflated before the ad placeholder or any listener
     * touches its views, and appDB must be created before refreshAd reads the ad unit id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(
            this,
            "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        ).show()

        appDB = app_dbShared(this)
        // The !! means app_dbShared must return a non-null value here. The check on the next line
        // unwraps it again.
        paid = appDB!!.getproductBought()


        // The ad is only attempted for users who have not paid and when a network is available.
        // Any exception from the placeholder or the request is caught, and the screen continues
        // without an ad.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                try {
                    initShimmerNative()

                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else if (llad != null && llad!!.visibility == View.VISIBLE) {
            llad!!.visibility = View.GONE
        }


        // If the IR service is null, it counts as no emitter and the no-emitter dialog is shown,
        // as when a manager exists and reports no emitter.
        try {
            // The result is kept in mCIR so that onPowerClick can repeat the emitter check later
            // without asking for the service again.
            mCIR =
                getSystemService(AppCompatActivity.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Each call binds a click listener to the given view and returns the binding
        with(binding) {
            // The innermost call binds power with id 0 and returns the binding. Home is then bound
            // with 11, and the dialpad toggle gets ElektaClickListener 14.
            RemoteButtonBindings.bindElekta(this@Elekta, 11, RemoteButtonBindings.bindElekta(this@Elekta, 0, power).home)
                .dialpada.setOnClickListener(ElektaClickListener(this@Elekta, 14))
            // This nesting is evaluated innermost first: channelUp 15, channelDown 16, volumeUp
            // 17, volumeDown 18, MenuOpen 19, menuLeft 20, menuRight 21, menuUp 1, menuDown 2,
            // menuOk 3, muteBtn 4, buttonAv 5, indexItem 6, channelList 7, greenBtn 8, redBtn 9,
            // yellowBtn 10, blueBtn 12, and finally apps with ElektaClickListener 13.
            RemoteButtonBindings.bindElekta(this@Elekta, 12,
                RemoteButtonBindings.bindElekta(this@Elekta, 10,
                RemoteButtonBindings.bindElekta(this@Elekta, 9,
                RemoteButtonBindings.bindElekta(this@Elekta, 8,
                RemoteButtonBindings.bindElekta(this@Elekta, 7,
                RemoteButtonBindings.bindElekta(this@Elekta, 6,
                RemoteButtonBindings.bindElekta(this@Elekta, 5,
                RemoteButtonBindings.bindElekta(this@Elekta, 4,
                RemoteButtonBindings.bindElekta(this@Elekta, 3,
                RemoteButtonBindings.bindElekta(this@Elekta, 2,
                RemoteButtonBindings.bindElekta(this@Elekta, 1,
                RemoteButtonBindings.bindElekta(this@Elekta, 21,
                RemoteButtonBindings.bindElekta(this@Elekta, 20,
                RemoteButtonBindings.bindElekta(this@Elekta, 19,
                RemoteButtonBindings.bindElekta(this@Elekta, 18,
                RemoteButtonBindings.bindElekta(this@Elekta, 17, RemoteButtonBindings.bindElekta(this@Elekta, 16, RemoteButtonBindings.bindElekta(this@Elekta, 15, channelUp).channelDown).volumeUp).volumeDown).MenuOpen).menus.menuLeft).menus.menuRight).menus.menuUp).menus.menuDown).menus.menuOk).muteBtn).buttonAv).indexItem).channelList).greenBtn).redBtn).yellowBtn).blueBtn).apps
                .setOnClickListener(ElektaClickListener(this@Elekta, 13))
        }

        listenersChannel()
    }
    /**
     * Sends one IR pattern at freqInt. The pattern is a comma-separated list of decimal counts
     * that getTransmission scales into microseconds. Exceptions from building or sending the
     * pattern are caught and logged, so a failed send leaves the screen running.
     */
    fun transmitIR(toBeSent: String, freqInt: Int) {

        val isVibrate = appDB?.getIs_Vibrating()
        // The !! requires appDB to be set, which onCreate does before any button can be pressed.
        if (isVibrate!!) {
            try {
                val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {

            }
        }


        try {
            // The manufacturer check is a case-sensitive substring match. Devices whose name
            // contains "HTC" use the compat manager, and all others use the platform service.
            if (Build.MANUFACTURER.contains("HTC")) {
                val mConsumerIrManager = getConsumerIrManagerCompat(this)
                // The compat manager can be null, and the safe call then skips the send without
                // any error.
                mConsumerIrManager?.transmit(freqInt, getTransmission(toBeSent, freqInt))
            } else {
                // getConsumerIRService throws rather than returning null when the service is
                // missing. That exception lands in the catch below.
                val consumerIrManager = getConsumerIRService(this)
                consumerIrManager?.transmit(freqInt, getTransmission(toBeSent, freqInt))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            ViewHelper.logWithUnit("transmitIR: ",  Unit ,"getTransmission")
        }

    }
}
