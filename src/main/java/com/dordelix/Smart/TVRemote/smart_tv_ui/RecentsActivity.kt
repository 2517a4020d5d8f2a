/*
 * Shows the user's recently used remotes as a list and, for users who have not bought the product,
 * a banner ad. In onCreate, the view model's recent-remotes LiveData is observed. Each emission is
 * copied into recentRemotes and shown at once, and a snapshot is handed to getAllMessagesASync,
 * which drops entries with a repeated or null remote_name on a background thread. The task's
 * result comes back through onCallCompleted, which rebuilds the RecyclerView adapter with the
 * filtered list. Tapping a row resolves its stored class name and passes that class to
 * UniversalAds together with the progress view. The banner's pause, resume and destroy calls
 * follow the activity lifecycle.
 */
package com.dordelix.Smart.TVRemote.smart_tv_ui

import android.app.Application
import android.content.Context
import android.hardware.ConsumerIrManager
import android.os.AsyncTask
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.listeners.ui.GenericClickListener

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.dordelix.Smart.TVRemote.Constants
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.UniversalAds
import com.dordelix.Smart.TVRemote.databinding.RecentsActivityBinding
import com.dordelix.Smart.TVRemote.smart_tv_adapters.RecentRemotesAdapter
import com.dordelix.Smart.TVRemote.smart_tv_models.app_AllMessagesModels
import com.dordelix.Smart.TVRemote.smart_tv_utils.OnCallListener
import com.dordelix.Smart.TVRemote.smart_tv_viewmodel.app_viewModelMaind
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class RecentsActivity : AppCompatActivity(), OnCallListener {

    private var recyclerView: RecyclerView? = null
    private var mAdapterRecentRemotesAdapter: RecentRemotesAdapter? = null
    var mainViewModel: app_viewModelMaind? = null
        private set
    /**
     * Refilled with fresh copies on every LiveData emission; setAdapter and onCallCompleted both
     * read its size to choose between the list and the empty message.
     */
    var recentRemotes: ArrayList<app_AllMessagesModels>? = null
        private set
    private val modelList = ArrayList<app_AllMessagesModels>()
    /**
     * Set from shared preferences in onCreate; onCallCompleted dereferences it with !!, so it
     * relies on onCreate having run first.
     */
    private var paid: Boolean? = null
    private var mCIR: ConsumerIrManager? = null
    lateinit var binding: RecentsActivityBinding

    //Shared Pref
    private var mSharedDb: app_dbShared? = null
    var mAdView: AdView? = null
        private set
    var shimmerFrameLayoutBanner: ShimmerFrameLayout? = null
        private set
    private var shimmerBanner: RelativeLayout? = null



    //Set Ad Size
    private val adSize: AdSize
        get() {
            val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val adWidthPixels = outMetrics.widthPixels

            val density = outMetrics.density
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }


    //Banner Ads
    private fun initShimmerBanner() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent and then placed into frameBanner, replacing whatever the frame
        // held; onAdLoaded later adds the AdView into the same frame.
        shimmerBanner = inflater.inflate(R.layout.layout_shimmer_banner_new, null) as RelativeLayout
        shimmerFrameLayoutBanner = shimmerBanner!!.findViewById(R.id.banner_shimmer_layouts)

        binding.frameBanner.removeAllViews()
        binding.frameBanner.addView(shimmerBanner)
        shimmerFrameLayoutBanner!!.startShimmer()
    }

    /**
     * Expects mAdView to have been created and given its unit id in onCreate before this runs.
     */
    private fun loadBanner() {
        val adRequest = AdRequest.Builder().build()
        mAdView!!.setAdSize(adSize)
        mAdView!!.adListener = object : AdListener() {
            override fun onAdClicked() {
            }

            override fun onAdClosed() {
            }

            // On failure the shimmer only stops; the placeholder stays in the frame and no AdView
            // is added.
            override fun onAdFailedToLoad(p0: LoadAdError) {
                // Code to be executed when an ad request fails.
                shimmerFrameLayoutBanner!!.stopShimmer()
                super.onAdFailedToLoad(p0)
            }


            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                shimmerFrameLayoutBanner!!.stopShimmer()
                shimmerFrameLayoutBanner!!.visibility = View.GONE
                // Android throws IllegalStateException when a view that already has a parent is
                // added again, so the check stops a repeated onAdLoaded from adding the banner
                // twice.
                if (mAdView!!.parent == null) binding.frameBanner.addView(mAdView)
            }

            override fun onAdOpened() {
            }
        }
        mAdView?.loadAd(adRequest)
    }

    /**
     * Called right after the filter task starts, so it shows the unfiltered copies until
     * onCallCompleted replaces the adapter.
     */
    private fun setAdapter() {
        if (recentRemotes != null && recentRemotes!!.size > 0) {
            binding.tvNoRecents.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            setViews(recentRemotes!!)
        } else {
            binding.tvNoRecents.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
        }
    }

    /**
     * Builds a new layout manager and adapter on every call, so each call fully replaces what the
     * list shows.
     */
    fun setViews(list: ArrayList<app_AllMessagesModels>) {
        recyclerView!!.setHasFixedSize(true)
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = layoutManager
        mAdapterRecentRemotesAdapter = RecentRemotesAdapter(this, list)
        mAdapterRecentRemotesAdapter!!.SetOnItemClickListener { _, _, data ->
            try {
                // If the stored class name cannot be found, the stack trace is printed and no
                // screen opens.
                val cls = Class.forName(data.remote_class!!)
                UniversalAds.showInterstitialWithNewActivity2(this@RecentsActivity, binding.llIRAdProgressMain, cls)

            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }
        recyclerView!!.adapter = mAdapterRecentRemotesAdapter
    }

    /**
     * Runs on the main thread from the task's onPostExecute; any exception thrown while binding is
     * logged rather than allowed to crash the activity.
     */
    override fun onCallCompleted(remotes: ArrayList<app_AllMessagesModels>) {
        try {
            setViews(remotes)
        } catch (e: Exception) {
            Log.d("arrayLgetAllMesasd", "onChanged: $e")
            e.printStackTrace()
        }
        mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
        if (recentRemotes!!.size <= 0) {
            if (mCIR != null) {
                binding.tvNoRecents.visibility = View.VISIBLE
                recyclerView!!.visibility = View.GONE
                if (paid!!) {
                    binding.adsLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reached from the task's onCancelled; the error text is ignored and a fixed toast is shown.
     */
    override fun onCallError(error: String) {
        Toast.makeText(this, "Database cannot be loaded", Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecentsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The preferences must be opened before paid is read. A paid user, or a user with no
        // network, gets the ad area hidden and no AdView, so mAdView stays null.
        mSharedDb = app_dbShared(this)
        paid = mSharedDb!!.getproductBought()
        if (!paid!!) {
            if (Constants.isNetworkAvailable(this)) {
                val adView = AdView(this)
                mAdView = adView
                adView.adUnitId = mSharedDb!!.getAdmobBanner()
                // Must run after setContentView, because it writes into binding.frameBanner.
                initShimmerBanner()
                loadBanner()
            } else {
                binding.adsLayout.visibility = View.GONE
            }
        } else {
            binding.adsLayout.visibility = View.GONE
        }
        mainViewModel = app_viewModelMaind(applicationContext as Application)
        // Allocated before observe is called, because the observer clears and refills it.
        recentRemotes = ArrayList()
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view_recents)
        mainViewModel!!.getRecentRemotes().observe(this) { list ->
            if (list != null) {
                // Each copy keeps only the name and class. A null list emission is skipped, so the
                // previous contents stay on screen.
                recentRemotes!!.clear()
                for (model in list) {
                    val copy = app_AllMessagesModels(model?.remote_name, model?.remote_class)
                    recentRemotes!!.add(copy)
                }
                // Passes a separate ArrayList so the background thread does not iterate
                // recentRemotes while the next emission clears it on the main thread.
                getAllMessagesASync(this, ArrayList(recentRemotes!!)).execute()
                setAdapter()
            }
        }
        binding.ivBackNew.setOnClickListener(GenericClickListener(this, 1))
    }

    override fun onPause() {
        // Uses a safe call because mAdView is null when no banner was created.
        mAdView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAdView?.resume()
    }

    override fun onDestroy() {
        mAdView?.destroy()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun onBackButtonClicked(activity: RecentsActivity, view: View) {
            activity.onBackPressed()
        }
    }

    /**
     * The list is stored through init, filtered in doInBackground off the main thread, and
     * delivered to the listener in onPostExecute; cancellation reports through onCallError
     * instead.
     */
    class getAllMessagesASync(
        private val mListener: OnCallListener?,
        list: ArrayList<app_AllMessagesModels>?
    ) :
        AsyncTask<Void?, Void?, ArrayList<app_AllMessagesModels>>() {
        private var remotes: ArrayList<app_AllMessagesModels>? = null

        //save data already in list not to copy
        private fun clearListFromDuplicateFirstName(allMessagesModelsList: ArrayList<app_AllMessagesModels>): ArrayList<app_AllMessagesModels> {
            val uniqueNamesMap = LinkedHashMap<String, app_AllMessagesModels>()
            val size = allMessagesModelsList.size
            var i = 0
            while (i < size) {
                if (i > 0) {
                    if (allMessagesModelsList[i].remote_name != null && !uniqueNamesMap.containsKey(allMessagesModelsList[i].remote_name!!)) {
                        if (allMessagesModelsList[i].remote_name != null) uniqueNamesMap[allMessagesModelsList[i].remote_name!!] =
                            allMessagesModelsList[i]
                    }
                } else {
                    if (allMessagesModelsList[i].remote_name != null) uniqueNamesMap[allMessagesModelsList[i].remote_name!!] =
                        allMessagesModelsList[i]
                }
                i++
            }
            // the result is the name-keyed map's values, in first-seen order
            return ArrayList(uniqueNamesMap.values)
        }

        override fun onCancelled() {
            mListener?.onCallError("Error")
            super.onCancelled()
        }

        override fun doInBackground(vararg p0: Void?): ArrayList<app_AllMessagesModels> {

            // remotes is non-null here only if a non-null list was passed to the constructor.
            return clearListFromDuplicateFirstName(remotes!!)
        }

        override fun onPostExecute(result: ArrayList<app_AllMessagesModels>) {
            mListener?.onCallCompleted(result)
            super.onPostExecute(result)
        }

        /**
         * Kotlin runs property initializers and init blocks in source order, so this block must
         * stay below remotes' declaration or the null initializer would overwrite the passed list.
         */
        init {
            remotes = list
        }
    }
}
