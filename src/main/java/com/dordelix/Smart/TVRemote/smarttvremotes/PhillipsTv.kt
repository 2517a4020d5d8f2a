/*
 * Shows a tabbed set of Philips remote-control fragments, checks that the device has an infrared
 * emitter, and loads a native ad for users who have not bought the product. onCreate reads the
 * purchase flag from app_dbShared. If there is no purchase and a network is available,
 * initShimmerNative puts a shimmering placeholder in flAdplaceholderaiwa and refreshAd requests an
 * ad. A loaded ad passes through onNativeAdLoaded, updateNativeAd and populateNativeAdExit, which
 * replace the placeholder with the ad view. The shown ad is kept in nativeAd; each new ad destroys
 * the old one, and onDestroy releases the last.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes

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
import com.dordelix.Smart.TVRemote.fragments.Philips_ITE2L
import com.dordelix.Smart.TVRemote.fragments.Phillipss_4
import com.dordelix.Smart.TVRemote.fragments.Phillpips_universal
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philiipss_3
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philips_1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philips_Portable
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philps_2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class PhillipsTv : AppCompatActivity() {
    lateinit var binding: ActivityAiwaTvBinding

    private var mCIR: ConsumerIrManager? = null
    private val alert = IRDialog()
    private var mViewPager: ViewPager? = null
    /**
     * Stays null until onCreate reads it from appDB, and it is unboxed with !! there.
     */
    private var paid: Boolean? = null

    /**
     * Holds the ad currently on screen so that updateNativeAd can destroy it when a newer one
     * arrives and onDestroy can release it.
     */
    private var nativeAd: NativeAd? = null
    private var shimmerNative: RelativeLayout? = null
    /**
     * Set by initShimmerNative and read with !! by the load-failure listener in refreshAd, so
     * initShimmerNative has to run before refreshAd, as it does in onCreate.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private lateinit var appDB: app_dbShared

    /**
     * Inflates the placeholder layout with no parent and makes it the only child of the ad
     * container, then starts the animation; updateNativeAd later removes it when an ad arrives.
     */
    private fun initShimmerNative() {

        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative =
            inflater!!.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)

       binding. flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa
            .addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }


    /**
     * Binds each asset view by id before filling it, and leaves a missing optional asset
     * INVISIBLE, which keeps its space in the layout. setNativeAd is called last, once every view
     * is set.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {

        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.mediaView = adView.findViewById(R.id.ad_media) as MediaView
        // The same view is cast to Button further down, so the ad layout must use a Button under
        // this id.
        adView.callToActionView = adView.findViewById<View>(R.id.ad_call_to_action) as TextView

        // The headline is guaranteed to be in every NativeAd.
        (adView.headlineView as TextView).text = nativeAd.headline

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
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
            (adView.mediaView as MediaView).mediaContent = nativeAd.mediaContent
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
     * The ad unit id comes from appDB.admobNative. A loaded ad is passed to the companion's
     * onNativeAdLoaded. On failure the shimmer frame is hidden and no view is added.
     */
    private fun refreshAd() {


        val unifiedpID = appDB.admobNative

        val builder = AdLoader.Builder(this, unifiedpID)

        builder.forNativeAd { nativeAd ->
            // OnNativeAdLoadedListener implementation.
            onNativeAdLoaded(this@PhillipsTv, nativeAd)
        }

        // Video assets in the ad begin without sound.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()

            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: LoadAdError) {
                // This relies on initShimmerNative having already assigned the frame.
                shimmerFrameLayoutNative!!.visibility = View.GONE

                super.onAdFailedToLoad(errorCode)
            }
        }).build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    companion object {

        /**
         * The load callback can arrive after the activity has been destroyed. In that case the ad
         * is destroyed at once and never shown, because onDestroy has already run and would not
         * release it.
         */
        fun onNativeAdLoaded(context: PhillipsTv, nativeAd: NativeAd) {
            if (context.isDestroyed) {
                nativeAd.destroy()
                return
            }

            updateNativeAd(context, nativeAd)

        }

        /**
         * The steps run in order: destroy the old ad, store the new one, inflate and fill the ad
         * view, then replace the container's children, which also removes the shimmer placeholder.
         */
        private fun updateNativeAd(
            context: PhillipsTv,
            unifiedNativeAd: NativeAd
        ) {
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val previousNativeAd = context.nativeAd
            if (previousNativeAd != null) {
                previousNativeAd.destroy()
            }
            context.nativeAd = unifiedNativeAd
            val adView =
                layoutInflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView

            context.populateNativeAdExit(unifiedNativeAd, adView)

            context.binding.flAdplaceholderaiwa.removeAllViews()
            context.binding.flAdplaceholderaiwa.addView(adView)

        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Releases the ad that is held and clears the reference before the normal teardown.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Builds a dialog that cannot be cancelled, so back and outside touches do not close it. Its
     * button is the only way out; it dismisses the dialog and starts MainActivity. A null context
     * throws at the !!.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom layout's own shape show without the
            // default frame.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById(R.id.btnContinue) as Button
            btnContinue.setOnClickListener { v -> onContinueClick(context, dialog, v) }
            dialog.show()
        }


        companion object {
            @JvmStatic fun onContinueClick(context: Context, dialog: Dialog, v: View) {

                dismissAndOpenMain(context, dialog,v)
            }

            private fun dismissAndOpenMain(context: Context, dialog: Dialog, v: View) {

                dialog.dismiss()
                context.startActivity(Intent(context, MainActivity::class.java))
            }
        }
    }
    /**
     * The binding is set before anything else because both the shimmer path and the ad path write
     * into binding.flAdplaceholderaiwa.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Toast.makeText(
            this,
            "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        ).show()

        appDB = app_dbShared(this)
        paid = appDB.getproductBought()

        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                // llNativeAd is nullable in the binding, so it is checked before being hidden. The
                // offline branch and the purchased branch both hide it when it is visible.
                if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }
        } else {
            if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) {
                binding.llNativeAd?.visibility = View.GONE
            }
        }

        // The catch covers a cast failure or an exception thrown by getSystemService or
        // hasIrEmitter.
        try {
            // Any exception here is only logged. The dialog appears when no manager is returned
            // or the manager reports no emitter.
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Seven pages are built here, each paired with the tab title passed to ItemFragment.
        val adapter_fragments = arrayListOf<ItemFragment>()

        adapter_fragments.add(ItemFragment(Phillpips_universal(), "Philips universalTV"))
        adapter_fragments.add(ItemFragment(Philips_1(), "Philips 1"))
        adapter_fragments.add(ItemFragment(Philps_2(), "Philips 2"))
        adapter_fragments.add(ItemFragment(Philiipss_3(), "Philips 3"))
        adapter_fragments.add(ItemFragment(Phillipss_4(), "Philips 4"))
        adapter_fragments.add(ItemFragment(Philips_Portable(), "PT Series Portable"))
        adapter_fragments.add(ItemFragment(Philips_ITE2L(), "Philips 22ITE2L"))

        mViewPager = findViewById(R.id.my_viewpager)
        val adapter = ViewPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, adapter_fragments
        )
        mViewPager?.adapter = adapter
        mViewPager?.currentItem = 0
        // A limit of 6 with seven pages keeps all of them alive. For example, from page 0 the
        // pages up to 6 are retained, so switching tabs never recreates a fragment.
        mViewPager?.offscreenPageLimit = 6
        val tabLayout = binding.tabLayout
        // The tabs are created from the adapter attached to mViewPager and follow its current
        // page.
        tabLayout.setupWithViewPager(mViewPager)
    }
}
