/*
 * Shows a searchable grid of languages and saves and applies the one the user picks as the app
 * locale. onCreate builds LanguageModel items from three index-aligned string arrays, hands them
 * to LanguageAdapter, and wires a search bar whose text drives the adapter's filter. For users who
 * have not paid and have a network, a shimmer placeholder shows while an adaptive banner loads,
 * and the banner replaces it once loaded; otherwise the ad area is hidden. A pick comes back
 * through onLanguageSelected, which saves the code, updates the static value that
 * attachBaseContext reads, and refreshes the grid.
 */
package com.dordelix.Smart.TVRemote.smart_tv_ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.GridView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.facebook.shimmer.ShimmerFrameLayout
import com.ferfalk.simplesearchview.SimpleSearchView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.dordelix.Smart.TVRemote.Constants
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.databinding.ActivityLanguageBinding
import com.dordelix.Smart.TVRemote.smart_tv_adapters.LanguageAdapter
import com.dordelix.Smart.TVRemote.smart_tv_models.LanguageModel
import com.dordelix.Smart.TVRemote.smart_tv_utils.OnLanguageSelectedListener
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import com.dordelix.Smart.TVRemote.utils.MyContextWrapper

/**
 * Receives language picks from LanguageAdapter through OnLanguageSelectedListener, because
 * onCreate passes this activity to the adapter as its listener.
 */
class LanguageActivity : AppCompatActivity(), OnLanguageSelectedListener {
    lateinit var binding: ActivityLanguageBinding
    /**
     * Preference store that supplies the purchase flag and ad unit id and stores the chosen
     * language; it is created in onCreate, so any use before then would fail at the !!
     * dereferences.
     */
    private var tinyDB: app_dbShared? = null
    private val languages: ArrayList<LanguageModel> = arrayListOf()
    lateinit var langAdapter: LanguageAdapter
    private var paid = false
    /**
     * Three lists filled from resource arrays and read by a shared index, so entry i of each list
     * describes the same language.
     */
    private var languageName: ArrayList<String> = arrayListOf()
    private var languageCode: ArrayList<String> = arrayListOf()
    private var countryCode: ArrayList<String> = arrayListOf()
    /**
     * Stays null when the user has paid or no network was found, which is why the lifecycle
     * methods call it with ?.
     */
    var mAdView : AdView? = null
    private var shimmerBanner: RelativeLayout? = null
    var shimmerFrameLayoutBanner: ShimmerFrameLayout? = null


    /**
     * Runs before onCreate, so it can only use the static Constants.selectedLangCode; the wrapped
     * context makes resources resolve in that language.
     */
    override fun attachBaseContext(newBase: Context) {
        val lang = Constants.selectedLangCode
        super.attachBaseContext(MyContextWrapper.wrap(newBase, lang))
    }

    /**
     * Reloads the three visible strings from resources so they follow a new locale when the
     * activity receives a configuration change instead of being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        binding.tvTitle.text=resources.getString(R.string.universal_tv_remote)
        binding.tvSubLang.text=resources.getString(R.string.change_your_language)
        binding.searchBg.setText(resources.getString(R.string.search_language))
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        var lv = findViewById<GridView>(R.id.gvLangCode)
        tinyDB =app_dbShared(this)
        // getproductBought returns a nullable flag; the two !! operators throw if the store or the
        // flag is null.
        paid = tinyDB!!.getproductBought()!!
        // Ads load only for unpaid users with a network connection; in both other cases the ad
        // container is hidden.
        if(!paid)
        {
            if (Constants.isNetworkAvailable(this))
            {

                mAdView = AdView(this)
                mAdView!!.setAdUnitId(tinyDB!!.getAdmobBanner())
                // The placeholder must exist before loadBanner runs, because the listener
                // callbacks dereference shimmerFrameLayoutBanner with !!.
                initShimmerBanner()
                loadBanner()
            }
            else
            {
                binding.adsLayout.visibility = View.GONE
            }

        }
        else
        {
            binding.adsLayout.visibility = View.GONE
        }


        var langName = resources.getStringArray(R.array.languages_array)
        var langcode = resources.getStringArray(R.array.languages_codes_array)
        var contryCode = resources.getStringArray(R.array.languages_array_country_codes)
        languageName.addAll(langName)
        languageCode.addAll(langcode)
        countryCode.addAll(contryCode)

        // Index i pairs the i-th entries of the three arrays; if either code array is shorter than
        // languages_array, the lookup throws IndexOutOfBoundsException.
        languageName.forEachIndexed { index, language ->
            val lang = languageName[index]
            val code = languageCode[index]
            val countryCode = countryCode[index]
            val languageModel = LanguageModel(lang,code,countryCode)
            languages.add(languageModel)
        }
        // The adapter receives the preference store and this activity as its listener, so taps
        // come back through onLanguageSelected.
        langAdapter=LanguageAdapter(this,languages,tinyDB!!,this)
        lv.adapter=langAdapter

        binding.ivBackNew.setOnClickListener{
            onBackPressed()
        }
        // Switches between the static search label and the live SimpleSearchView; when the search
        // view is shown, it also opens for input.
        binding.searchRel.setOnClickListener {
            if (binding.searchBg.visibility == View.VISIBLE) {
                binding.searchBg?.visibility = View.GONE
                binding.searchView?.visibility = View.VISIBLE
                binding.searchView?.isFocusable = true
                binding.searchView?.showSearch()
            } else {
                binding.searchBg?.visibility = View.VISIBLE
                binding.searchView?.visibility = View.GONE
            }
        }
        binding.searchView?.setHint("Search..")

        binding.searchView?.enableVoiceSearch(false)
        binding.searchView?.setOnSearchViewListener(object : SimpleSearchView.SearchViewListener {
            // Filtering with an empty string and showing searchBg again puts the screen back in
            // the state it had before search was tapped.
            override fun onSearchViewClosed() {
                Log.d("onSearchViewShown", "onSearchViewClosed: ")
                langAdapter.filter.filter("")
                binding.searchView?.closeSearch()
                if(binding.searchBg.visibility == View.GONE)
                    binding.searchBg?.visibility = View.VISIBLE
            }

            override fun onSearchViewClosedAnimation() {
                Log.d("onSearchViewShown", "onSearchViewClosedAnimation: ")
            }

            override fun onSearchViewShown() {
                Log.d("onSearchViewShown", "onSearchViewShown: ")
            }

            override fun onSearchViewShownAnimation() {
                Log.d("onSearchViewShown", "onSearchViewShownAnimation: ")
            }
        })
        binding.searchView?.setOnQueryTextListener(object : SimpleSearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                Log.d("SimpleSearchView", "Submit:$query")
                return false
            }
            override fun onQueryTextChange(newText: String): Boolean {
                Log.d("SimpleSearchView", "Text changed:$newText")
                // Both branches send the current text to the filter, so an emptied box sends the
                // same empty string that the close and clear handlers use.
                if(newText != "") langAdapter.filter.filter(newText) else langAdapter.filter.filter("")
                return false
            }
            override fun onQueryTextCleared(): Boolean {
                langAdapter.filter.filter("")
                return false
            }
        })
    }

    private fun initShimmerBanner() {
        // The placeholder replaces anything already in frameBanner and keeps animating until the
        // ad listener stops it.
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        shimmerBanner =  inflater.inflate(R.layout.layout_shimmer_banner_new, null) as RelativeLayout
        shimmerFrameLayoutBanner = shimmerBanner!!.findViewById(R.id.banner_shimmer_layouts)
        binding.frameBanner.removeAllViews()
        binding.frameBanner.addView(shimmerBanner)
        shimmerFrameLayoutBanner!!.startShimmer()
    }
    private fun getAdSize(): AdSize {
        // Determine the screen width to use for the ad width.
        val display = (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // Converts the pixel width to dp, because the adaptive size API takes dp; for example,
        // 1080 px at density 2.75 gives 392.7, which is truncated to 392.
        val adWidth = (outMetrics.widthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    private fun loadBanner() {
        val adRequest = AdRequest.Builder().build()

        val adSize = getAdSize()
        // Set the adaptive ad size on the ad view.
        mAdView!!.setAdSize(adSize)

        // mAdView is added to frameBanner only after a successful load, so the placeholder stays
        // in view until then.
        mAdView!!.setAdListener(object : AdListener() {
            override fun onAdClosed() {
            }

            // On failure the animation stops, but the placeholder stays in the frame.
            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Code to be executed when an ad request fails.
                shimmerFrameLayoutBanner!!.stopShimmer()
                super.onAdFailedToLoad(adError)
            }

            override fun onAdOpened() {
            }

            override fun onAdClicked() {
            }

            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                shimmerFrameLayoutBanner!!.stopShimmer()
                shimmerFrameLayoutBanner!!.visibility = View.GONE
                // The parent check stops a second onAdLoaded from adding the same view again,
                // which Android rejects with IllegalStateException.
                if (mAdView!!.parent == null) binding.frameBanner.addView(mAdView)
            }
        })

        // Start loading the ad in the background.
        mAdView?.loadAd(adRequest)
    }

    /**
     * Saves the code for later launches, sets the static value that attachBaseContext reads,
     * applies it through Constants.setLocale, then redraws the grid.
     */
    override fun onLanguageSelected(model:LanguageModel) {
        tinyDB!!.setLang(model.languageCode)
        Constants.selectedLangCode=model.languageCode
        Constants.setLocale(model.languageCode, this)
        langAdapter.notifyDataSetChanged()
    }

    /**
     * These methods forward the activity lifecycle to the banner so it pauses, resumes and is
     * released along with the screen; each call is skipped when mAdView is null.
     */
    override fun onPause() {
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
}
