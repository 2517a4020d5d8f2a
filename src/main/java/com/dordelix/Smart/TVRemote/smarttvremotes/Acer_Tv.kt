/*
 * Drives a TV remote screen. onCreate inflates the view binding, reads app_dbShared settings, may
 * load a native ad behind a shimmer placeholder, checks for an IR emitter and wires every button
 * to a handler. Most handlers share one path: a hex command field is converted by
 * RemoteCommands.hexToDecimal, and the result, together with the text after its first comma, goes
 * to RemoteButtonBinder.transmitAcerTv. Volume buttons take that path through
 * MyConsumerIrManagerBase.hex2dec and run on a java.util.Timer thread. The ad path shares nativeAd
 * and flAdplaceholder between refreshAd, populateNativeAdExit and onDestroy, and needs binding and
 * appDB assigned first.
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
import clicks.ViewHelper
import app.clicks2.RemoteButtonBinder
import app.util.RemoteCommands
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
import java.util.Timer
import java.util.TimerTask

/**
 * Activity for the ActivityMainRemoteBinding layout. binding, appDB and mCIR are assigned in
 * onCreate and read by later handlers, so no handler may run before onCreate. The String fields at
 * the end hold the command code each button sends.
 */
public class Acer_Tv : AppCompatActivity() {
    /**
     * Assigned in onCreate before setContentView. Every click handler and the ad code reach views
     * through it, so touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    private var llad: FrameLayout? = null
    /**
     * Set once in onCreate from the platform service, and null when the device has none.
     * powerButtonClick reuses it to decide whether to show IRDialog.
     */
    private var mCIR: ConsumerIrManager? = null

    /**
     * The ad currently shown in flAdplaceholder. refreshAd destroys the previous one before
     * replacing it, and onDestroy destroys and clears it, so this field never holds more than one
     * loaded ad.
     */
    private var nativeAd: NativeAd? = null

    // Shimmer
    private var shimmerNative: RelativeLayout? = null
    /**
     * Shimmer animation inside shimmerNative. It can be read from outside but is assigned only by
     * initShimmerNative. onAdFailedToLoad dereferences it with !!, so refreshAd relies on
     * initShimmerNative having run first, as onCreate arranges.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * Puts the loading placeholder into flAdplaceholder. The shimmer layout is inflated with no
     * parent and cast to RelativeLayout, the placeholder is emptied so only the shimmer shows, and
     * the animation starts. The shimmer stays until refreshAd's callback replaces the placeholder
     * contents with the ad view or the failure listener hides it. Needs binding to be inflated.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(
            getSystemService(
                LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater?, R.layout.shimmer_layout_native, null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Emptying first keeps repeated calls from stacking several placeholders in the same
        // frame.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Preference store created in onCreate. transmitIR, refreshAd and the purchase check
     * dereference it with !!, so they must run after that assignment.
     */
    private var appDB: app_dbShared? = null

    // Check in app Purchase
    private var paid: Boolean? = null

    /**
     * Builds the custom_noir_dialog that onCreate and powerButtonClick show when no IR emitter is
     * reported. It holds no state, so the single instance in alert is reused for every showing.
     */
    class IRDialog {
        /**
         * Creates a new Dialog on each call. The layout is set up through
         * ViewHelper.setupDialogWindow with Window.FEATURE_NO_TITLE, and the window background is
         * made transparent. The btnContinue view is cast to Button, and everything is handed to
         * ViewHelper.showDialogOnClick. A null context throws NullPointerException at the !!
         * before anything is shown.
         */
        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)
            ViewHelper.showDialogOnClick(
                context,
                dialog,
                0,
                ViewHelper.applyDialogBackground(
                    Color.TRANSPARENT,
                    ViewHelper.setupDialogWindow(
                        dialog,
                        Window.FEATURE_NO_TITLE,
                        false, R.layout.custom_noir_dialog
                    ),
                    dialog,
                    R.id.btnContinue
                ) as Button
            )
        }

        companion object {
            @JvmStatic
            fun continueToMainActivity(context: Context, dialog: Dialog, view: View) {
                // Passes the dialog, context and MainActivity class to
                // ViewHelper.dismissAndStartActivity. The escaped dollar sign makes the second
                // argument the literal text $dialog, not a string template.
                ViewHelper.dismissAndStartActivity(
                    dialog,
                    "\$dialog",
                    context,
                    MainActivity::class.java
                )
            }
        }
    }

    /**
     * Assumed power state, starting true. Only powerButtonClick flips it, and it never changes
     * which code is sent.
     */
    private var isPower: Boolean = true
    private val alert = IRDialog()
    /**
     * Looks up the consumer IR service through RemoteCommands.getSystemServiceChecked and casts
     * the result to a non-null ConsumerIrManager. A null result therefore throws at the cast,
     * which transmitIR's try block catches.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager =
        RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    /**
     * Creates a fresh ConsumerIrManagerCompat on every call and starts it only when createInstance
     * returned non-null. A null result is passed back, and transmitIR then skips the send through
     * its safe call.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // Initialize ConsumerIrManagerCompat for HTC devices
        val instance = ConsumerIrManagerCompat.createInstance(context)
        instance?.start()
        return instance
    }

    // Converts comma-separated cycle counts into pulse durations for the given carrier frequency
    fun getTransmission(transmission: String, carrierFrequency: Int): IntArray {
        // The trailing comma hex2dec leaves is dropped; split keeps other empty fields ("10,,20").
        val split = transmission.split(",").dropLastWhile { it.isEmpty() }
        // Microseconds per carrier cycle, truncated by integer division. At 38000 Hz this gives
        // 1000000 / 38000 = 26, so a count of 10 becomes 260. A carrierFrequency of 0 throws
        // ArithmeticException here.
        val oneUs = 1000000 / carrierFrequency
        // Sized after trailing empty fields are dropped. "10,20," gives two slots, and at 38000 Hz
        // the result is [260, 520]; "10,," leaves a single slot.
        val array = IntArray(split.size)
        split.indices
            .forEach { index ->
                if (split[index] != "") {
                    RemoteCommands.logDebug(
                        "getTransmissionPulses:  ",
                        split[index],
                        " ",
                        "countArrayasd"
                    )
                    // An empty middle field keeps the array default of 0, so "10,,20" at 38000 Hz
                    // gives [260, 0, 520]. A non-numeric field makes toInt throw
                    // NumberFormatException, which propagates to the caller.
                    array[index] = split[index].toInt() * oneUs
                }
            }
        return array
    }

    /**
     * Sends one code through one of two IR paths chosen by Build.MANUFACTURER. An exact,
     * case-sensitive match with the literal uses the compat manager, and any other value uses the
     * platform ConsumerIrManager. Both paths convert the code with getTransmission at the same
     * frequency. Exceptions from lookup, conversion or transmit are caught, printed and logged, so
     * a failed send does not end the activity. appDB must already be set, because its !! sits
     * outside the try.
     */
    fun transmitIR(code: String, carrierFrequency: Int) {
        if (appDB!!.is_Vibrating) {

            try {
                val vb = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            if(Build.MANUFACTURER.equals("HTC")) {
                val mCIRCompat= getConsumerIrManagerCompat(this)
                mCIRCompat?.transmit(carrierFrequency, getTransmission(code, carrierFrequency))
            }else {
                val mCIR2 = getConsumerIRService(this)
                mCIR2!!.transmit(carrierFrequency, getTransmission(code, carrierFrequency))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")
        }
    }

    // init all on create elements
    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // binding must exist before setContentView and before initShimmerNative, which writes into
        // binding.flAdplaceholder.
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Shown on every creation, before the IR emitter check, prompting a Power press to test
        // the link.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        // Initialize sharedPreferences
        appDB = app_dbShared(this@Acer_Tv)

        //check Purchase
        paid = appDB!!.getproductBought()
        // An ad is requested only when no purchase is recorded and Constants.isNetworkAvailable
        // reports a connection. Otherwise no shimmer is added and no request is made.
        if (!paid!!) {

            //Check internet
            val isConnected: Boolean = Constants.isNetworkAvailable(this)
            if (isConnected) {
                // Any exception while setting up the shimmer or starting the request is caught and
                // ignored, so the remote still opens without an ad.
                try {
                    // Must run before refreshAd, because the failure listener dereferences
                    // shimmerFrameLayoutNative with !!.
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }

            }
        } else
            if (llad != null) {
                if (llad!!.visibility == View.VISIBLE) {
                    llad!!.visibility = View.GONE
                }
            }

        try {
            // The nullable cast yields null instead of throwing when the service is missing. The
            // result is kept in mCIR for powerButtonClick's emitter check.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            // IRDialog is shown when there is no IR service or it reports no IR emitter. Other
            // failures are just printed.
            if (mCIR?.hasIrEmitter() != true)
                alert.showDialog(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Applying button listeners
        binding.power.setOnClickListener { powerButtonClick(it) }
        // dialpada switches between the dialpad and the menus pad rather than sending a code.
        binding.dialpada.setOnClickListener { toggleDialMenu(it) }

        binding.channelUp.setOnClickListener { channelUpClick(it) }
        binding.channelDown.setOnClickListener { channelDownClick(it) }
        // Volume buttons send through a Timer that stops on its next tick; see volumeUpHoldClick.
        binding.volumeUp.setOnClickListener { volumeUpHoldClick(it) }
        binding.volumeDown.setOnClickListener { volumeDownHoldClick(it) }

        binding.menus.menuOk.setOnClickListener { menuOkClick(it) }
        // MenuOpen sends the menu code. The direction and OK keys belong to the included menus
        // layout.
        binding.MenuOpen.setOnClickListener { menuButtonClick(it) }
        binding.menus.menuLeft.setOnClickListener { menuLeftClick(it) }
        binding.menus.menuRight.setOnClickListener { menuRightClick(it) }
        binding.menus.menuUp.setOnClickListener { menuUpClick(it) }
        binding.menus.menuDown.setOnClickListener { menuDownClick(it) }

        binding.muteBtn.setOnClickListener { muteButtonClick(it) }
        // home leaves this screen for MainActivity instead of sending an IR code.
        binding.home.setOnClickListener { openMainActivity(it) }
        binding.buttonAv.setOnClickListener { avButtonClick(it) }
        binding.indexItem.setOnClickListener { indexButtonClick(it) }
        binding.channelList.setOnClickListener { channelListClick(it) }
        binding.greenBtn.setOnClickListener { greenButtonClick(it) }
        binding.redBtn.setOnClickListener { redButtonClick(it) }
        binding.yellowBtn.setOnClickListener { yellowButtonClick(it) }
        binding.blueBtn.setOnClickListener { blueButtonClick(it) }
        binding.apps.setOnClickListener { appsButtonClick(it) }
        // Digit key listeners are attached separately, after binding exists.
        listenersChannel()

    }


    // Ad Request Native Method
    private fun refreshAd() {

        // The ad unit id comes from app_dbShared, so appDB must be assigned first.
        val admobNative: String = appDB!!.admobNative

        val builder = AdLoader.Builder(
            this,
            admobNative
        )
        // The load can finish after the activity is gone. In that case the new ad is destroyed at
        // once and never attached to a view.
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater =
                getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // You must call destroy on old ads when you are done with them,
            // otherwise you will have a memory leak.
            if (nativeAd != null) nativeAd?.destroy()

            // Stored before any view work so onDestroy can release it even if binding later fails.
            nativeAd = unifiedNativeAd
            val adView = inflater.inflate(
                R.layout.unified_native_yellow,
                null
            ) as NativeAdView
            // Assets are bound before the view is attached. removeAllViews then drops the shimmer,
            // so only the ad view remains in the placeholder.
            populateNativeAdExit(unifiedNativeAd, adView)
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }
        // Video assets start muted; the options apply to every ad this loader delivers.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            // On failure, both the shimmer frame and the whole placeholder are set to GONE, so the
            // layout no longer reserves space for an ad.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Handle the failure by logging, altering the UI, and so on.

                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        // The built loader is handed to ViewHelper.loadAdRequest. Results arrive through the
        // forNativeAd callback or onAdFailedToLoad.
        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * Delegates to the default back behaviour unchanged.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Runs before super.onDestroy. The field is then cleared, so the destroyed ad is not
        // referenced again.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Wires the ten digit keys of the included dialpad layout, each to the handler that sends its
     * own chN code. Called at the end of onCreate, after binding exists.
     */
    fun listenersChannel() {
        binding.dialpad.btn0.setOnClickListener { dialChannel0Click(it) }
        binding.dialpad.btn1.setOnClickListener { dialChannel1Click(it) }
        binding.dialpad.btn2.setOnClickListener { dialChannel2Click(it) }
        binding.dialpad.btn3.setOnClickListener { dialChannel3Click(it) }
        binding.dialpad.btn4.setOnClickListener { dialChannel4Click(it) }
        binding.dialpad.btn5.setOnClickListener { dialChannel5Click(it) }
        binding.dialpad.btn6.setOnClickListener { dialChannel6Click(it) }
        binding.dialpad.btn7.setOnClickListener { dialChannel7Click(it) }
        binding.dialpad.btn8.setOnClickListener { dialChannel8Click(it) }
        binding.dialpad.btn9.setOnClickListener { dialChannel9Click(it) }
    }

    /**
     * Toggled by muteButtonClick, starting false. The same mute code is sent whatever its value.
     */
    private var isMutedd: Boolean = false
    /**
     * Both branches send the same powerOn code; isPower only records which state is assumed.
     * Starting from true, the first press sends and sets false. The next press shows IRDialog
     * only when the device reports no IR emitter, then sends and sets true again.
     */
    private fun powerButtonClick(view: View) {
        if (!isPower) {
            if (mCIR?.hasIrEmitter() != true)
                alert.showDialog(this);
            val raw = RemoteCommands.hexToDecimal(powerOn, "needed")
            // substringAfter returns the text after the first comma, so "a,b,c" gives "b,c". With
            // no comma it returns the whole string, because no missing-delimiter value is passed.
            RemoteButtonBinder.transmitAcerTv(raw, ',', this, raw.substringAfter(','))
            isPower = true
        } else if (isPower) {
            isPower = false;
            val raw = RemoteCommands.hexToDecimal(powerOn, "needed")
            RemoteButtonBinder.transmitAcerTv(raw, ',', this, raw.substringAfter(','))
        }
    }

    /**
     * A volume tap sets it. Each volume timer keeps its own pending flag and does not read it.
     */
    private var fingerDown = true
    public fun getFingerDown(): Boolean {
        return fingerDown
    }

    /**
     * Sends volumeUp once: the first tick (delay 0) sends it and clears pending, and the next
     * tick, 1000 ms later, finds pending false and cancels the timer. Every click starts
     * its own Timer.
     */
    private fun volumeUpHoldClick(view: View) {
        // Converts with MyConsumerIrManagerBase.hex2dec rather than RemoteCommands.hexToDecimal.
        // The conversion happens once per click, before the timer starts, and trim removes
        // surrounding whitespace before the text is split at its first comma.
        val hex = MyConsumerIrManagerBase.hex2dec(volumeUp)
        val needed2 = hex.trim()
        fingerDown = true
        // A new Timer, with its own background thread, for every click. Rapid taps run several
        // timers side by side, and each sends exactly once.
        val timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            // run executes on the Timer thread, not the main thread, so transmitAcerTv is called
            // off the UI thread here.
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    RemoteButtonBinder.transmitAcerTv(
                        needed2,
                        ',',
                        this@Acer_Tv,
                        needed2.substringAfter(',')
                    )
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // Cancelling from inside run is allowed. No further ticks run, the Timer
                    // thread ends, and purge removes the cancelled task from the queue.
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)
    }

    /**
     * Same scheme as volumeUpHoldClick, using the volumeDown code and its own Timer.
     */
    private fun volumeDownHoldClick(view: View) {
        val hex = MyConsumerIrManagerBase.hex2dec(volumeDown)
        val needed2 = hex.trim()
        fingerDown = true
        val timer = Timer()
        // Same 0 ms start and 1000 ms period as the up key, so this timer also stops about one
        // second after its single send.
        timer.scheduleAtFixedRate(object : TimerTask() {
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    RemoteButtonBinder.transmitAcerTv(
                        needed2,
                        ',',
                        this@Acer_Tv,
                        needed2.substringAfter(',')
                    )
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    timer.cancel()
                    timer.purge()
                }
            }
        }, 0, 1000)
    }


    // MainActivity switch fun
    private fun openMainActivity(view: View) {
        // finish removes this activity, so going back from MainActivity does not return to this
        // remote.
        val i = Intent(this, MainActivity::class.java)
        startActivity(i)
        finish()
    }

    // Native Ad
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {

        // ViewHelper.bindAdViews receives the ids for headline, advertiser, body and media, and
        // its result is cast to MediaView. The next call takes that media view and the
        // call-to-action id, and its result is used as the headline TextView.
        val mediaView = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media) as MediaView
        val headlineView: TextView = ViewHelper.bindMediaAndCallToAction(adView, mediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as TextView
        // When ViewHelper.bindHeadline returns null, the body view is made invisible. Otherwise
        // the body text is bound and the view shown.
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            // Hidden assets keep their layout space, so the ad card does not change size.
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(nativeAd, adView.bodyView as TextView, adView, View.VISIBLE)
        }
        // Advertiser, media and call to action follow one rule: a null asset makes its view
        // INVISIBLE, and a present one is bound and made VISIBLE. The call-to-action button just
        // receives the text.
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(nativeAd, adView.advertiserView as TextView, adView, View.VISIBLE)
        }
        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(adView.mediaView, "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", nativeAd, adView, View.VISIBLE)
        }
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // Comes after every asset view is bound, so the ad is registered with a fully populated
        // view.
        adView.setNativeAd(nativeAd)

    }

    private fun toggleDialMenu(v: View) {
        // A visible dialpad is swapped for the menus pad, and visible menus are swapped for the
        // dialpad. If RemoteCommands reports neither as visible, nothing changes.
        if (RemoteCommands.getDialpadVisibility(binding.dialpad, "binding.dialpad.root") == View.VISIBLE) {
            binding.dialpad.root.visibility = View.GONE
            binding.menus.root.visibility = View.VISIBLE
        } else {
            if (RemoteCommands.getMenuVisibility(binding.menus, "binding.menus.root") == View.VISIBLE) {
                binding.menus.root.visibility = View.GONE
                binding.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shared by the color, digit, channel, AV, index, list and menu handlers. The field is
     * converted with RemoteCommands.hexToDecimal, then the converted text and its part after the
     * first comma go to RemoteButtonBinder.transmitAcerTv. Each press sends once and keeps no
     * state.
     */
    private fun greenButtonClick(view: View) {
        val hex = RemoteCommands.hexToDecimal(green, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    private fun yellowButtonClick(view: View) {
        val hex = RemoteCommands.hexToDecimal(yellow, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    private fun blueButtonClick(view: View) {
        val hex = RemoteCommands.hexToDecimal(blue, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    private fun redButtonClick(view: View) {
        val hex = RemoteCommands.hexToDecimal(red, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    /**
     * Both branches send the identical mute code. Only isMutedd flips, so the flag follows the
     * number of presses, not what the TV reports.
     */
    private fun muteButtonClick(view: View) {
        if (!isMutedd) {
            val hex = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
            isMutedd = true
        } else if (isMutedd) {
            isMutedd = false;
            val hex = RemoteCommands.hexToDecimal(mute, "needed")
            RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
        }
    }


    /**
     * Digit handlers 1 to 9 and 0 each send their own chN field through the shared pattern,
     * converting it anew on every press.
     */
    private fun dialChannel1Click(view: View) {
        val hex = RemoteCommands.hexToDecimal(ch1, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    private fun dialChannel2Click(view: View) {
        val hex = RemoteCommands.hexToDecimal(ch2, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    private fun dialChannel3Click(view: View) {
        val hex = RemoteCommands.hexToDecimal(ch3, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    private fun dialChannel4Click(view: View) {
        val hex = RemoteCommands.hexToDecimal(ch4, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    private fun dialChannel5Click(view: View) {
        val hex = RemoteCommands.hexToDecimal(ch5, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    private fun dialChannel6Click(view: View) {
        val hex = RemoteCommands.hexToDecimal(ch6, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    private fun dialChannel7Click(view: View) {
        val hex = RemoteCommands.hexToDecimal(ch7, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    private fun dialChannel8Click(view: View) {
        val hex = RemoteCommands.hexToDecimal(ch8, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    private fun dialChannel9Click(view: View) {
        val hex = RemoteCommands.hexToDecimal(ch9, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    private fun dialChannel0Click(view: View) {
        val hex = RemoteCommands.hexToDecimal(ch0, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    /**
     * Channel keys send once per tap on the main thread, with no Timer as the volume keys use.
     */
    private fun channelUpClick(view: View) {
        val hex = RemoteCommands.hexToDecimal(channelUp, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    private fun channelDownClick(view: View) {
        val hex = RemoteCommands.hexToDecimal(channelDown, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    /**
     * No command field is used for this key. The press only shows a Toast, using the application
     * context.
     */
    private fun appsButtonClick(view: View) {

        Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
    }

    private fun avButtonClick(view: View) {
        val hex = RemoteCommands.hexToDecimal(buttonAV, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    private fun indexButtonClick(view: View) {
        val hex = RemoteCommands.hexToDecimal(index, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    private fun channelListClick(view: View) {
        val hex = RemoteCommands.hexToDecimal(channelList, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    /**
     * Sends the menu code only. Which of the dialpad or menus pad is visible is changed solely by
     * toggleDialMenu.
     */
    private fun menuButtonClick(view: View) {
        val hex = RemoteCommands.hexToDecimal(menu, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }


    private fun menuOkClick(view: View) {

        val hex = RemoteCommands.hexToDecimal(menuOk, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    private fun menuLeftClick(view: View) {

        val hex = RemoteCommands.hexToDecimal(menuLeft, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    private fun menuRightClick(view: View) {

        val hex = RemoteCommands.hexToDecimal(menuRight, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    private fun menuUpClick(view: View) {

        val hex = RemoteCommands.hexToDecimal(menuUp, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }

    /**
     * Last of the directional keys. Like the others, it sends a single code per click and has no
     * repeat while held.
     */
    private fun menuDownClick(view: View) {
        val hex = RemoteCommands.hexToDecimal(menuDown, "needed")
        RemoteButtonBinder.transmitAcerTv(hex, ',', this, hex.substringAfter(','))
    }


    /**
     * Command codes stored as comma-separated four-digit hex fields. Each press converts its field
     * again, with RemoteCommands.hexToDecimal or, for the two volume fields,
     * MyConsumerIrManagerBase.hex2dec. Editing a field changes what its button sends.
     */
    private var powerOn: String = "0000,006D,0022,0002,0157,00AB,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0624,0156,0055,0016,0624"
    private var volumeUp: String = "0000,006D,0022,0002,0157,00AB,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0624,0156,0055,0016,0624"
    private var volumeDown: String = "0000,006D,0022,0002,0156,00AC,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0041,0015,0040,0015,0015,0016,0016,0016,0015,0015,0040,0015,0040,0015,0016,0016,003F,0016,0016,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0040,0016,003F,0016,0040,0016,0624,0156,0055,0015,0E49"
    private var channelUp: String = "0000,006D,0022,0002,0156,00AB,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0040,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0624,0156,0055,0015,0E49"
    private var channelDown: String = "0000,006D,0022,0002,0157,00AB,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0016,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0624,0156,0055,0015,0E48"
    private var menu: String = "0000,006D,0022,0002,0156,00AC,0016,0040,0016,0015,0016,0015,0015,0015,0016,0015,0016,0040,0016,003F,0016,0015,0015,0041,0015,0041,0015,0015,0016,0015,0016,0015,0016,0040,0016,003F,0015,0016,0015,0041,0015,0040,0015,0041,0015,0040,0015,0040,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0016,0015,0015,0016,0016,0016,0040,0016,0040,0016,0040,0016,0625,0156,0056,0015,0E4B"
    private var menuOk: String = "0000,006D,0022,0002,0157,00AB,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0623,0156,0055,0015,0E47"
    private var menuRight: String = "0000,006D,0022,0002,0156,00AC,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0041,0015,0040,0015,0016,0015,0015,0016,0016,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,003F,0016,003F,0016,0015,0016,0040,0016,0625,0156,0055,0016,0E4A"
    private var menuLeft: String = "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0015,0016,0015,0016,0016,0016,0015,0015,0040,0015,0041,0015,0015,0016,003F,0016,0040,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0016,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,0040,0016,003F,0016,0040,0016,0015,0015,0041,0015,0625,0156,0055,0015,0E4A"
    private var menuUp: String = "0000,006D,0022,0002,0157,00AC,0015,0041,0015,0015,0016,0015,0016,0015,0015,0015,0016,0040,0016,0040,0016,0015,0016,0040,0016,003F,0016,0015,0015,0016,0015,0015,0016,0040,0016,0040,0016,0015,0016,0015,0015,0015,0016,0016,0016,0015,0015,0016,0016,0015,0016,0040,0016,0015,0016,003F,0016,003F,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0015,003F,0016,0626,0156,0055,0015,0E4C"
    private var menuDown: String = "0000,006D,0022,0002,0156,00AB,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0041,0015,0016,0016,0016,0016,0015,0015,0040,0015,0041,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0016,0016,0016,0016,003F,0016,0016,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0040,0016,0015,0016,003F,0016,0624,0156,0055,0015,0E49"
    private var mute: String = "0000,006D,0022,0002,0157,00AB,0015,0040,0015,0015,0016,0016,0016,0015,0015,0015,0016,0040,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0017,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0041,0015,0040,0015,0040,0015,0040,0015,0016,0016,0015,0016,0015,0015,0041,0015,0015,0016,0016,0016,0016,0015,0016,0015,0040,0015,003F,0016,003F,0016,0625,0156,0056,0015,0E4A"
    private var buttonAV: String = "0000,006D,0022,0002,0156,00AB,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0040,0016,0015,0015,0040,0015,0040,0015,0015,0016,0016,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0624,0157,0055,0015,0624"
    private var index: String = "0000,006D,0022,0002,0156,00AC,0016,003F,0016,0015,0016,0015,0015,0016,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0041,0015,0015,0016,0015,0016,0015,0015,0041,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0041,0015,0015,0016,0016,0016,003F,0016,0015,0015,0015,0016,003F,0016,0040,0016,0015,0016,003F,0016,0625,0156,0056,0015,0E4A"
    private var channelList: String = "0000,006D,0022,0002,0157,00AB,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0624,0156,0055,0016,0624"
    private var ch1: String = "0000,006D,0022,0002,0156,00AC,0016,0040,0016,0015,0016,0015,0015,0015,0016,0015,0016,0040,0016,003F,0016,0015,0015,0040,0015,0040,0015,0016,0015,0015,0016,0015,0016,003F,0016,0040,0016,0016,0015,0041,0015,0015,0016,0015,0016,0015,0015,0041,0015,0016,0016,0016,0016,0016,0015,0017,0015,0040,0015,0040,0016,0040,0016,0015,0016,003F,0016,0040,0016,0040,0016,0625,0156,0055,0016,0E4B"
    private var ch2: String = "0000,006D,0022,0002,0157,00AB,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0624,0156,0055,0015,0E48"
    private var ch3: String = "0000,006D,0022,0002,0156,00AB,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0623,0156,0055,0015,0E45"
    private var ch4: String = "0000,006D,0022,0002,0156,00AB,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0623,0156,0055,0015,0E46"
    private var ch5: String = "0000,006D,0022,0002,0157,00AB,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0016,0015,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0623,0156,0055,0015,0E47"
    private var ch6: String = "0000,006D,0022,0002,0156,00AB,0016,003F,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0040,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0624,0156,0055,0015,0E49"
    private var ch7: String = "0000,006D,0022,0002,0157,00AB,0016,003F,0016,0015,0015,0015,0016,0016,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0016,0016,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0016,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0624,0156,0055,0015,0E48"
    private var ch8: String = "0000,006D,0022,0002,0157,00AC,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0040,0016,0015,0016,003F,0016,0040,0016,0015,0015,0016,0015,0016,0016,003F,0016,0040,0016,0015,0016,0015,0015,0015,0016,0015,0016,0040,0016,003F,0016,0015,0015,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0015,0015,0015,0016,003F,0016,0040,0016,0040,0016,0625,0156,0056,0015,0E4B"
    private var ch9: String = "0000,006D,0022,0002,0157,00AB,0016,003F,0016,0015,0015,0015,0016,0015,0016,0016,0015,0040,0015,0040,0015,0015,0016,0040,0016,003F,0016,0015,0016,0016,0015,0017,0015,0040,0016,003F,0016,0015,0016,003F,0016,0016,0016,0015,0015,0041,0015,0041,0015,0015,0016,0016,0016,0015,0015,0016,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0624,0156,0055,0015,0E49"
    private var ch0: String = "0000,006D,0022,0002,0156,00AC,0016,0040,0016,0016,0016,0015,0015,0015,0016,0016,0016,0040,0016,0040,0016,0016,0015,0041,0015,0041,0015,0016,0016,0015,0016,0016,0016,0040,0016,0040,0015,0016,0015,0016,0016,0040,0016,0016,0016,0040,0016,0040,0016,0015,0015,0015,0016,0015,0016,0040,0016,0015,0015,0041,0015,0016,0016,0016,0016,0040,0016,0040,0016,0040,0016,0626,0156,0056,0015,0E4D"
    private var green: String = "0000,006D,0022,0002,0156,00AB,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0015,0016,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0623,0157,0055,0015,0623"
    private var yellow: String = "0000,006D,0022,0002,0156,00AC,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0015,0040,0015,0040,0015,0040,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0624,0157,0055,0015,0624"
    private var blue: String = "0000,006D,0022,0002,0157,00AC,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0040,0016,0040,0016,0015,0015,0041,0015,0040,0015,0015,0016,0015,0016,0015,0015,0041,0015,0040,0015,0015,0016,003F,0016,0015,0016,0040,0016,0040,0016,0040,0016,003F,0016,0015,0015,0015,0016,0015,0016,0040,0016,0015,0015,0016,0015,0015,0016,0016,0016,0040,0016,003F,0016,0625,0157,0056,0015,0625"
    /**
     * The four color codes are read only by their matching color handlers, one field per key.
     */
    private var red: String = "0000,006D,0022,0002,0156,00AC,0016,0040,0016,0015,0016,0015,0015,0015,0016,0015,0016,0040,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0015,0015,0016,0015,0016,0040,0016,003F,0016,0015,0015,0015,0016,0040,0016,0015,0016,003F,0016,0040,0016,0040,0016,0015,0015,0015,0016,0040,0016,0015,0016,0040,0016,0015,0015,0016,0015,0015,0016,0040,0016,0040,0016,0625,0157,0056,0016,0625"
}
