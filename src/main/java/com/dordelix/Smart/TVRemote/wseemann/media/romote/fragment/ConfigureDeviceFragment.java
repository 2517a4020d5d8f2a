/*
 * Shows one device's information before the user connects to it. newInstance stores the host URL
 * in the arguments. onViewCreated queries the device's info on the io scheduler, stamps the host
 * onto the result and delivers it, or the error, on the main thread to a ConfigureDeviceCallbacks
 * object, which also receives the native ad. handleResult fills the view and enables Connect only
 * for a Device, and onButtonClick then hands that device to RokuMainActivity.connect.
 * onDestroyView ends the query and releases the ad.
 */
package com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.UniversalAds;
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.activity.RokuMainActivity;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.model.ThemeDevice;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.jaku.api.QueryRequests;
import com.jaku.model.Device;

import app.ui.ConfigureDeviceCallbacks;
import app.ui.FragmentClickListener;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One device's information, read from the device (query/device-info). Connect opens the remote
 * for it.
 */
public class ConfigureDeviceFragment extends Fragment {

    /** FragmentClickListener kind of this fragment. */
    private static final int CLICK_KIND = 0;
    private static final String ARG_HOST = "host";

    private ConfigureDeviceCallbacks callbacks;
    private Disposable query;
    /**
     * Set only by handleResult on success; onButtonClick reads it.
     */
    private Device device;
    private NativeAd nativeAd;

    public static ConfigureDeviceFragment newInstance(String host) {
        ConfigureDeviceFragment fragment = new ConfigureDeviceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_HOST, host);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_roku_configure, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        callbacks = new ConfigureDeviceCallbacks(this);
        view.findViewById(R.id.roku_connect_button).setOnClickListener(new FragmentClickListener(CLICK_KIND, this));
        String host = requireArguments().getString(ARG_HOST);
        query = Observable.fromCallable(() -> {
                    Device info = QueryRequests.queryDeviceInfo(host);
                    // The host is set on the result so it travels into connect and the saved
                    // preferences.
                    info.setHost(host);
                    return info;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(RokuMainActivity.mainThread())
                .subscribe(callbacks, callbacks);
        // This fragment's own ad slot, requested only for users who have not bought the product
        // and are online; no failure listener is attached.
        if (!new app_dbShared(requireContext()).getproductBought() && UniversalAds.isNetworkAvailable(requireContext())) {
            new AdLoader.Builder(requireContext(), new app_dbShared(requireContext()).getAdmobNative())
                    .forNativeAd(callbacks)
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a result that has not yet reached the view; the ad is released together
        // with the view.
        query.dispose();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroyView();
    }

    /** The device's information (a Device), or the error that stopped the query. */
    public static void handleResult(ConfigureDeviceFragment fragment, Object result) {
        View view = fragment.getView();
        // The view can be gone when the result lands; then nothing is done.
        if (view == null) {
            return;
        }
        view.findViewById(R.id.roku_device_progress).setVisibility(View.GONE);
        TextView name = view.findViewById(R.id.roku_device_name);
        String host = fragment.requireArguments().getString(ARG_HOST);
        // Anything but a Device, such as the query's error, shows the unreachable message and does
        // not enable Connect.
        if (!(result instanceof Device)) {
            name.setText(fragment.getString(R.string.roku_device_unreachable, host));
            return;
        }
        fragment.device = (Device) result;
        name.setText(ThemeDevice.displayName(fragment.requireContext(), fragment.device));
        ((TextView) view.findViewById(R.id.roku_device_details)).setText(fragment.getString(R.string.roku_device_details,
                fragment.device.getModelName(), fragment.device.getSerialNumber(), fragment.device.getSoftwareVersion(), host));
        // Connect is enabled only here, after device has been set.
        view.findViewById(R.id.roku_connect_button).setEnabled(true);
    }

    public static void handleNativeAd(ConfigureDeviceFragment fragment, NativeAd ad) {
        View view = fragment.getView();
        // An ad arriving with no view is destroyed rather than kept.
        if (view == null) {
            ad.destroy();
            return;
        }
        // Kept so onDestroyView can release it.
        fragment.nativeAd = ad;
        RokuMainActivity.showNativeAd(view.findViewById(R.id.roku_configure_ad), ad);
    }

    public static void onButtonClick(ConfigureDeviceFragment fragment, View view) {
        // Reads device, which handleResult stores before it enables Connect.
        Device device = fragment.device;
        ((RokuMainActivity) fragment.requireActivity()).connect(device, ThemeDevice.displayName(fragment.requireContext(), device));
    }
}
