/*
 * Drives the launch screen. It goes fullscreen, runs a scale-and-flip animation on the logo and a
 * fade-in on the text, and starts progress updates on a background thread. The purchase flag from
 * app_dbShared decides whether the ad card is hidden. Every branch calls
 * startMainActivityWithoutAd, which schedules a LifecycleDispatchRunnable 7000 ms later on the
 * main-looper handler. startMainActivity opens onboarding or the main screen according to a stored
 * flag and finishes the splash, and onDestroy drops pending callbacks so nothing fires after the
 * activity is gone.
 */
package com.dordelix.Smart.TVRemote.smart_tv_ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.easyandroidanimations.library.FlipHorizontalAnimation
import com.easyandroidanimations.library.ParallelAnimator
import com.easyandroidanimations.library.ScaleInAnimation
import com.dordelix.Smart.TVRemote.Constants
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.UniversalAds
import com.dordelix.Smart.TVRemote.databinding.ActivitySplashActivirtyBinding
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import com.dordelix.Smart.TVRemote.utils.MyContextWrapper
import app.lifecycle.dispatch.LifecycleDispatchRunnable
import java.security.Provider
import java.security.Security
import java.util.TreeSet
import runnables.IntArgRunnable

class SplashActivity : AppCompatActivity() {

    lateinit var binding: ActivitySplashActivirtyBinding
    private var paid: Boolean? = null
    /**
     * Carries the delayed runnable; onDestroy clears all of its callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val adLoadingHandler = Handler(Looper.getMainLooper())
    private lateinit var fade_in_anim: Animation

    private var llProgress: LinearLayout? = null
    lateinit var simpleProgressBar: ProgressBar

    lateinit var appDB: app_dbShared

    // Logs every signature algorithm offered by the installed security providers
    private val logSignatureAlgorithms: Unit
        get() {
            // A TreeSet drops duplicate algorithm names reported by several providers and sorts
            // them before each one is logged under the providers tag.
            val algorithms = TreeSet<String>()
            for (provider in Security.getProviders()) {
                for (service in provider.getServices()) {
                    if ("Signature" == service.getType()) {
                        algorithms.add(service.getAlgorithm())
                    }
                }
            }
            for (algorithm in algorithms) {
                Log.d("providers", algorithm)
            }
        }

    private fun setProgressValue(progress: Int) {

        // set the progress
        simpleProgressBar.progress = progress
        // thread is used to change the progress value
        val thread = Thread(IntArgRunnable(this, progress, 2))
        // Each call starts a new thread from an IntArgRunnable built with this activity, the value
        // and 2.
        thread.start()
    }

    private fun startMainActivityWithoutAd() {
        // Fires 7000 ms later on the main looper; because onDestroy clears this handler, it does
        // not run after the activity is destroyed.
        handler.postDelayed(LifecycleDispatchRunnable(this, 12), 7000)
        //Animation
        ParallelAnimator()
            .add(
                ScaleInAnimation(
                    binding.mainLogo
                )
            )
            .add(
                FlipHorizontalAnimation(
                    binding.mainLogo
                )
            )
            .setDuration(2000)
            .animate()


        // load the animation
        fade_in_anim = AnimationUtils.loadAnimation(this, R.anim.tv_fade_in)
        binding.llTextView.startAnimation(fade_in_anim)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping happens here, before onCreate, so resources resolve with
        // Constants.selectedLangCode from the start.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, Constants.selectedLangCode))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashActivirtyBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Keeps this instance in the companion so other code can reach the current splash screen.
        splashAct = this
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        llProgress = findViewById<LinearLayout?>(R.id.ll_IRAdProgressMain)

        appDB = app_dbShared(this)

        // Unwrapped with !! below, so app_dbShared must return a value.
        paid = appDB.getproductBought()

        simpleProgressBar = findViewById(R.id.my_progressBar)
        // Progress starts at 0. advanceProgress adds 3 per call after a 160 ms pause, so reaching
        // 99 takes 33 calls, about 5.3 s.
        setProgressValue(0)

        //Animation
        ParallelAnimator()
            .add(
                ScaleInAnimation(
                    binding.mainLogo
                )
            )
            .add(
                FlipHorizontalAnimation(
                    binding.mainLogo
                )
            )
            .setDuration(2000)
            .animate()


        // load the animation
        fade_in_anim = AnimationUtils.loadAnimation(this, R.anim.tv_fade_in)
        binding.llTextView.startAnimation(fade_in_anim)

        if (!paid!!) {
            // For unpaid users the instance from UniversalAds.getInstance is stored in the static
            // UniversalAds.mInterstitial.
            UniversalAds.mInterstitial = UniversalAds.getInstance(this, true)
            if (Constants.isNetworkAvailable(this)) {

                // When online, the text view is shown; the online and offline branches then
                // continue the same way.
                binding.text.visibility = View.VISIBLE
                startMainActivityWithoutAd()
            } else {
                //NO Banner Ad or App Open Ad

                startMainActivityWithoutAd()
            }
        } else {
            //IF paid App Open Ad Gone
            binding.cardAd.visibility = View.GONE
            // Paid users never see the ad card, but navigation is scheduled as in the other
            // branches.
            startMainActivityWithoutAd()
        }

        // Reading this property runs its getter, which only logs; the Unit result is discarded.
        logSignatureAlgorithms
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on this handler, including the
        // delayed runnable.
        handler.removeCallbacksAndMessages(null)

        Constants.IS_FROM_OUTSIDE = false
    }

    fun startMainActivity() {
        appDB.getOpenAppAd()

        // A true onboarding flag opens OnBoardingActivity; otherwise MainActivity opens.
        if (appDB.getBoardingScreen()) {
            startActivity(
                Intent(
                    this@SplashActivity,
                    OnBoardingActivity::class.java
                )
            )
        } else {
            startActivity(
                Intent(
                    this@SplashActivity,
                    MainActivity::class.java
                )
            )
        }
        // Finishing takes the splash off the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    fun stopHandler() {
        // Removes pending messages on this handler whose what code is 0.
        handler.removeMessages(0)
    }

    companion object {
        /**
         * Set in onCreate; reading it before any SplashActivity has been created throws
         * UninitializedPropertyAccessException.
         */
        lateinit var splashAct: SplashActivity

        @JvmStatic
        fun advanceProgress(activity: SplashActivity, progress: Int) {
            advanceProgressAction(activity, progress)
        }

        @JvmStatic
        fun startMainActivityAfterDelay(activity: SplashActivity) {
            startMainActivityAction(activity)
        }

        private fun advanceProgressAction(activity: SplashActivity, progress: Int) {
            try {
                // Blocks the calling thread for 160 ms, so calling this on the main thread would
                // freeze the UI for that time.
                Thread.sleep(160)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // For example, progress 6 becomes 9.
            activity.setProgressValue(progress + 3)
        }

        private fun startMainActivityAction(activity: SplashActivity) {
            activity.startMainActivity()
        }
    }
}
