/*
 * Drawer fragment whose list comes from a string array; a click goes through selectItem, which
 * marks the row, closes the drawer and passes the position to the host. setUp must run before
 * opening or closing does anything: until then mDrawerLayout is null and those calls return
 * quietly. updateUIState and onBugReport let the activity change the status line and close the
 * drawer from outside.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.dordelix.Smart.TVRemote.R;

/**
 * The remote's drawer: D-pad, touchpad, gamepad, devices, feedback, about (positions 0 to 5, the
 * numbers CoreRemoteActivity.onNavigationDrawerItemSelected switches on), with the connection
 * state on top. The host activity implements NavigationDrawerCallbacks.
 */
public class NavigationDrawerFragment extends Fragment {

    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    /**
     * Set in onAttach by casting the context, so a host without NavigationDrawerCallbacks throws
     * ClassCastException on attach; cleared in onDetach so no selection reaches a detached
     * activity.
     */
    private NavigationDrawerCallbacks mCallbacks;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private ListView mDrawerList;
    private TextView mStatus;
    private boolean mDeveloperStatus;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mCallbacks = (NavigationDrawerCallbacks) context;
    }

    @Override
    public void onDetach() {
        mCallbacks = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        mStatus = view.findViewById(R.id.drawer_status);
        mDrawerList = view.findViewById(R.id.drawer_list);
        // The activated row layout together with single choice mode keeps exactly the selected row
        // highlighted.
        mDrawerList.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_activated_1,
                getResources().getStringArray(R.array.atv_drawer_items)));
        mDrawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mDrawerList.setOnItemClickListener((parent, item, position, id) -> selectItem(position));
        return view;
    }

    /** Hooks the drawer to the activity's action bar (the home button opens and closes it). */
    public void setUp(DrawerLayout drawerLayout, ActionBar actionBar, boolean whitelistedForGoogleHelp) {
        mDrawerLayout = drawerLayout;
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // The toggle ties the action bar's home indicator to the drawer; the listener makes it
        // follow drawer slides, and syncState matches it to the drawer's current open or closed
        // state.
        mDrawerToggle = new ActionBarDrawerToggle(requireActivity(), drawerLayout,
                R.string.atv_drawer_open, R.string.atv_drawer_close);
        drawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        // Needed so onOptionsItemSelected is called, which hands the home button to the toggle.
        setHasOptionsMenu(true);
    }

    public boolean isDrawerOpen() {
        // False before setUp, when no layout is known.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.START);
    }

    public void setDrawerState(boolean open) {
        if (mDrawerLayout == null) {
            return;
        }
        if (open) {
            mDrawerLayout.openDrawer(Gravity.START);
        } else {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
    }

    /** Marks the item, closes the drawer and tells the activity. */
    public void selectItem(int position) {
        // Works before the view exists: the row is not marked, but the drawer call and callback
        // still run.
        if (mDrawerList != null) {
            mDrawerList.setItemChecked(position, true);
        }
        setDrawerState(false);
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position);
        }
    }

    /** Shows the connection state (CoreRemoteActivity's status numbers). */
    public void updateUIState(int status) {
        if (mStatus != null) {
            // 1 shows connected, 2 connecting, any other number not connected; updates before
            // onCreateView are dropped, not stored.
            mStatus.setText(status == 1 ? R.string.atv_connected
                    : status == 2 ? R.string.action_bar_title_connecting : R.string.atv_not_connected);
        }
    }

    /** A bug report has ended (done or failed): the drawer is closed so the result shows. */
    public void onBugReport() {
        setDrawerState(false);
    }

    public void onDeveloperStatus(boolean allowed) {
        mDeveloperStatus = allowed;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle takes the home button press first; any other item falls through to the
        // default handling.
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
