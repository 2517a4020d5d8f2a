/*
 * Shows a tabbed remote screen with two fragment pages. It first checks whether the device has an
 * infrared emitter, and for users who have not bought the product it loads a native ad into a
 * placeholder. onCreate reads the purchase flag from app_dbShared, then either shows a shimmer
 * placeholder and starts the ad load or hides the ad row. It then asks ConsumerIrManager for an
 * emitter, showing IRDialog if none exists, and finally wires the ViewPager to the tab layout. The
 * loaded NativeAd is kept in a field so a later load or onDestroy can release it.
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
import androidx.core.view.isVisible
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Element1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.ElementUniversal
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class ElementTv : AppCompatActivity() {
    /**
     * IRDialog keeps no state, so this single instance is enough; each showDialog call builds a
     * new Dialog.
     */
    private val alert = IRDialog()


    private var mCIR: ConsumerIrManager? = null
    /**
     * The ad currently on screen, held so it can be destroyed when a newer ad replaces it or when
     * the activity ends.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        // Clearing the field leaves no reference to an ad that has already been destroyed.
        nativeAd = null
        super.onDestroy()
    }

    private var mViewPager: ViewPager? = null

    private var shimmerNative: RelativeLayout? = null
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set

       private var appDB : app_dbShared?= null
       private var paid : Boolean?= null

    /**
     * Must run before refreshAd, because the load-failure listener dereferences
     * shimmerFrameLayoutNative with !! and would throw if it were still null.
     */
    private fun initShimmerNative() {
        shimmerNative = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?)?.inflate(
            R.layout.shimmer_layout_native,
            null
        ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clears the placeholder so it holds only the shimmer view until the ad callback swaps it
        // out.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Registers each asset view with the NativeAdView, then fills it. Optional assets that are
     * null are made INVISIBLE rather than GONE, so their space stays and the layout does not
     * shift. The headline is set without a null check.
     */
    private fun populateNativeAdExit(ad: NativeAd, view: NativeAdView) {
        view.headlineView = view.findViewById(R.id.ad_headline)
        view.advertiserView = view.findViewById(R.id.ad_advertiser)
        view.bodyView = view.findViewById(R.id.ad_body)
        view.mediaView = view.findViewById<View>(R.id.ad_media) as MediaView
        view.callToActionView = view.findViewById(R.id.ad_call_to_action)

        (view.headlineView as TextView).text = ad.headline
        if (ad.body == null) {
            view.bodyView!!.visibility = View.INVISIBLE
        } else {
            (view.bodyView as TextView).text = ad.body
            view.bodyView!!.visibility = View.VISIBLE
        }

        if (ad.advertiser == null) {
            view.advertiserView!!.visibility = View.INVISIBLE
        } else {
            (view.advertiserView as TextView).text = ad.advertiser
            view.advertiserView!!.visibility = View.VISIBLE
        }

        if (ad.mediaContent == null) {
            view.mediaView!!.visibility = View.INVISIBLE
        } else {
            (view.mediaView as MediaView).setMediaContent(ad.mediaContent)
            view.mediaView!!.visibility = View.VISIBLE
        }

        if (ad.callToAction == null) {
            view.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (view.callToActionView as Button).text = ad.callToAction
        }
        // Called after every asset view is assigned, so the ad view knows which child views belong
        // to the ad.
        view.setNativeAd(ad)
    }



    private fun refreshAd() {
        // Depends on onCreate having set appDB first; the ad unit comes from its admobNative
        // value.
        val builder = AdLoader.Builder(this, appDB!!.admobNative)
        // Replaces any previously shown native ad with the newly loaded one
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                // An ad that arrives after the activity is gone has no view to go into, and
                // onDestroy has already run, so it is released here instead.
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            nativeAd = unifiedNativeAd
            val adView = inflater.inflate(
                R.layout.unified_native_yellow,
                null
            ) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)
            // Removing all views takes out the shimmer placeholder before the filled ad view is
            // added.
            binding.flAdplaceholderaiwa.removeAllViews()
            binding.flAdplaceholderaiwa.addView(adView)
        }

        // Video assets in the native ad start muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // On failure only the shimmer frame is hidden; the ad row itself stays in the
                // layout.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(adError)
            }
        }).build()

        adLoader.loadAd(AdRequest.Builder().build())

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    lateinit var binding: ActivityAiwaTvBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Toast.makeText(this,"Check connection by pressing Power Button",Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        paid= appDB!!.getproductBought()


        // Ads load only when the product is not bought and a network is available; otherwise the
        // ad row is hidden.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                if (binding.llNativeAd?.isVisible == true) binding.llNativeAd?.visibility =
                    View.GONE
            }

        } else {
            if (binding.llNativeAd?.isVisible == true) binding.llNativeAd?.visibility =
                View.GONE
        }

        // Any exception from the IR lookup is printed and swallowed, so the pages below are still
        // set up.
        try {
            mCIR =
                getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        val list = ArrayList<ItemFragment>()

        list.add(ItemFragment(ElementUniversal(), "ELEMENT UNIVERSAL"))
        list.add(ItemFragment(Element1(), "ELEMENT 1"))


        mViewPager = findViewById(R.id.my_viewpager)

        // With this behavior only the visible page is resumed; the other stays at a lower
        // lifecycle state.
        val adapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, list)

        mViewPager?.adapter = adapter
        mViewPager?.currentItem = 0
        // A limit of 6 exceeds the two pages, so both fragments stay alive while the user switches
        // tabs.
        mViewPager?.offscreenPageLimit = 6

        // The tab layout builds its tabs from the adapter's pages and follows page changes in both
        // directions.
        binding.tabLayout.setupWithViewPager(mViewPager)
    }


    // Shown when the device has no IR emitter; continuing leads back to the main screen
    class IRDialog {
        fun showDialog(activity: Context?) {
            // A null context throws here. The dialog cannot be cancelled, so the button is the
            // only way out.
            val dialog = Dialog(activity!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnDontKnow: Button = dialog.findViewById(R.id.btnContinue)
            btnDontKnow.setOnClickListener {
                dialog.dismiss()
                // MainActivity is started without finishing the calling activity, so that activity
                // stays on the back stack.
                activity.startActivity(Intent(activity, MainActivity::class.java))
            }
            dialog.show()
        }
    }
}
