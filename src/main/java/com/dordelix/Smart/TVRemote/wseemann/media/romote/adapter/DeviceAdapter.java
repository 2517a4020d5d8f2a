/*
 * Backs the Roku device list with its own copy of the devices. setDevices replaces that copy and
 * redraws the list. getView fills a recycled or new row with the device's name and details and
 * attaches a rename listener carrying that row's device. onRenameClick finds the hosting activity
 * from the clicked view and opens EditDeviceNameDialog for the device's host with its current
 * name.
 */
package com.dordelix.Smart.TVRemote.wseemann.media.romote.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.EditDeviceNameDialog;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.model.ThemeDevice;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ClickDispatcher;

/** Rows of the device list: name and model; the row's button renames the device. */
public class DeviceAdapter extends BaseAdapter {

    /** ClickDispatcher kind of the rename button. */
    private static final int RENAME_KIND = 4;

    /**
     * A separate list: later changes to the list passed to setDevices do not show until the next
     * call.
     */
    private final List<ThemeDevice> devices = new ArrayList<>();

    public void setDevices(List<ThemeDevice> list) {
        devices.clear();
        devices.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public ThemeDevice getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever setDevices reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roku_device, parent, false);
        ThemeDevice device = getItem(position);
        ((TextView) row.findViewById(R.id.roku_item_name)).setText(device.getName(parent.getContext()));
        ((TextView) row.findViewById(R.id.roku_item_details)).setText(device.getDetails());
        // A new listener on every bind, so a recycled row never renames the device it showed
        // before.
        row.findViewById(R.id.roku_item_edit).setOnClickListener(new ClickDispatcher(this, device, RENAME_KIND));
        return row;
    }

    public static void onRenameClick(DeviceAdapter adapter, ThemeDevice device, View view) {
        Context context = view.getContext();
        // The view's context can be a wrapper around the activity, and walking getBaseContext
        // reaches it; a chain that ends in a context that is neither a wrapper nor a
        // FragmentActivity makes the cast throw ClassCastException.
        while (!(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        FragmentActivity activity = (FragmentActivity) context;
        EditDeviceNameDialog.newInstance(device.getDevice().getHost(), device.getName(activity))
                .show(activity.getSupportFragmentManager(), EditDeviceNameDialog.TAG);
    }
}
