/*
 * Runs the settings screen. It reads the purchase flag from app_dbShared, and for unpaid users
 * with a network connection it builds an adaptive AdMob banner shown behind a shimmer placeholder;
 * otherwise it hides the ad area. Each settings row gets a SettingsClickListener with its own
 * index, and the companion's static entry points forward to private actions that open the policy
 * screen, the store page, a share chooser or email. Methods that hand off to another app set
 * Constants.IS_FROM_OUTSIDE to true, and onResume sets it back to false. The AdView is paused,
 * resumed and destroyed along with the activity.
 */
package com.dordelix.Smart.TVRemote.smart_tv_ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.dordelix.Smart.TVRemote.Constants
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.databinding.SettingsActivityBinding
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import app.listeners.ui.SettingsClickListener

class SettingsAct : AppCompatActivity() {
    lateinit var binding: SettingsActivityBinding
    /**
     * Stays null for paid users or when offline, which is why the lifecycle methods use safe calls
     * on it.
     */
    var mAdView: AdView? = null
    /**
     * Points into the inflated placeholder. initShimmerBanner sets it and the ad listener reads it
     * with !!, so it must be set before loadBanner runs.
     */
    var shimmerFrameLayoutBanner: ShimmerFrameLayout? = null

    private var mSharedDb: app_dbShared? = null

    /**
     * Read once in onCreate from app_dbShared; a true value skips the whole ad path.
     */
    private var paid: Boolean? = null

    private var shimmerBanner: RelativeLayout? = null

    //CAll Banner
    private val adSize: AdSize
        get() {
            val display = (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels
            // The adaptive banner API takes its width in dp, so the pixel width is divided by
            // density. For example, 1080 px at density 2.75 gives 392.7, which toInt truncates to
            // 392.
            val adWidth = (adWidthPixels / density).toInt()
            // The SDK picks the height for the current orientation, and the size is recomputed
            // each time this getter is read.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    private fun initShimmerBanner() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null root, so it carries no parent layout params until it is added to
        // frameBanner below.
        shimmerBanner = inflater.inflate(R.layout.layout_shimmer_banner_new, null) as RelativeLayout
        shimmerFrameLayoutBanner =
            shimmerBanner!!.findViewById(R.id.banner_shimmer_layouts)

        // Clears whatever the banner frame already holds, so the placeholder is its only content
        // until an ad arrives.
        binding.frameBanner.removeAllViews()
        binding.frameBanner.addView(shimmerBanner!!)

        shimmerFrameLayoutBanner!!.startShimmer()
    }

    private fun loadBanner() {
        val adRequest = AdRequest.Builder().build()
        // The size must be set before loadAd is called; the getter reads the current display
        // metrics.
        mAdView!!.setAdSize(adSize)
        mAdView!!.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // On failure the shimmer stops animating but stays visible in the frame.
                shimmerFrameLayoutBanner!!.stopShimmer()
                super.onAdFailedToLoad(loadAdError)
            }

            override fun onAdLoaded() {
                shimmerFrameLayoutBanner!!.stopShimmer()
                // The placeholder is hidden, not removed, so frameBanner keeps it as a child next
                // to the ad.
                shimmerFrameLayoutBanner!!.visibility = View.GONE
                // addView throws if the view already has a parent, so the ad is attached only on
                // its first load and later loads reuse the attached view.
                if (mAdView!!.parent == null) binding.frameBanner.addView(mAdView!!)
            }

            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }

            override fun onAdOpened() {
            }


        })

        mAdView?.loadAd(adRequest)
    }


    //Email Method
    private fun sendContactUsEmail() {
        try {
            val addresses =
                arrayOf<String>("contact@mail.example")
            // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps; the
            // recipients and subject travel as extras.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, addresses)
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Universal TV Remote Feedback"
            )
            // Starting only when some activity resolves the intent avoids
            // ActivityNotFoundException when no email app is present.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.message
        }
    }

    //Send Message
    private fun sendMessage() {
        // Set before leaving for the external app; onResume resets it to false on return.
        Constants.IS_FROM_OUTSIDE = true

        val addresses =
            arrayOf<String>("contact@mail.example")
        // Passes an empty body, along with the address array, the subject and this activity as the
        // context.
        Constants.shareToGMail(
            addresses,
            "Universal Remote App Support",
            "", this@SettingsAct
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        mSharedDb = app_dbShared(this)

        // The !! below assumes a non-null result; true hides the ad area entirely.
        paid = mSharedDb!!.getproductBought()

        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {

                // Create a new AdView
                mAdView = AdView(this)
                // The unit id comes from app_dbShared. The AdView must exist here because
                // loadBanner dereferences it with !!.
                mAdView!!.setAdUnitId(mSharedDb!!.getAdmobBanner())
                // The placeholder goes in first because the listener set up in loadBanner reads
                // shimmerFrameLayoutBanner with !!.
                initShimmerBanner()
                loadBanner()

            } else {
                binding.adsLayout.visibility = View.GONE
            }
        } else {
            binding.adsLayout.visibility = View.GONE
        }

        // Each clickable view gets its own SettingsClickListener with a distinct index from 0 to
        // 6.
        binding.ivBackNew.setOnClickListener(SettingsClickListener(this, 0))

        binding.cvPrivacy.setOnClickListener(SettingsClickListener(this, 1))

        binding.cvRateUs.setOnClickListener(SettingsClickListener(this, 2))

        binding.cvShare.setOnClickListener(SettingsClickListener(this, 3))

        binding.cvSound.setOnClickListener(SettingsClickListener(this, 4))

        binding.cvContact.setOnClickListener(SettingsClickListener(this, 5))

        binding.rlFeedback.setOnClickListener(SettingsClickListener(this, 6))
    }

    override fun onResume() {
        super.onResume()
        mAdView?.resume()

        Constants.IS_FROM_OUTSIDE = false
    }

    override fun onPause() {
        // The ad is paused before super.onPause and destroyed before super.onDestroy, while the
        // activity is still in its current state.
        mAdView?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        mAdView?.destroy()
        super.onDestroy()
    }

    //Rate Us
    fun rate(app_link: String) {
        Constants.IS_FROM_OUTSIDE = true

        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + app_link)
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + app_link)
                )
            )
        }
    }

    //Shsring our Application
    fun shareUs() {
        Constants.IS_FROM_OUTSIDE = true

        try {
            val address = arrayOf<String>("contact@mail.example")
            // The link points at this app's own store page, built from packageName.
            val url = "https://play.google.com/store/apps/details?id=$packageName"

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Free Download Universal TV Remote")
            intent.putExtra(Intent.EXTRA_TEXT, url)
            intent.putExtra(Intent.EXTRA_EMAIL, address)


            // The chooser lets the user pick any app that accepts text/plain; any exception is
            // caught and only printed.
            startActivity(
                Intent.createChooser(
                    intent,
                    "Share via"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun showComingSoon(act: SettingsAct, view: View) {
            comingSoonAction(act, view)
        }

        @JvmStatic
        fun onBackClicked(act: SettingsAct, view: View) {
            backAction(act, view)
        }

        @JvmStatic
        fun onContactClicked(act: SettingsAct, view: View) {
            contactAction(act, view)
        }

        @JvmStatic
        fun onFeedbackClicked(act: SettingsAct, view: View) {
            feedbackAction(act, view)
        }

        @JvmStatic
        fun onShareClicked(act: SettingsAct, view: View) {
            shareAction(act, view)
        }

        @JvmStatic
        fun onPrivacyClicked(act: SettingsAct, view: View) {
            privacyAction(act, view)
        }

        @JvmStatic
        fun onRateClicked(act: SettingsAct, view: View) {
            rateAction(act, view)
        }

        private fun backAction(activity: SettingsAct, view: View) {
            // Delegates to the activity's normal back handling.
            activity.onBackPressed()
        }

        private fun privacyAction(act: SettingsAct, view: View) {
            act.startActivity(
                Intent(
                    act, PolicyActivity::class.java
                )
            )
        }

        private fun rateAction(act: SettingsAct, view: View) {
            // Passes this app's own package name, so rate opens the store page for this app.
            act.rate(act.packageName)
        }

        private fun shareAction(act: SettingsAct, view: View) {
            act.shareUs()
        }

        private fun comingSoonAction(act: SettingsAct, view: View) {
            // Shows a toast through Constants and opens nothing.
            Constants.showToastMessage(act, "Coming soon")
        }

        private fun contactAction(act: SettingsAct, view: View) {
            act.sendContactUsEmail()
        }

        private fun feedbackAction(act: SettingsAct, view: View) {
            act.sendMessage()
        }
    }
}
