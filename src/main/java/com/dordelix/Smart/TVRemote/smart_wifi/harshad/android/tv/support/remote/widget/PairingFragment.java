/*
 * Collects the pairing code from a text field and reports the result to the host activity. Button
 * clicks reach the two static button handlers, and focus changes on the field reach
 * handleFocusChange to show or hide the soft keyboard.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dordelix.Smart.TVRemote.R;

import tvremote.ui.listeners.PairingClickListener;
import tvremote.ui.listeners.PairingFocusListener;

/**
 * Asks for the pairing code the TV shows. "Pair" hands the code to the host as the pairing secret,
 * "Cancel" gives up; the host activity implements Listener.
 */
public class PairingFragment extends Fragment {

    /**
     * Implemented by the host activity. If the activity does not implement it, both button
     * handlers do nothing.
     */
    public interface Listener {
        void onPairingCancelled();

        void onPairingCompleted(String secret);
    }

    private EditText mCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pairing, container, false);
        mCode = view.findViewById(R.id.pairing_code);
        // Focus changes on the code field drive the soft keyboard through handleFocusChange.
        mCode.setOnFocusChangeListener(new PairingFocusListener());
        view.findViewById(R.id.pairing_primary_button).setOnClickListener(new PairingClickListener(this, 0));
        view.findViewById(R.id.pairing_secondary_button).setOnClickListener(new PairingClickListener(this, 1));
        return view;
    }

    public static void onPrimaryButtonClick(PairingFragment fragment, View view) {
        // The code is trimmed, so spaces typed around it are dropped. An empty field still
        // completes, with an empty string.
        if (fragment.getActivity() instanceof Listener) {
            ((Listener) fragment.getActivity()).onPairingCompleted(fragment.mCode.getText().toString().trim());
        }
    }

    public static void onSecondaryButtonClick(PairingFragment fragment, View view) {
        if (fragment.getActivity() instanceof Listener) {
            ((Listener) fragment.getActivity()).onPairingCancelled();
        }
    }

    /** The soft keyboard follows the code field's focus. */
    public static void handleFocusChange(View view, boolean hasFocus) {
        // Hiding uses the view's window token, so it applies to the window holding the field.
        InputMethodManager ime = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            ime.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            ime.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
