/*
 * Runs a TV remote screen that turns each button press into an infrared transmission of a fixed
 * code string stored in a field of the activity. onCreate does its setup in order: it inflates the
 * binding, checks for an IR emitter, shows a shimmer placeholder and requests a native ad when the
 * product is not bought, and then attaches a numbered listener to each remote button it binds. The
 * companion functions take the activity as an explicit parameter, convert its chosen code string
 * and hand it to RemoteBindings.transmitRubinCode. transmitIR and getTransmission form a separate
 * instance path that builds pulse durations and picks either the HTC compat manager or the
 * platform ConsumerIrManager. Shared state lives in the activity: binding, appDB, the toggles
 * isPower and isMutedd, and the current nativeAd, which is destroyed before it is replaced and
 * again in onDestroy.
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
import app.clicks2.RemoteBindings
import app.clicks2.RubinButtonListener
import app.clicks2.RubinClickListener

import java.util.Timer
import java.util.TimerTask


@Suppress("DEPRECATION")
class Rubin : AppCompatActivity() {

    /**
     * Assigned first thing in onCreate. Every view access here, including initShimmerNative, the
     * ad failure callback and the companion functions, runs after that assignment. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Stays null until onCreate reads it from appDB. onCreate then unwraps it with !!, so a null
     * from the store would throw there. Only the value false leads to an ad request.
     */
    private var paid: Boolean? = null
    /**
     * Created in onCreate. refreshAd unwraps it with !!, and transmitIR unwraps is_Vibrating read
     * through it, so both need onCreate to have run first.
     */
    private var appDB: app_dbShared? = null

    /**
     * Readable from outside, but written only by initShimmerNative. The ad failure callback
     * unwraps it with !!. It is set by then, because onCreate calls initShimmerNative before
     * refreshAd inside the same try block.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    private var llad: FrameLayout? = null

    /**
     * The ad currently shown, kept so it can be destroyed. onNativeAdLoaded destroys the previous
     * ad before storing a new one, and onDestroy destroys it and clears the field.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Set in onCreate and read later by togglePower to decide whether to show the IR dialog.
     * transmitIR does not use this field; it declares its own local of the same name.
     */
    private var mCIR: ConsumerIrManager? = null

    /**
     * Flipped by toggleMute on each press. Both branches there send the same mute string, so this
     * flag records only the alternation, not the state of the TV.
     */
    private var isMutedd = false

    /**
     * Each code field below is a comma-separated string of four-digit hex words. Most send
     * functions convert it with RemoteCommands.hexToDecimal; the two volume repeat functions use
     * MyConsumerIrManagerBase.hex2dec instead. In both cases only the part after the first comma
     * is passed on as the pattern.
     */
    private var powerOn =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0021,0022,0D78"
    private var mute =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0043,0022,0D56"
    private var buttonAV =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0022,0022,0044,0021,0022,0022,0022,0D78"

    private var ch1 =
        "0000,006D,0000,000D,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0D56"
    private var ch2 =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0D78"

    private var ch3 =
        "0000,006D,0000,000D,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0022,0D56"

    private var ch4 =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0D78"

    private var ch5 =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0043,0022,0D56"

    private var ch6 =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0D78"

    private var ch7 =
        "0000,006D,0000,000D,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0022,0022,0022,0D56"

    private var ch8 =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0D78"

    private var ch9 =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0043,0022,0D56"

    private var ch0 =
        "0000,006D,0000,000D,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0D78"

    private var index =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0022,0022,0022,0022,0022,0022,0044,0D78"

    private var channelList =
        "0000,006D,0000,000B,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0043,0044,0D78"


    private var volumeUp =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0022,0022,0D78"

    private var volumeDown =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0043,0022,0D56"


    private var channelUp =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0022,0022,0022,0022,0D78"

    private var channelDown =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0022,0022,0043,0022,0D56"

    private var menu =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0022,0022,0044,0043,0022,0022,0022,0D56"


    /**
     * Unlike every other code field, its third word is not 0000 and the string is several times
     * longer. sendMenuOk still handles it exactly like the rest.
     */
    private var menuOk =
        "0000,006D,0012,0012,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0027,0008,001D,0008,003C,0008,0027,0008,0037,0008,001D,0008,001D,0008,0BEF,0008,0022,0008,003C,0008,003C,0008,006A,0008,0032,0008,0032,0008,0027,0008,0051,0008,020C,0008,0022,0008,0051,0008,0046,0008,003C,0008,0027,0008,0037,0008,001D,0008,001D,0008,0BEF"

    private var menuLeft =
        "0000,006D,0000,000C,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0043,0022,0D56"

    /**
     * Holds the same string as volumeUp. The two are separate fields, so editing one does not
     * change the other.
     */
    private var menuRight =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0022,0022,0D78"

    /**
     * Holds the same string as channelUp, kept as its own field.
     */
    private var menuUp =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0022,0022,0022,0022,0D78"


    /**
     * Holds the same string as channelDown, kept as its own field.
     */
    private var menuDown =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0044,0021,0022,0022,0022,0022,0022,0043,0022,0D56"


    private var red =
        "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0043,0022,0022,0022,0022,0022,0D56"

    private var green =
        "0000,006D,0000,000B,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0043,0022,0022,0044,0D78"

    private var blue =
        "0000,006D,0000,000B,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0043,0044,0021,0022,0D78"


    private var yellow =
        "0000,006D,0000,000B,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0044,0021,0022,0043,0044,0D78"

    /**
     * A volume tap sets it. The volume timers keep their own pending flag and do not read it.
     */
    var fingerDown: Boolean = true
        private set
    /**
     * Starts true and is flipped by togglePower. The emitter check there runs only on presses that
     * find this flag false.
     */
    private var isPower = true
    /**
     * A single IRDialog, reused by onCreate and togglePower. IRDialog has no fields, and each
     * showDialog call builds a new Dialog, so repeated calls can leave more than one dialog open.
     */
    private val alert = IRDialog()

    // Show a shimmer loading effect for the Google Native Ad
    private fun initShimmerNative() {
        // Inflate layout for shimmer effect
        val layoutInflater: LayoutInflater? =
            if (getSystemService(LAYOUT_INFLATER_SERVICE) != null) getSystemService(
                LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            else null

        // Inflate the shimmer layout
        this.shimmerNative =
            layoutInflater?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        // Get the ShimmerFrameLayout from the inflated view
        this.shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Add the shimmer view to the FrameLayout designated for the ad placeholder
        binding.flAdplaceholder.removeAllViews()
        // The removeAllViews call just above makes the shimmer the placeholder's only child;
        // onNativeAdLoaded later clears it again and puts the ad in its place. If anything in this
        // method throws, control leaves onCreate's try block before refreshAd runs, so no ad is
        // requested.
        binding.flAdplaceholder.addView(this.shimmerNative)
        // Start the shimmer animation
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Registers each asset view on the NativeAdView by id first, then fills it. The headline is
     * set without a null check. Body, advertiser, media and call to action are each made INVISIBLE
     * when the ad lacks them; unlike GONE, INVISIBLE keeps their space in the layout.
     */
    private fun populateNativeAdExit(ad: NativeAd, adView: NativeAdView) {
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = ad.headline
        if (ad.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = ad.body
        }
        if (ad.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            adView.advertiserView!!.visibility = View.VISIBLE
            (adView.advertiserView as TextView).text = ad.advertiser
        }
        if (ad.mediaContent == null) {
            adView.mediaView!!.visibility = View.INVISIBLE
        } else {
            adView.mediaView!!.visibility = View.VISIBLE
            adView.mediaView!!.setMediaContent(ad.mediaContent)
        }
        if (ad.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = ad.callToAction
        }
        // Called last, after every asset view has been registered and filled, so the ad is
        // attached to a fully bound view.
        adView.setNativeAd(ad)
    }


    // Function to reload the ad
    private fun refreshAd() {
        // Load the Google Ad ID from the app's database
        val admobNativeId = appDB!!.getAdmobNative()

        // A new builder is created on each call. Only the failure case is handled in this method;
        // success goes to the NativeAdListener built with this activity and passed to forNativeAd.
        val builder = AdLoader.Builder(this, admobNativeId)

        // Listener for when the ad is loaded
        builder
            .forNativeAd(NativeAdListener(this, 15))

        // Setting the video options for the ad
        val videoOptions =
            VideoOptions.Builder().setStartMuted(true).build()

        // Ad videos start muted. These options are set on the builder before build() at the end of
        // the chain, so the loader is built with them.
        val adOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)

        // Listener for handling the ad loading failure
        val adLoader = builder.withAdListener(object : AdListener() {
            // Runs only when the request fails. In that case the shimmer would otherwise keep
            // animating in a placeholder that no ad will fill.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // If the ad fails to load, hide the shimmer loading state and ad placeholder area
                shimmerFrameLayoutNative!!.visibility = View.GONE
                // Uses GONE rather than INVISIBLE, so a failed load frees the placeholder's space
                // entirely instead of leaving a blank area on screen.
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()

        // Requesting and loading the ad
        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * The result is cast with a non-null as, so the nullable return type never actually yields
     * null. If the service lookup returns null, the cast throws, and transmitIR catches that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        val irManager =
            RemoteCommands.getSystemServiceChecked(
                context,
                "context",
                Context.CONSUMER_IR_SERVICE,
                "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
            ) as ConsumerIrManager
        return irManager
    }

    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        // A new compat instance is created on every call and started before it is returned. A null
        // from createInstance is returned as is, and transmitIR's ?. then sends nothing.
        val ci: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        if (ci != null) ci.start()
        return ci
    }

    /**
     * Turns a comma-separated list of decimal counts into durations by multiplying each count by
     * 1000000 / freq. For example, freq 38000 gives periodUs 26, so a count of 34 becomes 884. Tokens
     * must be decimal: a token like "0D78" throws NumberFormatException, and freq 0 throws
     * ArithmeticException.
     */
    fun getTransmission(transmission: String, freq: Int): IntArray {
        // split keeps empty tokens, so "10,20," gives three tokens. The empty one is skipped in
        // the loop but still counts toward the array size, which leaves a 0 in the last slot.
        val countArray = transmission.split(",").toTypedArray()

        val patterns = IntArray(countArray.size)

        // Integer division drops the fraction, so every duration is rounded down per count. Any
        // freq above 1000000 makes periodUs 0 and every pulse 0.
        val periodUs = 1000000 / freq

        var i: Int = 0
        val len = countArray.size
        // Token and pulse indices stay aligned. For freq 38000 and input "34,17", patterns ends up
        // as [884, 442].
        while (i < len) {
            if (countArray[i] != "") {
                // Logs each non-empty token before parsing it, so a token that fails to parse is
                // the last one logged.
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")
                val count: Int = countArray[i].toInt()
                // This is Int arithmetic: a count above Int.MAX_VALUE / periodUs wraps around
                // instead of raising an error.
                patterns[i] = count * periodUs
            }
            i++
        }
        return patterns
    }

    /**
     * Wires the dialpad digits. Digits 1 to 8 get RubinClickListener with 22 to 29 in order, while
     * 9 and 0 get RubinButtonListener with 0 and 1. An int only has meaning together with its
     * listener class, since RubinClickListener 0 and 1 are also given to power and menuUp in
     * onCreate. This needs binding to be set.
     */
    fun listenersChannel() {
        binding.dialpad.apply {
            btn1.setOnClickListener(RubinClickListener(this@Rubin, 22))
            btn2.setOnClickListener(RubinClickListener(this@Rubin, 23))
            btn3.setOnClickListener(RubinClickListener(this@Rubin, 24))
            btn4.setOnClickListener(RubinClickListener(this@Rubin, 25))
            btn5.setOnClickListener(RubinClickListener(this@Rubin, 26))
            btn6.setOnClickListener(RubinClickListener(this@Rubin, 27))
            btn7.setOnClickListener(RubinClickListener(this@Rubin, 28))
            btn8.setOnClickListener(RubinClickListener(this@Rubin, 29))
            btn9.setOnClickListener(RubinButtonListener(this@Rubin, 0))
            btn0.setOnClickListener(RubinButtonListener(this@Rubin, 1))

        }
    }

    /**
     * Order matters here. binding is inflated and set before anything touches views, and appDB
     * exists before paid is read. The ad path runs only when paid is false and the network is
     * available.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toast = Toast.makeText(
            this,
            "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        )
        toast.show()
        appDB = app_dbShared(this)
        paid = appDB?.getproductBought()

        // paid!! throws if the store returned null. Any exception from the ad setup is caught and
        // ignored (e.message is only read), so the remote still works without an ad.
        if (paid!! == false) {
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
            // A null service counts as no emitter. The dialog is therefore shown then too, as when
            // the service exists and reports no emitter.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this@Rubin)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // power.apply sets the power listener. The also block after it runs straight away with
        // this still bound to binding, so home, dialpada and the other names resolve as binding
        // members.
        binding.apply {

            power.apply {
                // Across onCreate and listenersChannel, RubinClickListener receives each int from
                // 0 to 29 exactly once. A new button therefore needs an unused value.
                setOnClickListener(RubinClickListener(this@Rubin, 0))
            }.also {
                home.setOnClickListener(
                    RubinClickListener(
                        this@Rubin,
                        11
                    )
                )

                dialpada.setOnClickListener(RubinClickListener(this@Rubin, 14))

                channelUp.setOnClickListener(
                    RubinClickListener(
                        this@Rubin,
                        15
                    )
                )

                channelDown.setOnClickListener(
                    RubinClickListener(
                        this@Rubin,
                        16
                    )
                )


                volumeUp.setOnClickListener(
                    RubinClickListener(
                        this@Rubin,
                        17
                    )
                )

                volumeDown.setOnClickListener(
                    RubinClickListener(
                        this@Rubin,
                        18
                    )
                )

                MenuOpen.setOnClickListener(
                    RubinClickListener(
                        this@Rubin,
                        19
                    )
                )
            }


            menus.menuLeft.setOnClickListener(
                RubinClickListener(this@Rubin, 20)
            )

            menus.menuRight.setOnClickListener(
                RubinClickListener(this@Rubin, 21)
            )

            menus.menuUp.setOnClickListener(
                RubinClickListener(this@Rubin, 1)
            )

            menus.menuDown.setOnClickListener(
                RubinClickListener(this@Rubin, 2)
            )

            menus.menuOk.setOnClickListener(
                RubinClickListener(this@Rubin, 3)
            )

            /**
             * Mute Btn
             */

            muteBtn.setOnClickListener(
                RubinClickListener(this@Rubin, 4)
            )


            buttonAv.setOnClickListener(
                RubinClickListener(this@Rubin, 5)
            )

            indexItem.setOnClickListener(
                RubinClickListener(this@Rubin, 6)
            )

            channelList.setOnClickListener(
                RubinClickListener(this@Rubin, 7)
            )


            greenBtn.setOnClickListener(
                RubinClickListener(this@Rubin, 8)
            )

            redBtn.setOnClickListener(
                RubinClickListener(this@Rubin, 9)
            )

            yellowBtn.setOnClickListener(
                RubinClickListener(this@Rubin, 10)
            )

            blueBtn.setOnClickListener(
                RubinClickListener(this@Rubin, 12)
            )

            apps.setOnClickListener(
                RubinClickListener(this@Rubin, 13)
            )
        }


        // Called after binding.apply, so the dialpad's digit listeners are attached in the same
        // onCreate pass, after all other buttons.
        listenersChannel()
    }

    override fun onDestroy() {
        // The ad is destroyed before super.onDestroy and the field is cleared, so nothing keeps a
        // reference to the released ad.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    fun transmitIR(code: String, freq: Int) {
        // is_Vibrating is read through appDB and unwrapped with !!. This throws
        // NullPointerException if appDB is still null, and the throw happens outside the try
        // blocks below.
        val feedback = appDB?.is_Vibrating
        if (feedback!!) {
            try {
                val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            val mfg = Build.MANUFACTURER

            // When mfg.equals("HTC", ignoreCase = true) holds, the compat manager is used; otherwise the platform
            // ConsumerIrManager is used. Both send pulses built by getTransmission at the same
            // freq.
            if (mfg.equals("HTC", ignoreCase = true)) {
                // Both branches convert code with getTransmission, so code here must already be
                // decimal counts. Hex words such as 0D78 throw NumberFormatException, which the
                // catch below handles.
                val ci = getConsumerIrManagerCompat(this)
                ci?.transmit(freq, getTransmission(code, freq))
            } else {
                // Shadows the mCIR field with a fresh lookup on each call. A failed lookup throws
                // from the cast in getConsumerIRService and lands in the catch below.
                val mCIR = getConsumerIRService(this)
                mCIR?.transmit(freq, getTransmission(code, freq))
            }
        } catch (ex: Exception) {
            // Any failure, whether lookup, parsing or transmit, is printed and logged, and the
            // press sends nothing. Nothing is rethrown to the caller.
            ex.printStackTrace()
            ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")
        }
    }

    /**
     * Builds a no-title dialog from custom_noir_dialog and hands its continue button to
     * RemoteBindings.showDialogOnClick. onContinueClick is a static function that takes the
     * dialog, dismisses it and opens MainActivity.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // context!! throws if a null context is passed. Both callers in this class pass the
            // activity.
            val dialog = Dialog(context!!)
            val dialogWindow = ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog)
            val continueButton =
                ViewHelper.applyDialogBackground(Color.TRANSPARENT, dialogWindow, dialog, R.id.btnContinue) as Button
            RemoteBindings.showDialogOnClick(context, dialog, 1, continueButton)
        }

        companion object {

            // Click on the dialog's continue button: leaves the dialog for MainActivity
            @JvmStatic
            fun onContinueClick(context: Context, dialog: Dialog, view: View) {
                // The escaped dollar passes the literal text $dialog, not an interpolated value.
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
    }

    companion object {


        @JvmStatic
        fun togglePower(rubin: Rubin, view: View){
            // Both branches send the same powerOn code. isPower only alternates: since it starts
            // true, the first press sends and clears it, and every second press shows the IR
            // dialog before sending when there is no IR emitter.
            if (!rubin.isPower) {
                // Only this branch checks for an emitter, using the mCIR field set in onCreate.
                // Showing the dialog does not stop the transmit on the lines that follow.
                if (rubin.mCIR?.hasIrEmitter() != true) rubin.alert.showDialog(rubin)
                val needed =
                    RemoteCommands.hexToDecimal(
                        rubin.powerOn, "needed"
                    )
                // transmitRubinCode receives the whole converted string plus everything after its
                // first comma. For a converted "1,2,3", that second argument is "2,3".
                RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))
                rubin.isPower = true
            } else {

                // The flag is cleared before sending here, the reverse of the other branch's
                // order. Neither order changes what is sent.
                rubin.isPower = false
                val needed =
                    RemoteCommands.hexToDecimal(
                        rubin.powerOn, "needed"
                    )
                RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))
            }
        }


        @JvmStatic
        fun openMainActivity(rubin: Rubin, view: View){
            // finish() right after startActivity removes this remote from the back stack, so
            // pressing Back from MainActivity does not return here.
            rubin.startActivity(Intent(rubin, MainActivity::class.java))
            rubin.finish()

        }

        @JvmStatic
        fun toggleMute(rubin: Rubin, view: View) {
            if (!rubin.isMutedd) {
                val needed =
                    RemoteCommands.hexToDecimal(
                        rubin.mute, "needed"
                    )
                RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))
                rubin.isMutedd = true
            } else {
                rubin.isMutedd = false
                val needed =
                    RemoteCommands.hexToDecimal(
                        rubin.mute, "needed"
                    )
                RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))
            }
        }

        @JvmStatic
        fun toggleDialpadMenus(rubin: Rubin, view: View) {
            // Swaps the two panels: if the dialpad is visible, the menus are shown; otherwise, if
            // the menus are visible, the dialpad is shown. If neither reports VISIBLE, nothing
            // changes. Visibility is read through RemoteCommands helpers but set directly on the
            // binding roots.
            if (RemoteCommands.getDialpadVisibility(rubin.binding.dialpad, "binding.dialpad.root") == View.VISIBLE) {
                rubin.binding.dialpad.root.visibility = View.GONE
                rubin.binding.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(rubin.binding.menus, "binding.menus.root") == View.VISIBLE) {
                rubin.binding.menus.root.visibility = View.GONE
                rubin.binding.dialpad.root.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun sendMenuOk(rubin: Rubin, view: View){
            // Uses the same convert-and-send path as the other single-press handlers, here applied
            // to the long menuOk string.
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.menuOk, "needed"
                )

            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))

        }

        @JvmStatic
        fun sendMenuLeft(rubin: Rubin, view: View){
            // Each single-press handler like this one reads one code field, converts it with
            // hexToDecimal and sends straight away on the calling thread. None of them keeps
            // toggle or repeat state.
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.menuLeft, "needed"
                )
            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun sendMenuRight(rubin: Rubin, view: View){
            // menuRight holds the same string as volumeUp, so this sends what the volume-up path
            // sends, but once and without a timer thread.
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.menuRight, "needed"
                )

            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun sendMenuUp(rubin: Rubin, view: View){
            // menuUp equals channelUp, so this function and sendChannelUp send the same signal.
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.menuUp, "needed"
                )
            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }


        @JvmStatic
        fun startVolumeUpRepeat(rubin: Rubin, view: View){
            // hex2dec converts the hex words and substringBeforeLast drops its trailing comma; the
            // pattern sent is needed.substringAfter(',').
            val needed = MyConsumerIrManagerBase.hex2dec(rubin.volumeUp).substringBeforeLast(',')

            // Each call starts a new Timer, which sends once and stops on its next tick.
            rubin.fingerDown = true
            // Timer runs on its own thread, so run executes there and transmitRubinCode is called
            // off the main thread. With a delay of 0 and a period of 1000 ms, the first tick sends
            // at once and the second tick, one second later, cancels.
            val timer = Timer()
            // send once; the next tick finds pending cleared and stops
            timer.scheduleAtFixedRate(object : TimerTask() {
                // pending belongs to this task instance. Two quick taps therefore create two
                // timers, and each one sends once.
                private var pending = true
                override fun run() {

                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        val pattern =
                            needed.substringAfter(',')

                        RemoteBindings.transmitRubinCode(needed, ',', rubin, pattern)

                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // cancel stops the timer thread after this tick; purge then removes
                        // cancelled tasks from its queue.
                        timer.cancel()
                        timer.purge()
                    }

                }
            }, 0L, 1000L)
        }

        /**
         * Same scheme as startVolumeUpRepeat, using the volumeDown code.
         */
        @JvmStatic
        fun startVolumeDownRepeat(rubin: Rubin, view: View){
            // Uses hex2dec, like volume up, rather than the hexToDecimal used by every other send
            // function in this class.
            val needed = MyConsumerIrManagerBase.hex2dec(rubin.volumeDown).substringBeforeLast(',')

            rubin.fingerDown = true
            // Creates a new Timer thread on each tap. The thread lives about one second: the send
            // happens at time 0 and the cancel at 1000 ms.
            val timer = Timer()
            // send once; the next tick finds pending cleared and stops
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {

                    Log.d("transmitasdasd", "run: ")
                    if (pending) {

                        RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        timer.cancel()
                        timer.purge()
                    }

                }
            }, 0L, 1000L)
        }

        @JvmStatic
        fun sendMenu(rubin: Rubin, view: View){
            // menu is sent once per press. Nothing in this class tracks whether the TV menu is
            // open.
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.menu, "needed"
                )
            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))

        }

        @JvmStatic
        fun sendMenuDown(rubin: Rubin, view: View){
            // menuDown equals channelDown, so this function and sendChannelDown send the same
            // signal.
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.menuDown, "needed"
                )

            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun sendButtonAv(rubin: Rubin, view: View){
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.buttonAV, "needed"
                )

            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun sendChannelList(rubin: Rubin, view: View){
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.channelList, "needed"
                )

            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun sendIndex(rubin: Rubin, view: View){
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.index, "needed"
                )
            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun sendRed(rubin: Rubin, view: View){
            // The four color handlers share this shape; red, green, yellow and blue differ only in
            // the field they read.
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.red, "needed"
                )
            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun sendGreen(rubin: Rubin, view: View){
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.green, "needed"
                )
            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))

        }

        @JvmStatic
        fun sendYellow(rubin: Rubin, view: View){
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.yellow, "needed"
                )
            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))

        }

        @JvmStatic
        fun sendBlue(rubin: Rubin, view: View){
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.blue, "needed"
                )
            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun sendCh1(rubin: Rubin, view: View){
            // sendCh1 through sendCh0 each send one fixed code per press. A two-digit channel
            // takes two separate presses, and nothing here groups them.
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.ch1, "needed"
                )
            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun sendCh2(rubin: Rubin, view: View){
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.ch2, "needed"
                )

            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun sendCh3(rubin: Rubin, view: View){
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.ch3, "needed"
                )
            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun sendCh4(rubin: Rubin, view: View){
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.ch4, "needed"
                )
            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun sendCh5(rubin: Rubin, view: View){
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.ch5, "needed"
                )
            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun sendCh6(rubin: Rubin, view: View){
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.ch6, "needed"
                )
            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun sendCh7(rubin: Rubin, view: View){
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.ch7, "needed"
                )
            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun sendCh8(rubin: Rubin, view: View){
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.ch8, "needed"
                )

            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun showAppsToast(rubin: Rubin, view: View){
            // Only shows a short toast; no IR code is sent for this key.
            Toast.makeText(rubin.applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun sendCh9(rubin: Rubin, view: View){
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.ch9, "needed"
                )

            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun sendCh0(rubin: Rubin, view: View){
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.ch0, "needed"
                )


            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun sendChannelUp(rubin: Rubin, view: View){
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.channelUp, "needed"
                )
            // channelUp and menuUp hold the same string, so this sends what sendMenuUp sends.
            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }

        @JvmStatic
        fun sendChannelDown(rubin: Rubin, view: View){
            val needed =
                RemoteCommands.hexToDecimal(
                    rubin.channelDown, "needed"
                )

            RemoteBindings.transmitRubinCode(needed, ',', rubin, needed.substringAfter(','))


        }


        /**
         * nativeAds
         */

        @JvmStatic
        fun onNativeAdLoaded(rubin: Rubin, unifiedNativeAd: NativeAd){
            // Takes the inflater from the activity's system service. The ad layout is inflated
            // with no parent and then added to the placeholder below.
            val inflater = rubin.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // The previous ad is destroyed before the field is overwritten, so at most one loaded
            // ad is held at a time.
            if (rubin.nativeAd != null) {
                rubin.nativeAd?.destroy()
            }

            rubin.nativeAd = unifiedNativeAd


            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            // Assets are bound before the view is attached, so the placeholder never shows an
            // unfilled ad view.
            rubin.populateNativeAdExit(unifiedNativeAd, adView)
            // removeAllViews drops the shimmer that initShimmerNative added, leaving the ad view
            // as the only child.
            rubin.binding.flAdplaceholder.removeAllViews()
            rubin. binding.flAdplaceholder.addView(adView)

        }
    }
}
