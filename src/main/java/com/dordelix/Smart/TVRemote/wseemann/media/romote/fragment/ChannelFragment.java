/*
 * Lists the installed channels of the device chosen in RokuMainActivity and launches them.
 * onViewCreated sets up the list, then queries the saved host on the io scheduler and either fills
 * the adapter on the main thread or shows the unreachable message. onChannelItemClick and the
 * menu's launch item both call launch, which sends the request in the background. The pending
 * query sits in disposables and is cleared with the view, so no result reaches a view that is
 * gone.
 */
package com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.activity.RokuMainActivity;
import com.jaku.api.QueryRequests;
import com.jaku.core.JakuRequest;
import com.jaku.model.Channel;
import com.jaku.request.LaunchAppRequest;

import java.util.ArrayList;
import java.util.List;

import app.ui.FragmentItemClickListener;
import app.ui2.AsyncActionAdapter;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The connected device's channels (query/apps). A tap launches one; a long press opens its menu.
 */
public class ChannelFragment extends Fragment {

    private static final String TAG = "ChannelFragment";
    /** FragmentItemClickListener kind of this fragment. */
    private static final int ITEM_KIND = 0;
    /** AsyncActionAdapter ignores its kind for menu clicks. */
    private static final int MENU_KIND = 0;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private ArrayAdapter<Channel> adapter;
    private TextView status;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_roku_channels, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        status = view.findViewById(R.id.roku_channel_status);
        ListView list = view.findViewById(R.id.roku_channel_list);
        // Starts empty; showChannels fills it when the query returns. ArrayAdapter shows each
        // channel through its toString.
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new FragmentItemClickListener(ITEM_KIND, this));
        // The row is tagged with its channel before the menu opens so the menu handler can read it
        // back; returning true consumes the press so no tap follows.
        list.setOnItemLongClickListener((parent, row, position, id) -> {
            row.setTag(adapter.getItem(position));
            PopupMenu menu = new PopupMenu(requireContext(), row);
            menu.inflate(R.menu.menu_roku_channel);
            menu.setOnMenuItemClickListener(new AsyncActionAdapter(this, row, MENU_KIND));
            menu.show();
            return true;
        });
        String host = RokuMainActivity.getSelectedHost(requireContext());
        // The network call runs on io and the result comes back on the main thread; any error ends
        // in the status message naming the host.
        disposables.add(Observable.fromCallable(() -> QueryRequests.queryAppsRequest(host))
                .subscribeOn(Schedulers.io())
                .observeOn(RokuMainActivity.mainThread())
                .subscribe(this::showChannels, error -> status.setText(getString(R.string.roku_device_unreachable, host))));
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the query but leaves the container usable, so a new view can add to it.
        disposables.clear();
        super.onDestroyView();
    }

    private void showChannels(List<Channel> channels) {
        adapter.clear();
        adapter.addAll(channels);
        // An empty list shows the no-channels message instead of the heading.
        status.setText(channels.isEmpty() ? R.string.roku_no_channels : R.string.roku_channels);
    }

    private void launch(Channel channel) {
        String host = RokuMainActivity.getSelectedHost(requireContext());
        Toast.makeText(requireContext(), getString(R.string.roku_launching, channel.getTitle()), Toast.LENGTH_SHORT).show();
        // Not added to disposables: the launch completes even after the view is gone, and a
        // failure is only logged.
        Completable.fromAction(() -> new JakuRequest<Void>(new LaunchAppRequest(host, channel.getId()), null).send())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, error -> Log.w(TAG, "Launch failed: " + error));
    }

    public static void onChannelItemClick(ChannelFragment fragment, android.widget.AdapterView adapterView, View view, int position, long id) {
        fragment.launch(fragment.adapter.getItem(position));
    }

    /** The long-pressed row (its tag is the channel) and the chosen menu item. */
    public static boolean onChannelMenuItemClick(ChannelFragment fragment, View view, MenuItem item) {
        // Only the launch item is handled; returning false lets other items pass on.
        if (item.getItemId() == R.id.roku_menu_launch) {
            fragment.launch((Channel) view.getTag());
            return true;
        }
        return false;
    }
}
