/*
 * Shows a tabbed three-page remote screen and, for users who have not bought the product, a native
 * ad in a placeholder frame. onCreate reads the purchase flag from app_dbShared; when unpaid and
 * online it puts up a shimmer placeholder and then starts an ad load with refreshAd.
 * handleNativeAdLoaded replaces the placeholder with a populated ad view and keeps the ad in
 * nativeAd, so the next load or onDestroy can destroy it. When no IR emitter is reported, IRDialog
 * is shown over the screen.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.hardware.ConsumerIrManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.dordelix.Smart.TVRemote.Constants
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.databinding.ActivityAiwaTvBinding
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Viore1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Viore2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Viore3
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import app.dialog.CommonUtils
import app.ads.RokuAndTvNativeAdRouter
import clicks.ViewHelper

class Viore : AppCompatActivity() {

    /**
     * IRDialog keeps no state, so one eagerly created instance serves every call.
     */
    private val alert = IRDialog()
    private var mCIR: ConsumerIrManager? = null

    private var appDB: app_dbShared? = null
    /**
     * Set in onCreate before it is read; the !! in onCreate depends on that order.
     */
    private var paid: Boolean? = null
    private var shimmerNative: RelativeLayout? = null
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set

    /**
     * Must run before refreshAd, because the ad failure listener dereferences
     * shimmerFrameLayoutNative with !! and would throw if this had not set it.
     */
    private fun initShimmerNative() {
        shimmerNative = ViewHelper.inflateView(
            getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater?, R.layout.shimmer_layout_native, null,
            "null cannot be cast to non-null type android.widget.RelativeLayout") as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById<View>(R.id.shimmer_layout) as ShimmerFrameLayout?
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    private fun refreshAd() {
        // appDB is assigned in onCreate; calling this earlier would throw on the !!.
        val admobNative = appDB!!.getAdmobNative()
        val builder = AdLoader.Builder(this, admobNative)
        builder.forNativeAd(RokuAndTvNativeAdRouter(this, 8))
        // Video ads start muted.
        val aoptions = VideoOptions.Builder().setStartMuted(true).build()
        val options =
            com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(
                aoptions
            ).build()
        builder.withNativeAdOptions(options)
        val adLoader = builder.withAdListener((object : com.google.android.gms.ads.AdListener() {
            override fun onAdFailedToLoad(loadAdError: com.google.android.gms.ads.LoadAdError) {
                // Only the shimmer frame is hidden on failure; the placeholder container itself
                // stays in the layout.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        })).build()
        ViewHelper.loadAdRequest(adLoader)
    }

    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context throws here through the !!.
            val dialog = Dialog(context!!)
            CommonUtils.setupIrButton(context, dialog, 22, ViewHelper.applyDialogBackground(Color.TRANSPARENT,
                ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog),
                dialog, R.id.btnContinue) as Button)
        }

        companion object {
            // Closes the dialog and returns to the main screen.
            fun onDialogButtonClick(context: Context, dialog: Dialog, view: View?) {
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
    }

    private var nativeAd: com.google.android.gms.ads.nativead.NativeAd? = null

    override fun onDestroy() {
        // Nulling after destroy keeps handleNativeAdLoaded from destroying the same ad a second
        // time if it runs later.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    lateinit var binding: ActivityAiwaTvBinding
    private var mViewPager: ViewPager? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        // Read once per creation, so a purchase made later takes effect only after the activity is
        // recreated.
        paid = appDB!!.getproductBought()

        if (paid!!) {
            // The ?. turns this into a no-op when the binding has no llNativeAd view.
            if (binding.llNativeAd?.visibility == View.VISIBLE) {
                binding.llNativeAd?.visibility = View.GONE
            }
        } else {
            // Offline, neither the shimmer nor the load is started, so no placeholder is left
            // animating.
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                if (binding.llNativeAd?.visibility == View.VISIBLE) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }
        }

        try {
            // If the service is missing, mCIR is null and hasIrEmitter() yields null; null != true
            // is true, so the dialog is shown just as for a device reporting false.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if(mCIR?.hasIrEmitter() != true){
                alert.showDialog(this)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        // List order is page order: index 0 holds Viore1, which currentItem = 0 opens first.
        val fragments = ArrayList<ItemFragment>()
        fragments.add(ItemFragment(Viore1(), "VIORE 1"))
        fragments.add(ItemFragment(Viore2(), "VIORE 2"))
        fragments.add(ItemFragment(Viore3(), "VIORE 3"))
        mViewPager=findViewById(R.id.my_viewpager) as ViewPager?
        val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments)
        mViewPager?.adapter = viewPagerAdapter;
        mViewPager?.currentItem = 0;
        // The limit exceeds the three pages, so every page stays attached while the user swipes.
        mViewPager?.setOffscreenPageLimit(6);
        // Runs after the adapter is set, so the tabs are built from the filled pager.
        binding.tabLayout.setupWithViewPager(mViewPager);
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * For each optional asset, a null value hides its view as INVISIBLE, which keeps its layout
     * space; otherwise the asset is bound and its view is made VISIBLE.
     */
    private fun populateNativeAdExit(
        nativeAd: com.google.android.gms.ads.nativead.NativeAd,
        adView: com.google.android.gms.ads.nativead.NativeAdView
    ) {
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media) as MediaView

        val headlineView = ViewHelper.bindMediaAndCallToAction(adView, mediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as android.widget.TextView
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
             val bodyView = adView.getBodyView()
            ViewHelper.bindBodyTextAndVisibility(nativeAd, bodyView as android.widget.TextView, adView,
                View.VISIBLE)
        }

        // Advertiser text is optional in a native ad, so null is an expected case.
        if (nativeAd.getAdvertiser() == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            val advertiserView = adView.getAdvertiserView()
            ViewHelper.bindAdvertiser(nativeAd, advertiserView as android.widget.TextView, adView,
                View.VISIBLE)
        }

        if (nativeAd.getMediaContent() == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(adView.getMediaView(), "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", nativeAd, adView,
                View.VISIBLE)
        }

        // When a call to action is present, its text goes onto the button view cast from the ad
        // view.
        if (nativeAd.getCallToAction() == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
             val callToActionView = adView.getCallToActionView()
            (callToActionView as android.widget.Button).setText(nativeAd.getCallToAction())
        }
        // Registering the ad after all asset views are bound lets the ad view track clicks on
        // them.
        adView.setNativeAd(nativeAd)
    }

    companion object {
        // Replaces the previous native ad and shows the new one in the placeholder.
        fun handleNativeAdLoaded(viore: Viore, ad: NativeAd) {
            val inflater = viore.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The previous ad is destroyed before the reference is overwritten, so only one loaded
            // ad is held at a time.
            viore.nativeAd?.destroy()
            viore.nativeAd = ad

            val adView = inflater.inflate(
                R.layout.unified_native_yellow, null) as com.google.android.gms.ads.nativead.NativeAdView
            viore.populateNativeAdExit(ad, adView)
            with(viore.binding) {
                // Removes the shimmer placeholder, or a previous ad view, before the new ad is
                // shown.
                flAdplaceholderaiwa.removeAllViews()
                flAdplaceholderaiwa.addView(adView)
            }
        }
    }

}
