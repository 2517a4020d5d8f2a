/*
 * Runs an Android activity that works as an infrared remote. Each press handler converts a stored
 * hex code string to decimal and passes it to RemoteBindings.transmitOkiCode together with the
 * text after its first comma. onCreate inflates the view binding and opens app_dbShared. For
 * unpaid users with a network connection it loads a native ad behind a shimmer placeholder. It
 * then checks for an IR emitter and wires the buttons through RemoteBindings and the OKI listener
 * classes, which call back through the companion's static forwarders. The ad path runs refreshAd,
 * then onNativeAdLoaded and populateNativeAdExit, and the activity keeps the loaded NativeAd until
 * it is replaced or onDestroy runs. transmitIR and getTransmission separately turn a decimal count
 * string into microsecond pulses and send them through the HTC compat manager or the platform
 * ConsumerIrManager.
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
import app.clicks2.NativeAdListener
import app.clicks2.OKIPrimaryButtonListener
import app.clicks2.OKISecondaryButtonListener
import app.clicks2.RemoteBindings

import java.util.Timer
import java.util.TimerTask

/**
 * onCreate sets binding and appDB before anything else reads them; most other members are reached
 * through click listeners wired there.
 */
class OKI : AppCompatActivity() {

    /**
     * Set in onCreate from CONSUMER_IR_SERVICE; it stays null when the lookup throws or returns
     * null, and both emitter checks treat null as no emitter.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Inflated first thing in onCreate; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding


    /**
     * Placeholder layout that initShimmerNative puts into flAdplaceholder; onNativeAdLoaded later
     * clears the container and so removes it.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * Readable from outside but set only by initShimmerNative; onAdFailedToLoad dereferences it
     * with !!, so initShimmerNative must run before refreshAd, as onCreate orders them.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var llad: FrameLayout? = null
    /**
     * The ad this activity holds; onNativeAdLoaded destroys the previous one before storing the
     * new one, and onDestroy destroys it and clears the field.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Created in onCreate; refreshAd and transmitIR read it with !!, so both need onCreate to have
     * run.
     */
    private var appDB: app_dbShared? = null
    /**
     * Read once in onCreate; a true value skips the whole ad path.
     */
    private var paid: Boolean? = null
    /**
     * Only pressMute reads and flips this flag, and the flag does not change which code pressMute
     * sends.
     */
    private var isMutedd = false

    /**
     * Each code string is a comma-separated list of four-digit hex fields. The press handlers
     * convert it to decimal and send the converted text, plus the part after its first comma as
     * the pattern argument of transmitOkiCode.
     */
    private var powerOn =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0022,0022,0A40"
    private var mute =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0044,0022,0A40"
    private var buttonAV =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0044,0022,0022,0022,0022,0A40"
    private var ch1 =
        "0000,006D,000D,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0A40"
    private var ch2 =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0A40"
    private var ch3 =
        "0000,006D,000D,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0A40"
    private var ch4 =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0A40"
    private var ch5 =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0022,0A40"
    private var ch6 =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0A40"
    private var ch7 =
        "0000,006D,000D,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0A40"
    private var ch8 =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0A40"
    private var ch9 =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0022,0A40"
    private var ch0 =
        "0000,006D,000D,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0A40"
    private var index =
        "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0044,0A40"
    private var channelList =
        "0000,006D,000D,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0A40"
    private var volumeUp =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0A40"
    private var volumeDown =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0022,0A40"
    private var channelUp =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0022,0022,0A40"
    private var channelDown =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0044,0022,0A40"
    private var menu =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0022,0022,0022,0022,0022,0022,0A40"
    private var menuOk =
        "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0044,0044,0044,0022,0A40"
    private var menuLeft =
        "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0044,0022,0A40"
    private var menuRight =
        "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0022,0022,0044,0A40"
    private var menuUp =
        "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0044,0022,0022,0A40"
    private var menuDown =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0022,0022,0022,0A40"
    private var red =
        "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0044,0022,0022,0022,0022,0022,0A40"
    private var green =
        "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0044,0022,0022,0044,0A40"
    private var blue =
        "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0044,0044,0022,0022,0A40"
    private var yellow =
        "0000,006D,000B,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0022,0022,0044,0044,0A40"

    /**
     * Set by pressVolumeUp and pressVolumeDown. Their Timer tasks send once by their own pending
     * flag and do not read this.
     */
    var fingerDown = true
    /**
     * Starts true, so the first pressPower takes the else branch and sets it false. The second
     * press takes the if branch, with the emitter check, and sets it true, and so on alternately.
     */
    private var isPower = true
    /**
     * One IRDialog per activity; showDialog builds a new Dialog on every call, so onCreate and
     * pressPower can each put one on screen.
     */
    private var alert = IRDialog()

    /**
     * Inflates the placeholder without a parent, swaps it into flAdplaceholder and starts the
     * shimmer animation; binding must already be set.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
            R.layout.shimmer_layout_native,
            null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        shimmerFrameLayoutNative =
            shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first means a repeated call leaves a single placeholder in the container, not a
        // stack of them.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Calling finish after startActivity takes this screen off the back stack, so Back from
     * MainActivity does not return here.
     */
    fun openMainScreen(v: View?) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Builds an AdLoader for the unit id stored in appDB.admobNative. A loaded ad goes to
     * NativeAdListener, and a failure hides the placeholder. The request itself is sent by
     * ViewHelper.loadAdRequest.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(
            this,
            appDB!!.admobNative
        )
        // OnLoadedListener implementation.
        builder.forNativeAd(NativeAdListener(this, 5))

        // Set ad options if necessary.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        // Videos in the ad start muted; these options apply to every ad this loader returns.
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)

        // Configure ad listener.
        val adListener: AdListener = object : AdListener() {
            // Hides both the shimmer and the whole placeholder, so a failed load leaves no empty
            // ad box on screen.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }
        builder.withAdListener(adListener)

        // Build the loader.
        val adLoader = builder.build()

        // Load ad.
        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * Replaces whatever sits in flAdplaceholder, normally the shimmer, with a freshly inflated and
     * filled ad view.
     */
    fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The previous ad is destroyed before the new one is stored, so only the newest ad's
        // resources stay alive.
        if (nativeAd != null) {
            nativeAd?.destroy()
        }
        nativeAd = unifiedNativeAd
        // The view is inflated without a parent and filled before it is attached to the container.
        val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        populateNativeAdExit(unifiedNativeAd, adView)
        // This removal is what takes the shimmer placeholder off screen once an ad arrives.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(adView)
    }

    /**
     * Binds the ad's assets into adView through ViewHelper. Each optional asset the ad lacks is
     * set INVISIBLE, which keeps its layout space, unlike GONE.
     */
    private fun populateNativeAdExit(ad: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        )
        // The call-to-action view returned by bindMediaAndCallToAction goes into bindHeadline.
        // When bindHeadline returns null the body view is hidden; otherwise the body text is bound
        // and shown.
        if (ViewHelper.bindHeadline(
                ad,
                ViewHelper.bindMediaAndCallToAction(
                    adView,
                    mediaView as MediaView,
                    R.id.ad_call_to_action,
                    "null cannot be cast to non-null type android.widget.TextView"
                ) as TextView
            ) == null
        ) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(ad, adView.bodyView as TextView, adView, View.VISIBLE)
        }
        if (ad.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(ad, adView.advertiserView as TextView, adView, View.VISIBLE)
        }
        // Without media content the media view stays in the layout but is invisible.
        if (ad.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(
                adView.mediaView,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                ad,
                adView,
                View.VISIBLE
            )
        }
        // The call-to-action button shows the ad's own text only when the ad provides one.
        if (ad.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = ad.callToAction
        }
        // Registers the ad with the view after every asset view has been bound.
        adView.setNativeAd(ad)
    }

    /**
     * Fetches the platform IR service through RemoteCommands.getSystemServiceChecked. The result
     * is cast to a non-null type, so a missing service raises an exception at the cast, and
     * transmitIR's catch handles it.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * Returns a started ConsumerIrManagerCompat for IR transmission on HTC phones, or null.
     *
     * @return ConsumerIrManagerCompat
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        // createInstance may return null; start runs only on a non-null manager, and null is
        // passed back to the caller.
        val manager = ConsumerIrManagerCompat.createInstance(context)
        manager?.start()
        return manager
    }

    /**
     * Turns decimal counts into microseconds. At carrierRate 38000, pattenInMicros = 1000000 /
     * 38000 = 26 (integer division), so "22,44" gives [572, 1144]. A carrierRate of 0 throws
     * ArithmeticException, and any rate above 1000000 makes every pulse 0.
     */
    fun getTransmission(transmission: String, carrierRate: Int): IntArray {
        val pattenInMicros = 1000000 / carrierRate
        // Converts each pulse count into microseconds.
        val stringArray: Array<String> = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val countArray = IntArray(stringArray.size)
        for (i in 0 until countArray.size) {
            // Empty entries, such as those from doubled commas, stay 0 in the result so the
            // array keeps one slot per split entry. Any other non-decimal entry makes toInt throw
            // NumberFormatException.
            if (stringArray[i] != "") {
                // Each non-empty entry is logged before it is converted.
                RemoteCommands.logConcat("getTransmissionPulses:  ", stringArray[i], " ", "countArrayasd")
                // toInt parses decimal, so "0022" yields 22, not 34; callers must pass decimal
                // text.
                countArray[i] = stringArray[i].toInt() * pattenInMicros
            }

        }
        return countArray
    }

    /**
     *  Transmits an IR code.
     *  On HTC phones the ConsumerIrManagerCompat is used,
     *  on other phones the ConsumerIrManager.
     *  The code is converted into pulses before it is sent.
     *
     * @param code
     * @param frequency
     */
    fun transmitIR(code: String, frequency: Int) {
        // Needs appDB from onCreate; the !! here sits outside the try below, so a null there is
        // not caught.
        if (appDB?.is_Vibrating!!) {
            try {
                val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            // The comparison ignores case, so "htc" and "HTC" both take the compat path, which
            // creates and starts a new manager on every call.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val consumerIrManagerCompat = getConsumerIrManagerCompat(this)
                consumerIrManagerCompat?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )
            } else {
                // Other manufacturers use the platform service, fetched again on each call.
                val mConsumerIrManager = getConsumerIRService(this)
                mConsumerIrManager?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )
            }
        } catch (e: Exception) {
            // Any failure here, such as NumberFormatException, ArithmeticException from a zero
            // frequency or a missing service, is printed and logged, and nothing is sent.
            e.printStackTrace()
            ViewHelper.logWithUnit(
                "transmitIR: ",
                Unit,
                "getTransmission"
            )
        }
    }

    fun pressPower(v: View?) {
        // The same code is sent in both branches. Only the dialog, which shows before sending when
        // there is no IR emitter, and the flag value differ.
        if (!isPower) {

            // A null mCIR also counts as no emitter. The dialog opens, but the send below still
            // runs.
            if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
            // The decimal string from hexToDecimal is sent whole as the first argument.
            val ts = RemoteCommands.hexToDecimal(powerOn, "needed")
            // The fourth argument is the pattern: the text after the first comma of the decimal string.
            RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
            isPower = true
        } else {
            isPower = false
            val ts = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
        }
    }

    /**
     * Swaps the dialpad and the menus: a visible dialpad gives way to the menus, visible menus
     * give way to the dialpad, and when neither is visible nothing changes.
     */
    fun toggleDialpadMenus(v: View?) {
        val dialVis = RemoteCommands.getDialpadVisibility(binding.dialpad, "binding.dialpad.root")
        if (dialVis == View.VISIBLE) {
            binding.dialpad.root.visibility = View.GONE
            binding.menus.root.visibility = View.VISIBLE
        } else if (RemoteCommands.getMenuVisibility(binding.menus, "binding.menus.root") == View.VISIBLE) {
            binding.menus.root.visibility = View.GONE
            binding.dialpad.root.visibility = View.VISIBLE
        }
    }

    /**
     * Same shape as the other single-send handlers. If the converted string has no comma,
     * substringAfter returns the whole string as the pattern.
     */
    fun pressCh0(v: View) {
        val ts = RemoteCommands.hexToDecimal(ch0, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressMenu(v: View?) {
        val ts = RemoteCommands.hexToDecimal(menu, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressMenuUp(v: View?) {
        val ts = RemoteCommands.hexToDecimal(menuUp, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressMenuDown(v: View?) {
        val ts = RemoteCommands.hexToDecimal(menuDown, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressMenuLeft(v: View?) {
        val ts = RemoteCommands.hexToDecimal(menuLeft, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressMenuRight(v: View?) {
        val ts = RemoteCommands.hexToDecimal(menuRight, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressMenuOk(v: View?) {
        val ts = RemoteCommands.hexToDecimal(menuOk, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressButtonAv(v: View?) {
        val ts = RemoteCommands.hexToDecimal(buttonAV, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressChannelList(v: View?) {
        val ts = RemoteCommands.hexToDecimal(channelList, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressIndex(v: View?) {
        val ts = RemoteCommands.hexToDecimal(index, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    /**
     * The flag flips on every press, and the mute code is sent either way: false becomes true,
     * then true becomes false, with one identical send each time.
     */
    fun pressMute(v: View?) {
        if (isMutedd == true) {
            isMutedd = false
            val ts = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
        } else {
            isMutedd = true
            val ts = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
        }
    }

    fun pressBlue(v: View?) {
        val ts = RemoteCommands.hexToDecimal(blue, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressGreen(v: View?) {
        val ts = RemoteCommands.hexToDecimal(green, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressYellow(v: View?) {
        val ts = RemoteCommands.hexToDecimal(yellow, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressRed(v: View?) {
        val ts = RemoteCommands.hexToDecimal(red, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    /**
     * Only shows a toast; no IR code is sent.
     */
    fun showAppsToast(v: View?) {
        Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
    }

    fun pressCh1(v: View?) {
        val ts = RemoteCommands.hexToDecimal(ch1, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressCh2(v: View?) {
        val ts = RemoteCommands.hexToDecimal(ch2, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressChannelUp(v: View?) {
        val ts = RemoteCommands.hexToDecimal(channelUp, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    /**
     * Converts with MyConsumerIrManagerBase.hex2dec rather than hexToDecimal, then trims
     * surrounding whitespace. The send runs on the Timer's own background thread, not the main
     * thread. Each tap creates a new Timer, so taps less than a second apart each get their own
     * send.
     */
    fun pressVolumeUp(v: View?) {
        val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
        var needed2 = needed.trim()
        fingerDown = true
        var timer = Timer()
        // Sends the code once; the next tick finds pending cleared and stops.
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    RemoteBindings.transmitOkiCode(needed2, ',', this@OKI, needed2.substringAfter(','))
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // cancel lets the Timer thread end after this run, and purge drops the
                    // cancelled task from its queue.
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)
    }

    fun pressCh3(v: View?) {
        val ts = RemoteCommands.hexToDecimal(ch3, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressCh4(v: View?) {
        val ts = RemoteCommands.hexToDecimal(ch4, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressChannelDown(v: View?) {
        val ts = RemoteCommands.hexToDecimal(channelDown, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    /**
     * Same flow as pressVolumeUp, using the volumeDown code.
     */
    fun pressVolumeDown(v: View?) {
        val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
        var needed2 = needed.trim()
        fingerDown = true
        var timer = Timer()
        // Sends the code once; the next tick finds pending cleared and stops.
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    RemoteBindings.transmitOkiCode(needed2, ',', this@OKI, needed2.substringAfter(','))
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)
    }

    fun pressCh5(v: View?) {
        val ts = RemoteCommands.hexToDecimal(ch5, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressCh6(v: View?) {
        val ts = RemoteCommands.hexToDecimal(ch6, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressCh7(v: View?) {
        val ts = RemoteCommands.hexToDecimal(ch7, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressCh8(v: View?) {
        val ts = RemoteCommands.hexToDecimal(ch8, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    fun pressCh9(v: View?) {
        val ts = RemoteCommands.hexToDecimal(ch9, "needed")
        RemoteBindings.transmitOkiCode(ts, ',', this, ts.substringAfter(','))
    }

    /**
     * Order matters: the binding comes first, then appDB, then the ad setup, which reads both. The
     * emitter check and the click wiring come last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initShimmerNative and every RemoteBindings call, since they all read
        // binding.
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        Toast.makeText(this, "Check connection " + "by pressing Power Button", Toast.LENGTH_SHORT)
            .show()
        // Created before paid is read and before refreshAd reads admobNative.
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        // Ads load only for unpaid users with network access. Any exception from the setup is
        // swallowed, so the remote still opens without an ad.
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
            if (llad?.visibility == View.VISIBLE) {
                llad?.visibility = View.GONE
            }
        }

        try {
            // A missing service counts as no emitter. When no emitter is present, the dialog is
            // shown.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each call sets the click listener of the given view and returns the binding.
        RemoteBindings.bindOkiButton(
            this, 11, RemoteBindings.bindOkiButton(this, 0, binding.power).home
        ).dialpada.setOnClickListener(OKIPrimaryButtonListener(this, 14))
        // The innermost call runs first, so indexes go 15 channelUp, 16 channelDown, 17 volumeUp,
        // 18 volumeDown, 19 MenuOpen, 20 menuLeft, 21 menuRight, 1 menuUp, 2 menuDown, 3 menuOk, 4
        // muteBtn, 5 buttonAv, 6 indexItem, 7 channelList, 8 greenBtn, 9 redBtn, 10 yellowBtn, 12
        // blueBtn, and apps gets the primary listener with 13. The statement before it binds 0 to
        // power and 11 to home, and dialpada gets the primary listener with 14.
        RemoteBindings.bindOkiButton(this, 12,
            RemoteBindings.bindOkiButton(this, 10,
                RemoteBindings.bindOkiButton(this, 9,
                    RemoteBindings.bindOkiButton(this, 8,
                        RemoteBindings.bindOkiButton(this, 7,
                            RemoteBindings.bindOkiButton(this, 6,
                                RemoteBindings.bindOkiButton(this, 5,
                                    RemoteBindings.bindOkiButton(this, 4,
                                        RemoteBindings.bindOkiButton(this, 3,
                                            RemoteBindings.bindOkiButton(this, 2,
                                                RemoteBindings.bindOkiButton(this, 1,
                                                    RemoteBindings.bindOkiButton(this, 21,
                                                        RemoteBindings.bindOkiButton(this, 20,
                                                            RemoteBindings.bindOkiButton(this, 19,
                                                                RemoteBindings.bindOkiButton(this, 18,
                                                                    RemoteBindings.bindOkiButton(this, 17,
                                                                        RemoteBindings.bindOkiButton(this, 16,
                                                                            RemoteBindings.bindOkiButton(this, 15, binding.channelUp)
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
            .apps
            .setOnClickListener(OKIPrimaryButtonListener(this, 13))
        // Wires the dialpad digits after the other buttons are bound.
        listenersChannel()
    }

    /**
     * Destroys the held ad before the activity tears down, so a loaded ad does not outlive the
     * screen.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Digits 1 to 8 use OKIPrimaryButtonListener with indexes 22 to 29. Digits 9 and 0 use
     * OKISecondaryButtonListener with 0 and 1.
     */
    fun listenersChannel(){
        binding.dialpad.btn1.setOnClickListener(OKIPrimaryButtonListener(this, 22))
        binding.dialpad.btn2.setOnClickListener(OKIPrimaryButtonListener(this, 23))
        binding.dialpad.btn3.setOnClickListener(OKIPrimaryButtonListener(this, 24))
        binding.dialpad.btn4.setOnClickListener(OKIPrimaryButtonListener(this, 25))
        binding.dialpad.btn5.setOnClickListener(OKIPrimaryButtonListener(this, 26))
        binding.dialpad.btn6.setOnClickListener(OKIPrimaryButtonListener(this, 27))
        binding.dialpad.btn7.setOnClickListener(OKIPrimaryButtonListener(this, 28))
        binding.dialpad.btn8.setOnClickListener(OKIPrimaryButtonListener(this, 29))
        binding.dialpad.btn9.setOnClickListener(OKISecondaryButtonListener(this, 0))
        binding.dialpad.btn0.setOnClickListener(OKISecondaryButtonListener(this, 1))

    }

    /**
     * Holds no state: each showDialog call builds, sets up and shows its own Dialog.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context throws NullPointerException here, before any dialog is built.
            val dialog = Dialog(context!!)

            // Sets up the dialog window with FEATURE_NO_TITLE and the custom_noir_dialog layout,
            // and returns that window for the next step.
            val dialogWindow = ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog)


            val okButton =
                ViewHelper.applyDialogBackground(Color.TRANSPARENT, dialogWindow, dialog, R.id.btnContinue) as Button

            // Hands the context, dialog, the index 21 and the button to
            // ViewHelper.showDialogOnClick.
            ViewHelper.showDialogOnClick(context, dialog, 21, okButton)
        }

        companion object {
            /**
             * Static, so it needs no IRDialog instance; the context passed in must be able to
             * start an activity.
             */
            @JvmStatic
            fun onContinueClick(context: Context, dialog: Dialog, view: View) {
                // Dismisses the dialog and opens MainActivity
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
    }

    // The static forms OKIPrimaryButtonListener and OKISecondaryButtonListener and NativeAdListener call.
    companion object {
        /**
         * Each forwarder takes the activity explicitly and requires a non-null view, while the
         * instance methods also accept a null view.
         */
        @JvmStatic fun pressPower(oki: OKI, view: View) = oki.pressPower(view)
        @JvmStatic fun pressMenuUp(oki: OKI, view: View) = oki.pressMenuUp(view)
        @JvmStatic fun pressMenuDown(oki: OKI, view: View) = oki.pressMenuDown(view)
        @JvmStatic fun pressMenuOk(oki: OKI, view: View) = oki.pressMenuOk(view)
        @JvmStatic fun pressMute(oki: OKI, view: View) = oki.pressMute(view)
        @JvmStatic fun pressButtonAv(oki: OKI, view: View) = oki.pressButtonAv(view)
        @JvmStatic fun pressIndex(oki: OKI, view: View) = oki.pressIndex(view)
        @JvmStatic fun pressChannelList(oki: OKI, view: View) = oki.pressChannelList(view)
        @JvmStatic fun pressGreen(oki: OKI, view: View) = oki.pressGreen(view)
        @JvmStatic fun pressRed(oki: OKI, view: View) = oki.pressRed(view)
        @JvmStatic fun pressYellow(oki: OKI, view: View) = oki.pressYellow(view)
        @JvmStatic fun openMainScreen(oki: OKI, view: View) = oki.openMainScreen(view)
        @JvmStatic fun pressBlue(oki: OKI, view: View) = oki.pressBlue(view)
        @JvmStatic fun showAppsToast(oki: OKI, view: View) = oki.showAppsToast(view)
        @JvmStatic fun toggleDialpadMenus(oki: OKI, view: View) = oki.toggleDialpadMenus(view)
        @JvmStatic fun pressChannelUp(oki: OKI, view: View) = oki.pressChannelUp(view)
        @JvmStatic fun pressChannelDown(oki: OKI, view: View) = oki.pressChannelDown(view)
        @JvmStatic fun pressVolumeUp(oki: OKI, view: View) = oki.pressVolumeUp(view)
        @JvmStatic fun pressVolumeDown(oki: OKI, view: View) = oki.pressVolumeDown(view)
        @JvmStatic fun pressMenu(oki: OKI, view: View) = oki.pressMenu(view)
        @JvmStatic fun pressMenuLeft(oki: OKI, view: View) = oki.pressMenuLeft(view)
        @JvmStatic fun pressMenuRight(oki: OKI, view: View) = oki.pressMenuRight(view)
        @JvmStatic fun pressCh1(oki: OKI, view: View) = oki.pressCh1(view)
        @JvmStatic fun pressCh2(oki: OKI, view: View) = oki.pressCh2(view)
        @JvmStatic fun pressCh3(oki: OKI, view: View) = oki.pressCh3(view)
        @JvmStatic fun pressCh4(oki: OKI, view: View) = oki.pressCh4(view)
        @JvmStatic fun pressCh5(oki: OKI, view: View) = oki.pressCh5(view)
        @JvmStatic fun pressCh6(oki: OKI, view: View) = oki.pressCh6(view)
        @JvmStatic fun pressCh7(oki: OKI, view: View) = oki.pressCh7(view)
        @JvmStatic fun pressCh8(oki: OKI, view: View) = oki.pressCh8(view)
        @JvmStatic fun pressCh9(oki: OKI, view: View) = oki.pressCh9(view)
        @JvmStatic fun pressCh0(oki: OKI, view: View) = oki.pressCh0(view)
        @JvmStatic fun onNativeAdLoaded(oki: OKI, ad: NativeAd) = oki.onNativeAdLoaded(ad)
    }
}
