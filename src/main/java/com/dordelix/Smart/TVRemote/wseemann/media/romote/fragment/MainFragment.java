/*
 * Lists the Roku devices on the network and opens the one the user taps. Each time the view is
 * created, startSearch runs findDevices on an I/O thread and hands the device list or the error to
 * consumers built with this fragment and a kind number, on the main thread. The static handlers
 * take the fragment as their first argument, so the shared listener classes can call back into it.
 * The adapter outlives the view, so the list survives view recreation. The disposables are cleared
 * when a search restarts or the view is destroyed.
 */
package com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.activity.RokuMainActivity;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.adapter.DeviceAdapter;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.model.ThemeDevice;
import com.jaku.api.DeviceRequests;
import com.jaku.api.QueryRequests;
import com.jaku.model.Device;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.ui.FragmentClickListener;
import app.ui.FragmentItemClickListener;
import app.ui.MainFragmentConsumer;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The Roku devices on the network: an SSDP search, then each device's information for its name.
 * A tap opens the device; "search again" repeats the search; "enter address" opens
 * ManualConnectionFragment.
 */
public class MainFragment extends Fragment {

    /** FragmentClickListener and FragmentItemClickListener kinds for this fragment. */
    private static final int CLICK_KIND = 1;
    /** MainFragmentConsumer kinds: 0 takes the device list, 1 the search error. */
    private static final int LIST_LOADED = 0;
    private static final int SEARCH_FAILED = 1;

    /**
     * Holds the one running search. Clearing it disposes a pending search before its result can
     * touch views that are gone or a list that a newer search has replaced.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created only when null in onViewCreated, so it lives as long as the fragment. The static
     * handlers dereference it without a check, so they must not run before the first
     * onViewCreated.
     */
    private DeviceAdapter adapter;
    private TextView statusText;
    private View progress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate with this fragment as lifecycle owner. A rename only needs the
        // rows redrawn, because each row's name is looked up again through
        // ThemeDevice.displayName, which reads the custom name. The adapter can still be null if
        // no view was made yet.
        getParentFragmentManager().setFragmentResultListener(EditDeviceNameDialog.RESULT_RENAMED, this,
                (key, result) -> {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_roku_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        statusText = view.findViewById(R.id.roku_status_text);
        progress = view.findViewById(R.id.roku_search_progress);
        ListView list = view.findViewById(R.id.roku_device_list);
        if (adapter == null) {
            adapter = new DeviceAdapter();
        }
        list.setAdapter(adapter);
        list.setOnItemClickListener(new FragmentItemClickListener(CLICK_KIND, this));
        view.findViewById(R.id.roku_refresh_button).setOnClickListener(new FragmentClickListener(CLICK_KIND, this));
        view.findViewById(R.id.roku_manual_button).setOnClickListener(new FragmentClickListener(CLICK_KIND, this));
        // Every view creation searches again, including when the fragment comes back from the back
        // stack with its old list.
        startSearch();
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    private void startSearch() {
        // Drops any earlier search still running, so its late result cannot overwrite this one's.
        disposables.clear();
        statusText.setText(R.string.roku_searching);
        progress.setVisibility(View.VISIBLE);
        // findDevices blocks on the network (SSDP wait, then one HTTP query per device), so it
        // runs on the io scheduler and only the result returns to the main thread.
        disposables.add(Observable.fromCallable(MainFragment::findDevices)
                .subscribeOn(Schedulers.io())
                .observeOn(RokuMainActivity.mainThread())
                .subscribe(new MainFragmentConsumer(this, LIST_LOADED), new MainFragmentConsumer(this, SEARCH_FAILED)));
    }

    /** SSDP search; each device found is asked for its information (name, model). */
    private static List<Device> findDevices() throws IOException {
        List<Device> devices = new ArrayList<>();
        // An IOException from discovery itself leaves findDevices and goes to the error consumer.
        // A failure of one device's query is caught below and does not stop the loop.
        for (Device found : DeviceRequests.discoverDevices()) {
            try {
                Device device = QueryRequests.queryDeviceInfo(found.getHost());
                // The parsed device-info carries no host of its own (DeviceParser sets none), so
                // the discovered base URL is copied over; taps and display names depend on it.
                device.setHost(found.getHost());
                devices.add(device);
            } catch (IOException e) {
                // A device that does not answer device-info is still listed, with only what
                // discovery gave it (host, maybe serial). Its display name then falls back to the
                // host.
                devices.add(found);
            }
        }
        return devices;
    }

    /**
     * The list arrives untyped from the consumer. Each element is cast to Device, so anything else
     * throws ClassCastException. An empty list still replaces the old rows and shows the
     * no-devices text.
     */
    public static void onListLoaded(MainFragment fragment, List list) {
        fragment.progress.setVisibility(View.GONE);
        List<ThemeDevice> devices = new ArrayList<>();
        for (Object device : list) {
            devices.add(new ThemeDevice((Device) device));
        }
        fragment.adapter.setDevices(devices);
        fragment.statusText.setText(devices.isEmpty() ? R.string.roku_no_devices : R.string.roku_devices_found);
    }

    /** The search failed (no network, no multicast): say so; the address can still be typed. */
    public static void onSearchFailed(MainFragment fragment, Object result) {
        fragment.progress.setVisibility(View.GONE);
        // String.valueOf keeps a Throwable with no message from failing here; the text then reads
        // "null".
        String reason = result instanceof Throwable ? String.valueOf(((Throwable) result).getMessage()) : String.valueOf(result);
        fragment.statusText.setText(fragment.getString(R.string.roku_search_failed, reason));
    }

    /**
     * Both buttons share one listener kind, so the view id tells them apart; any other id does
     * nothing.
     */
    public static void onViewClick(MainFragment fragment, View view) {
        int id = view.getId();
        if (id == R.id.roku_refresh_button) {
            fragment.startSearch();
        } else if (id == R.id.roku_manual_button) {
            ((RokuMainActivity) fragment.requireActivity()).showManualConnection();
        }
    }

    /**
     * position indexes the adapter's current list; the row id is not used.
     */
    public static void onListItemClick(MainFragment fragment, AdapterView adapterView, View view, int position, long id) {
        ThemeDevice device = fragment.adapter.getItem(position);
        ((RokuMainActivity) fragment.requireActivity()).showDevice(device.getDevice().getHost());
    }
}
