/*
 * Shows a Daewoo TV remote as two swipeable tabbed pages and, for users who have not bought the
 * product, a native ad slot above them. onCreate inflates the binding first, because
 * initShimmerNative and refreshAd both write into its ad container. When ads apply and the network
 * check passes, a shimmer placeholder goes in first; the loaded ad replaces it, or the shimmer is
 * hidden if loading fails. The nativeAd field is shared by the load callback and onDestroy, which
 * releases the ad on display. A blocking dialog appears when the device reports no IR emitter.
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
import com.dordelix.Smart.TVRemote.fragments.Daewoo1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Daewoo2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class DaewooTv : AppCompatActivity() {
    /**
     * Set in onCreate and used only to check for an IR emitter.
     */
    private var mCIR: ConsumerIrManager? = null
    private val alert=IRDialog()
    private var mViewPager: ViewPager? = null
    private var appDB: app_dbShared? = null
    /**
     * Null until onCreate reads it; true suppresses all ad loading.
     */
    private var paid: Boolean? = null
    private var shimmerNative: RelativeLayout? = null
    /**
     * Set only by initShimmerNative, and the failure listener in refreshAd dereferences it with
     * !!, so initShimmerNative must run before refreshAd.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * The ad currently shown; each new load destroys and replaces it, and onDestroy releases the
     * last one.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Inflates the placeholder without a parent so it can be added by hand as the only child of
     * the ad container. It then animates until an ad arrives or the load fails.
     */
    private fun initShimmerNative() {
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        shimmerNative = inflater.inflate(
            R.layout.shimmer_layout_native,
            null
        ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Each optional asset that is null has its view set INVISIBLE rather than GONE, so the ad
     * layout keeps its size.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // The asset views are registered before setNativeAd, so the SDK knows which views belong
        // to the ad.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = nativeAd.headline
        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            adView.advertiserView!!.visibility = View.VISIBLE
            (adView.advertiserView as TextView).text =
                nativeAd.advertiser
        }
        if (nativeAd.mediaContent == null) {
            adView.mediaView!!.visibility = View.INVISIBLE
        } else {
            adView.mediaView!!.visibility = View.VISIBLE
            adView.mediaView!!.setMediaContent(nativeAd.mediaContent!!)
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        adView.setNativeAd(nativeAd)
    }

    /**
     * Requires appDB to be set, since the ad unit id comes from it.
     */
    private fun refreshAd() {
        val adLoader = AdLoader.Builder(this, appDB!!.admobNative)
            .forNativeAd { unifiedNativeAd ->
                if (isDestroyed) {
                    unifiedNativeAd.destroy()
                    return@forNativeAd
                }
                // Show the ad.
                if (nativeAd != null) {
                    // The old ad is destroyed before its reference is overwritten, since nothing
                    // else keeps it.
                    nativeAd!!.destroy()
                }
                nativeAd = unifiedNativeAd
                val inflater =
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflate a layout and add it to the parent ViewGroup.

                val adView =
                    inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView

                // Populate the ad view with the ad data.
                populateNativeAdExit(unifiedNativeAd, adView)
                // Clearing the container removes the shimmer placeholder, so only the ad view
                // remains.
                binding.flAdplaceholderaiwa.removeAllViews()
                binding.flAdplaceholderaiwa.addView(adView)
            }
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(
                        VideoOptions.Builder()
                            .setStartMuted(true)
                            .build()
                    )
                    .build()
            )
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Only the shimmer frame is hidden; its parent placeholder stays in the
                    // container.
                    shimmerFrameLayoutNative!!.visibility = View.GONE
                    super.onAdFailedToLoad(loadAdError)
                }
            })
            .build()
        val adRequest = AdRequest.Builder().build()
        adLoader.loadAd(adRequest)
    }



    lateinit var binding: ActivityAiwaTvBinding

    override fun onBackPressed() {
         super.onBackPressed()
    }
    /**
     * The binding must exist before the ad section runs, because both ad helpers use
     * binding.flAdplaceholderaiwa.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Toast.makeText(this,"Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

// ad section
        appDB = app_dbShared(this)
        paid = appDB?.getproductBought()
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else if (binding.llNativeAd != null) {
                if (binding.llNativeAd?.visibility == View.VISIBLE) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }
        } else if (binding.llNativeAd != null) {
            if (binding.llNativeAd?.visibility == View.VISIBLE) {
                binding.llNativeAd?.visibility = View.GONE
            }
        }

        try {
            // The nullable cast turns a missing service into null. The test "!= true" then shows
            // the dialog both when there is no manager and when there is no emitter.
            mCIR= getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val fragments = arrayListOf<ItemFragment>()
        fragments.add(ItemFragment(Daewoo1(), "DAEWOO 1"))
        fragments.add(ItemFragment(Daewoo2(), "DAEWOO 2"))


        mViewPager = findViewById<View>(R.id.my_viewpager) as ViewPager?


        val adapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments)
        mViewPager?.adapter = adapter
        mViewPager?.currentItem = 0

        // With only two pages, a limit of 6 keeps both fragments alive while swiping.
        mViewPager?.offscreenPageLimit = 6

        // The tab titles come from the adapter, built from the ItemFragment titles.
        binding.tabLayout.setupWithViewPager(mViewPager)
    }



    /**
     * Shows a dialog that cannot be cancelled, so the Continue button is the only way out. It
     * throws if given a null context, because of context!!.
     */
    class IRDialog{
        fun showDialog(context: Context?){
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom layout's own shape show.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<Button>(R.id.btnContinue)
            // Continue closes the dialog and returns to the main screen
            btnContinue.setOnClickListener {
                dialog.dismiss()
                context.startActivity(Intent(context, MainActivity::class.java))
            }
            dialog.show()
        }
    }


}
