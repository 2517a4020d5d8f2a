/*
 * Shows the permissions disclosure screen, with a yes and a no button whose taps are passed to the
 * parent fragment through the Listener interface. onAttach throws unless the fragment is nested in
 * a parent fragment that implements Listener, and onDetach clears the reference so taps that
 * arrive after detach are ignored.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.dordelix.Smart.TVRemote.R;

public class TosDisclosureFragment extends Fragment {
    /**
     * Holds the parent fragment between onAttach and onDetach, and is null outside that window.
     */
    public Listener mListener;

    public interface Listener {
        void onDisclosureYesButtonPressed();
        void onDisclosureNoButtonPressed();
    }

    @Override
        public void onAttach(Context context) {
            super.onAttach(context);

            Fragment parentFragment = getParentFragment();
            if (parentFragment == null) {
                throw new NullPointerException(
                        "TosDisclosureFragment is not attached to a parent fragment.");
            }
            if (!(parentFragment instanceof Listener)) {
                throw new ClassCastException(
                        parentFragment.toString() + " must implement TosDisclosureFragment.Listener.");
            }
            mListener = (Listener) parentFragment;
        }

    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            // Uses the same positive_button and negative_button ids as the agreement layout, with
            // its own labels set below.
            View view = inflater.inflate(R.layout.tos_disclosure_fragment, container, false);
            Button yesButton = view.findViewById(R.id.positive_button);
            yesButton.setText(R.string.disclosure_yes);
            yesButton.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            // The null check drops a tap that lands after onDetach has cleared the
                            // listener.
                            if (mListener != null) {
                                mListener.onDisclosureYesButtonPressed();
                            }
                        }
                    });

            Button noButton = view.findViewById(R.id.negative_button);
            noButton.setText(R.string.disclosure_no);
            noButton.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onDisclosureNoButtonPressed();
                            }
                        }
                    });
            return view;
        }

    @Override
        public void onDetach() {
            mListener = null;
            super.onDetach();
        }
}
