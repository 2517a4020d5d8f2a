/*
 * Runs a TV remote screen that sends fixed infrared codes when its buttons are pressed. onCreate
 * inflates the view binding, reads the stored purchase flag, and shows a shimmer placeholder and
 * then a native ad only for unpaid users with a network. It then checks for an IR emitter, showing
 * IRDialog when none is reported, and wires the buttons. Most buttons convert a hex code field and
 * hand both the converted string and its comma-split parts to RemoteViewBinder.sendIrWansa. The
 * volume buttons send from a short-lived Timer thread. getTransmission and transmitIR turn
 * comma-separated cycle counts into microsecond pulses for the HTC compat manager or the platform
 * ConsumerIrManager.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes

import android.annotation.SuppressLint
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

import java.util.Timer
import java.util.TimerTask

import clicks.ViewHelper

import app.clicks2.RemoteBindings
import app.clicks2.RemoteViewBinder

class WansaTv : AppCompatActivity() {
    /**
     * One IRDialog is reused for every warning, but each showDialog call builds a new Dialog, so
     * repeated triggers can stack dialogs.
     */
    private var alert = IRDialog()
    /**
     * Flipped by each mute tap. Both branches send the same mute code, so the flag only records
     * whether an odd or even number of taps has happened.
     */
    private var isMutedd = false
    /**
     * Starts true, so the first power tap takes the else branch: it sets false and sends without
     * re-checking the emitter. Only taps made while this is false run the emitter check first.
     */
    private var isPower = true
    /**
     * Assigned once in onCreate. It stays null when the service lookup yields null, and the power
     * handler's ?. call treats that the same as having no emitter.
     */
    private var mCIR: ConsumerIrManager? = null
    private var llad: FrameLayout? = null
    /**
     * Read from appDB in onCreate and unwrapped with !!, so a null purchase flag throws there.
     */
    private var paid: Boolean? = null
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * The ad currently on screen. refreshAd destroys the previous ad before storing a new one, and
     * onDestroy releases it, so at most one loaded ad is kept.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Set only by initShimmerNative. onAdFailedToLoad dereferences it with !!, so the placeholder
     * must be inflated before any ad load starts.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    /**
     * Created in onCreate before refreshAd, which reads the ad unit id with !!, and before
     * transmitIR reads the vibrate flag.
     */
    private var appDB: app_dbShared?=null
    @SuppressLint("MissingInflatedId")
    private fun initShimmerNative() {
        // Inflates the placeholder with a null parent and then adds it to flAdplaceholder.
        // removeAllViews first ensures the placeholder is the container's only child. The shimmer
        // starts immediately and runs until refreshAd replaces the container contents or the
        // failure listener hides it.
        shimmerNative = ViewHelper.inflateView(
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
            R.layout.shimmer_layout_native,

            null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout?
        shimmerFrameLayoutNative = shimmerNative!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Fills a freshly inflated NativeAdView from the ad. For the advertiser, media and call to
     * action, a null asset hides its view with INVISIBLE, which keeps its layout space, and a
     * present asset is bound and made VISIBLE. The body's visibility follows the result of
     * bindHeadline instead. setNativeAd comes last so the ad is registered only after its asset
     * views are assigned.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // Bind all the necessary views
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        )
        // The value returned here is the TextView that bindHeadline fills next.
        val headlineView = ViewHelper.bindMediaAndCallToAction(
            adView,
            mediaView as MediaView,
            R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        ) as TextView
        // A null result from bindHeadline hides the body view; otherwise the body text is bound
        // and shown.
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(nativeAd, adView.bodyView as TextView, adView, View.VISIBLE)
        }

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
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).setText(nativeAd.callToAction)
        }
        // Registering the ad with the view is what lets the Mobile Ads SDK track impressions and
        // clicks on the views bound above.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Builds an AdLoader for the unit id stored in appDB. On success the new ad replaces the
     * shimmer placeholder. On failure both the shimmer and its container are set to GONE. Video
     * ads are configured to start muted. Each call issues one new request, and its result replaces
     * whatever the container holds.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.getAdmobNative())
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Releasing the previous ad before overwriting the field keeps it from being leaked
            // when a second load completes.
            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            nativeAd = unifiedNativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            // Clearing the container removes the shimmer placeholder, so only the ad view remains.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }
        // Configure video options
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        // Set native ad options
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)
        // Set ad listener for error handling
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Relies on initShimmerNative having run first; onCreate calls the two in that
                // order inside the same try.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE

                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        // Load the ad with a new ad request
        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * Releases the ad before the activity tears down its views, and clears the field so nothing
     * can use the destroyed ad afterwards.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Casts the looked-up service to a non-null ConsumerIrManager, so the result is never null
     * when this returns normally.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * createInstance may return null. start is called only on a real instance, and callers must
     * handle the null result, as transmitIR does.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val instance = ConsumerIrManagerCompat.createInstance(context)
        instance?.start()
        return instance
    }

    /**
     * Converts carrier-cycle counts to microseconds. periodUs uses integer division, so at 38000
     * Hz it is 1000000 / 38000 = 26, and "10,20" becomes [260, 520]. A frequency of 0 throws
     * ArithmeticException. Any frequency above 1000000 makes periodUs 0, so every pulse becomes 0.
     * A very large count times periodUs can overflow Int.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val periodUs = 1000000 / frequency
        // dropLastWhile trims only trailing empty entries. For example, "1,,3," splits to
        // ["1","","3",""] and becomes ["1","","3"], giving an array of size 3.
        val countArray = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val pulses = IntArray(countArray.size)
        for (i in pulses.indices) {
            // Empty entries, such as one between doubled commas, are skipped and stay 0
            // because IntArray starts zero-filled. Any other entry that is not a plain decimal
            // integer, including one with spaces, throws NumberFormatException out of this method.
            if (countArray[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[i], " ", "countArrayasd")
                pulses[i] = countArray[i].toInt() * periodUs
            }
        }
        return pulses
    }

    /**
     * Shows the no-emitter warning using a custom layout with a transparent window background. The
     * continue button is found through applyDialogBackground and wired by
     * RemoteBindings.showDialogOnClick.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context throws here at the !! before any dialog is built.
            val dialog = Dialog(context!!)
            val dialogWindow = ViewHelper.setupDialogWindow(
                dialog,
                Window.FEATURE_NO_TITLE,
                false,
                R.layout.custom_noir_dialog
            )
            val btn = ViewHelper.applyDialogBackground(
                Color.TRANSPARENT,
                dialogWindow,
                dialog,
                R.id.btnContinue
            ) as Button
            RemoteBindings.showDialogOnClick(context,dialog,9, btn)
        }
        // The handler IrDialogClickListener/IRDialogClickListener call for this screen's continue button.
        companion object {
            @JvmStatic
            fun onContinueClicked(context: android.content.Context, dialog: android.app.Dialog, view: android.view.View) {
                clicks.ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity::class.java)
            }
        }
    }

    /**
     * The order matters. The binding must be inflated and set before any view access. appDB must
     * exist before the purchase flag and the ad unit id are read. The emitter check runs before
     * the listeners are attached, so the warning dialog can appear before the first tap.
     */
    @SuppressLint("DiscouragedApi", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB= app_dbShared(this)
        paid= appDB?.getproductBought()
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                // Ad setup runs inside a try so that an inflation or load failure cannot stop
                // onCreate. The remote buttons are still wired afterwards.
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else {
            if (llad?.visibility == View.VISIBLE) {
                if (llad != null) {
                    llad!!.visibility = View.GONE
                }
            }
        }
        // If the service is missing, mCIR is null, and the dialog appears just as when the
        // service exists and reports no emitter.
        try {
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasIrEmitter = mCIR?.hasIrEmitter()
            if (hasIrEmitter != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            // An exception during the emitter check is only printed, and the activity goes on to
            // wire its buttons.
            e.printStackTrace()
        }
        // Both branches send powerOn. The flag only decides whether the emitter check runs. Even
        // when that check shows the dialog, the code is still sent right after.
        binding.power.setOnClickListener { v ->


            if (!isPower) {
                if (mCIR?.hasIrEmitter() != true) {
                    alert.showDialog(this)
                }
                // The converted string and its comma-split parts are both passed to sendIrWansa.
                // This pairing is repeated by every hex-coded button in this class.
                val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
                RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
                isPower = true
            } else {
                isPower = false
                val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
                RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
            }

        }
        // Finishing after starting MainActivity removes this screen from the back stack.
        binding.home.setOnClickListener { v ->
            startActivity(Intent(this@WansaTv, MainActivity::class.java))
            finish()
        }
        binding.muteBtn.setOnClickListener { v ->
            if (!isMutedd) {
                val needed = RemoteCommands.hexToDecimal(mute, "needed")
                RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
                isMutedd = true
            } else {
                isMutedd = false
                val needed = RemoteCommands.hexToDecimal(mute, "needed")
                RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
            }
        }
        // Each single-code button below follows the same two steps, convert then send. The only
        // thing that differs between them is which code field they read.
        binding.buttonAv.setOnClickListener { v ->
            val needed = RemoteCommands.hexToDecimal(buttonAV, "needed")
            RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
        }
        binding.channelUp.setOnClickListener { v ->
            val needed = RemoteCommands.hexToDecimal(channelUp, "needed")
            RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
        }
        binding.channelDown.setOnClickListener { v ->
            val needed = RemoteCommands.hexToDecimal(channelDown, "needed")
            RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
        }
        // Unlike the other buttons, the volume buttons convert their code with
        // MyConsumerIrManagerBase.hex2dec rather than RemoteCommands.hexToDecimal.
        binding.volumeUp.setOnClickListener { v ->
            val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
                fingerDown = true
                // A Timer made with the no-argument constructor uses a non-daemon thread. That
                // thread lives until cancel runs on the second tick, roughly 1000 ms after the
                // click.
                val timers = Timer()
                // Sends at once on the Timer's own background thread, not the main thread, and
                // clears pending; the next run, 1000 ms later, finds this task's own flag
                // cleared and cancels and purges this timer. Every click creates a new Timer.
                timers.scheduleAtFixedRate(object : TimerTask() {
                    private var pending = true
                    override fun run() {
                        Log.d("transmitasdasd", "run: ")
                        if (pending) {
                            // Inside the TimerTask, plain this refers to the task, so the activity
                            // has to be named explicitly as the context.
                            RemoteViewBinder.sendIrWansa(needed, ',', this@WansaTv, needed.split(','))

                            // A tap is over by the time its click arrives: one send, then the next tick stops.
                            pending = false
                        } else {
                            // Calling cancel from inside run lets the current run finish and stops
                            // all later runs. purge then drops the cancelled task from the timer's
                            // queue.
                            timers.cancel()
                            timers.purge()
                        }// Repeat every 1000 ms (1 second).
                    }
                }, 0, 1000)


        }
        binding.volumeDown.setOnClickListener { v ->
            val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
                fingerDown = true
                val timers = Timer()
                // Same rule as volume up: one immediate send off the main thread, then a stop on
                // the next run. Each click starts its own Timer.
                timers.scheduleAtFixedRate(object : TimerTask() {
                    private var pending = true
                    override fun run() {
                        Log.d("transmitasdasd", "run: ")
                        if (pending) {
                            // As with volume up, this@WansaTv is needed because plain this refers
                            // to the TimerTask.
                            RemoteViewBinder.sendIrWansa(needed, ',', this@WansaTv, needed.split(','))
                            // A tap is over by the time its click arrives: one send, then the next tick stops.
                            pending = false
                        } else {
                            timers.cancel()
                            timers.purge()
                        }// Repeat every 1000 ms (1 second).
                    }
                }, 0, 1000)
        }
        // Swaps between the dialpad and the menu pad. For example, if the dialpad is VISIBLE, a
        // tap hides it and shows the menus, and the next tap reverses that. If neither panel
        // reports VISIBLE, the tap changes nothing.
        binding.dialpada.setOnClickListener { v ->
            if (RemoteCommands.getDialpadVisibility(binding.dialpad, "binding.dialpad.root") == View.VISIBLE) {
                binding.dialpad.root.visibility = View.GONE
                binding.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(binding.menus, "binding.menus.root") == View.VISIBLE) {
                binding.menus.root.visibility = View.GONE
                binding.dialpad.root.visibility = View.VISIBLE
            }
        }
        // The menu navigation buttons live in the included menus layout, so they are reached
        // through binding.menus rather than the root binding.
        binding.menus.menuLeft.setOnClickListener { v ->
            val needed = RemoteCommands.hexToDecimal(menuLeft, "needed")
            RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
        }
        binding.menus.menuRight.setOnClickListener { v ->
            val needed = RemoteCommands.hexToDecimal(menuRight, "needed")
            RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
        }
        binding.menus.menuUp.setOnClickListener { v ->
            val needed = RemoteCommands.hexToDecimal(menuUp, "needed")
            RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
        }
        binding.menus.menuDown.setOnClickListener { v ->
            val needed = RemoteCommands.hexToDecimal(menuDown, "needed")
            RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
        }
        binding.menus.menuOk.setOnClickListener { v ->
            val needed = RemoteCommands.hexToDecimal(menuOk, "needed")
            RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
        }
        binding.MenuOpen.setOnClickListener { v ->
            val needed = RemoteCommands.hexToDecimal(menu, "needed")
            RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
        }
        binding.indexItem.setOnClickListener { v ->
            val needed = RemoteCommands.hexToDecimal(index, "needed")
            RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
        }
        binding.channelList.setOnClickListener { v ->
            val needed = RemoteCommands.hexToDecimal(channelList, "needed")
            RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
        }
        binding.greenBtn.setOnClickListener { v ->
            val needed = RemoteCommands.hexToDecimal(green, "needed")
            RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
        }
        binding.redBtn.setOnClickListener { v ->
            val needed = RemoteCommands.hexToDecimal(red, "needed")
            RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
        }
        binding.yellowBtn.setOnClickListener { v ->
            val needed = RemoteCommands.hexToDecimal(yellow, "needed")
            RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
        }
        binding.blueBtn.setOnClickListener { v ->
            val needed = RemoteCommands.hexToDecimal(blue, "needed")
            RemoteViewBinder.sendIrWansa(needed, ',', this, needed.split(','))
        }
        // This button only shows a Toast; no IR code is sent.
        binding.apps.setOnClickListener { v ->
            Toast.makeText(
                applicationContext,
                "Apps",
                Toast.LENGTH_SHORT
            ).show()
        }
        // Attached last, after the binding and dialpad views exist, so every digit button is wired
        // once per onCreate.
        listenersChannel()
    }

    /**
     * Sends one code through a device-specific path. HTC devices use the compat manager, created
     * and started on each call. Every other device uses the platform service. The same frequency
     * is used both to scale the pulses in getTransmission and as the carrier passed to transmit.
     * Any exception, such as a bad entry, a zero frequency or a platform error, is printed and
     * logged, and the method returns without throwing.
     */
    fun transmitIR(code: String, frequency: Int) {
        // appDB is assigned in onCreate, so calling this before onCreate throws at the !!.
        if (appDB?.getIs_Vibrating()!!) {
            try {
                val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (ignored: NullPointerException) {
            }
        }
        try {
            // The manufacturer comparison ignores case, so "htc" and "HTC" both take the compat
            // path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val transmitter = getConsumerIrManagerCompat(this)
                if (transmitter != null) {
                    transmitter.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                val irManager = getConsumerIRService(this)
                if (irManager != null) {
                    irManager.transmit(
                        frequency,
                        getTransmission(code, frequency)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")
        }
    }

    /**
     * Each code field holds comma-separated four-digit hex words. Each is converted just before
     * its send, and no method in this class changes any of them. ch0 to ch9 feed the dialpad
     * digits through sendChannel0 to sendChannel9. The other fields are named after the button
     * that sends them.
     */
    private var channelList =
        "0000,006D,0022,0002,0156,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,05F7,0156,0055,0016,0E42"
    private var index =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0016,0015,05F7,0156,0055,0016,0E44"
    private var ch9 =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0016,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,0E43"
    private var ch8 =
        "0000,006D,0022,0002,0156,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,0E43"
    private var ch7 =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F9,0156,0055,0016,0E44"
    private var ch6 =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E45"
    private var ch5 =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0040,0015,0040,0015,0040,0015,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FA,0156,0055,0015,0E46"
    private var ch4 =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,0E42"
    private var ch3 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,0E43"
    private var ch2 =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F7,0156,0055,0016,0E44"
    private var ch1 =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0015,0E43"
    private var ch0 =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F9,0156,0055,0015,0E43"
    private var blue =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0016,003F,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,05F9,0156,0055,0015,0E44"
    private var yellow =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,0E43"
    private var green =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,05F7,0156,0055,0016,0E43"
    private var red =
        "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,003F,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,05F9,0156,0055,0015,0E42"
    private var menuRight =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F6,0156,0055,0016,0E42"
    private var menuLeft =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0015,05FA,0156,0055,0015,0E45"
    private var menuUp =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,05F7,0156,0055,0016,0E43"
    private var menuDown =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,05F8,0156,0055,0015,0E42"
    private var menuOk =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0016,0015,0040,0015,003F,0016,003F,0016,0015,0016,05F7,0156,0055,0016,0E44"
    private var menu =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,05F7,0156,0055,0015,0E43"
    private var volumeDown =
        "0000,006D,0022,0002,0155,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F9,0156,0055,0015,0E44"
    private var volumeUp =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,05F7,0156,0055,0015,0E43"
    private var channelDown =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F6,0156,0055,0016,0E41"
    private var channelUp =
        "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,003F,0016,003F,0015,0040,0015,05FA,0156,0055,0015,0E45"
    private var mute =
        "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,05F9,0156,0055,0015,0E43"
    private var powerOn =
        "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0016,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0016,0E47"
    private var buttonAV =
        "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,0E43"
    /**
     * Set by the volume clicks and cleared by the volume Timer threads after each send. Only this
     * class can change it; each running timer stops on its own next tick after its send.
     */
    var fingerDown = true
        /**
         * The private setter means only this class can assign the flag, and the only assignments
         * are in the two volume click handlers.
         */
        private set
    /**
     * Method references work here because each sendChannel function takes one View, which matches
     * the single method of View.OnClickListener. Each digit button is bound to the field with the
     * same digit.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener(::sendChannel1)
        binding.dialpad.btn2.setOnClickListener(::sendChannel2)
        binding.dialpad.btn3.setOnClickListener(::sendChannel3)
        binding.dialpad.btn4.setOnClickListener(::sendChannel4)
        binding.dialpad.btn5.setOnClickListener(::sendChannel5)
        binding.dialpad.btn6.setOnClickListener(::sendChannel6)
        binding.dialpad.btn7.setOnClickListener(::sendChannel7)
        binding.dialpad.btn8.setOnClickListener(::sendChannel8)
        binding.dialpad.btn9.setOnClickListener(::sendChannel9)
        binding.dialpad.btn0.setOnClickListener(::sendChannel0)
    }

    /**
     * The View argument is not used; it exists only so the function fits the click-listener shape.
     * The same holds for the other digit senders below.
     */
    private fun sendChannel1(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch1, "needed")
        RemoteViewBinder.sendIrWansa(needed, ',',this,needed.split(','))
    }

    private fun sendChannel2(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch2, "needed")
        RemoteViewBinder.sendIrWansa(needed, ',',this,needed.split(','))
    }

    private fun sendChannel3(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch3, "needed")
        RemoteViewBinder.sendIrWansa(needed, ',',this,needed.split(','))
    }

    private fun sendChannel4(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch4, "needed")
        RemoteViewBinder.sendIrWansa(needed, ',',this,needed.split(','))
    }

    private fun sendChannel5(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch5, "needed")
        RemoteViewBinder.sendIrWansa(needed, ',',this,needed.split(','))
    }

    private fun sendChannel6(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch6, "needed")
        RemoteViewBinder.sendIrWansa(needed, ',',this,needed.split(','))
    }

    private fun sendChannel7(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch7, "needed")
        RemoteViewBinder.sendIrWansa(needed, ',',this,needed.split(','))
    }

    private fun sendChannel8(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch8, "needed")
        RemoteViewBinder.sendIrWansa(needed, ',',this,needed.split(','))
    }

    private fun sendChannel9(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch9, "needed")
        RemoteViewBinder.sendIrWansa(needed, ',',this,needed.split(','))
    }

    /**
     * btn0 maps to ch0; the dialpad has no other path to this code.
     */
    private fun sendChannel0(view: View) {
        val needed = RemoteCommands.hexToDecimal(ch0, "needed")
        RemoteViewBinder.sendIrWansa(needed, ',',this,needed.split(','))
    }

}
