/*
 * Runs a screen with two Philco remote pages in a swipeable pager linked to tabs, and shows a
 * native ad to users who have not bought the product. onCreate reads the purchase flag from
 * app_dbShared. If it is unpaid and a network is available, a shimmer placeholder goes into
 * flAdplaceholderaiwa and an ad request starts. A loaded ad reaches the companion's
 * onNativeAdLoaded, which swaps the placeholder for the filled ad view. The nativeAd field holds
 * the ad on screen, which is destroyed when a new one replaces it or when the activity ends. On a
 * device with no IR emitter, a dialog that cannot be cancelled sends the user to MainActivity.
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
import com.dordelix.Smart.TVRemote.fragments.Philco2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philco1
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class PhilcoTv : AppCompatActivity() {
    /**
     * Set in onCreate before any ad code runs; initShimmerNative and onNativeAdLoaded both write
     * into its ad frame.
     */
    lateinit var binding: ActivityAiwaTvBinding
    private var appDB: app_dbShared? = null
    private var paid: Boolean? = null
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * The ad now on screen, kept so it can be released when replaced or when the activity is
     * destroyed.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var shimmerNative: RelativeLayout? = null
    private var mCIR: ConsumerIrManager? = null

    /**
     * Holds no state, so this one instance serves every call.
     */
    private val alert = IRDialog() // Create an instance of the separate object


    /**
     * Runs just before refreshAd, so the placeholder fills the ad frame while the request is
     * pending.
     */
    private fun initShimmerNative() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative = inflater?.inflate(
            R.layout.shimmer_layout_native,
            null
        ) as RelativeLayout

        shimmerFrameLayoutNative = shimmerNative?.findViewById(
            R.id.shimmer_layout
        )
        // Clears the frame so the placeholder is its only child.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }



    /**
     * Binds each ad asset to its view. A missing body, advertiser, media or call-to-action makes
     * its view INVISIBLE, which keeps its space in the layout. The headline is set without a null
     * check.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)

        (adView.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            adView.advertiserView?.visibility = View.VISIBLE
            (adView.advertiserView as TextView).text = nativeAd.advertiser
        }

        if (nativeAd.mediaContent == null) {
            adView.mediaView?.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent)
            adView.mediaView?.visibility = View.VISIBLE
        }

        // Unlike the other branches, this one never sets VISIBLE, so the button keeps whatever
        // visibility the layout gave it.
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // Comes after all asset views are assigned, so the SDK gets the full set of views with the
        // ad.
        adView.setNativeAd(nativeAd)

    }
    /**
     * The ad unit id comes from app_dbShared. A success is passed to onNativeAdLoaded, and video
     * ads start muted.
     */
    private fun refreshAd() {
        val builder: AdLoader.Builder = AdLoader.Builder(
            this,
            appDB!!.admobNative
        )
        builder.forNativeAd { unifiedNativeAd ->
            onNativeAdLoaded(this, unifiedNativeAd)
        }
        val videoOptions: VideoOptions =
            VideoOptions.Builder().setStartMuted(true).build()
        val adOptions: NativeAdOptions= NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Only the shimmer view is hidden. Its parent placeholder stays in the frame.
                shimmerFrameLayoutNative!!.visibility=View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tells the user to test IR sending with the Power button.
        Toast.makeText(
            this,
            "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        ).show()
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        // With a purchase, or without a network, no ad is requested. The nullable llNativeAd is
        // checked before it is hidden.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }
        } else {
            if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) {
                binding.llNativeAd?.visibility = View.GONE
            }
        }





        // The cast allows null when the system returns no IR service; that counts as no emitter
        // and the dialog is shown. The catch keeps the activity usable on other failures.
        try {
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Two pages. The string given with each fragment is used as its tab title.
        var mItemList: ArrayList<ItemFragment> =
            ArrayList()
        mItemList.add(
            ItemFragment(
                Philco1(), "PHILCO 1")
        )
        mItemList.add(
            ItemFragment(
                Philco2(), "PHILCO 2")
        )
        // mViewPager is declared lower in the class, but its initializer has already run by the
        // time onCreate is called.
        mViewPager = findViewById(R.id.my_viewpager)
        val pagerAdapter: ViewPagerAdapter =
            ViewPagerAdapter(
                supportFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                mItemList
            )
        mViewPager?.setAdapter(pagerAdapter)
        mViewPager?.setCurrentItem(0)
        // A limit of 6 is more than the two pages, so both stay alive while the user swipes.
        mViewPager?.setOffscreenPageLimit(6)
        // Tabs are built from the adapter's pages and titles and follow the pager's position.
        binding.tabLayout.setupWithViewPager(mViewPager)



    }

    /**
     * Shown when the device reports no IR emitter, or when the system gives no IR service.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context throws here.
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back and outside touches cannot close it, so the button is the only way out.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnDismiss = dialog.findViewById<Button>(R.id.btnContinue)
            // Leaves this screen and returns to the main screen
            btnDismiss.setOnClickListener {
                dialog.dismiss()
                // This activity is not finished, so it stays on the back stack beneath
                // MainActivity.
                context.startActivity(Intent(context, MainActivity::class.java))
            }
            dialog.show()
        }
    }

    private var mViewPager: ViewPager? = null


    companion object {
        /**
         * The activity is passed in explicitly because this lives in the companion object. The ad
         * may arrive after the activity is destroyed; the ad is then released at once, since no
         * view will own it.
         */
        fun onNativeAdLoaded(tv: PhilcoTv, ad: NativeAd) {
            if (tv.isDestroyed) {
                ad.destroy()
                return
            }
            val inflater =
                tv.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Releases the earlier ad, if any, before the field takes the new one.
            tv.nativeAd?.destroy()
            tv.nativeAd = ad
            val adView: NativeAdView =
                inflater.inflate(
                    R.layout.unified_native_yellow,
                    null
                ) as NativeAdView
            tv.populateNativeAdExit(ad, adView)
            // Removes the shimmer placeholder so the ad view takes its place.
            tv.binding.flAdplaceholderaiwa.removeAllViews()
            tv.binding.flAdplaceholderaiwa.addView(adView)
        }
    }

}
