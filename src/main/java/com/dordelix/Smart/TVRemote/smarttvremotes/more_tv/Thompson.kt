/*
 * Shows a two-page tabbed IR remote, checks that the device has an IR emitter, and, for users who
 * have not bought the product, fills a placeholder with a native ad. In onCreate the purchase flag
 * from app_dbShared decides the ad path: offline or paid users get llNativeAd hidden, and online
 * unpaid users get a shimmer placeholder followed by an ad request. A loaded ad replaces the
 * shimmer through populateNativeAdExit. The nativeAd field holds the shown ad so it can be
 * destroyed when it is replaced or when the activity is destroyed. With no emitter, IRDialog
 * blocks the screen until its button opens MainActivity.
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Thompson1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Thompson2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class Thompson : AppCompatActivity() {

    // Object representing IR Dialog
    private val alert = IRDialog()
    /**
     * Inflated in onCreate, so it must not be used before setContentView runs there.
     */
    lateinit var binding: ActivityAiwaTvBinding
    // ConsumerIrManager instance to handle IR operations
    private var mCIR: ConsumerIrManager? = null
/**
 * Stays null until onCreate reads it, and is then dereferenced with !!, so it must be assigned
 * before any use.
 */
private var paid:Boolean?=null
    /**
     * The ad currently attached to the placeholder. This activity owns it and must destroy it when
     * it is replaced or when the activity ends.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // Releases the ad's resources before the activity goes away. Ad callbacks that arrive
        // later are caught by the isDestroyed check in refreshAd.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var shimmerNative: RelativeLayout? = null
    /**
     * Set only by initShimmerNative. refreshAd runs only after that call, so the !! in its failure
     * listener finds it assigned.
     */
    var shimmerFrameLayoutNative:ShimmerFrameLayout?=null
        private set
    private var appDB:app_dbShared?=null

    override fun onBackPressed() {
        super.onBackPressed()


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityAiwaTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Show a toast message with instructions
        Toast.makeText(this, "Check connection by pressing Power Button", Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this@Thompson)
        // Read before the ad branch below, which dereferences paid with !!.
        paid = appDB!!.getproductBought()

        if(!paid!!){

            if (Constants.isNetworkAvailable(this))
            {
                initShimmerNative()
                refreshAd()
            }
            else
            {
                // Offline users get no ad request, so the ad container is hidden instead of
                // keeping empty space.
                if(binding.llNativeAd?.visibility==View.VISIBLE)
                {
                    binding.llNativeAd?.visibility=View.GONE
                }
            }

        }
        else{
            if(binding.llNativeAd?.visibility==View.VISIBLE)
            {
                binding.llNativeAd?.visibility=View.GONE
            }
        }
        // If the IR service is missing, it counts as no emitter, so the dialog is shown in that
        // case too.
        try {
            // Retrieve the ConsumerIrManager instance
            mCIR = getSystemService(CONSUMER_IR_SERVICE) as ConsumerIrManager?

            // Check if the device has an IR emitter
            if (mCIR?.hasIrEmitter() == true)
            {
                // If IR emitter is available, do nothing
            }
            else
            {   // If IR emitter is unavailable, show a dialog indicating it's not supported
                alert.showDialog(this@Thompson)
            }
        } catch (e: Exception) {
            e.printStackTrace() // Print the stack trace in case of an exception
        }

        // List to hold fragments and their titles
        val fragments= ArrayList<ItemFragment>()

        // Add fragments to the list along with their titles
        fragments.add(ItemFragment(Thompson1(), "THOMPSON 1"))
        fragments.add(ItemFragment(Thompson2(), "THOMPSON 2"))

        // Although mViewPager is declared further down, its null initializer runs when the object
        // is constructed, which is before onCreate assigns it here.
        mViewPager = findViewById(R.id.my_viewpager)
        // Create a ViewPagerAdapter
        val adapter =  ViewPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments
        )

        // Set the adapter for the ViewPager
        mViewPager?.adapter = adapter

        // Set the initial page as the first page
        mViewPager?.currentItem = 0

        // There are only two pages, so a limit of 6 keeps both fragments alive instead of
        // recreating them on each swipe.
        mViewPager?. offscreenPageLimit = 6
        // Setup TabLayout with the ViewPager
        binding.tabLayout.setupWithViewPager(mViewPager)
    }
    private var mViewPager: ViewPager? = null
    /**
     * Binds each asset view by id, then fills it from the ad. An asset that is null is set
     * INVISIBLE rather than GONE, so the layout keeps its space. setNativeAd is called last, after
     * every view is registered.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

        (adView.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.body == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            val body = adView.bodyView as TextView?
            body!!.text = nativeAd.body
            body.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            val advertiser = adView.advertiserView as TextView?
            advertiser!!.text = nativeAd.advertiser
            advertiser.visibility = View.VISIBLE
        }

        if (nativeAd.mediaContent == null) {
            adView.mediaView!!.visibility = View.INVISIBLE
        } else {
            val mediaView = adView.mediaView as MediaView?
            mediaView!!.setMediaContent(nativeAd.mediaContent)
            mediaView.visibility = View.VISIBLE
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            val btn = adView.callToActionView as Button?
            btn!!.text = nativeAd.callToAction
        }

        adView.setNativeAd(nativeAd)

    }
    /**
     * Inflates the shimmer layout without a parent, puts it in place of whatever the placeholder
     * held, and starts the animation. A loaded ad later removes it through removeAllViews.
     */
    private fun initShimmerNative() {
        val view = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?)!!.inflate(
            R.layout.shimmer_layout_native, null
        ) as RelativeLayout
        shimmerNative = view
        shimmerFrameLayoutNative = view.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholderaiwa.removeAllViews()
        binding.flAdplaceholderaiwa.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }
    private fun refreshAd() {
        // The ad unit id comes from app_dbShared.admobNative.
        val builder: AdLoader.Builder = AdLoader.Builder(this, appDB!!.admobNative)
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            // OnUnifiedNativeAdLoadedListener implementation.
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Release the previously shown ad before replacing it
            if(nativeAd!=null)
                // The previous ad is released before its reference is overwritten. Otherwise it
                // would be lost and never destroyed.
                nativeAd?.destroy()
            nativeAd= unifiedNativeAd
            val adView = inflater
                .inflate(R.layout.unified_native_yellow, null) as NativeAdView
            populateNativeAdExit(unifiedNativeAd, adView)

            // Clearing the placeholder also removes the shimmer view that initShimmerNative added.
            binding.flAdplaceholderaiwa.removeAllViews()
            binding.flAdplaceholderaiwa.addView(adView)
        }
        val videoOptions: VideoOptions =
            VideoOptions.Builder().setStartMuted(true).build()
        val adOptions: NativeAdOptions =
            com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions)
                .build()
        builder.withNativeAdOptions(adOptions)
        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // On failure only the shimmer is hidden. The placeholder itself and llNativeAd
                // stay visible.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        val adRequest = AdRequest.Builder().build()
        adLoader.loadAd(adRequest)
    }

    /**
     * Class representing the IR dialog.
     */
    class IRDialog {
        /**
         * Shows the IR dialog.
         *
         * @param context The context in which the dialog will be displayed.
         */
        fun showDialog(context: Context?) {
            // A null context throws here. Because the dialog is not cancelable, back presses and
            // outside taps do not close it, so the button is the only way out.
            val dialog = Dialog(context!!).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCancelable(false)
                setContentView(R.layout.custom_noir_dialog)
            }
            // The transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog.findViewById<Button>(R.id.btnContinue).setOnClickListener {
                dialog.dismiss()
                // Starts MainActivity without finishing the calling activity, so that activity
                // stays on the back stack.
                context.startActivity(Intent(context, MainActivity::class.java))
            }

            // Show the dialog
            dialog.show()
        }

    }
}
