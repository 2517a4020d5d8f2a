/*
 * Shows a two-page remote-control screen for JVC sets, with a pager of JVC1 and JVC2 fragments
 * linked to a tab strip, and warns with a blocking dialog when the device has no infrared emitter.
 * For users who have not bought the product and are online, onCreate first puts a shimmering
 * placeholder into the ad slot with initShimmerNative and then calls refreshAd, which replaces the
 * placeholder with a native ad or hides the shimmer on failure. The loaded ad is kept in nativeAd
 * so it can be destroyed when replaced or when the activity is destroyed.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.JVC1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.JVC2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class JVC : AppCompatActivity() {
    lateinit var binding: ActivityAiwaTvBinding
    private var mViewPager: ViewPager? =null
    /**
     * Assigned only in initShimmerNative; the ad-failure listener in refreshAd dereferences it
     * with !!, so initShimmerNative must run before refreshAd.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set


    /**
     * Read once in onCreate from app_dbShared; false means ads are requested.
     */
    private var paid: Boolean? = null
    private var appDB: app_dbShared? = null
    /**
     * Currently displayed native ad, owned by this activity until it is replaced or onDestroy
     * releases it.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Created with the activity but shown only when no IR emitter is found.
     */
    private val alert = IRDialog()
    override fun onBackPressed() {
        // First, let the system handle back press (if needed)
        super.onBackPressed()
    }
    /**
     * Assigns each asset view by id, then fills it from the ad; a null body, advertiser, media or
     * call-to-action sets its view INVISIBLE, so the layout keeps its space instead of collapsing.
     */
    private fun populateNativeAdExit(unifiedNativeAd: NativeAd, adView: NativeAdView) {
        adView.mediaView = adView.findViewById(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        (adView.headlineView as TextView?)!!.text = unifiedNativeAd.headline
        if (unifiedNativeAd.body == null) {
          adView.bodyView?.visibility= View.INVISIBLE
        } else {
           adView.bodyView?.visibility= View.VISIBLE
            (adView.bodyView as TextView?)!!.text = unifiedNativeAd.body
        }
        if (unifiedNativeAd.advertiser == null) {
           adView.advertiserView?.visibility= View.INVISIBLE
        } else {
           adView.advertiserView?.visibility= View.VISIBLE
            (adView.advertiserView as TextView?)!!.text = unifiedNativeAd.advertiser
        }

        if (unifiedNativeAd.mediaContent == null) {
           adView.mediaView?.visibility= View.INVISIBLE
        } else {

           adView.mediaView?.visibility= View.VISIBLE

            (adView.mediaView as MediaView?)!!.mediaContent = unifiedNativeAd.mediaContent
        }
        if (unifiedNativeAd.callToAction == null) {
           adView.callToActionView?.visibility= View.INVISIBLE
        } else {
            (adView.callToActionView as Button?)!!.text = unifiedNativeAd.callToAction
        }
        // Called after all asset views are assigned so the SDK can link the ad to those views.
        adView.setNativeAd(unifiedNativeAd)
    }

    /**
     * Requests one native ad using the unit ID stored in appDB, so appDB must be set first, as
     * onCreate does.
     */
    private fun refreshAd() {
        val unitIDs = appDB!!.admobNative
        val builder = AdLoader.Builder(this, unitIDs)

        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Releases the previously shown ad before storing the new one.
            if (nativeAd != null) nativeAd!!.destroy()
            nativeAd = unifiedNativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            // Clearing the slot removes the shimmer placeholder, so a loaded ad replaces it.
            binding.flAdplaceholderaiwa.removeAllViews()
            binding.flAdplaceholderaiwa.addView(adView)
        }
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            // On failure the shimmer is hidden, leaving an empty ad slot.
            override fun onAdFailedToLoad(p0: LoadAdError) {
                shimmerFrameLayoutNative!!.visibility = ShimmerFrameLayout.GONE
                super.onAdFailedToLoad(p0)
            }
        }).build()

        adLoader.loadAd(AdRequest.Builder().build())
    }
    private var mCIR: ConsumerIrManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)

        // Cases: not paid and online gives shimmer then ad; not paid and offline, or paid, hides
        // llNativeAd when it is visible.
        paid = appDB!!.getproductBought()

        if (!(paid as Boolean)) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                if (binding.llNativeAd != null && (binding.llNativeAd?.getVisibility() == View.VISIBLE)) {
                    binding.llNativeAd?.setVisibility(View.GONE)
                }
            }
        } else {
            if (binding.llNativeAd != null && (binding.llNativeAd?.getVisibility() == View.VISIBLE)) {
                binding.llNativeAd?.setVisibility(View.GONE)
            }
        }

        // Any exception from the IR lookup or the dialog is printed, and the pager setup below
        // still runs.
        try {


            val context = this
            // If no IR service is returned, it counts as no emitter and the dialog is shown.
            mCIR = context.getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val hasIrEmitter = mCIR?.hasIrEmitter() ?: false


            if (!hasIrEmitter) {
                alert.showDialog(this)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Two pages, titled "JVC 1" and "JVC 2", each wrapping its fragment.
        val fragmentList =
            arrayListOf<ItemFragment>(
                ItemFragment(
                   JVC1(),
                    "JVC 1"
                ),
                ItemFragment(JVC2(), "JVC 2")
            )
        mViewPager = findViewById(R.id.my_viewpager)
        // With this behavior only the page on screen reaches the resumed state; the others stay
        // started.
        val myViewPagerAdapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList)
        mViewPager?.adapter = myViewPagerAdapter
        mViewPager?.currentItem = 0
        // A limit of 6 is above the two pages, so both fragments stay created while swiping.
        mViewPager?.offscreenPageLimit = 6


        // Links the tab strip to the pager so tab taps and swipes move the same page.
        binding.tabLayout.setupWithViewPager(mViewPager)


    }

    /**
     * Inflates the shimmer layout, puts it alone into the ad slot and starts its animation.
     */
    private fun initShimmerNative() {
        shimmerNative = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?)!!.inflate(
            R.layout.shimmer_layout_native, null
        ) as RelativeLayout
        shimmerFrameLayoutNative =
            shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }
    private var shimmerNative: RelativeLayout? = null

    /**
     * Shows a non-cancelable dialog whose only exit is the continue button; the context must be
     * non-null because of the !!.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom layout's own shape show.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<Button>(R.id.btnContinue)
            // Closes the dialog and returns to the main screen
            btnContinue.setOnClickListener {
                dialog.dismiss()
                // Opens MainActivity from the given context; the calling activity is not finished
                // here.
                context.startActivity(Intent(context, MainActivity::class.java))
            }
            dialog.show()
        }
    }
}
