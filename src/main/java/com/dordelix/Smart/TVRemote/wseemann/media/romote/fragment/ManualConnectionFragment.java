/*
 * Shows how to find the Roku's address, and one button that opens SearchDialog where it can be
 * typed. The button's click goes through FragmentClickListener, built with this fragment and its
 * kind, to the static onButtonClick.
 */
package com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dordelix.Smart.TVRemote.R;

import app.ui.FragmentClickListener;

/** How to find the Roku's address, and the button that opens SearchDialog to type it. */
public class ManualConnectionFragment extends Fragment {

    /** FragmentClickListener kind of this fragment. */
    private static final int CLICK_KIND = 2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_roku_manual, container, false);
        // The listener is given this fragment so its static handler can reach the activity and
        // fragment manager.
        view.findViewById(R.id.roku_manual_connect_button).setOnClickListener(new FragmentClickListener(CLICK_KIND, this));
        return view;
    }

    public static void onButtonClick(ManualConnectionFragment fragment, View view) {
        // The dialog is shown on the parent fragment manager with tag "SearchDialog". The clicked
        // view is not needed, since this is the only button.
        SearchDialog.Companion.newInstance(fragment.requireActivity()).show(fragment.getParentFragmentManager(), "SearchDialog");
    }
}
