/*
 * An activity that shows two Sinotec remote pages in tabs and, for users who have not bought the
 * product, a native ad in a placeholder. onCreate reads the purchase flag from app_dbShared. It
 * then either hides the ad container or, when online, shows a shimmer placeholder
 * (initShimmerNative) before requesting an ad (refreshAd). The ad callback swaps the shimmer for a
 * filled NativeAdView and keeps the ad in nativeAd, so the ad can be destroyed when it is replaced
 * or in onDestroy. onCreate then checks for an IR emitter, showing a blocking dialog if there is
 * none, and wires the fragments into the ViewPager and tabs.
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
import com.dordelix.Smart.TVRemote.fragments.Sinotec1
import com.dordelix.Smart.TVRemote.fragments.Sinotec2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class Sinotec : AppCompatActivity(){

    /**
     * Assigned in onCreate before initShimmerNative and refreshAd touch flAdplaceholderaiwa;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAiwaTvBinding
    private var mCIR: ConsumerIrManager? = null
    private var alert = IRDialog()

    /**
     * Null until initShimmerNative runs. onAdFailedToLoad dereferences it with !!, so refreshAd
     * relies on initShimmerNative having been called first, as onCreate does.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null

    /**
     * Inflates the shimmer layout, replaces anything already in the ad placeholder with it and
     * starts the animation, so the slot shows a loading state until the ad arrives.
     */
    private fun initShimmerNative() {
        shimmerNative =
            (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Both set in onCreate; refreshAd reads appDB with !!, so it cannot run before onCreate.
     */
    private var appDB: app_dbShared? = null
    private var paid: Boolean? = null

    /**
     * The ad currently displayed and owned by this activity; it is the only reference used to
     * destroy it later.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Destroys the displayed ad so its resources are released with the activity, then clears the
     * field.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Registers each asset view with the NativeAdView and fills it. A null optional asset hides
     * its view with INVISIBLE, which keeps its layout space. The headline is written without a
     * null check. setNativeAd comes last, after every asset view is registered.
     */
    private fun populateNativeAdExit(unifiedNativeAd: NativeAd, unifiedNativeAdView: NativeAdView) {

        unifiedNativeAdView.headlineView = unifiedNativeAdView.findViewById(R.id.ad_headline)
        unifiedNativeAdView.advertiserView = unifiedNativeAdView.findViewById(R.id.ad_advertiser)
        unifiedNativeAdView.bodyView = unifiedNativeAdView.findViewById(R.id.ad_body)
        unifiedNativeAdView.mediaView = unifiedNativeAdView.findViewById<View>(R.id.ad_media) as MediaView
        unifiedNativeAdView.callToActionView = unifiedNativeAdView.findViewById(R.id.ad_call_to_action)

        (unifiedNativeAdView.headlineView as TextView).text = unifiedNativeAd.headline
        if (unifiedNativeAd.body == null) {
            unifiedNativeAdView.bodyView!!.visibility = View.INVISIBLE
        } else {
            val bodyView = unifiedNativeAdView.bodyView as TextView
            bodyView.text = unifiedNativeAd.body
            unifiedNativeAdView.bodyView!!.visibility = View.VISIBLE
        }
        if (unifiedNativeAd.advertiser == null) {
            unifiedNativeAdView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            val adviserView = unifiedNativeAdView.advertiserView as TextView
            adviserView.text = unifiedNativeAd.advertiser
            unifiedNativeAdView.advertiserView!!.visibility = View.VISIBLE
        }
        if (unifiedNativeAd.mediaContent == null) {
            unifiedNativeAdView.mediaView!!.visibility = View.INVISIBLE
        } else {
            val mediaView = unifiedNativeAdView.mediaView as MediaView
            mediaView.mediaContent = unifiedNativeAd.mediaContent
            unifiedNativeAdView.mediaView!!.visibility = View.VISIBLE
        }
        if (unifiedNativeAd.callToAction == null) {
            unifiedNativeAdView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            val callToActView = unifiedNativeAdView.callToActionView as Button
            callToActView.text = unifiedNativeAd.callToAction
        }
        unifiedNativeAdView.setNativeAd(unifiedNativeAd)
    }

    /**
     * Builds a loader for the ad unit ID stored in appDB and requests one native ad. On success
     * the shimmer is replaced by the inflated ad view; on failure only the shimmer is hidden.
     */
    private fun refreshAd() {
        val builder =
            AdLoader.Builder(
                this,
                appDB!!.getAdmobNative(),
            )
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }

            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // A previously held ad is destroyed before the field is overwritten, so only one ad is
            // kept alive at a time.
            if (nativeAd != null) {
                nativeAd!!.destroy()
            }
            nativeAd = unifiedNativeAd

            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            // Clearing the placeholder removes the shimmer view before the ad view is added.
            binding.flAdplaceholderaiwa.removeAllViews()
            binding.flAdplaceholderaiwa.addView(adView)
        }
        val videoOptions =
            VideoOptions.Builder().setStartMuted(true).build()
        val adOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                // The placeholder keeps the now-hidden shimmer; no retry is made.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(error)
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
    /**
     * A nested class with no reference to the activity; the context passed in must be non-null
     * because of the !!.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            val ir_dialog = Dialog(context!!)
            ir_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so Continue is the only way to close it.
            ir_dialog.setCancelable(false)
            ir_dialog.setContentView(R.layout.custom_noir_dialog)
            ir_dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val button = ir_dialog.findViewById<Button>(R.id.btnContinue)
            // Continue returns to the main screen
            button.setOnClickListener {
                ir_dialog.dismiss()
                // Opens MainActivity from the given context; the calling activity is not finished
                // here.
                context.startActivity(Intent(context, MainActivity::class.java))
            }
            ir_dialog.show()
        }
    }

    private var mViewPager: ViewPager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()

        // Paid users never request an ad; the container is hidden if it is visible.
        if (paid!!) {
            if (binding.llNativeAd?.getVisibility() == View.VISIBLE) {
                binding.llNativeAd?.visibility = View.GONE
            }
        } else {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else if (binding.llNativeAd?.getVisibility() == View.VISIBLE) {
                binding.llNativeAd?.visibility = View.GONE
            }
        }

        // Failures while looking up the IR service are only printed, and setup continues.
        try {
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            // Check if the device has an infrared emitter
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Page order here is tab order; the strings are the titles paired with each fragment.
        val itemFrgModelArrayList = ArrayList<ItemFragment>()
        itemFrgModelArrayList.add(ItemFragment(Sinotec1(), "SINOTEC 1"))
        itemFrgModelArrayList.add(ItemFragment(Sinotec2(), "SINOTEC 2"))

        mViewPager = findViewById(R.id.my_viewpager)
        val mViewPagerAdapter = ViewPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            itemFrgModelArrayList
        )
        mViewPager?.setAdapter(mViewPagerAdapter)
        mViewPager?.setCurrentItem(0)
        // A limit of 6 exceeds the two pages, so both fragments stay in memory once created.
        mViewPager?.setOffscreenPageLimit(6)
        // Creates the tabs from the pager's adapter and keeps them in sync with page swipes.
        binding.tabLayout.setupWithViewPager(mViewPager)
    }


}
