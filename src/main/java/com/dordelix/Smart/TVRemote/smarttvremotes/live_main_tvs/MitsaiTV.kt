/*
 * Runs one Android activity that works as an infrared remote for a TV. It inflates the remote
 * layout, wires every button to a listener or a binding helper, and turns presses into IR
 * transmissions through the phone's emitter. Each button's code is a comma-separated hex string
 * field. A companion action converts that field with RemoteCommands.hexToDecimal and hands it to
 * RemoteButtonBindings.sendMitsaiTvIr, while the volume keys go through a one-shot Timer task. For
 * unpaid users who are online at start, a shimmer placeholder is shown and a native ad is
 * requested, which replaces the placeholder on load or hides it on failure. onCreate must run
 * before anything else, because it sets binding, appDB and mCIR, which the other methods read.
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
import app.clicks3.ButtonClickListener
import app.clicks3.MitsaiTvClickListener
import app.clicks3.NativeAdLoadedListener
import app.clicks3.RemoteButtonBindings

import java.util.Timer
import java.util.TimerTask


/**
 * Holds the state of one remote screen: the view binding, the purchase flag read once at start,
 * the one native ad it currently owns, the IR manager found at start and the power toggle. The
 * companion's static functions take the activity as a parameter and read its private code fields,
 * so anything holding the activity can trigger a button without touching its private members.
 */
class MitsaiTV : AppCompatActivity() {
    /**
     * Inflated in onCreate. toggleDialpadMenusAction, onAdLoadedAction and the ad setup read it,
     * so none of them may run before onCreate, or an UninitializedPropertyAccessException is
     * thrown.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Flipped on every mute press by toggleMuteAction. The same mute code is sent in both states,
     * so the flag tracks only the parity of presses, not the TV's actual state.
     */
    private var isMutedd = false
    /**
     * Set by a volume tap. The volume timer tasks decide by their own pending flag, not by this.
     */
    var fingerDown = true
        private set
    /**
     * Shimmer view inside the placeholder. initShimmerNative assigns it, and the ad failure
     * callback dereferences it with !!, so refreshAd must only run after initShimmerNative, as
     * onCreate does.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * Created in onCreate before any ad request. refreshAd reads the ad unit id from it and
     * transmitIR reads the vibration setting, both through !!.
     */
    private var appDB: app_dbShared? = null
    /**
     * Read once in onCreate. A null result from getproductBought throws at the paid!! check there.
     */
    private var paid: Boolean? = null
    private var llad: FrameLayout? = null
    /**
     * Root of the shimmer layout. It sits in flAdplaceholder until a loaded ad view replaces it.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * The single ad the activity owns. onAdLoadedAction destroys the previous ad before storing a
     * new one, and onDestroy destroys the last one.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Releases the ad before the activity goes away. Setting the field to null afterwards leaves
     * no reference to a destroyed ad.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Platform IR manager, looked up in onCreate and checked again on every second power press; it
     * stays null if the service is absent. Sending does not use this field, because transmitIR
     * fetches its own manager on each call.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Starts true, and togglePowerAction flips it on every press.
     */
    private var isPower = true
    /**
     * Dialog shown when no IR emitter is found, both at start and on power presses.
     */
    private var alert = AiwaTv.IRDialog()
    /**
     * Builds the loading placeholder. It inflates the shimmer layout without a parent, empties
     * flAdplaceholder, adds the layout and starts the animation. binding must already be inflated,
     * and the layout must contain shimmer_layout, or the !! before startShimmer throws; onCreate's
     * try around this call swallows that exception.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
            R.layout.shimmer_layout_native,
            null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        shimmerFrameLayoutNative =
            shimmerNative?.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }
    /**
     * Fills an inflated NativeAdView from the ad's assets. The advertiser, media and call to
     * action are each checked for null: a null asset makes its view INVISIBLE, and otherwise the
     * view is bound and set VISIBLE. The body view is bound or hidden according to what
     * bindHeadline returns.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // Its result is cast to MediaView on the next call, so the view it returns must be a
        // MediaView or the cast throws.
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        )
        val headlineView = ViewHelper.bindMediaAndCallToAction(
            adView,
            mediaView as com.google.android.gms.ads.nativead.MediaView,
            R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        ) as TextView
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            // A missing part is made INVISIBLE, so it keeps its space in the layout instead of
            // collapsing.
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            val bodyView = adView.bodyView
            ViewHelper.bindBodyTextAndVisibility(
                nativeAd,
                bodyView as TextView,
                adView,
                View.VISIBLE
            )
        }
        // Same pattern as above: a missing advertiser hides its view but keeps its space.
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            val advertiserView = adView.advertiserView
            ViewHelper.bindAdvertiser(
                nativeAd,
                advertiserView as TextView,
                adView,
                View.VISIBLE
            )
        }
        // Video and image content both come through mediaContent, so a null here leaves the media
        // area blank but still sized.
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
        // Only the call to action is set directly here. The cast requires the layout's
        // call-to-action view to be a Button.
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            val callToActionView = adView.callToActionView
            (callToActionView as Button).text = nativeAd.callToAction
        }
        // Registers the ad with the view only after every asset view is filled in, so the view is
        // attached with all its assets in place.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Requests one native ad using the unit id stored in appDB, with video set to start muted.
     * Loaded ads go to the NativeAdLoadedListener registered through forNativeAd, and this
     * AdListener handles only failure. On failure both the shimmer and the whole placeholder are
     * set GONE, so no empty ad box is left on screen.
     */
    private fun refreshAd() {
        val admobNative = appDB!!.admobNative
        val builder = AdLoader.Builder(this, admobNative)
        builder.forNativeAd(
            NativeAdLoadedListener(
                this,
                13
            ) as NativeAdLoadedListener
        )
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    // This callback runs later, outside onCreate's try block, so an exception
                    // thrown here is not caught by it.
                    shimmerFrameLayoutNative!!.visibility = View.GONE
                    binding.flAdplaceholder.visibility = View.GONE
                    super.onAdFailedToLoad(p0)
                }
            }).build()
        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * Returns the platform IR manager for transmitIR's non-HTC path. Because the cast is to a
     * non-null type, a null service throws here instead of returning null, and transmitIR's catch
     * absorbs that.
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
     * Creates and starts a new compat manager on every call. It returns null when createInstance
     * gives none, in which case transmitIR sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        return ConsumerIrManagerCompat.createInstance(context)?.also { it.start() }
    }

    /**
     * Converts a decimal comma list of carrier-cycle counts into microsecond durations for
     * transmit. pulseUnit is the carrier period in whole microseconds, computed with integer
     * division: at 38000 Hz it is 1000000 / 38000 = 26, so the entry "32" becomes 832. A frequency
     * of 0 throws ArithmeticException, a non-numeric entry throws NumberFormatException, and a
     * frequency above 1000000 gives a unit of 0 and an all-zero array.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val pulseUnit = 1000000 / frequency
        val parts = transmission.split(",").toTypedArray()
        val transmitArray = IntArray(parts.size)
        // Empty entries are left as 0 so the array keeps one slot per entry
        for (i in parts.indices) {
            // For example, "10,,20" yields three slots with 0 in the middle, and a trailing comma
            // adds a final 0 in the same way.
            if (parts[i] != "") {
                RemoteCommands.logConcat("getTransmissionPulses:  ", parts[i], " ", "countArrayasd")
                transmitArray[i] = parts[i].toInt() * pulseUnit
            }
        }
        return transmitArray
    }

    /**
     * Wires the ten digit keys. Keys 1 to 8 use ButtonClickListener and keys 9 and 0 use
     * MitsaiTvClickListener, each with its own integer argument. binding must already be inflated,
     * which is why onCreate calls this last.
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
        binding.dialpad.btn9.setOnClickListener(MitsaiTvClickListener(this, 0))
        binding.dialpad.btn0.setOnClickListener(MitsaiTvClickListener(this, 1))
    }

    /**
     * The setup order matters. The binding is inflated and set as content before any view is read,
     * appDB exists before the paid check and refreshAd, the IR check sets mCIR for later power
     * presses, and the button listeners are attached at the end.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shown on every onCreate, so it also appears again whenever the activity is recreated.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()


        // Ads load only for users who have not bought the product, and only if a network is
        // available at start. Without a network, no placeholder is added at all.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                // Any exception while building the placeholder or the request is dropped here, so
                // the remote still opens. Failures reported later go to the AdListener in
                // refreshAd instead.
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {

                    e.message
                }
            }
        } else {


            if (llad != null && llad!!.visibility == View.VISIBLE) {
                llad?.visibility = View.GONE
            }
        }



        // An exception from the service lookup or from the dialog is only printed, and setup
        // continues with the button wiring below.
        try {
            // If the service is absent, it counts as no emitter. The dialog therefore appears then
            // too, as when a manager exists but reports no emitter.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?

            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // The power key is bound first and the home key from its result next, and the home
        // result's dialpada key then gets a plain ButtonClickListener. In the long chain that
        // follows, Kotlin evaluates the innermost call first, so channelUp is wired first and
        // blueBtn last before apps gets its listener.
        RemoteButtonBindings.bindMitsaiTv(this, 11, RemoteButtonBindings.bindMitsaiTv(this, 0, binding.power).home).dialpada.setOnClickListener(
            ButtonClickListener(this, 14)
        )
        // Each call wires a button and returns the binding used for the next one
        RemoteButtonBindings.bindMitsaiTv(
            this,
            12,
            RemoteButtonBindings.bindMitsaiTv(
                this,
                10,
                RemoteButtonBindings.bindMitsaiTv(
                    this,
                    9,
                    RemoteButtonBindings.bindMitsaiTv(
                        this,
                        8,
                        RemoteButtonBindings.bindMitsaiTv(
                            this,
                            7,
                            RemoteButtonBindings.bindMitsaiTv(
                                this,
                                6,
                                RemoteButtonBindings.bindMitsaiTv(
                                    this,
                                    5,
                                    RemoteButtonBindings.bindMitsaiTv(
                                        this,
                                        4,
                                        RemoteButtonBindings.bindMitsaiTv(
                                            this,
                                            3,
                                            RemoteButtonBindings.bindMitsaiTv(
                                                this,
                                                2,
                                                RemoteButtonBindings.bindMitsaiTv(
                                                    this,
                                                    1,
                                                    RemoteButtonBindings.bindMitsaiTv(
                                                        this,
                                                        21,
                                                        RemoteButtonBindings.bindMitsaiTv(
                                                            this,
                                                            20,
                                                            RemoteButtonBindings.bindMitsaiTv(
                                                                this,
                                                                19,
                                                                RemoteButtonBindings.bindMitsaiTv(
                                                                    this,
                                                                    18,
                                                                    RemoteButtonBindings.bindMitsaiTv(
                                                                        this,
                                                                        17,
                                                                        RemoteButtonBindings.bindMitsaiTv(
                                                                            this,
                                                                            16,
                                                                            RemoteButtonBindings.bindMitsaiTv(
                                                                                this,
                                                                                15,
                                                                                binding.channelUp
                                                                            ).channelDown
                                                                        ).volumeUp
                                                                    ).volumeDown
                                                                ).MenuOpen
                                                            ).menus.menuLeft
                                                        ).menus.menuRight
                                                    ).menus.menuUp
                                                ).menus.menuDown
                                            ).menus.menuOk
                                        ).muteBtn
                                    ).buttonAv
                                ).indexItem
                            ).channelList
                        ).greenBtn
                    ).redBtn
                ).yellowBtn
            ).blueBtn
        ).apps.setOnClickListener(ButtonClickListener(this, 13))
        // Attaches the digit-key listeners after all the other buttons are wired.
        listenersChannel()
    }

    /**
     * Toggles isPower and converts powerOn with hexToDecimal. The converted list is passed
     * together with its tail after the first comma: a list "a,b,c" also yields "b,c". The emitter
     * check reads mCIR as it was set in onCreate.
     */
    private fun togglePowerAction(tv: MitsaiTV, view: View) {

        // isPower starts true, so the first press only sends, and every second press also shows
        // the IR dialog when there is no IR emitter. Both branches send the same powerOn code.
        if (tv.isPower) {
            tv.isPower = false
            val powerSum = RemoteCommands.hexToDecimal(tv.powerOn, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(powerSum, ',', tv, powerSum.substringAfter(','))
        } else {
            if (tv.mCIR?.hasIrEmitter() != true) tv.alert.showDialog(tv)
            tv.isPower = true
            val powerSum = RemoteCommands.hexToDecimal(tv.powerOn, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(powerSum, ',', tv, powerSum.substringAfter(','))
        }

    }
    /**
     * Sends the same mute code on every press; only the isMutedd flag differs between presses.
     */
    private fun toggleMuteAction(tv: MitsaiTV, view: View) {
        tv.isMutedd = !tv.isMutedd
        val muteSum = RemoteCommands.hexToDecimal(tv.mute, "needed")
        RemoteButtonBindings.sendMitsaiTvIr(muteSum, ',', tv, muteSum.substringAfter(','))
    }
    /**
     * Starts the main screen and finishes this one, so pressing Back there does not return to the
     * remote.
     */
    private fun openMainActivityAction(tv: MitsaiTV, view: View) {
        val i = Intent(tv, MainActivity::class.java)

        tv.startActivity(i)

        tv.finish()
    }
    /**
     * Swaps the dialpad and the menu pad. If the dialpad is visible, it is hidden and the menus
     * are shown; otherwise, if the menus are visible, the reverse happens. If neither is visible
     * nothing changes, so one of them must start visible for the toggle to work.
     */
    private fun toggleDialpadMenusAction(tv: MitsaiTV, view: View) {
        val dialpadVisible =
            RemoteCommands.getDialpadVisibility(
                tv.binding.dialpad,
                "binding.dialpad.root"
            ) == View.VISIBLE
        if (dialpadVisible) {
            tv.binding.dialpad.root.visibility = View.GONE
            tv.binding.menus.root.visibility = View.VISIBLE
        } else if (RemoteCommands.getMenuVisibility(
                tv.binding.menus,
                "binding.menus.root"
            ) == View.VISIBLE
        ) {
            tv.binding.menus.root.visibility = View.GONE
            tv.binding.dialpad.root.visibility = View.VISIBLE
        }
    }
    /**
     * Shows only a toast; no IR code is sent for the apps key.
     */
    private fun showAppsAction(tv: MitsaiTV, view: View) {
        Toast.makeText(tv.applicationContext, "Apps", Toast.LENGTH_SHORT).show()
    }
    /**
     * Sends a decimal cycle-count code at the given carrier frequency. Devices whose manufacturer
     * string contains "htc" in any letter case go through the compat manager, and all others go
     * through the platform ConsumerIrManager. A fresh manager is obtained on every call. Any
     * exception, such as a bad code, a zero frequency or a missing service, is printed and logged,
     * and that press sends nothing.
     */
    fun transmitIR(code: String, frequency: Int) {
        if (appDB!!.is_Vibrating) {
            try {
                val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (ex: NullPointerException) {
            }
        }
        try {
            if (Build.MANUFACTURER.lowercase().contains("HTC".lowercase())) {
                val c = getConsumerIrManagerCompat(this)
                c?.transmit(frequency, getTransmission(code, frequency))
            } else {
                val mCIR = getConsumerIRService(this)
                mCIR?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            ViewHelper.logWithUnit(
                "transmitIR: ",
                Unit,
                "getTransmission"
            )

        }
    }


    // Pronto hex IR codes of the remote's buttons

    private var mute =
        "0000,006D,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0CA8"
    /**
     * Each code field is read only by its own companion action, which converts it before sending.
     * Adding a button therefore takes a field here and an action below.
     */
    private var buttonAV =
        "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0CC8"
    private var ch1 =
        "0000,006D,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private var ch2 =
        "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0CC8"
    private var ch3 =
        "0000,006D,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0CA8"
    private var ch4 =
        "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0CC8"
    private var ch5 =
        "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0CA8"
    private var ch6 =
        "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0CC8"
    private var ch7 =
        "0000,006D,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0CA8"
    private var ch8 =
        "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0CC8"
    private var ch9 =
        "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0CA8"
    private var ch0 =
        "0000,006D,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var index =
        "0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0CC8"
    private var channelList =
        "0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0040,0040,0CC8"
    private var volumeUp =
        "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var volumeDown =
        "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private var channelUp =
        "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var channelDown =
        "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private var menu =
        "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0CA8"
    private var menuOk =
        "0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0040,0CC8"
    private var menuRight =
        "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0020,0CA8"
    private var menuLeft =
        "0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0040,0CC8"
    private var menuUp =
        "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0020,0CA8"
    private var menuDown =
        "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0CC8"
    private var red =
        "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0020,0020,0020,0CA8"
    private var green =
        "0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,0CC8"
    private var blue =
        "0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0040,0020,0020,0CC8"
    private var yellow =
        "0000,006D,0000,000B,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0CC8"

    companion object {
        @JvmStatic
        private fun sendChannel6Action(tv: MitsaiTV, view: View) {
            // Like every single-press action, it does a fresh conversion on each press; no
            // converted code is cached between presses.
            val ch6Sum = RemoteCommands.hexToDecimal(tv.ch6, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                ch6Sum,
                ',',
                tv,
                ch6Sum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendChannel2Action(tv: MitsaiTV, view: View) {
            val ch2Sum = RemoteCommands.hexToDecimal(tv.ch2, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                ch2Sum,
                ',',
                tv,
                ch2Sum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendChannel0Action(tv: MitsaiTV, view: View) {
            val ch0Sum = RemoteCommands.hexToDecimal(tv.ch0, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                ch0Sum,
                ',',
                tv,
                ch0Sum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendChannel1Action(tv: MitsaiTV, view: View) {
            val ch1Sum = RemoteCommands.hexToDecimal(tv.ch1, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                ch1Sum,
                ',',
                tv,
                ch1Sum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendChannel7Action(tv: MitsaiTV, view: View) {
            val ch7Sum = RemoteCommands.hexToDecimal(tv.ch7, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                ch7Sum,
                ',',
                tv,
                ch7Sum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendChannel8Action(tv: MitsaiTV, view: View) {
            val ch8Sum = RemoteCommands.hexToDecimal(tv.ch8, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                ch8Sum,
                ',',
                tv,
                ch8Sum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendChannel4Action(tv: MitsaiTV, view: View) {
            val ch4Sum = RemoteCommands.hexToDecimal(tv.ch4, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                ch4Sum,
                ',',
                tv,
                ch4Sum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendChannel9Action(tv: MitsaiTV, view: View) {
            val ch9Sum = RemoteCommands.hexToDecimal(tv.ch9, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                ch9Sum,
                ',',
                tv,
                ch9Sum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendChannel5Action(tv: MitsaiTV, view: View) {
            val ch5Sum = RemoteCommands.hexToDecimal(tv.ch5, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                ch5Sum,
                ',',
                tv,
                ch5Sum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendChannel3Action(tv: MitsaiTV, view: View) {
            val ch3Sum = RemoteCommands.hexToDecimal(tv.ch3, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                ch3Sum,
                ',',
                tv,
                ch3Sum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendMenuOkAction(tv: MitsaiTV, view: View) {
            // tv.menuOk holds the same string as tv.index, so this sends the same code as
            // sendIndexAction.
            val menuOkSum = RemoteCommands.hexToDecimal(tv.menuOk, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                menuOkSum,
                ',',
                tv,
                menuOkSum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendMenuDownAction(tv: MitsaiTV, view: View) {
            val menuDownSum = RemoteCommands.hexToDecimal(tv.menuDown, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                menuDownSum,
                ',',
                tv,
                menuDownSum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendMenuUpAction(tv: MitsaiTV, view: View) {
            val menuUpSum = RemoteCommands.hexToDecimal(tv.menuUp, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                menuUpSum,
                ',',
                tv,
                menuUpSum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendMenuRightAction(tv: MitsaiTV, view: View) {
            val menuRightSum = RemoteCommands.hexToDecimal(tv.menuRight, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                menuRightSum,
                ',',
                tv,
                menuRightSum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendMenuLeftAction(tv: MitsaiTV, view: View) {
            val menuLeftSum = RemoteCommands.hexToDecimal(tv.menuLeft, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                menuLeftSum,
                ',',
                tv,
                menuLeftSum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendMenuAction(tv: MitsaiTV, view: View) {
            // Sent by the menu key; the menu pad's visibility is handled separately by
            // toggleDialpadMenusAction, not here.
            val menuSum = RemoteCommands.hexToDecimal(tv.menu, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                menuSum,
                ',',
                tv,
                menuSum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendBlueAction(tv: MitsaiTV, view: View) {
            val blueSum = RemoteCommands.hexToDecimal(tv.blue, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                blueSum,
                ',',
                tv,
                blueSum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendGreenAction(tv: MitsaiTV, view: View) {
            val greenSum = RemoteCommands.hexToDecimal(tv.green, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                greenSum,
                ',',
                tv,
                greenSum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendRedAction(tv: MitsaiTV, view: View) {
            val redSum = RemoteCommands.hexToDecimal(tv.red, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                redSum,
                ',',
                tv,
                redSum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendYellowAction(tv: MitsaiTV, view: View) {
            val yellowSum = RemoteCommands.hexToDecimal(tv.yellow, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                yellowSum,
                ',',
                tv,
                yellowSum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendChannelUpAction(tv: MitsaiTV, view: View) {
            val channelUpSum = RemoteCommands.hexToDecimal(tv.channelUp, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                channelUpSum,
                ',',
                tv,
                channelUpSum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendChannelDownAction(tv: MitsaiTV, view: View) {
            val channelDownSum = RemoteCommands.hexToDecimal(tv.channelDown, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                channelDownSum,
                ',',
                tv,
                channelDownSum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendChannelListAction(tv: MitsaiTV, view: View) {
            val channelListSum = RemoteCommands.hexToDecimal(tv.channelList, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                channelListSum,
                ',',
                tv,
                channelListSum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendIndexAction(tv: MitsaiTV, view: View) {
            val indexSum = RemoteCommands.hexToDecimal(tv.index, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                indexSum,
                ',',
                tv,
                indexSum.substringAfter(',')
            )
        }

        @JvmStatic
        private fun sendButtonAvAction(tv: MitsaiTV, view: View) {
            val buttonAvSum = RemoteCommands.hexToDecimal(tv.buttonAV, "needed")
            RemoteButtonBindings.sendMitsaiTvIr(
                buttonAvSum,
                ',',
                tv,
                buttonAvSum.substringAfter(',')
            )
        }
        /**
         * Starts a one-shot send of the volume-down code on a new Timer. substringBeforeLast drops
         * the last field of the converted list, so "a,b,c" becomes "a,b", and the task then also
         * passes the tail after the first comma, here "b". Each press creates its own Timer and
         * task, so overlapping presses each send once.
         */
        @JvmStatic
        private fun startVolumeDownRepeatAction(tv: MitsaiTV, view: View) {
            // This repeat path converts the code with MyConsumerIrManagerBase.hex2dec and
            // substringBeforeLast, not with RemoteCommands.hexToDecimal as the single-press buttons do.
            val led_code = MyConsumerIrManagerBase.hex2dec(tv.volumeDown);
            // The trimmed list is what gets sent, so the field removed here is never transmitted
            // on this path.
            val tmp = led_code.substringBeforeLast(',')
            val timer = Timer()
            val timerTask: TimerTask = MmyTimerTask(tmp, ',', timer, tv)
            // A delay of 0 sends once immediately and clears pending. Each call starts its own
            // Timer thread, which ends on the next tick, 1000 ms later, when it finds pending
            // false.
            tv.fingerDown = true
            timer.scheduleAtFixedRate(timerTask, 0, 1000)
        }
        // Sends the code once, then stops its timer on the next tick
        internal class MmyTimerTask(val tmp: String, val delim: Char, val timer: Timer, val tv: MitsaiTV) : TimerTask() {
            /**
             * Touched only by this task's run, which always executes on its own Timer's thread.
             */
            private var pending = true
            /**
             * Runs on the Timer's background thread, not the UI thread, so sendMitsaiTvIr is
             * called off the main thread here.
             */
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    RemoteButtonBindings.sendMitsaiTvIr(
                        tmp,
                        delim,
                        tv,
                        tmp.substringAfter(delim)
                    )
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // Cancelling from inside run is allowed: the current run finishes and no later
                    // runs happen. purge then removes the cancelled task from the queue.
                    timer.cancel()
                    timer.purge();
                }
            }

        }
        /**
         * Same flow as startVolumeDownRepeatAction, using the volumeUp field and MyTimerTask,
         * whose body matches MmyTimerTask.
         */
        @JvmStatic
        private fun startVolumeUpRepeatAction(tv: MitsaiTV, view: View) {
            val led_code = MyConsumerIrManagerBase.hex2dec(tv.volumeUp);
            val tmp = led_code.substringBeforeLast(',')
            val timer = Timer()
            val timerTask: TimerTask = MyTimerTask(tmp, ',', timer, tv)
            tv.fingerDown = true
            timer.scheduleAtFixedRate(timerTask, 0, 1000)
        }
        // Sends the code once, then stops its timer on the next tick
        internal class MyTimerTask(val tmp: String, val delim: Char, val timer: Timer, val tv: MitsaiTV) : TimerTask() {
            /**
             * Set to false after the first send, so the second tick cancels the timer instead of
             * sending again.
             */
            private var pending = true
            override fun run() {
                Log.d("transmitasdasd", "run: ")
                if (pending) {
                    RemoteButtonBindings.sendMitsaiTvIr(
                        tmp,
                        delim,
                        tv,
                        tmp.substringAfter(delim)
                    )
                    // A tap is over by the time its click arrives: one send, then the next tick stops.
                    pending = false
                } else {
                    // After this call the Timer's thread has no further tasks and ends.
                    timer.cancel()
                    timer.purge();
                }
            }

        }
        /**
         * Replaces whatever is in the placeholder with a newly inflated ad view. The old ad is
         * destroyed and the new one stored before the view is filled, so nativeAd always refers to
         * the ad on screen and onDestroy frees it. removeAllViews drops the shimmer or any earlier
         * ad view, so the placeholder keeps a single child.
         */
        @JvmStatic
        private fun onAdLoadedAction(tv: MitsaiTV,unifiedNativeAd: NativeAd) {

            val inflater: LayoutInflater =
                tv.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Destroy the previously loaded ad before replacing it.
            tv.nativeAd?.let {
                it.destroy()
            }


            tv.nativeAd = unifiedNativeAd
            // Inflated without a parent; flAdplaceholder becomes its parent through addView below.
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            tv.populateNativeAdExit(unifiedNativeAd, adView)
            tv.binding.flAdplaceholder.removeAllViews()
            tv.binding.flAdplaceholder.addView(adView)

        }

        /**
         * The public wrappers from here on only forward their arguments, and tv must be an
         * activity whose onCreate has already run.
         */
        @JvmStatic
        fun sendMenuOk(tv: MitsaiTV, view: View) {
            sendMenuOkAction(tv, view)
        }

        @JvmStatic
        fun sendChannel6(tv: MitsaiTV, view: View) {
            sendChannel6Action(tv, view)
        }

        @JvmStatic
        fun sendChannel2(tv: MitsaiTV, view: View) {
            sendChannel2Action(tv, view)
        }

        @JvmStatic
        fun sendChannel0(tv: MitsaiTV, view: View) {
            sendChannel0Action(tv, view)
        }

        @JvmStatic
        fun sendChannel1(tv: MitsaiTV, view: View) {
            sendChannel1Action(tv, view)
        }

        @JvmStatic
        fun sendMenuDown(tv: MitsaiTV, view: View) {
            sendMenuDownAction(tv, view)
        }

        @JvmStatic
        fun sendMenuLeft(tv: MitsaiTV, view: View) {
            sendMenuLeftAction(tv, view)
        }

        /**
         * Calls through tv because the mute, apps, main-screen, dialpad and power actions are
         * instance members of the class, not members of the companion.
         */
        @JvmStatic
        fun toggleMute(tv: MitsaiTV, view: View) {
            tv.toggleMuteAction(tv, view)
        }

        @JvmStatic
        fun showApps(tv: MitsaiTV, view: View) {
            tv.showAppsAction(tv, view)
        }

        @JvmStatic
        fun sendBlue(tv: MitsaiTV, view: View) {
            sendBlueAction(tv, view)
        }

        @JvmStatic
        fun sendChannel7(tv: MitsaiTV, view: View) {
            sendChannel7Action(tv, view)
        }

        /**
         * Public entry for a loaded ad. It edits views, so it must run on the main thread.
         */
        @JvmStatic
        fun onAdLoaded(tv: MitsaiTV, unifiedNativeAd: NativeAd) {
            onAdLoadedAction(tv, unifiedNativeAd)
        }

        /**
         * Each call starts a separate Timer that sends once and then stops itself.
         */
        @JvmStatic
        fun startVolumeDownRepeat(tv: MitsaiTV, view: View) {
            startVolumeDownRepeatAction(tv, view)
        }

        @JvmStatic
        fun sendChannel8(tv: MitsaiTV, view: View) {
            sendChannel8Action(tv, view)
        }

        @JvmStatic
        fun sendChannel4(tv: MitsaiTV, view: View) {
            sendChannel4Action(tv, view)
        }

        @JvmStatic
        fun openMainActivity(tv: MitsaiTV, view: View) {
            tv.openMainActivityAction(tv, view)
        }

        @JvmStatic
        fun sendMenuUp(tv: MitsaiTV, view: View) {
            sendMenuUpAction(tv, view)
        }

        @JvmStatic
        fun sendChannelList(tv: MitsaiTV, view: View) {
            sendChannelListAction(tv, view)
        }

        @JvmStatic
        fun sendMenu(tv: MitsaiTV, view: View) {
            sendMenuAction(tv, view)
        }

        @JvmStatic
        fun sendMenuRight(tv: MitsaiTV, view: View) {
            sendMenuRightAction(tv, view)
        }

        /**
         * Each call starts a separate Timer that sends once and then stops itself.
         */
        @JvmStatic
        fun startVolumeUpRepeat(tv: MitsaiTV, view: View) {
            startVolumeUpRepeatAction(tv, view)
        }

        @JvmStatic
        fun sendRed(tv: MitsaiTV, view: View) {
            sendRedAction(tv, view)
        }

        @JvmStatic
        fun sendButtonAv(tv: MitsaiTV, view: View) {
            sendButtonAvAction(tv, view)
        }

        @JvmStatic
        fun sendChannelUp(tv: MitsaiTV, view: View) {
            sendChannelUpAction(tv, view)
        }

        @JvmStatic
        fun sendChannel9(tv: MitsaiTV, view: View) {
            sendChannel9Action(tv, view)
        }

        @JvmStatic
        fun sendYellow(tv: MitsaiTV, view: View) {
            sendYellowAction(tv, view)
        }

        @JvmStatic
        fun sendIndex(tv: MitsaiTV, view: View) {
            sendIndexAction(tv, view)
        }

        @JvmStatic
        fun toggleDialpadMenus(tv: MitsaiTV, view: View) {
            // Does nothing when neither the dialpad nor the menu pad is visible.
            tv.toggleDialpadMenusAction(tv, view)
        }

        @JvmStatic
        fun sendChannel5(tv: MitsaiTV, view: View) {
            sendChannel5Action(tv, view)
        }

        @JvmStatic
        fun sendGreen(tv: MitsaiTV, view: View) {
            sendGreenAction(tv, view)
        }

        @JvmStatic
        fun sendChannelDown(tv: MitsaiTV, view: View) {
            sendChannelDownAction(tv, view)
        }

        @JvmStatic
        fun sendChannel3(tv: MitsaiTV, view: View) {
            sendChannel3Action(tv, view)
        }

        /**
         * Forwards to togglePowerAction, which uses the activity's isPower and mCIR.
         */
        @JvmStatic
        fun togglePower(tv: MitsaiTV, view: View) {
            tv.togglePowerAction(tv, view)
        }
    }

    // Pronto hex IR code of the power button
    private var powerOn =
        "0000,006D,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0CC8"


}
