/*
 * Shows a two-page Dell TV remote in a tabbed ViewPager, with a native ad slot for users who have
 * not bought the product. onCreate reads the purchase flag from app_dbShared. If unpaid and
 * online, it puts a shimmer placeholder in flAdplaceholderaiwa and calls refreshAd, whose callback
 * later swaps the placeholder for the inflated ad. If ConsumerIrManager reports no emitter, a
 * dialog the user cannot cancel sends them to MainActivity. nativeAd holds the one live ad; it is
 * destroyed when replaced or in onDestroy.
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Dell1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Dell2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class DellTv : AppCompatActivity() {
    lateinit var binding: ActivityAiwaTvBinding
    private var mCIR: ConsumerIrManager? = null
    private var mViewPager: ViewPager? = null
    /**
     * Created with the activity so onCreate can show the IR dialog without building one.
     */
    private var alert = IRDialog()
    private var appDB: app_dbShared? = null
    /**
     * Set in onCreate before use; the later paid!! throws if getproductBought returned null.
     */
    private var paid: Boolean? = null
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // Frees the loaded ad's resources before the activity goes away.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var shimmerNative: RelativeLayout? = null
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null

    /**
     * Nested rather than inner, so it has no reference to DellTv and takes the context as a
     * parameter.
     */
    class IRDialog {
        fun showDialog(activity: Context?) {
            // A null context throws here, before any dialog is built.
            val myDialog = Dialog(activity!!)
            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The only way out is the continue button, which starts MainActivity without calling
            // finish, so this activity stays in the back stack.
            myDialog.setCancelable(false)
            myDialog.setContentView(R.layout.custom_noir_dialog)
            myDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val continueButton = myDialog.findViewById<Button>(R.id.btnContinue)
            continueButton.setOnClickListener {
                myDialog.dismiss()
                activity.startActivity(Intent(activity, MainActivity::class.java))
            }
            myDialog.show()
        }
    }


    private fun initShimmerNative() {
        shimmerNative = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?)
            ?.inflate(R.layout.shimmer_layout_native, null) as RelativeLayout
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        // Clearing first keeps the placeholder as the container's only child.
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Registers each asset view on the NativeAdView before filling it, and hides optional assets
     * that the ad lacks. INVISIBLE keeps their layout space, so the card size stays the same.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        val mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.mediaView = mediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        val headlineView = adView.headlineView as TextView
        headlineView.text = nativeAd.headline
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            val bodyTextView = adView.bodyView as TextView
            bodyTextView.text = nativeAd.body
            adView.bodyView?.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            val advertiserTextView = adView.advertiserView as TextView
            advertiserTextView.text = nativeAd.advertiser
            adView.advertiserView?.visibility = View.VISIBLE
        }
        if (nativeAd.mediaContent == null) {
            adView.mediaView?.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).mediaContent = nativeAd.mediaContent
            adView.mediaView?.visibility = View.VISIBLE
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            val button = adView.callToActionView as Button
            button.text = nativeAd.callToAction
        }
        // Called last, after every asset view is registered, so the SDK can track those views.
        adView.setNativeAd(nativeAd)
    }

    private fun refreshAd() {
        // Needs appDB from onCreate; calling this before then throws.
        val ADMOB_AD_UNIT_ID: String = appDB!!.admobNative
        val builder = AdLoader.Builder(this, ADMOB_AD_UNIT_ID)
            builder.forNativeAd { unifiedNativeAd ->
                if (isDestroyed) {
                    unifiedNativeAd.destroy()
                    return@forNativeAd
                }
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Destroys the previous ad before the new one replaces it in nativeAd.
                if (nativeAd != null) {
                    nativeAd?.destroy()
                }
                nativeAd = unifiedNativeAd
                val adView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView
                populateNativeAdExit(unifiedNativeAd, adView)
                // Replaces the shimmer placeholder with the populated ad view.
                binding.flAdplaceholderaiwa.removeAllViews()
                binding.flAdplaceholderaiwa.addView(adView)
            }
            val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()
            val adOptions: NativeAdOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()
            builder.withNativeAdOptions(adOptions)
            val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Only the shimmer frame is hidden; the placeholder container stays in the ad
                    // slot. Relies on initShimmerNative having run first, or the !! throws.
                    shimmerFrameLayoutNative!!.visibility = View.GONE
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
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()

        appDB = app_dbShared(this)
        paid = appDB!!.getproductBought()
        // Ads load only when the product is not bought and a network is available. Both other
        // branches hide llNativeAd.
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                initShimmerNative()
                refreshAd()
            } else {
                if (binding.llNativeAd?.visibility == View.VISIBLE) {
                    binding.llNativeAd?.visibility = View.GONE
                }
            }
        } else {
            if (binding.llNativeAd?.visibility == View.VISIBLE) {
                binding.llNativeAd?.visibility = View.GONE
            }
        }



        try {
            // The safe cast gives null when no IR service exists, and the check below treats that
            // as no emitter. Any exception from the lookup is printed, and setup continues without
            // the dialog.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            val isIrAvailable = mCIR?.hasIrEmitter()
            // No IR service at all counts as no IR emitter
            if (isIrAvailable != true) {
                alert.showDialog(this)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each ItemFragment pairs a remote page with its tab title.
        val mFragmentList = ArrayList<ItemFragment>()
        mFragmentList.add(ItemFragment(Dell1(), "DELL 1"))
        mFragmentList.add(ItemFragment(Dell2(), "DELL 2"))


        mViewPager = findViewById(R.id.my_viewpager)
        val adapter = ViewPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            mFragmentList
        )
        mViewPager?.adapter = adapter
        mViewPager?.currentItem=0
        // A limit of 6 is above the two pages, so both fragments stay alive while the user
        // switches tabs.
        mViewPager?.offscreenPageLimit = 6

        // Builds one tab per adapter page, with titles from the adapter's page titles, and keeps
        // the tab selection and the pager in sync.
        binding.tabLayout.setupWithViewPager(mViewPager)

    }

}
