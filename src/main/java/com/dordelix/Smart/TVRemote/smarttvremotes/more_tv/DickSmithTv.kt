/*
 * An activity that hosts a two-page tabbed remote and also manages a native ad slot. In onCreate,
 * unpaid users with a network connection get a shimmer placeholder and an ad request, while paid
 * or offline users get the ad area hidden. The device is checked for an IR emitter, and a dialog
 * is shown if none is found. When an ad arrives, the static onNativeAdLoaded replaces the
 * placeholder with a populated ad view. The current ad is kept in nativeAd, so it can be destroyed
 * when it is replaced or when the activity ends.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.hardware.ConsumerIrManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
import androidx.viewpager.widget.ViewPager
import app.ads.TvNativeAdRouter
import clicks.ViewHelper
import app.clicks2.RemoteBindings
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.DickSmith1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.DickSmith2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class DickSmithTv : AppCompatActivity() {
    /**
     * Assigned in onCreate before any other use. onNativeAdLoaded also reads it, so an ad must not
     * be delivered before onCreate has run.
     */
    lateinit var binding: ActivityAiwaTvBinding


    /**
     * Readable from outside but set only here. It stays null until initShimmerNative runs, and the
     * failure listener in refreshAd dereferences it with !!, which only works because onCreate
     * calls refreshAd right after initShimmerNative.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set
    private var shimmerNative: RelativeLayout? = null
    /**
     * Holds the ad currently on screen, so it can be released when a newer ad replaces it or when
     * the activity is destroyed.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        nativeAd?.destroy()
        // Cleared so the destroyed ad is not destroyed a second time by a later onNativeAdLoaded.
        nativeAd = null
        super.onDestroy()
    }

    private var appDB: app_dbShared? = null
    /**
     * Read once in onCreate, and that single value decides whether any ad is requested.
     */
    private var paid: Boolean? = null

    @SuppressLint("InflateParams")
    private fun initShimmerNative() {
        shimmerNative =
            ViewHelper.inflateView(
                getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?,
                R.layout.shimmer_layout_native,
                null,
                "null cannot be cast to non-null type android.widget.RelativeLayout"
            ) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // This container is shared with onNativeAdLoaded, which also clears it before adding, so
        // whichever of the placeholder or the ad view is added last is the only child.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Fills the ad view from the ad. Each optional asset (body, advertiser, media and call to
     * action) is set to INVISIBLE, not GONE, when it is null, so the layout keeps its space. For
     * example, an ad with no advertiser still shows its headline and body, with a blank area where
     * the advertiser would be.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, unifiedNativeAdView: NativeAdView) {

        val mediaView: MediaView = ViewHelper.bindAdViews(
            unifiedNativeAdView,
            R.id.ad_headline, R.id.ad_advertiser,
            R.id.ad_body, R.id.ad_media
        ) as MediaView

        val headlineView =
            ViewHelper.bindMediaAndCallToAction(
                unifiedNativeAdView,
                mediaView,
                R.id.ad_call_to_action,
                "null cannot be cast to non-null type android.widget.TextView"
            ) as TextView
        val body = ViewHelper.bindHeadline(nativeAd, headlineView)
        // A null result here is treated as a missing body, so the body view is hidden instead of
        // filled.
        if (body == null) {
            ViewHelper.setBodyVisibility(unifiedNativeAdView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(
                nativeAd,
                unifiedNativeAdView.bodyView as TextView,
                unifiedNativeAdView,
                View.VISIBLE
            )
        }
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(unifiedNativeAdView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(
                nativeAd,
                unifiedNativeAdView.advertiserView as TextView,
                unifiedNativeAdView,
                View.VISIBLE
            )
        }
        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(unifiedNativeAdView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(
                unifiedNativeAdView.mediaView,
                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView",
                nativeAd,
                unifiedNativeAdView,
                View.VISIBLE
            )
        }
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(unifiedNativeAdView, View.INVISIBLE)
        } else {
            (unifiedNativeAdView.callToActionView as Button).text = nativeAd.callToAction
        }
        // Assigned only after every asset view has been bound and filled.
        unifiedNativeAdView.nativeAd = nativeAd
    }

    private fun refreshAd() {
        // appDB is set in onCreate before this call, which is why the !! is not reached with a
        // null value.
        val builder = AdLoader.Builder(this, appDB!!.getAdmobNative())

        builder.forNativeAd(TvNativeAdRouter(this, 2))

        //Set the option for video player inside native ads
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Only the shimmer frame is hidden on failure. The placeholder layout stays in the
                // container and no retry is made.
                shimmerFrameLayoutNative!!.visibility = View.GONE

                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * Adds nothing beyond the default back behaviour.
     */
    override fun onBackPressed() {
        super.onBackPressed()

    }

    private val alert = IRDialog()
    private var mCIR: ConsumerIrManager? = null
    private var mViewPager: ViewPager? = null

    /**
     * The order matters here: binding and appDB are set before the ad code runs, and the pager is
     * set up last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)

        paid = appDB!!.getproductBought()
        // Paid users never load an ad. An unpaid user loads one only when a network is available,
        // and otherwise the ad area is hidden just as for paid users.
        if (paid!!) {
            // The binding field is nullable, as view binding makes a view nullable when it is
            // missing from some layout variants, so it is checked before use.
            if (binding.llNativeAd != null && binding.llNativeAd?.visibility == View.VISIBLE) {
                binding.llNativeAd?.visibility = View.GONE
            }
        } else {

            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                if (binding.llNativeAd != null && binding.llNativeAd?.visibility == View.VISIBLE) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }

        }



        // getSystemService can return null on devices without IR support; that counts as no
        // emitter. Any other failure is caught, so the remote screen still opens.
        try {
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                // A null manager and a device without an emitter both show the dialog, and the
                // rest of onCreate still runs afterwards.
                alert.showDialog(this)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        val fragmentList: ArrayList<ItemFragment> = java.util.ArrayList<ItemFragment>()


        // Each fragment is paired with a title, which the tab layout shows as its label.
        fragmentList.add(ItemFragment(DickSmith1(), "DICKSMITH 1"))
        fragmentList.add(ItemFragment(DickSmith2(), "DICKSMITH 2"))

        // The pager is looked up by id rather than taken from the binding.
        mViewPager=findViewById(R.id.my_viewpager)
        val adapter =
            ViewPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state.
        mViewPager?.adapter = adapter

        //Set current item
        mViewPager?.setCurrentItem(0)

        //Number of offscreen pages to retain
        mViewPager?.offscreenPageLimit = 6

        // The tabs are built from the page titles that the pager's adapter reports, so this must
        // run after the adapter is set.
        binding.tabLayout.setupWithViewPager(mViewPager)

    }

    /**
     * A nested class, not an inner one, so it holds no reference to the activity and is given a
     * context on each call.
     */
    class IRDialog {
        fun showDialog(context: Context) {
            val dialog = Dialog(context)
            //inflate view xml and get your dialog button reference
            val okButton = ViewHelper.applyDialogBackground(
                Color.TRANSPARENT,
                ViewHelper.setupDialogWindow(
                    dialog,
                    Window.FEATURE_NO_TITLE,
                    false,
                    R.layout.custom_noir_dialog
                ),
                dialog,
                R.id.btnContinue
            ) as Button
            RemoteBindings.showDialogOnClick(
                context, dialog, Gravity.CENTER,
                okButton
            )
        }

        companion object {
            @JvmStatic
            fun onButtonClick(context: Context, dialog: Dialog, v: View) {
                // Passes the dialog, the context and MainActivity's class to the helper, which
                // handles both closing the dialog and leaving the screen.
                ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onNativeAdLoaded(dickSmithTv: DickSmithTv, unifiedNativeAd: NativeAd) {
            val inflater = dickSmithTv.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            if (dickSmithTv.nativeAd != null) {
                dickSmithTv.nativeAd!!.destroy()
            }
            dickSmithTv.nativeAd = unifiedNativeAd
            val adView = inflater
                .inflate(R.layout.unified_native_yellow, null) as NativeAdView
            dickSmithTv.populateNativeAdExit(unifiedNativeAd, adView)
            dickSmithTv.binding.flAdplaceholderaiwa.removeAllViews()
            dickSmithTv.binding.flAdplaceholderaiwa.addView(adView)
        }
    }


}
