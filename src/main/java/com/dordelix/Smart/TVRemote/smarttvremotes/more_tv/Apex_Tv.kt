/*
 * Shows an infrared remote screen with three Apex model pages in a tabbed ViewPager, plus a native
 * ad slot for users who have not bought the product. onCreate inflates the binding and reads the
 * purchase flag. When that flag is false and the network is up, initShimmerNative puts a shimmer
 * placeholder in the ad slot and refreshAd starts loading. On success, handleNativeAd swaps the
 * placeholder for a filled NativeAdView. On failure, the listener hides the shimmer. onCreate also
 * checks for an IR emitter and shows IRDialog when none is found. The nativeAd field is shared by
 * handleNativeAd, which replaces it, and onDestroy, which releases it.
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
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dordelix.Smart.TVRemote.Constants
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.databinding.ActivityAiwaTvBinding
import com.dordelix.Smart.TVRemote.smart_tv_fragments.ApexModel_1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.ApexModel_2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.ApexModel_3
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.ArrayList

import clicks.ViewHelper
import app.clicks2.RemoteBindings

class Apex_Tv : AppCompatActivity() {

    /**
     * Assigned in onCreate; stays null when the IR service cannot be obtained.
     */
    private var mCIR: ConsumerIrManager? = null
    private val alert = IRDialog()
    private var mViewPager: ViewPager? = null
    private var shimmerNative: RelativeLayout? = null
    /**
     * The ad currently on screen; each newly loaded ad destroys the previous one before taking its
     * place.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // The ad is released before super.onDestroy(), and the field is cleared so it is not
        // destroyed twice.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Assigned at the start of onCreate; initShimmerNative and handleNativeAd read it, so they
     * must not run earlier.
     */
    lateinit var binding: ActivityAiwaTvBinding
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var appDB: app_dbShared? = null
    /**
     * Read once in onCreate and decides whether any ad is requested.
     */
    private var paid: Boolean? = null
    /**
     * Clears the ad slot and shows only the shimmer placeholder. It must run before refreshAd,
     * because the failure listener dereferences shimmerFrameLayoutNative with !!.
     */
    private fun initShimmerNative() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative =
            ViewHelper.inflateView(
                inflater,
                R.layout.shimmer_layout_native,
                null,
                "null cannot be cast to non-null type android.widget.RelativeLayout"
            ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        )
        val headlineView = ViewHelper.bindMediaAndCallToAction(
            adView,
            mediaView as MediaView,
            R.id.ad_call_to_action,
            "null cannot be cast to non-null type android.widget.TextView"
        ) as TextView
        // With no body text, the body is made INVISIBLE, so the slot keeps its
        // space in the layout.
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            val bodyTextView = adView.bodyView as TextView
            ViewHelper.bindBodyTextAndVisibility(nativeAd, bodyTextView, adView, View.VISIBLE)
        }
        // Each optional asset that is missing is set INVISIBLE rather than GONE, so the ad layout
        // keeps the same shape whichever assets arrive.
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            val advertiserTextView = adView.advertiserView as TextView
            ViewHelper.bindAdvertiser(nativeAd, advertiserTextView, adView, View.VISIBLE)
        }
        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(
                adView.mediaView,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                nativeAd,
                adView,
                View.VISIBLE
            )

        }
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            val callToActionView = adView.callToActionView as Button
            callToActionView.text = nativeAd.callToAction
        }
        // The ad is assigned last, which registers it with the view only after every asset view
        // has been bound.
        adView.nativeAd = nativeAd
    }

    /**
     * Requests one native ad for the unit id stored in appDB, so onCreate must have set appDB
     * first. Loaded ads go to handleNativeAd; failures only hide the shimmer.
     */
    private fun refreshAd() {
        val adId = appDB!!.admobNative
        val builder = AdLoader.Builder(this, adId)
        builder.forNativeAd { unifiedNativeAd -> handleNativeAd(this, unifiedNativeAd) }
        // Video ads start muted.
        val videoOptions =
            VideoOptions.Builder()
                .setStartMuted(true)
                .build()
        val adOptions =
            NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Only the shimmer frame is hidden; its parent placeholder stays in the ad
                    // slot.
                    shimmerFrameLayoutNative!!.visibility = View.GONE
                    super.onAdFailedToLoad(loadAdError)
                }
            })
            .build()
        ViewHelper.loadAdRequest(adLoader)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Shown on every launch, whether or not an emitter exists.
        Toast.makeText(this,"Check connection by pressing Power Button",Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()

        // Paying users get no ad request, and the ad container is hidden if it is showing.
        if (paid!!) {
            if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) {
                binding.llNativeAd?.visibility = View.GONE
            }

        } else {
            // Without a network no request is made, and the container is hidden instead of holding
            // an empty slot.
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                if (binding.llNativeAd != null && binding.llNativeAd!!.visibility == View.VISIBLE) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }
        }
        // A null service or a false hasIrEmitter both lead to the dialog. Any exception is only
        // printed, and page setup still continues.
        try {
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val model = mCIR?.hasIrEmitter() ?: false
            if(!model){
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }



        // Each page pairs a model fragment with its title. The list order is the tab order, so
        // page 0 is model 1.
        val item_list: ArrayList<ItemFragment> = ArrayList()
        item_list.add(ItemFragment(ApexModel_1(), "APEX MODEL 1"))
        item_list.add(ItemFragment(ApexModel_2(), "APEX MODEL 2"))
        item_list.add(ItemFragment(ApexModel_3(), "APEX MODEL 3"))


        mViewPager = findViewById(R.id.my_viewpager)
        // With this behavior, only the visible page's fragment is moved to the resumed state.
        val adapter = ViewPagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, item_list)
        mViewPager?.adapter = adapter
        mViewPager?.currentItem = 0
        // A limit of 6 is above the three pages, so every page stays alive once it has been
        // created.
        mViewPager?.offscreenPageLimit = 6
        // Builds the tabs from the pager's adapter and keeps the tab selection and the swiped page
        // in sync.
        binding.tabLayout.setupWithViewPager(mViewPager)


    }

    companion object {
        /**
         * Called by the AdLoader for each loaded ad. If the activity is already destroyed, the ad
         * is destroyed and dropped so it is never shown. Otherwise the previous ad is destroyed,
         * the new one is stored in the field, and a fresh unified_native_yellow view is filled.
         * That view then replaces whatever the slot held, normally the shimmer.
         */
        private fun handleNativeAd(aiwaTV: Apex_Tv, nativeAd: NativeAd) {
            if (aiwaTV.isDestroyed) {
                nativeAd.destroy()
                return
            }
            val inflater = aiwaTV.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            if (aiwaTV.nativeAd != null) {
                aiwaTV.nativeAd!!.destroy()
            }
            aiwaTV.nativeAd = nativeAd
            val adView = inflater!!.inflate(
                R.layout.unified_native_yellow,
                null
            ) as NativeAdView
            aiwaTV.populateNativeAdExit(nativeAd, adView)
            aiwaTV.binding.flAdplaceholderaiwa.removeAllViews()
            aiwaTV.binding.flAdplaceholderaiwa.addView(adView)

        }
    }

    /**
     * Holds no state, so the one instance created for the activity can show the dialog more than
     * once.
     */
    class IRDialog {

        /**
         * The context must be non-null; the !! throws on null before any dialog is created. The
         * layout's continue button is wired through RemoteBindings.showDialogOnClick.
         */
        fun showDialog(context: Context?) {
            val dialog = Dialog(context!!)
            val window = ViewHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog)
            val button = ViewHelper.applyDialogBackground(
                Color.TRANSPARENT,
                window,
                dialog,
                R.id.btnContinue
            ) as Button
            RemoteBindings.showDialogOnClick(context, dialog, 12, button)
        }

        companion object {
            // Click handler of the dialog's continue button
            @JvmStatic
            fun onContinueClick(context: Context, dialog: Dialog, view: View) = ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
        }
    }
}
