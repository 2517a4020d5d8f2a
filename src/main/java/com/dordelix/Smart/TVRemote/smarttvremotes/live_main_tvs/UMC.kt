/*
 * Shows one TV brand's remote on the shared remote layout and runs its native ad slot. onCreate
 * inflates the binding first. For users who have not bought the product and are online, it puts a
 * shimmer placeholder in flAdplaceholder and requests an ad that later replaces it; otherwise the
 * slot is hidden. It then shows the IR dialog when the phone has no usable emitter and wires the
 * home, apps and dial pad buttons. transmitIR turns a comma-separated count list into microsecond
 * timings for ConsumerIrManager, and the companion functions take the screen as an argument so
 * click listeners can reach it.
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
import app.clicks3.RemoteButtonBinder
import app.clicks3.UmcClickListener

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
 * Remote screen of the brand list's "UMC" entry, on the shared remote layout.
 * The project holds no IR code of this remote, so its IR keys have no listener and send nothing;
 * home, apps, the dial pad toggle, the IR-not-available dialog and the native ad work as on the
 * other screens.
 */
class UMC : AppCompatActivity() {
    /**
     * Set in onCreate before any view is touched; the companion functions read dialpad and menus
     * through it, so they must not run before onCreate.
     */
    lateinit var binding: ActivityMainRemoteBinding

    private var alert = AiwaTv.IRDialog()
    private var appDB: app_dbShared? = null
    /**
     * The ad on show, kept so it can be destroyed when a newer one arrives or the screen closes.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // Releases the ad before the activity goes and drops the reference so it is not held
        // afterwards.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Set by initShimmerNative; onAdFailedToLoad dereferences it with !!, so the placeholder must
     * exist before refreshAd's request can fail, which the call order in onCreate provides.
     */
    private var shimmerFrameLayoutNative: ShimmerFrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        // Ads are requested only for users who have not bought the product and have a network; any
        // exception while building the placeholder or starting the request is printed and the
        // remote still opens.
        if (!appDB!!.getproductBought() && Constants.isNetworkAvailable(this)) {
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
            // A null manager and a manager without an emitter both make the test != true, so
            // either case shows the dialog.
            val cir = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (cir?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // bindUmc's result exposes dialpada, which gets a UmcClickListener; the apps button gets
        // another listener with its own number.
        RemoteButtonBinder.bindUmc(this, 11, binding.home).dialpada.setOnClickListener(UmcClickListener(this, 14))
        binding.apps.setOnClickListener(UmcClickListener(this, 13))
    }

    /** Sends the decimal pattern at frequency Hz: each count times the carrier period in µs. */
    fun transmitIR(code: String, frequency: Int) {
        try {
            // Integer division: at 38000 Hz the period is 26 µs, so "342,171" becomes [8892,
            // 4446]. A frequency of 0 throws ArithmeticException and a non-numeric item throws
            // NumberFormatException; both land in the catch and nothing is sent.
            val period = 1000000 / frequency
            // Empty items are dropped, so "1,,2," yields two timings rather than a failure.
            val pattern = code.split(",").filter { it.isNotEmpty() }.map { it.toInt() * period }.toIntArray()
            (RemoteCommands.getSystemServiceChecked(this, "context", Context.CONSUMER_IR_SERVICE, "consumer_ir") as ConsumerIrManager)
                .transmit(frequency, pattern)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initShimmerNative() {
        val shimmerNative = ViewHelper.inflateView(
            getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?, R.layout.shimmer_layout_native, null,
            "null cannot be cast to non-null type android.widget.RelativeLayout"
        ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative.findViewById(R.id.shimmer_layout)
        // Clearing the slot first keeps a repeated call from stacking placeholders.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.admobNative)
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            // The previous ad is destroyed before the new one is taken, so only one is held.
            nativeAd?.destroy()
            nativeAd = unifiedNativeAd
            val adView = layoutInflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            (adView.findViewById<View>(R.id.ad_headline) as TextView).text = unifiedNativeAd.headline
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            (adView.bodyView as TextView).text = unifiedNativeAd.body
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            (adView.callToActionView as Button).text = unifiedNativeAd.callToAction
            // Called after the headline, body and call-to-action views are registered and filled.
            adView.setNativeAd(unifiedNativeAd)
            // Replacing the slot's children removes the shimmer placeholder.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }
        builder.withNativeAdOptions(
            NativeAdOptions.Builder().setVideoOptions(VideoOptions.Builder().setStartMuted(true).build()).build()
        )
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(p0: LoadAdError) {
                // On failure both the shimmer and the whole slot are hidden, so no empty space is
                // left.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(p0)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoader)
    }

    companion object {
        @JvmStatic
        fun openHome(tv: UMC, view: View) {
            tv.startActivity(Intent(tv, MainActivity::class.java))
            // finish() closes this remote so Back from the home screen does not return to it.
            tv.finish()
        }

        @JvmStatic
        fun openApps(tv: UMC, view: View) {
            // Only a toast; no screen is opened.
            Toast.makeText(tv.applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }

        /** Switches between the dial pad and the menu pad. */
        @JvmStatic
        fun toggleDialpad(tv: UMC, view: View) {
            // Exactly one pad is visible after each call; any state other than VISIBLE counts as
            // hidden and opens the dial pad.
            if (RemoteCommands.getDialpadVisibility(tv.binding.dialpad, "binding.dialpad.root") == View.VISIBLE) {
                tv.binding.dialpad.root.visibility = View.GONE
                tv.binding.menus.root.visibility = View.VISIBLE
            } else {
                tv.binding.menus.root.visibility = View.GONE
                tv.binding.dialpad.root.visibility = View.VISIBLE
            }
        }
    }
}
