/*
 * Shows a two-page remote layout in a ViewPager with tabs, and shows a native ad in a placeholder
 * unless the stored purchase flag is set. onCreate reads app_dbShared first. If there is no
 * purchase and the network is available, it puts a shimmer placeholder in place and starts an
 * AdLoader. A loaded ad comes back through the companion's onNativeAdLoaded, which replaces the
 * placeholder content with a populated NativeAdView. The nativeAd field holds the ad on screen: it
 * is destroyed whenever a new ad replaces it, and again in onDestroy. IRDialog shows a custom
 * dialog when no IR emitter is found.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.more_tv

import app.ads.RokuAndTvNativeAdRouter
import clicks.ViewHelper
import app.dialog.CommonUtils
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
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Wharfedale1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Wharfedale2
import com.dordelix.Smart.TVRemote.smart_tv_htc.ItemFragment
import com.dordelix.Smart.TVRemote.smart_tv_htc.ViewPagerAdapter
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.ArrayList

public class Wharfadele : AppCompatActivity() {
   /**
    * Set at the start of onCreate. initShimmerNative and handleNativeAd both reach the placeholder
    * through it, so they must not run before onCreate.
    */
   public lateinit var binding: ActivityAiwaTvBinding

   private var mViewPager: ViewPager? = null

   private var mCIR: ConsumerIrManager? = null

   /**
    * One dialog helper per activity, created together with the activity.
    */
   private var alert: Wharfadele.IRDialog = Wharfadele.IRDialog()

   private var shimmerNative: RelativeLayout? = null

   /**
    * Null until initShimmerNative runs. The failure listener unwraps it with !!, so refreshAd may
    * only be called after initShimmerNative, which is the order onCreate uses.
    */
   public var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
      private set

   /**
    * The ad shown now; handleNativeAd replaces it and destroys the one before.
    */
   private var nativeAd: NativeAd? = null

   override fun onDestroy() {
      nativeAd?.destroy()
      // Clearing it means a later handleNativeAd call finds null and does not destroy the same ad
      // twice.
      nativeAd = null
      super.onDestroy()
   }

   private var appDB: app_dbShared? = null

   /**
    * Set once in onCreate from getproductBought, just before it is unwrapped.
    */
   private var paid: Boolean? = null

   private fun initShimmerNative() {
      val inflater: LayoutInflater? = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?;
      // The layout is inflated with a null parent; the !! on the next line throws if the result is
      // null.
      this.shimmerNative = ViewHelper.inflateView(inflater, R.layout.shimmer_layout_native, null, "null cannot be cast to non-null type android.widget.RelativeLayout") as RelativeLayout?;
      this.shimmerFrameLayoutNative = this.shimmerNative!!.findViewById<ShimmerFrameLayout>(R.id.shimmer_layout);
      // Clears the placeholder so only the shimmer shows; handleNativeAd clears it again when the
      // ad arrives.
      this.binding.flAdplaceholderaiwa.removeAllViews();
      this.binding.flAdplaceholderaiwa.addView(this.shimmerNative);
      this.shimmerFrameLayoutNative!!.startShimmer();
   }

   /**
    * Each optional asset is either bound and set VISIBLE or set INVISIBLE. setNativeAd runs last
    * so that the asset views are registered before the SDK takes the ad.
    */
   private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
      val mediaView: MediaView = ViewHelper.bindAdViews(
         adView,
         R.id.ad_headline,
         R.id.ad_advertiser,
         R.id.ad_body,
         R.id.ad_media
      ) as MediaView;
      val headlineView: TextView? = ViewHelper.bindMediaAndCallToAction(
         adView, mediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView"
      ) as TextView?;
      // Whether the body is shown follows whether bindHeadline returns null. The !! throws if the
      // call-to-action lookup gave no view.
      if (ViewHelper.bindHeadline(nativeAd, headlineView!!) == null) {
         // INVISIBLE, so a missing asset still keeps its space in the layout.
         ViewHelper.setBodyVisibility(adView, View.INVISIBLE);
      } else {
         ViewHelper.bindBodyTextAndVisibility(nativeAd, adView.getBodyView() as TextView, adView, View.VISIBLE);
      }

      if (nativeAd.getAdvertiser() == null) {
         ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE);
      } else {
         ViewHelper.bindAdvertiser(nativeAd, adView.getAdvertiserView() as TextView, adView, View.VISIBLE);
      }

      if (nativeAd.getMediaContent() == null) {
         ViewHelper.setMediaVisibility(adView, View.INVISIBLE);
      } else {
         ViewHelper.bindMediaContent(adView.getMediaView(), "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", nativeAd, adView, View.VISIBLE);
      }

      if (nativeAd.getCallToAction() == null) {
         ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE);
      } else {
         (adView.getCallToActionView() as Button).setText(nativeAd.getCallToAction());
      }

      adView.setNativeAd(nativeAd);
   }

   private fun refreshAd() {
      // appDB is set in onCreate before refreshAd runs; the stored value is passed to
      // AdLoader.Builder as the ad unit id.
      val admobNative = this.appDB!!.getAdmobNative();
      val builder: AdLoader.Builder = AdLoader.Builder(this, admobNative);
      builder.forNativeAd(RokuAndTvNativeAdRouter(this, 10));
      // Video ads start muted.
      val videoOptions: VideoOptions = VideoOptions.Builder().setStartMuted(true).build();
      val adOptions: NativeAdOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
      builder.withNativeAdOptions(adOptions);
      val adLoader: AdLoader = builder.withAdListener(
         object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
               val shimmer: ShimmerFrameLayout? = this@Wharfadele.shimmerFrameLayoutNative;
               // The shimmer is hidden but stays attached to the placeholder.
               shimmer!!.setVisibility(View.GONE);
               super.onAdFailedToLoad(adError);
            }
         }
      ).build();
      ViewHelper.loadAdRequest(adLoader);
   }

   public open override fun onBackPressed() {
      super.onBackPressed();
   }

   public override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState);
      val inflatedBinding: ActivityAiwaTvBinding = ActivityAiwaTvBinding.inflate(this.getLayoutInflater());
      this.binding = inflatedBinding;
      this.setContentView(this.binding.getRoot());
      // A duration of 0 is Toast.LENGTH_SHORT.
      Toast.makeText(this, "Check connection by pressing Power Button", 0).show();
      this.appDB = app_dbShared(this);
      this.paid = this.appDB!!.getproductBought();
      // Three cases. Not bought and online: shimmer, then the ad request. Not bought and offline:
      // hide llNativeAd. Bought: hide llNativeAd as well.
      if (!this.paid!!) {
         if (Constants.isNetworkAvailable(this)) {
            // Must come before refreshAd, since the failure listener reads the shimmer field.
            this.initShimmerNative();
            this.refreshAd();
         } else {
            // llNativeAd is nullable in the binding, so the visibility check
            // is skipped when the view is absent.
            if (this.binding.llNativeAd?.getVisibility() == View.VISIBLE) {
               this.binding.llNativeAd?.setVisibility(View.GONE);
            }
         }
      } else {
         if (this.binding.llNativeAd?.getVisibility() == View.VISIBLE) {
            this.binding.llNativeAd?.setVisibility(View.GONE);
         }
      }

      // Any exception from the service lookup or the dialog is printed and swallowed, so the pager
      // setup below still runs.
      try {
         val irManager: ConsumerIrManager? = this.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?;
         this.mCIR = irManager;
         // A null ConsumerIrManager leaves hasEmitter null, which counts as no emitter; the dialog
         // is shown then too, as when the service exists and reports no emitter.
         val hasEmitter: Boolean? = if (irManager != null) irManager.hasIrEmitter() else null;
         if (hasEmitter != true) {
            this.alert.showDialog(this);
         }
      } catch (e: Exception) {
         e.printStackTrace();
      }

      // Two pages, each paired with the title string given here.
      val fragments: ArrayList<ItemFragment> = ArrayList();
      fragments.add(ItemFragment(Wharfedale1(), "WHARFADELE 1"));
      fragments.add(ItemFragment(Wharfedale2(), "WHARFADELE 2"));
      this.mViewPager = this.findViewById<ViewPager>(R.id.my_viewpager);
      // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed; the other
      // stays at most started.
      val adapter: ViewPagerAdapter = ViewPagerAdapter(this.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
      var pager: ViewPager? = this.mViewPager;
      if (pager != null) {
         pager.setAdapter(adapter);
      }

      pager = this.mViewPager;
      if (pager != null) {
         pager.setCurrentItem(0);
      }

      pager = this.mViewPager;
      if (pager != null) {
         // With a limit of 6 and only two pages, both pages stay attached.
         pager.setOffscreenPageLimit(6);
      }

      // Builds the tabs from the pager's adapter, so it must run after setAdapter; a null pager is
      // passed on as is.
      this.binding.tabLayout.setupWithViewPager(this.mViewPager);
   }

   public companion object {
      // Called by the native ad listener once an ad has loaded.
      @JvmStatic
      public fun onNativeAdLoaded(activity: Wharfadele, unifiedNativeAd: NativeAd) {
         handleNativeAd(activity, unifiedNativeAd);
      }

      /**
       * The order matters: destroy the old ad, store the new one, inflate a fresh NativeAdView,
       * populate it, then swap it into the placeholder. The swap removes either the shimmer or the
       * previous ad view.
       */
      private fun handleNativeAd(activity: Wharfadele, unifiedNativeAd: NativeAd) {
         val inflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
         val previousAd: NativeAd? = activity.nativeAd;
         if (previousAd != null) {
            previousAd.destroy();
         }

         activity.nativeAd = unifiedNativeAd;
         val adView: NativeAdView = inflater.inflate(R.layout.unified_native_yellow, null) as NativeAdView;
         activity.populateNativeAdExit(unifiedNativeAd, adView);
         activity.binding.flAdplaceholderaiwa.removeAllViews();
         activity.binding.flAdplaceholderaiwa.addView(adView);
      }
   }

   class IRDialog {
      public fun showDialog(context: Context?) {
         // A null context throws here before any dialog is built.
         val dlg: Dialog = Dialog(context!!);
         // The inner calls set up the dialog's window with no title and the custom_noir_dialog
         // layout, make its background transparent, and return the btnContinue view as a Button;
         // setupIrButton receives that button with the context, the dialog and 24.
         CommonUtils.setupIrButton(
            context,
            dlg,
            24,
            ViewHelper.applyDialogBackground(Color.TRANSPARENT, ViewHelper.setupDialogWindow(dlg, Window.FEATURE_NO_TITLE, false, R.layout.custom_noir_dialog), dlg, R.id.btnContinue) as Button?
         );
      }

      public companion object {
         // Click handler of the dialog's continue button.
         @JvmStatic
         fun onContinueClick(context: Context, dialog: Dialog, view: View?) {
            continueToMain(context, dialog, view);
         }

         private fun continueToMain(context: Context, dialog: Dialog, view: View?) {
            ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, MainActivity::class.java);
         }
      }
   }
}
