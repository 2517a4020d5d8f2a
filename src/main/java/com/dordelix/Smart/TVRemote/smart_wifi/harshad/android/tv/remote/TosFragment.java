package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.content.Context;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dordelix.Smart.TVRemote.R;

/**
 * Hosts the two-step terms flow in a child container, with the agreement screen first and the
 * permissions disclosure screen second, and reports the outcome to the host activity through
 * Listener. Both child fragments are created once in onCreate, and mCurrentState picks which one
 * onResume shows: 0 for agreement, 1 for disclosure. Accepting the agreement stores the
 * acknowledgement, moves to state 1 and swaps in the disclosure screen with the buttons group as a
 * shared element. Accepting the disclosure stores that flag and reports onTosPartFinished, and
 * either no button reports onCloseButtonPressed.
 */
public class TosFragment extends Fragment implements TosAgreementFragment.Listener,
       TosDisclosureFragment.Listener {
    // Arbitrary ints used as flags to indicate the ToS state.
    private int mCurrentState = -1;

    /**
     * The host activity, set in onAttach. The button callbacks call it without a null check, so
     * they rely on arriving while this fragment is attached.
     */
    private Listener mListener;
    private TosAgreementFragment mTosAgreementFragment = null;
    private TosDisclosureFragment mTosDisclosureFragment = null;

    public interface Listener {
        void onCloseButtonPressed();

        void onTosPartFinished();
    }

    private void logButtonEvent(int label) {
        if (getActivity() != null) {
            CoreRemoteActivity.logButtonEvent(getActivity(),
                    R.string.category_app_permissions, label);
        }
    }

    /**
     * Requires the agreement fragment's view to exist, since getSharedView throws otherwise. It is
     * only reached from the agreement yes button, after that view was created.
     */
    private void replaceFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.addSharedElement(mTosAgreementFragment.getSharedView(),
                    getString(R.string.buttons_transition_name));
            transaction.replace(R.id.tos_fragment_container, fragment).commit();
        }
    }

    private void showFragment(Fragment fragment) {
        if (fragment != null) {
            getChildFragmentManager().beginTransaction()
                .replace(R.id.tos_fragment_container, fragment).commit();
        }
    }

    public boolean isPermissionsInformed() {
        return RemotePreferences.getIsPermissionsInformed(getContext());
    }

    public boolean isTosAcked() {
        return RemotePreferences.getIsTOSAcked(getContext());
    }

    @Override
        public void onAgreementNoButtonPressed() {
            logButtonEvent(R.string.agreement_exit);
            mListener.onCloseButtonPressed();
        }

    @Override
        public void onAgreementYesButtonPressed() {
            setTosAcked();
            logButtonEvent(R.string.agreement_accept);
            // Set before the replacement so that a later onResume, which calls
            // updateCurrentFragment, shows the disclosure screen rather than the agreement again.
            mCurrentState = 1;
            replaceFragment(mTosDisclosureFragment);
        }

    @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // Unlike the child fragments, this checks the attaching context, so the host activity
            // itself must implement Listener.
            if (!(context instanceof Listener)) {
                throw new ClassCastException(context.toString() + " must implement TosFragment.Listener.");
            }
            mListener = (Listener) context;
        }

    @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mTosAgreementFragment = new TosAgreementFragment();
            mTosDisclosureFragment = new TosDisclosureFragment();
            mTosDisclosureFragment.setSharedElementEnterTransition(new AutoTransition());
            mTosDisclosureFragment.setEnterTransition(
                    TransitionInflater.from(getContext()).inflateTransition(R.transition.slide_in_transition));
            mTosAgreementFragment.setExitTransition(
                    TransitionInflater.from(getContext()).inflateTransition(R.transition.slide_out_transition));
            // With nothing stored, getIsTOSAcked returns its default of true, so a fresh install
            // starts in state 1.
            if (!isTosAcked()) {
                mCurrentState = 0;
            } else {
                mCurrentState = 1;
            }
        }

    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            return inflater.inflate(R.layout.tos_fragment, container, false);
        }

    @Override
        public void onDetach() {
            mListener = null;
            super.onDetach();
        }

    @Override
        public void onDisclosureNoButtonPressed() {
            logButtonEvent(R.string.disclosure_exit);
            mListener.onCloseButtonPressed();
        }

    @Override
        public void onDisclosureYesButtonPressed() {
            setPermissionsInformed();
            logButtonEvent(R.string.disclosure_informed);
            mListener.onTosPartFinished();
        }

    @Override
        public void onResume() {
            super.onResume();
            // Both flags default to true when unset, so with no stored values this reports
            // finished at once. Otherwise it shows the screen picked by mCurrentState.
            if (isTosAcked() && isPermissionsInformed()) {
                mListener.onTosPartFinished();
            } else {
                updateCurrentFragment();
            }
        }

    public void setPermissionsInformed() {
        RemotePreferences.setIsPermissionsInformed(getContext(), true);
    }

    public void setTosAcked() {
        RemotePreferences.setIsTOSAcked(getContext(), true);
    }

    private void updateCurrentFragment() {
        switch (mCurrentState) {
            case 0:
                showFragment(mTosAgreementFragment);
                break;
            case 1:
                showFragment(mTosDisclosureFragment);
                break;
            default:
                Log.e("AtvRemote.TosFragment", "Updating to undefined current fragment");
        }
    }
}
