/*
 * Shows four swipeable infrared remote pages for one TV brand under tabs, with a native ad above
 * them unless a purchase flag is set. onCreate reads that flag from app_dbShared and, when online,
 * puts a shimmer placeholder into flAdplaceholderaiwa and starts an ad load. The loader's
 * callback, onNativeAdLoaded, swaps the placeholder for a filled NativeAdView and keeps the ad in
 * nativeAd so a later load or onDestroy can release it. A missing IR emitter brings up a dialog
 * that leads to MainActivity, and the pager and tabs are wired last.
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_3
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_Universal
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class CobyTv : AppCompatActivity() {

    /**
     * Assigned first thing in onCreate; initShimmerNative and onNativeAdLoaded both reach the ad
     * placeholder through it, so neither may run before inflation.
     */
    lateinit var binding: ActivityAiwaTvBinding

    /**
     * Read with !! by refreshAd for the native ad unit id, so it must be assigned before any ad
     * load starts.
     */
    private var appDB: app_dbShared? = null
    private var paid: Boolean? = null
    /**
     * Holds the latest loaded ad so it can be destroyed when replaced by a newer one or when the
     * activity ends.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // The ad is released before super.onDestroy so it is not kept past the activity's life.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Readable from outside but set only here; the load-failure listener in refreshAd hides it
     * with !!, which holds because onCreate always calls initShimmerNative right before refreshAd.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null

    private var mCIR: ConsumerIrManager? = null

    /**
     * Created with the activity and used once in onCreate when no IR emitter is found.
     */
    private var alert = IRDialog()
    private var mViewPager: ViewPager? = null

    /**
     * Clears the ad container so the shimmer placeholder is its only child until a loaded ad or a
     * failure replaces or hides it.
     */
    private fun initShimmerNative() {
        shimmerNative = (getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById<View>(R.id.shimmer_layout) as ShimmerFrameLayout
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Registers each asset view by id, then fills it or hides it; INVISIBLE rather than GONE keeps
     * the layout from shifting when body, advertiser, media or call to action is absent.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        (adView.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            val bodyView = adView.bodyView as TextView
            bodyView.text = nativeAd.body
            bodyView.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            val advertiserView = adView.advertiserView as TextView
            advertiserView.text = nativeAd.advertiser
            advertiserView.visibility = View.VISIBLE
        }

        if (nativeAd.mediaContent == null) {
            adView.mediaView?.visibility = View.INVISIBLE
        } else {
            val mediaView = adView.mediaView as MediaView
            mediaView.mediaContent = nativeAd.mediaContent
            mediaView.visibility = View.VISIBLE
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            val callToActionView = adView.callToActionView as Button
            callToActionView.text = nativeAd.callToAction
        }

        // Called last, once every asset view has been registered and filled.
        adView.setNativeAd(nativeAd)

    }

    /**
     * Builds a loader for the stored ad unit id; success routes through the companion
     * onNativeAdLoaded, and video ads start muted.
     */
    private fun refreshAd() {
        val builder = AdLoader.Builder(this, appDB!!.admobNative)
        builder.forNativeAd { unifiedNativeAd -> onNativeAdLoaded(this, unifiedNativeAd) }

        val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()

        val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()

        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // On failure only the shimmer view is hidden; its container stays inside
                // flAdplaceholderaiwa.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(adError)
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

        // Shown on every creation, before the emitter check below.
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show();

        appDB = app_dbShared(this)
        // getproductBought's result decides below whether any ad is requested.
        paid = appDB!!.getproductBought()

        // Purchased: hide the ad row and load nothing. Otherwise an online device shows the
        // shimmer and loads an ad, while an offline one hides the row.
        if (paid!!) {
            // The binding exposes llNativeAd as nullable, so its presence is checked before hiding
            // it.
            if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) {
                binding.llNativeAd?.visibility = View.GONE
            }
        } else {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }
        }

        // A null manager and a manager without an emitter both fail the != true test, so either
        // shows the dialog; any exception is printed and ignored so pager setup still runs.
        try {
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // List order sets tab order, with the universal page first at index 0.
        val mFragmentList = ArrayList<ItemFragment?>()
        mFragmentList.add(ItemFragment(Coby_Universal(), "COBY UNIVERSAL"))
        mFragmentList.add(ItemFragment(Coby_1(), "COBY 1"))
        mFragmentList.add(ItemFragment(Coby_2(), "COBY 2"))
        mFragmentList.add(ItemFragment(Coby_3(), "COBY 3"))
        mViewPager = findViewById(R.id.my_viewpager)
        // With this behavior only the page on screen reaches the resumed state; the other pages
        // stop at started.
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentList)
        mViewPager?.adapter = viewPagerAdapter
        mViewPager?.currentItem = 0
        // The limit of 6 exceeds the four pages, so every page stays created while swiping.
        mViewPager?.offscreenPageLimit = 6
        // Tab titles come from the adapter, built from the ItemFragment titles.
        binding.tabLayout.setupWithViewPager(mViewPager)

    }

    /**
     * Tells the user there is no IR emitter and sends them to MainActivity.
     */
    class IRDialog {
        fun showDialog(activity: Context?) {
            val dialog = Dialog(activity!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside taps do nothing, leaving Continue as the only way out.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom layout's own shape show.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<View>(R.id.btnContinue) as Button
            btnContinue.setOnClickListener { view -> onDialogContinueClicked(activity, dialog, view) }
            dialog.show()
        }

        companion object {
            /**
             * Dismisses before starting MainActivity; this activity is not finished, so it stays
             * on the back stack.
             */
            fun onDialogContinueClicked(context: Context, dialog: Dialog, view: View) {
                dialog.dismiss()
                context.startActivity(Intent(context, MainActivity::class.java))
            }
        }
    }

    companion object {
        /**
         * Loads can finish after the activity is gone, so a destroyed activity just releases the
         * new ad; otherwise the previous ad is destroyed, the new one stored, and the filled view
         * replaces the shimmer placeholder.
         */
        fun onNativeAdLoaded(activity: CobyTv, nativeAd: NativeAd) {
            if (activity.isDestroyed) {
                nativeAd.destroy()
                return
            }
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if (activity.nativeAd != null) {
                activity.nativeAd!!.destroy()
            }
            activity.nativeAd = nativeAd
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            activity.populateNativeAdExit(nativeAd, adView)
            activity.binding.flAdplaceholderaiwa.removeAllViews()
            activity.binding.flAdplaceholderaiwa.addView(adView)
        }
    }
}
