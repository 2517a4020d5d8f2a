/*
 * Hosts the Roku screens in roku_content and serves as the navigation hub the fragments call. show
 * pushes a fragment onto the back stack, showDeviceList pops back to the first screen, and connect
 * saves the chosen device before opening the remote. The selected device's host and name live in
 * the roku_remote preferences, which the static getters read so any fragment can find the host
 * without holding this activity. The activity also loads one native ad for users who have not
 * bought the product, and showNativeAd is shared with ConfigureDeviceFragment for its own slot.
 */
package com.dordelix.Smart.TVRemote.wseemann.media.romote.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.UniversalAds;
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.ChannelFragment;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.ConfigureDeviceFragment;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.MainFragment;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.ManualConnectionFragment;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.RemoteFragment;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.SearchDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jaku.model.Device;

import app.ads.RokuAndTvNativeAdRouter;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The Roku remote: the device list first (MainFragment), then a device's information
 * (ConfigureDeviceFragment), its remote (RemoteFragment) and channels (ChannelFragment). A typed
 * address comes from SearchDialog, whose listener this activity is.
 */
public class RokuMainActivity extends AppCompatActivity implements SearchDialog.SearchDialogListener {

    /** ECP's port, used when a typed address names none. */
    public static final int ECP_PORT = 8060;
    /** RokuAndTvNativeAdRouter sends every event outside 0 to 11 here. */
    private static final int NATIVE_AD_EVENT = 12;

    private static final String PREFS = "roku_remote";
    private static final String KEY_HOST = "host";
    private static final String KEY_NAME = "name";

    /**
     * The ad shown in roku_native_ad; onNativeAdLoaded replaces it and onDestroy releases it.
     */
    private NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roku_main);
        Toolbar toolbar = findViewById(R.id.roku_toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.roku_title);
        // On recreation the fragment manager restores its fragments itself; adding MainFragment
        // again would place a second copy over them.
        if (savedInstanceState == null) {
            // MainFragment is not put on the back stack, so it stays as the bottom screen that
            // showDeviceList returns to.
            getSupportFragmentManager().beginTransaction().replace(R.id.roku_content, new MainFragment()).commit();
        }
        // No ad request is made for users who bought the product or when offline.
        if (!new app_dbShared(this).getproductBought() && UniversalAds.isNetworkAvailable(this)) {
            loadNativeAd();
        }
    }

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    private void loadNativeAd() {
        AdLoader adLoader = new AdLoader.Builder(this, new app_dbShared(this).getAdmobNative())
                .forNativeAd(new RokuAndTvNativeAdRouter(this, NATIVE_AD_EVENT))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load hides the ad container so it takes no room.
                        findViewById(R.id.roku_native_ad).setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void onNativeAdLoaded(RokuMainActivity activity, NativeAd ad) {
        // The ad may arrive after the activity closed; it is then released instead of shown.
        if (activity.isDestroyed()) {
            ad.destroy();
            return;
        }
        // The old ad is destroyed before the new one is kept, so only one is held.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = ad;
        showNativeAd(activity.findViewById(R.id.roku_native_ad), ad);
    }

    /** Fills the app's native ad view with the ad and shows it in the container. */
    public static void showNativeAd(ViewGroup container, NativeAd ad) {
        // Inflated with the container as parent for layout parameters but not attached; it is
        // attached once the container has been emptied.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.native_ad_layout_admob, container, false);
        TextView headline = adView.findViewById(R.id.ad_headline_txt);
        headline.setText(ad.getHeadline());
        adView.setHeadlineView(headline);
        TextView body = adView.findViewById(R.id.ad_body_txt);
        body.setText(ad.getBody());
        adView.setBodyView(body);
        adView.setCallToActionView(adView.findViewById(R.id.btn_ad_call_toaction));
        // Called after the headline, body and call-to-action views are registered.
        adView.setNativeAd(ad);
        container.removeAllViews();
        container.addView(adView);
        // Made visible here because an earlier failed load may have hidden the container.
        container.setVisibility(View.VISIBLE);
    }

    /** SearchDialog's connect: an empty address is refused, else the device at it is shown. */
    @Override
    public void onSearch(String ipAddress) {
        // A null or blank address becomes empty and is refused with a toast.
        String address = ipAddress == null ? "" : ipAddress.trim();
        if (address.isEmpty()) {
            Toast.makeText(this, R.string.roku_enter_ip, Toast.LENGTH_SHORT).show();
            return;
        }
        if (address.indexOf(':') < 0) {
            address = address + ":" + ECP_PORT;
        }
        showDevice("http://" + address + "/");
    }

    public void showManualConnection() {
        show(new ManualConnectionFragment());
    }

    public void showDevice(String host) {
        show(ConfigureDeviceFragment.newInstance(host));
    }

    /** Remembers the device the remote talks to and opens the remote. */
    public void connect(Device device, String name) {
        // apply() updates the in-memory preferences at once and writes to disk later, so
        // RemoteFragment sees the new host as soon as it reads it.
        getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                .putString(KEY_HOST, device.getHost()).putString(KEY_NAME, name).apply();
        show(new RemoteFragment());
    }

    public void showChannels() {
        show(new ChannelFragment());
    }

    /** Back to the device list, the first screen. */
    public void showDeviceList() {
        // A null name with INCLUSIVE empties the whole back stack, leaving MainFragment, which was
        // never on it.
        getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void show(Fragment fragment) {
        // Each screen replaces the current one and goes on the back stack, so Back returns to the
        // previous screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.roku_content, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** The ECP base URL of the device connected last, or null. */
    public static String getSelectedHost(Context context) {
        // Null until connect has run once; the stored value outlives the activity.
        return prefs(context).getString(KEY_HOST, null);
    }

    public static String getSelectedName(Context context) {
        return prefs(context).getString(KEY_NAME, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, MODE_PRIVATE);
    }

    /** Delivers Rx results on the main thread. */
    public static Scheduler mainThread() {
        // Each task is posted to the main looper, so it runs after the current main-thread work
        // and never inline.
        Handler handler = new Handler(Looper.getMainLooper());
        return Schedulers.from(handler::post);
    }
}
