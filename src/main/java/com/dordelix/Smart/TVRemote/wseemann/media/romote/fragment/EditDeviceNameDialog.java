/*
 * Lets the user rename a device under its address. newInstance puts the host and current name in
 * the arguments, and onCreateDialog builds an AlertDialog with a one-line field filled with that
 * name. Save trims the text, stores it in the roku_device_names preferences under the host and
 * posts an empty RESULT_RENAMED result to the parent fragment manager. getCustomName reads the
 * same entry back.
 */
package com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dordelix.Smart.TVRemote.R;

import app.listeners.ui.DialogClickListener;

/**
 * Gives a device a name of the user's choice, kept per device address. Save stores it and tells
 * the device list (fragment result {@link #RESULT_RENAMED}); Cancel closes the dialog.
 */
public class EditDeviceNameDialog extends DialogFragment {

    public static final String TAG = "EditDeviceNameDialog";
    public static final String RESULT_RENAMED = "roku_device_renamed";
    /** DialogClickListener index of this dialog's buttons (0 is MainActivity's exit dialog). */
    private static final int CLICK_INDEX = 1;
    private static final String PREFS = "roku_device_names";
    private static final String ARG_HOST = "host";
    private static final String ARG_NAME = "name";

    public static EditDeviceNameDialog newInstance(String host, String name) {
        EditDeviceNameDialog dialog = new EditDeviceNameDialog();
        Bundle args = new Bundle();
        args.putString(ARG_HOST, host);
        args.putString(ARG_NAME, name);
        dialog.setArguments(args);
        return dialog;
    }

    /** The name the user gave the device at this address, or null. */
    public static String getCustomName(Context context, String host) {
        // Keyed by the host string exactly as passed to newInstance, so the same device written as
        // another URL has no name.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(host, null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String host = requireArguments().getString(ARG_HOST);
        EditText nameText = new EditText(requireContext());
        nameText.setSingleLine(true);
        // A null name leaves the field empty.
        nameText.setText(requireArguments().getString(ARG_NAME));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.roku_rename_title)
                .setView(nameText)
                .setPositiveButton(R.string.roku_save, (dialog, which) -> save(host, nameText.getText().toString().trim()))
                .setNegativeButton(R.string.roku_cancel, new DialogClickListener(CLICK_INDEX))
                .create();
    }

    private void save(String host, String name) {
        requireContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(host, name.isEmpty() ? null : name).apply();
        // The bundle is empty; the key is the signal, so a listener for RESULT_RENAMED on the
        // parent fragment manager can reload the names.
        getParentFragmentManager().setFragmentResult(RESULT_RENAMED, new Bundle());
    }

    public static void onDialogButtonClick(DialogInterface dialog, int which) {
        // Only dismisses; no name is stored.
        dialog.dismiss();
    }
}
