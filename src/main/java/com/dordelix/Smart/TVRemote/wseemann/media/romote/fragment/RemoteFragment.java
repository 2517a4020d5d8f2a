package com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.activity.RokuMainActivity;
import com.jaku.core.JakuRequest;
import com.jaku.core.KeypressKeyValues;
import com.jaku.request.KeypressRequest;

import app.clicks.Zenith2RemoteClickListener;
import app.listeners.ClickDispatcher;
import app.ui.RemoteFragmentClickListener;
import app.workdb.DispatchAdapter;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * The remote of the connected device: each key is sent as an ECP keypress (the arrows repeat while
 * held); the input buttons carry their key name as tag; Channels opens the channel list and
 * Change device goes back to the device list.
 */
public class RemoteFragment extends Fragment {

    private static final String TAG = "RemoteFragment";
    /** ClickDispatcher kind of the key buttons. */
    private static final int KEY_KIND = 5;
    /** RemoteFragmentClickListener kinds. */
    private static final int PRIMARY = 0;
    private static final int SECONDARY = 1;
    /** Zenith2RemoteClickListener index that reaches onViewClicked. */
    private static final int INPUT_INDEX = 1;
    /** DispatchAdapter ignores its selector for accept. */
    private static final int EVENT_SELECTOR = 0;

    private static final int[] KEY_IDS = {
            R.id.roku_key_power, R.id.roku_key_back, R.id.roku_key_home,
            R.id.roku_key_up, R.id.roku_key_left, R.id.roku_key_ok, R.id.roku_key_right, R.id.roku_key_down,
            R.id.roku_key_replay, R.id.roku_key_options,
            R.id.roku_key_rev, R.id.roku_key_play, R.id.roku_key_fwd,
            R.id.roku_key_volume_down, R.id.roku_key_mute, R.id.roku_key_volume_up};
    private static final KeypressKeyValues[] KEYS = {
            KeypressKeyValues.POWER_OFF, KeypressKeyValues.BACK, KeypressKeyValues.HOME,
            KeypressKeyValues.UP, KeypressKeyValues.LEFT, KeypressKeyValues.SELECT, KeypressKeyValues.RIGHT, KeypressKeyValues.DOWN,
            KeypressKeyValues.INSTANT_REPLAY, KeypressKeyValues.INFO,
            KeypressKeyValues.REV, KeypressKeyValues.PLAY, KeypressKeyValues.FWD,
            KeypressKeyValues.VOLUME_DOWN, KeypressKeyValues.VOLUME_MUTE, KeypressKeyValues.VOLUME_UP};
    private static final int[] INPUT_IDS = {
            R.id.roku_input_tuner, R.id.roku_input_hdmi1, R.id.roku_input_hdmi2, R.id.roku_input_av1};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_roku_remote, container, false);
        ((TextView) view.findViewById(R.id.roku_remote_device))
                .setText(getString(R.string.roku_connected_to, RokuMainActivity.getSelectedName(requireContext())));
        for (int i = 0; i < KEY_IDS.length; i++) {
            view.findViewById(KEY_IDS[i]).setOnClickListener(new ClickDispatcher(this, KEYS[i], KEY_KIND));
        }
        for (int id : INPUT_IDS) {
            view.findViewById(id).setOnClickListener(new Zenith2RemoteClickListener(INPUT_INDEX));
        }
        view.findViewById(R.id.roku_channels_button).setOnClickListener(new RemoteFragmentClickListener(this, PRIMARY));
        view.findViewById(R.id.roku_change_device_button).setOnClickListener(new RemoteFragmentClickListener(this, SECONDARY));
        return view;
    }

    /** Sends the key (an ECP key name) to the connected device, off the main thread. */
    private static void sendKeypress(Context context, String key) {
        String host = RokuMainActivity.getSelectedHost(context);
        if (host == null) {
            return;
        }
        Completable.fromAction(() -> new JakuRequest<Void>(new KeypressRequest(host, key), null).send())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, new DispatchAdapter(EVENT_SELECTOR));
    }

    public static void onKeypressClick(RemoteFragment fragment, KeypressKeyValues key, View view) {
        sendKeypress(fragment.requireContext(), key.getValue());
    }

    /** An input button: its tag is the ECP key name. */
    public static void onViewClicked(View view) {
        sendKeypress(view.getContext(), (String) view.getTag());
    }

    /** A keypress that failed (device gone, network down). */
    public static void handleEvent(Object event) {
        Log.w(TAG, "Keypress failed: " + event);
    }

    /** Channels. */
    public static void onPrimaryClick(RemoteFragment fragment, View view) {
        ((RokuMainActivity) fragment.requireActivity()).showChannels();
    }

    /** Change device. */
    public static void onSecondaryClick(RemoteFragment fragment, View view) {
        ((RokuMainActivity) fragment.requireActivity()).showDeviceList();
    }
}
