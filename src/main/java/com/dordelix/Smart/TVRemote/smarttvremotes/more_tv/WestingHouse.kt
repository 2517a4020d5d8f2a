/*
 * Shows a five-page tabbed remote screen and, for users who have not bought the product, a native
 * ad slot. onCreate inflates the binding and reads the purchase flag from app_dbShared. If the
 * user has not paid and is online, it puts a shimmer placeholder in the ad frame and starts an
 * AdLoader; otherwise it hides the ad container. The companion onNativeAdLoaded takes a loaded ad,
 * destroys the previous one and swaps the placeholder contents for a populated NativeAdView. The
 * nativeAd field is shared by that method and onDestroy, and an IRDialog appears when the device
 * has no IR emitter.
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
import androidx.fragment.app.FragmentPagerAdapter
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
import com.dordelix.Smart.TVRemote.fragments.Westinghouse_3
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Westinghouse_1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Westinghouse_2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Westinghouse_4
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Westinghouse_5
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.ads.RokuAndTvNativeAdRouter
import clicks.ViewHelper
import app.dialog.CommonUtils

class WestingHouse : AppCompatActivity() {
    /**
     * Stays null until onCreate reads the purchase flag, so the unwrap in onCreate depends on that
     * read coming first.
     */
    private var paid: Boolean? = null
    private var mCIR: ConsumerIrManager? = null
    /**
     * Set in onCreate before any other use; initShimmerNative and onNativeAdLoaded both reach the
     * ad frame through it, so neither may run earlier.
     */
    lateinit var binding: ActivityAiwaTvBinding
    /**
     * Assigned only by initShimmerNative; the failure listener in refreshAd unwraps it, which
     * holds because onCreate always calls initShimmerNative just before refreshAd.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    /**
     * Holds the ad currently on screen; onNativeAdLoaded destroys it before replacing it, and
     * onDestroy releases the last one.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        // Clearing the field means a late onNativeAdLoaded sees null and does not destroy this ad
        // a second time.
        nativeAd = null
        super.onDestroy()
    }

    private var shimmerNative: RelativeLayout? = null
    /**
     * One helper per activity; each showDialog call builds a fresh Dialog, so repeated calls stack
     * dialogs.
     */
    private val alert = IRDialog()
    private var mViewPager: ViewPager? = null
    /**
     * Created in onCreate; refreshAd unwraps it to read the ad unit id, so refreshAd must follow
     * that assignment.
     */
    private var appDB: app_dbShared? = null


    /**
     * Clears the ad frame and fills it with the shimmer layout, so only the loading effect shows
     * until onNativeAdLoaded clears the frame again and inserts the real ad.
     */
    private fun initShimmerNative() {

        // Inflate the shimmer layout and set it as the native ad view
        val view =
            ViewHelper.inflateView(
                getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
                R.layout.shimmer_layout_native,
                null,
                "null cannot be cast to non-null type android.widget.RelativeLayout"
            ) as RelativeLayout
        shimmerNative = view
        shimmerFrameLayoutNative = view!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout)

        // Add the shimmer layout to the ad placeholder
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)

        // Start the shimmer effect
        shimmerFrameLayoutNative!!.startShimmer()
    }
    /**
     * Binds each optional ad asset; a missing asset makes its view INVISIBLE rather than GONE, so
     * the layout keeps its space and the card size stays fixed.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        // Bind necessary views
        val mediaView = ViewHelper.bindAdViews(
            adView,
            R.id.ad_headline,
            R.id.ad_advertiser,
            R.id.ad_body,
            R.id.ad_media
        )
        // When the value returned here is null, the body view is hidden instead of bound.
        val body = ViewHelper.bindHeadline(
            nativeAd,
            ViewHelper.bindMediaAndCallToAction(
                adView,
                mediaView as MediaView,
                R.id.ad_call_to_action,
                "null cannot be cast to non-null type android.widget.TextView"
            ) as TextView
        )

        // Bind body text
        if (body == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(
                nativeAd,
                adView.bodyView as TextView,
                adView,
                View.VISIBLE
            )
        }

        // Bind advertiser
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(
                nativeAd,
                adView.advertiserView as TextView,
                adView,
                View.VISIBLE
            )
        }

        // Bind media content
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

        // Bind call to action button
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        // Set the native ad object
        adView.nativeAd = nativeAd
    }


    // Function to refresh the native ad
    private fun refreshAd() {
        // Build the loader with the stored native ad unit id
        val adUnitId = appDB!!.admobNative
        // For example, an empty or invalid id stored in appDB would make the load fail and run
        // onAdFailedToLoad below.
        val builder = AdLoader.Builder(this, adUnitId)

        // Callback for successful ad loading
        builder.forNativeAd(RokuAndTvNativeAdRouter(this, 9))

        // Build the VideoOptions object to control playback
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        // Set the native ad options
        builder.withNativeAdOptions(adOptions)

        // Create an AdLoader object
        val adLoader =
            builder.withAdListener(object : AdListener() {
                // Only the shimmer frame is hidden on failure; its parent layout stays in the ad
                // frame, and no retry is attempted.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Handle failure to load the ad
                    shimmerFrameLayoutNative!!.visibility = View.GONE
                    super.onAdFailedToLoad(loadAdError)
                }
            }).build()

        // Load the ad
        ViewHelper.loadAdRequest(adLoader)
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        // The flag chooses the branch below: unpaid and online loads an ad, while unpaid offline
        // or paid hides the ad container.
        paid = appDB!!.getproductBought()

        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                // The container is hidden only if it is currently visible, so an already hidden
                // container is left alone.
                if (binding.llNativeAd != null && binding.llNativeAd.getVisibility() == View.VISIBLE) {
                    binding.llNativeAd?.setVisibility(View.GONE)
                }
            }
        } else {
            if (binding.llNativeAd != null && binding.llNativeAd.getVisibility() == View.VISIBLE) {
                binding.llNativeAd?.setVisibility(View.GONE)
            }

        }


        // Any exception from the lookup or the emitter check is printed, and setup continues with
        // the pager.
        try {
            // A missing service yields null, which is treated the same as having no IR emitter.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?

            // The dialog appears when the manager is missing or reports no IR emitter.
            if (mCIR?.hasIrEmitter() != true) {
                // The dialog does not stop onCreate, so the remote pages are still built
                // underneath it.
                alert.showDialog(this)

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        val arrayList = ArrayList<ItemFragment>()
        arrayList.add(ItemFragment( Westinghouse_1(), "WESTINGHOUSE 1"))
        arrayList.add(ItemFragment(Westinghouse_2(), "WESTINGHOUSE 2"))
        arrayList.add(ItemFragment(Westinghouse_3(), "WESTINGHOUSE 3"))
        arrayList.add(ItemFragment(Westinghouse_4(), "WESTINGHOUSE 4"))
        arrayList.add(ItemFragment(Westinghouse_5(), "WESTINGHOUSE 5"))
        mViewPager = this.findViewById<ViewPager>(R.id.my_viewpager)
        // With this behavior only the selected page is resumed; the others are kept at most
        // started.
        val viewPagerAdapter: ViewPagerAdapter? =
            ViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, arrayList)
        if (mViewPager != null) {
            mViewPager!!.setAdapter(viewPagerAdapter)
        }
        if (mViewPager != null) {
            mViewPager!!.setCurrentItem(0)
        }
        if (mViewPager != null) {
            // A limit of 6 is above the farthest possible distance between the five pages (4), so
            // every page is created and kept in memory.
            mViewPager!!.setOffscreenPageLimit(6)
        }
        // Links the tabs to the pager.
        binding.tabLayout.setupWithViewPager(mViewPager)
    }


    companion object {

        /**
         * Example: if an earlier ad A is still shown when ad B arrives, A is destroyed, B is
         * stored in the field, and a new view for B replaces A's view in the frame.
         */
        fun onNativeAdLoaded(westingHouse: WestingHouse, nativeAd: NativeAd) {
            val inflater =
                westingHouse.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val nativeAdToDestroy = westingHouse.nativeAd

            if (nativeAdToDestroy != null) {
                nativeAdToDestroy?.destroy()
            }

            westingHouse.nativeAd = nativeAd
            // Inflated without a parent; the view is attached only by the addView call below.
            val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
            westingHouse.populateNativeAdExit(nativeAd, adView)

            // Removes either the shimmer placeholder or the previous ad view before the new ad
            // view is added.
            westingHouse.binding.flAdplaceholderaiwa.removeAllViews()
            westingHouse.binding.flAdplaceholderaiwa.addView(adView)
        }


    }








    /**
     * Builds a no-title dialog telling the user the device cannot send IR; its Continue button is
     * wired through CommonUtils.
     */
    class IRDialog {


        fun showDialog(context: Context?) {

            // Create a Dialog object
            val dialog = Dialog(context!!)

            // Set the layout of the dialog
            val window = ViewHelper.setupDialogWindow(dialog,Window.FEATURE_NO_TITLE , false, R.layout.custom_noir_dialog)
            // Get the Continue button from the dialog
            val btnContinue = ViewHelper.applyDialogBackground(Color.TRANSPARENT, window, dialog,R.id.btnContinue) as Button


            // Set the click listener for the "Continue" button in the dialog
            CommonUtils.setupIrButton(context, dialog, 23, btnContinue)

        }

        companion object {




            /**
             * Dismisses the dialog and starts MainActivity from the given context.
             */
            fun onContinueClicked(context: Context, dialog: Dialog, view: View) {
                // Dismiss the dialog and start the new activity
                ViewHelper.dismissAndStartActivity(dialog,"\$dialog",context, MainActivity::class.java)
            }
        }
    }
}
