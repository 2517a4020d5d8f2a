/*
 * Gates first launch: a terms fragment is shown until both preference flags say the terms and the
 * permission notice were acknowledged, then coarse location permission is required before
 * CoreRemoteActivity is started and this activity finishes. mCurrentState holds -1 (undefined), 1
 * (request permission) or 2 (denied), and updateActivityState turns it into UI. onResume drives
 * the flow after the terms step, so a permission result only records the new state, and the denied
 * screen or the hand-off to CoreRemoteActivity follows on the next resume.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dordelix.Smart.TVRemote.R;

import permission.PermissionHelper;

public class FirstRunActivity extends FragmentActivity implements TosFragment.Listener {

    private TosFragment mTosFragment;

    private int mCurrentState;

    private void requestPermissionsForApp() {
        // The content is hidden while the system permission prompt is shown; the denied screen
        // makes it visible again.
        findViewById(R.id.activity_content).setVisibility(View.INVISIBLE);
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    private void showPermissionDeniedScreen() {
        findViewById(R.id.activity_content).setVisibility(View.VISIBLE);
        findViewById(R.id.permission_denied_screen).setVisibility(View.VISIBLE);
    }

    private void startCoreRemoteActivityAndFinishTos() {
        startActivity(new Intent(this, CoreRemoteActivity.class));
        finish();
    }

    private void updateActivityState() {
        switch (mCurrentState) {
            case 1:
                requestPermissionsForApp();
                return;
            case 2:
                showPermissionDeniedScreen();
                return;
            default:
                Log.w("AtvRemote.FirstRnActvty", "Trying to update to undefined state.");
                return;
        }
    }

    public boolean isLocationPermissionGranted() {
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Both flags must be set; if either is missing, the terms fragment is shown and onResume does
     * nothing.
     */
    public boolean isTosPartFinished() {
        if (RemotePreferences.getIsTOSAcked(getApplicationContext())) {
            return RemotePreferences.getIsPermissionsInformed(getApplicationContext());
        }
        return false;
    }

    public void logButtonEvent(Activity activity, int categoryResId, int actionResId) {
        CoreRemoteActivity.logButtonEvent(activity, categoryResId, actionResId);
    }

    @Override
    public void onCloseButtonPressed() {
        finish();
    }

    /**
     * Initialize the general properties of the class.
     * <p>
     * 1. Set all the click listers in the class.
     * <p>
     * 2. Set default state to undefined.
     * <p>
     * 3. Add terms of service fragment if not previously acknowledged.
     *
     * @param bundle state of the application from previous run. {@code null} if activity doesn't
     *               exist previously.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.first_run_activity);
        // -1 makes updateActivityState only log a warning until onResume or onTosPartFinished sets
        // a real state.
        mCurrentState = -1;
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logButtonEvent(FirstRunActivity.this, R.string.category_app_permissions, R.string.permissions_denied_exit);
                FirstRunActivity.this.finish();
            }
        });
        findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logButtonEvent(FirstRunActivity.this, R.string.category_app_permissions, R.string.permissions_denied_settings);
                // Opens this app's details page in system settings so the permission can be
                // granted there; returning runs onResume, which rechecks the permission.
                FirstRunActivity.this.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + FirstRunActivity.this.getPackageName())));
            }
        });
        if (!isTosPartFinished()) {
            mTosFragment = new TosFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_content, mTosFragment).commit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode != 1) {
            return;
        }
        // A grant only logs the event; onResume then sees the permission and starts
        // CoreRemoteActivity.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            logButtonEvent(this, R.string.category_app_permissions, R.string.permissions_granted);
            return;
        }
        Log.w("AtvRemote.FirstRnActvty", "Not all permissions are granted.");
        logButtonEvent(this, R.string.category_app_permissions, R.string.permissions_denied);
        // The state is recorded but not shown here; the next onResume calls updateActivityState,
        // which shows the denied screen instead of prompting again.
        mCurrentState = 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isTosPartFinished()) {
            return;
        }
        if (isLocationPermissionGranted()) {
            startCoreRemoteActivityAndFinishTos();
            return;
        }
        // Once denied, the state stays 2 on later resumes, so the prompt is not repeated; only a
        // permission granted elsewhere moves past this screen.
        if (mCurrentState != 2) {
            mCurrentState = 1;
        }
        updateActivityState();
    }

    @Override
    public void onTosPartFinished() {
        if (isLocationPermissionGranted()) {
            startCoreRemoteActivityAndFinishTos();
            return;
        }
        // The fragment is removed before the permission request so the prompt and the denied
        // screen are not covered by the terms screen.
        if (mTosFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(mTosFragment).commit();
            mTosFragment = null;
        }
        mCurrentState = 1;
        updateActivityState();
    }
}
