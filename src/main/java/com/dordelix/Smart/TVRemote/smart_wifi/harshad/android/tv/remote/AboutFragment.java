/*
 * Builds the About screen: it inflates its layout, fills the version line from the app name and
 * the installed package's version name, and sends clicks on the licences entry to the hosting
 * activity.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dordelix.Smart.TVRemote.R;

/** The app's name and version, and the way to the open source licences. */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Starts empty so that, if the package manager cannot find this package, the version line
        // still shows with a blank version.
        String version = "";
        try {
            version = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ((TextView) view.findViewById(R.id.about_version)).setText(
                getString(R.string.atv_about_version, getString(R.string.app_name), version));
        // The cast means this fragment must sit in a CoreRemoteActivity; any other host throws
        // ClassCastException when the entry is clicked.
        view.findViewById(R.id.about_licenses).setOnClickListener(
                v -> ((CoreRemoteActivity) requireActivity()).onOpenSourceLicenses());
        return view;
    }
}
