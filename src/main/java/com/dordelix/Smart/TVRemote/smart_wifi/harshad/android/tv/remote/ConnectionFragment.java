/*
 * Shows a status line and a progress spinner for the connection to the saved TV. The activity
 * pushes status numbers through updateUIState, and the last one is kept, so a view created later
 * starts in the right state.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.discovery.DeviceInfo;

/** Shows the state of the connection to the saved TV (CoreRemoteActivity's status numbers). */
public class ConnectionFragment extends Fragment {
    private TextView mStatus;
    private ProgressBar mProgress;
    /**
     * Until the first update arrives, the screen shows not connected.
     */
    private int mLastStatus = CoreRemoteActivity.DISCONNECTED;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connection, container, false);
        mStatus = view.findViewById(R.id.connection_status);
        mProgress = view.findViewById(R.id.connection_progress);
        updateUIState(mLastStatus);
        return view;
    }

    public void updateUIState(int status) {
        // Saved before the null check, so an update that comes before onCreateView is applied when
        // the view is built.
        mLastStatus = status;
        if (mStatus == null) {
            return;
        }
        DeviceInfo deviceInfo = RemotePreferences.getDeviceInfo(getContext());
        // With no saved TV the name is empty, and the connected line shows a blank name.
        String name = deviceInfo != null ? deviceInfo.getName() : "";
        // 1 connected, 2 connecting; anything else is not connected.
        if (status == 1) {
            mStatus.setText(getString(R.string.action_bar_title_connected_to, name));
        } else if (status == 2) {
            mStatus.setText(R.string.action_bar_title_connecting);
        } else {
            mStatus.setText(R.string.atv_not_connected);
        }
        // The spinner shows only while connecting (status 2) and is removed from the layout
        // otherwise.
        mProgress.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
    }
}
