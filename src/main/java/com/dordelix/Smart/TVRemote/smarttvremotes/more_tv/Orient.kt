/*
 * Shows a tabbed remote-control screen of eight fragment pages, plus a native ad slot for users
 * who have not bought the product and a blocking dialog when the device has no IR emitter.
 * onCreate reads the purchase flag from app_dbShared; for unpaid users with a network connection
 * it puts a shimmer placeholder in the ad frame and starts an ad request. A loaded ad reaches the
 * companion's onNativeAdLoaded, which fills a NativeAdView and swaps it in for the placeholder.
 * The activity keeps the current NativeAd and destroys it when it is replaced or when the activity
 * ends. binding must be set before any of these steps run.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.hardware.ConsumerIrManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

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
import com.dordelix.Smart.TVRemote.databinding.ActivityAiwaTvBinding
import com.dordelix.Smart.TVRemote.fragments.Orient5
import com.dordelix.Smart.TVRemote.fragments.Orient8
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient3
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient4
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient6
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient7
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.ArrayList

class Orient : AppCompatActivity() {
    lateinit var binding: ActivityAiwaTvBinding
    private var mCIR: ConsumerIrManager? = null
    /**
     * The dialog can't be cancelled; its only button leaves this screen for MainActivity.
     */
    private val alert: IRDialog = IRDialog()
    private var mViewPager: ViewPager? = null

    /**
     * Readable from outside, but only this class assigns it.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    /**
     * Holds the ad now on screen, so it can be destroyed when a newer ad arrives or in onDestroy.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var appDB: app_dbShared? = null
    /**
     * Null until onCreate reads it, so the !! there depends on that order.
     */
    private var paid: Boolean? = null

    private fun initShimmerNative() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative = inflater?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative =
            shimmerNative!!.findViewById<View>(R.id.shimmer_layout) as ShimmerFrameLayout
        // Clearing first leaves the placeholder as the frame's only child; onNativeAdLoaded later
        // replaces it the same way.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Registers each asset view by its id in the inflated layout, then fills it from the ad. A
     * missing asset is hidden with INVISIBLE, which keeps its space in the layout. setNativeAd
     * comes last, once the asset views are registered.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView =
            adView.findViewById<MediaView>(R.id.ad_media) as MediaView

        adView.setMediaView(mediaView)
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
        adView.setBodyView(adView.findViewById(R.id.ad_body))
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser))

        (adView.headlineView as TextView).setText(nativeAd.headline)

        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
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
            // Reached only when mediaContent is non-null, so the !! holds here.
            adView.mediaView!!.setMediaContent(nativeAd.getMediaContent()!!)
            adView.mediaView!!.visibility = View.VISIBLE
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        adView.setNativeAd(nativeAd)
    }

    /**
     * Builds a loader with the ad unit id stored in appDB, so it must run after onCreate sets
     * appDB. Videos start muted. A loaded ad goes to onNativeAdLoaded; a failed load only hides
     * the shimmer.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.admobNative)

        builder.forNativeAd { unifiedNativeAd ->
            onNativeAdLoaded(this, unifiedNativeAd)
        }

        val videoOptions =
            VideoOptions.Builder().setStartMuted(true).build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)

        val adLoader =
            builder.withAdListener(
                object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Only the shimmer frame is hidden; the placeholder container stays inside
                        // the ad frame.
                        shimmerFrameLayoutNative!!.visibility = View.GONE
                        super.onAdFailedToLoad(loadAdError)
                    }
                }).build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        // The !! here assumes the stored flag is never null.
        paid = appDB!!.getproductBought()
        // Unpaid and online gets the shimmer and a request; unpaid and offline, or paid, gets the
        // ad container hidden.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                if (binding.llNativeAd?.visibility == View.VISIBLE) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }
        } else {
            if (binding.llNativeAd?.visibility == View.VISIBLE) {
                binding.llNativeAd?.visibility = View.GONE
            }
        }

        // Warn when the device has no IR emitter
        try {
            // If the service lookup returns null, hasIrEmitter falls back to false and the dialog
            // still appears; any exception is only printed.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasIrEmitter = mCIR?.hasIrEmitter() ?: false
            if (!hasIrEmitter) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // List order is tab order, and the titles don't match the class numbers: the first tab,
        // "ORIENT 1", hosts Orient3, and the third, "ORIENT 3", hosts Orient1.
        val adapter = ArrayList<ItemFragment>()
        adapter.add(ItemFragment(Orient3(), "ORIENT 1"))
        adapter.add(ItemFragment(Orient2(), "ORIENT 2"))
        adapter.add(ItemFragment(Orient1(), "ORIENT 3"))
        adapter.add(ItemFragment(Orient4(), "ORIENT 4"))
        adapter.add(ItemFragment(Orient5(), "ORIENT 5"))
        adapter.add(ItemFragment(Orient6(), "ORIENT 6"))
        adapter.add(ItemFragment(Orient7(), "ORIENT 7"))
        adapter.add(ItemFragment(Orient8(), "ORIENT 8"))
        mViewPager = findViewById(R.id.my_viewpager)
        // With this behavior only the visible page's fragment is resumed; the other pages stop at
        // started.
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, adapter)
        mViewPager?.adapter = viewPagerAdapter
        mViewPager?.currentItem = 0
        // Keeps up to six pages on each side of the current one alive. On page 0 that means pages
        // 0 to 6, so the eighth page is built only when the user moves toward it.
        mViewPager?.offscreenPageLimit = 6
        // The tabs are created from the pager's adapter, one per page.
        binding.tabLayout.setupWithViewPager(mViewPager)
    }

    /**
     * Builds a dialog with no title bar that the user can't cancel, from the custom_noir_dialog
     * layout.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A color value of 0 is fully transparent, so only the custom layout's own shape
            // shows.
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))

            val btnContinue = dialog.findViewById<Button>(R.id.btnContinue)
            btnContinue.setOnClickListener {
                dialog.dismiss()
                // Opens MainActivity but does not finish this activity, so it stays on the back
                // stack.
                context.startActivity(Intent(context, MainActivity::class.java))
            }
            dialog.show()
        }
    }

    companion object {
        /**
         * Runs when an ad finishes loading. If the activity is already destroyed, the ad is
         * destroyed and dropped, since there is no view left to show it. Otherwise the previous ad
         * is destroyed before the new one is stored, so at most one ad is held and onDestroy can
         * release it.
         */
        fun onNativeAdLoaded(activity: Orient, unifiedNativeAd: NativeAd) {
            if (activity.isDestroyed) {
                unifiedNativeAd.destroy()
                return
            }

            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            if (activity.nativeAd != null) {
                activity.nativeAd?.destroy()
            }

            activity.nativeAd = unifiedNativeAd
            val adView =
                inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView

            activity.populateNativeAdExit(unifiedNativeAd, adView)
            // Removing the shimmer placeholder, or an older ad view, leaves the new ad as the
            // frame's only child.
            activity.binding.flAdplaceholderaiwa.removeAllViews()
            activity.binding.flAdplaceholderaiwa.addView(adView)
        }
    }
}
