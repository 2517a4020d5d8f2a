/*
 * Shows a three-page remote control for Dynex sets in a ViewPager tied to a tab layout and, unless
 * the stored purchase flag is set, fills a placeholder with a native ad. onCreate reads the flag
 * and, when a network is available, calls initShimmerNative to show a shimmering placeholder and
 * then refreshAd to start loading. The loaded ad replaces the shimmer in the same container, and
 * populateNativeAdExit binds its assets. The ad on screen is kept in one field, so each new ad
 * destroys the previous one and onDestroy releases the last. If the phone reports no IR emitter, a
 * dialog that cannot be cancelled sends the user to the main screen.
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
import com.dordelix.Smart.TVRemote.fragments.Dynex_2
import com.dordelix.Smart.TVRemote.fragments.Dynext_3
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Dynex_1
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class DynexTv : AppCompatActivity() {
    lateinit var binding: ActivityAiwaTvBinding
    /**
     * Root of the inflated shimmer layout, added to the ad container while an ad is loading.
     */
    private var shimmerNative: RelativeLayout? = null

    //Ads
    private var mViewPager: ViewPager? = null
    /**
     * Set once in onCreate from app_dbShared; true skips all ad loading.
     */
    private var paid: Boolean? = null
    /**
     * Assigned only by initShimmerNative, and refreshAd's failure listener dereferences it with
     * !!, so refreshAd must run after initShimmerNative.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var appDB: app_dbShared? = null
    /**
     * Holds the ad currently shown; refreshAd's callback destroys and replaces it, and onDestroy
     * releases it.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // The ad is freed before super.onDestroy, and the field is cleared so the same ad is not
        // destroyed a second time.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var alert = IRDialog()

    /**
     * Holds no state. showDialog needs a non-null Context because the !! throws on null, and
     * setCancelable(false) makes the button the only way to close the dialog.
     */
    class IRDialog {
        fun showDialog(activity: Context?) {
            val dialog = Dialog(activity!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<View>(R.id.btnContinue) as Button
            // Closing the dialog leads back to the main screen
            btnContinue.setOnClickListener {
                dialog.dismiss()
                // No intent flags are set and this activity is not finished, so it stays beneath
                // MainActivity in the back stack.
                activity.startActivity(Intent(activity, MainActivity::class.java))
            }
            dialog.show()
        }
    }



    private fun initShimmerNative() {
        shimmerNative = (getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater?)?.inflate(
            R.layout.shimmer_layout_native,
            null
        ) as RelativeLayout
        shimmerFrameLayoutNative =  shimmerNative!!.findViewById(R.id.shimmer_layout)
        val flAdplaceholder = binding.flAdplaceholderaiwa
        // Clearing the container first leaves the shimmer as its only child, even if this runs
        // again.
        flAdplaceholder.removeAllViews()
        flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Registers each asset view with the NativeAdView, then fills it or hides it with INVISIBLE
     * when the ad lacks that asset, so the layout keeps its space. For example, an ad with no
     * advertiser hides only that text.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)

        // Set the media view.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView

        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = nativeAd.headline
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE

        } else {

            (adView.bodyView as TextView).text = nativeAd.body
            adView.bodyView?.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE

        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE

        }
        if (nativeAd.mediaContent == null) {
            adView.mediaView?.visibility = View.INVISIBLE

        }else{
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent)
            adView.mediaView?.visibility = View.VISIBLE
        }

        if (nativeAd.callToAction == null) {

            // Only the null case sets visibility here; otherwise the button keeps whatever
            // visibility it already has.
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)


    }

    private fun refreshAd() {
        // The ad unit id comes from app_dbShared, so appDB must already be assigned, as onCreate
        // does before calling this.
        val admobNative = appDB!!.admobNative
        val builder: AdLoader.Builder =
            AdLoader.Builder(this, admobNative)
        builder.forNativeAd { unifiedNativeAd: NativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Destroys the previous ad before its reference is overwritten.
            if (nativeAd != null) {
                nativeAd?.destroy()
            }
            nativeAd = unifiedNativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd,adView )
            val llNativeAd = binding.flAdplaceholderaiwa
            // Removing all views drops the shimmer placeholder, so the ad takes its place.
            llNativeAd.removeAllViews()
            llNativeAd.addView(adView)
        }
        // Video content in the native ad starts muted.
        val videoOptions: VideoOptions =
            VideoOptions.Builder().setStartMuted(true).build()
        val adOptions: NativeAdOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader: AdLoader =
            builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
             // On failure only the inner shimmer frame is hidden; the outer shimmer layout stays
             // in the container.
             shimmerFrameLayoutNative!!.visibility = View.GONE
            super.onAdFailedToLoad(loadAdError)
        }
    }).build()
        val adRequest: AdRequest =
            AdRequest.Builder().build()

        adLoader.loadAd(adRequest)
    }
    override fun onBackPressed() {
        super.onBackPressed()
    }
    private var mCIR: ConsumerIrManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated and set as content before any code reads binding fields.
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A hint shown on every launch of this screen.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()


        //Ads
        appDB = app_dbShared(this)
        // The !! here and on the next line throw if the store or the flag is missing.
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                // Without a network the whole ad area is hidden, because no load is attempted.
                if (binding.llNativeAd != null) {
                    if (binding.llNativeAd!!.visibility == View.VISIBLE) {
                        binding.llNativeAd?.visibility = View.GONE
                    }
                }
            }
        } else {
            // Paid users never see the ad area.
            if (binding.llNativeAd != null) {
                if (binding.llNativeAd!!.visibility == View.VISIBLE) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }
        }

        // When the IR service is unavailable, hasIrEmitter is null and counts as no emitter, so
        // the dialog is shown then too, as when a service exists and reports no emitter.
        try {
            // get a reference to the IR transmitter
            mCIR =  getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?

            // Check for Consumer IR Support
            val hasIrEmitter: Boolean? = mCIR?.hasIrEmitter()
            if (hasIrEmitter != true) {
               alert.showDialog(this)
            }
        } catch (e: Exception) {
            // A failure while getting the service or showing the dialog is only printed; the pages
            // below are still set up.
            e.printStackTrace()
        }
        val adapter_obj: ArrayList<ItemFragment> = ArrayList()

        // Three pages in fixed order, each pairing a fragment with a title string.
        adapter_obj.add(ItemFragment(Dynex_1(),"DYNEX 1"))
        adapter_obj.add(ItemFragment(Dynex_2(),"DYNEX 2"))
        adapter_obj.add(ItemFragment(Dynext_3(),"DYNEX 3"))

        mViewPager = findViewById(R.id.my_viewpager)

        // With this behaviour only the visible page reaches RESUMED; the others are held at
        // STARTED.
        val adapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, adapter_obj)

        // Adapter Setup
        mViewPager?.adapter = adapter
        mViewPager?.currentItem = 0
        // The limit of 6 is greater than the three pages, so every page stays created once it has
        // been built.
        mViewPager?.offscreenPageLimit = 6


        // pagerconnect with Tab Layout
        binding.tabLayout.setupWithViewPager(mViewPager)



    }


}
