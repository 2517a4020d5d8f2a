/*
 * Shows the terms-of-service agreement screen. It inflates a layout, fills two text views with
 * HTML built from policy page URLs so their links can be tapped, and passes its yes and no button
 * taps to the parent fragment through the Listener interface. onAttach throws if there is no
 * parent fragment or if the parent does not implement Listener. The buttons group is kept as a
 * shared view so the parent can animate it into the next screen, and it exists only after
 * onCreateView has run.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dordelix.Smart.TVRemote.R;

public class TosAgreementFragment extends Fragment {
    /**
     * Set to the parent fragment in onAttach and cleared in onDetach; the click handlers skip the
     * callback while it is null.
     */
    public Listener mListener;
    private View mSharedView;

    public interface Listener {
        void onAgreementYesButtonPressed();
        void onAgreementNoButtonPressed();
    }

    /**
     * Throws rather than returning null when called before onCreateView has stored the buttons
     * group, so a caller building a shared-element transition must wait until this fragment's view
     * exists.
     */
    public View getSharedView() {
        if (mSharedView == null) {
            throw new NullPointerException("Shared view is null.");
        }
        return mSharedView;
    }

    @Override
        public void onAttach(Context context) {
            super.onAttach(context);

            Fragment parentFragment = getParentFragment();
            if (parentFragment == null) {
                throw new NullPointerException(
                        "TosAgreementFragment is not attached to a parent fragment.");
            }
            if (!(parentFragment instanceof Listener)) {
                throw new ClassCastException(
                        parentFragment.toString() + " must implement TosAgreementFragment.Listener.");
            }
            mListener = (Listener) parentFragment;
        }

    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.tos_agreement_fragment, container, false);
            TextView linksTextView = view.findViewById(R.id.tos_agreement_links);
            // Page types: 1 = terms of service, 2 = privacy policy, 3 = learn more
            linksTextView.setText(Html.fromHtml(getString(
                            R.string.tos_agreement_links,
                            TosUtils.getURL(getActivity(), 1),
                            TosUtils.getURL(getActivity(), 2))));
            // Without a LinkMovementMethod, the anchors produced by Html.fromHtml are shown but do
            // not respond to taps.
            linksTextView.setMovementMethod(LinkMovementMethod.getInstance());

            TextView learnMoreTextView = view.findViewById(R.id.tos_learn_more);
            learnMoreTextView.setText(Html.fromHtml(getString(
                            R.string.tos_learn_more, TosUtils.getURL(getActivity(), 3))));
            learnMoreTextView.setMovementMethod(LinkMovementMethod.getInstance());

            mSharedView = view.findViewById(R.id.buttons_group);

            Button yesButton = view.findViewById(R.id.positive_button);
            yesButton.setText(R.string.tos_yes);
            yesButton.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            if (mListener != null) {
                                // The learn-more text is hidden first, so it is already gone when
                                // the parent's handler starts replacing this fragment.
                                learnMoreTextView.setVisibility(View.GONE);
                                mListener.onAgreementYesButtonPressed();
                            }
                        }
                    });

            Button noButton = view.findViewById(R.id.negative_button);
            noButton.setText(R.string.tos_no);
            noButton.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onAgreementNoButtonPressed();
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
