/*
 * One remote screen built on the shared layout. onCreate inflates the binding, shows a shimmer
 * placeholder and then a native ad unless the product is bought or there is no network, and shows
 * a dialog when the phone has no IR emitter. It then gives each key a click listener carrying its
 * own index. transmitIR turns a comma-separated list of carrier cycle counts into a microsecond
 * pattern for ConsumerIrManager. The current ad lives in nativeAd and is destroyed when replaced
 * or when the activity is destroyed.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import clicks.ViewHelper
import app.util.RemoteCommands
import app.clicks2.RemoteViewBinder
import app.clicks3.ComcastAltClickListener
import app.clicks3.ComcastClickListener

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dordelix.Smart.TVRemote.Constants
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smarttvremotes.AiwaTv
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Remote screen of the brand list's "COMCASTSTB" entry, on the shared remote layout.
 * The project holds no IR code of this set-top box, so its keys send nothing; home, apps,
 * the dial pad toggle, the IR-not-available dialog and the native ad work as on the other screens.
 */
class Comcast_STB : AppCompatActivity() {
    /**
     * Public so the companion handlers, which receive the activity as a parameter, can reach the
     * layout's views.
     */
    lateinit var binding: ActivityMainRemoteBinding

    /**
     * The IR-not-available dialog, shown from onCreate when no emitter is found.
     */
    private var alert = AiwaTv.IRDialog()
    /**
     * Set in onCreate before refreshAd runs, which relies on it through !!.
     */
    private var appDB: app_dbShared? = null
    private var nativeAd: NativeAd? = null
    /**
     * Set by initShimmerNative. onAdFailedToLoad dereferences it with !!, so refreshAd must run
     * after initShimmerNative, as it does in onCreate.
     */
    private var shimmerFrameLayoutNative: ShimmerFrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        // An ad needs both conditions. A purchase or being offline hides the placeholder frame
        // instead.
        if (!appDB!!.getproductBought() && Constants.isNetworkAvailable(this)) {
            // Any failure while building the placeholder or the loader is only printed, and the
            // rest of onCreate still runs.
            try {
                initShimmerNative()
                refreshAd()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            binding.flAdplaceholder.visibility = View.GONE
        }

        try {
            // The != true test covers both a null manager and a device without an emitter, and
            // both show the dialog.
            val cir = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (cir?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each bindComcast call gives one key its ComcastClickListener index and returns the binding.
        RemoteViewBinder.bindComcast(this, 11, RemoteViewBinder.bindComcast(this, 0, binding.power).home).dialpada
            .setOnClickListener(ComcastClickListener(this, 14))
        // Read from the innermost call outward: channel up gets 15, channel down 16, volume up 17,
        // volume down 18, menu open 19, menu left 20, right 21, up 1, down 2, OK 3, mute 4, AV 5,
        // index 6, channel list 7, green 8, red 9, yellow 10, blue 12, and apps a listener with
        // 13. The line above does the same for power 0 and home 11, with the dial pad toggle on
        // 14.
        RemoteViewBinder.bindComcast(this, 12, RemoteViewBinder.bindComcast(this, 10, RemoteViewBinder.bindComcast(this, 9,
            RemoteViewBinder.bindComcast(this, 8, RemoteViewBinder.bindComcast(this, 7, RemoteViewBinder.bindComcast(this, 6,
            RemoteViewBinder.bindComcast(this, 5, RemoteViewBinder.bindComcast(this, 4, RemoteViewBinder.bindComcast(this, 3,
            RemoteViewBinder.bindComcast(this, 2, RemoteViewBinder.bindComcast(this, 1, RemoteViewBinder.bindComcast(this, 21,
            RemoteViewBinder.bindComcast(this, 20, RemoteViewBinder.bindComcast(this, 19, RemoteViewBinder.bindComcast(this, 18,
            RemoteViewBinder.bindComcast(this, 17, RemoteViewBinder.bindComcast(this, 16, RemoteViewBinder.bindComcast(this, 15,
            binding.channelUp).channelDown).volumeUp).volumeDown).MenuOpen).menus.menuLeft).menus.menuRight).menus.menuUp)
            .menus.menuDown).menus.menuOk).muteBtn).buttonAv).indexItem).channelList).greenBtn).redBtn).yellowBtn).blueBtn).apps
            .setOnClickListener(ComcastClickListener(this, 13))
        // The number pad keys are wired separately, after the main keys.
        listenersChannel()
    }

    /** Sends the decimal pattern at frequency Hz: each count times the carrier period in µs. */
    fun transmitIR(code: String, frequency: Int) {
        try {
            // Integer division: at 38000 Hz the period is 26 µs, so "10,,20" becomes [260, 520]
            // once the empty entry is filtered out. A frequency of 0 or a non-numeric entry
            // throws, and the exception is only printed.
            val period = 1000000 / frequency
            val pattern = code.split(",").filter { it.isNotEmpty() }.map { it.toInt() * period }.toIntArray()
            (RemoteCommands.getSystemServiceChecked(this, "context", Context.CONSUMER_IR_SERVICE, "consumer_ir") as ConsumerIrManager)
                .transmit(frequency, pattern)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initShimmerNative() {
        // The as cast throws if inflation gives anything other than a RelativeLayout, and
        // onCreate's catch then skips the ad.
        val shimmerNative = ViewHelper.inflateView(
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?, R.layout.shimmer_layout_native, null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative.findViewById(R.id.shimmer_layout)
        // The shimmer replaces whatever is in the ad frame until the loaded ad replaces it in
        // turn.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.admobNative)
        // Ads that arrive after the activity is destroyed are released instead of shown.
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            // The previous ad is released before the new one takes its place.
            nativeAd?.destroy()
            nativeAd = unifiedNativeAd
            val adView = layoutInflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            (adView.findViewById<View>(R.id.ad_headline) as TextView).text = unifiedNativeAd.headline
            // Registering the headline, body and call-to-action views lets the ad SDK treat them
            // as the ad's assets.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            (adView.bodyView as TextView).text = unifiedNativeAd.body
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            (adView.callToActionView as Button).text = unifiedNativeAd.callToAction
            adView.setNativeAd(unifiedNativeAd)
            // removeAllViews also removes the shimmer placeholder.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }
        // Video ads start muted.
        builder.withNativeAdOptions(
            NativeAdOptions.Builder().setVideoOptions(VideoOptions.Builder().setStartMuted(true).build()).build()
        )
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                // On failure the whole ad area is hidden, placeholder included.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(p0)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoader)
    }

    override fun onDestroy() {
        // Releases the ad when the screen goes. The isDestroyed check in refreshAd covers ads that
        // arrive later.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    fun listenersChannel() {
        // The digits 1 to 8 use indices 22 to 29 of the main listener, while 9 and 0 use the
        // second listener with 0 and 1.
        binding.dialpad.btn1.setOnClickListener(ComcastClickListener(this, 22))
        binding.dialpad.btn2.setOnClickListener(ComcastClickListener(this, 23))
        binding.dialpad.btn3.setOnClickListener(ComcastClickListener(this, 24))
        binding.dialpad.btn4.setOnClickListener(ComcastClickListener(this, 25))
        binding.dialpad.btn5.setOnClickListener(ComcastClickListener(this, 26))
        binding.dialpad.btn6.setOnClickListener(ComcastClickListener(this, 27))
        binding.dialpad.btn7.setOnClickListener(ComcastClickListener(this, 28))
        binding.dialpad.btn8.setOnClickListener(ComcastClickListener(this, 29))
        binding.dialpad.btn9.setOnClickListener(ComcastAltClickListener(this, 0))
        binding.dialpad.btn0.setOnClickListener(ComcastAltClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun openHome(tv: Comcast_STB, view: View) {
            // Starts the main screen and finishes this one, so pressing back does not return here.
            tv.startActivity(Intent(tv, MainActivity::class.java))
            tv.finish()
        }

        @JvmStatic
        fun openApps(tv: Comcast_STB, view: View) {
            // Only shows a toast.
            Toast.makeText(tv.applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        /** Switches between the dial pad and the menu pad. */
        @JvmStatic
        fun toggleDialpad(tv: Comcast_STB, view: View) {
            // Exactly one of the dial pad and the menu pad ends up visible, whatever their states
            // were before.
            if (RemoteCommands.getDialpadVisibility(tv.binding.dialpad, "binding.dialpad.root") == View.VISIBLE) {
                tv.binding.dialpad.root.visibility = View.GONE
                tv.binding.menus.root.visibility = View.VISIBLE
            } else {
                tv.binding.menus.root.visibility = View.GONE
                tv.binding.dialpad.root.visibility = View.VISIBLE
            }
        }

        // No IR code of this remote stands in the project: its keys send nothing.
        @JvmStatic fun sendPower(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendMenuUp(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendMenuDown(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendMenuOk(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendMute(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendAv(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendIndex(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendChannelList(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendGreen(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendRed(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendYellow(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendBlue(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendChannelUp(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendChannelDown(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendVolumeUp(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendVolumeDown(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendMenu(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendMenuLeft(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendMenuRight(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendChannel0(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendChannel1(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendChannel2(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendChannel3(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendChannel4(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendChannel5(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendChannel6(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendChannel7(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendChannel8(tv: Comcast_STB, view: View) {}
        @JvmStatic fun sendChannel9(tv: Comcast_STB, view: View) {}
    }
}
