/*
 * Checks where each choice on SelectTvActivity leads under Robolectric, using shadows to control
 * Bluetooth, network state and intent resolution. The Android TV choice requests the two Bluetooth
 * permissions, then starts RemoteActivity, or opens Bluetooth settings when the adapter is off or
 * unsupported. The Roku choice starts RokuMainActivity. Without an active network, the Wi-Fi icon
 * opens Wi-Fi settings and sets Constants.IS_FROM_OUTSIDE, which backInsideTheApp resets after
 * each test, and mirroring opens the cast settings screen.
 */
package com.dordelix.Smart.TVRemote.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;

import com.dordelix.Smart.TVRemote.Constants;
import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.smart_tv_ui.SelectTvActivity;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.RemoteActivity;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.activity.RokuMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SelectTvScreenTest {

    @After
    public void backInsideTheApp() {
        // The flag is static, so leaving it true would carry into later tests in the same process.
        Constants.IS_FROM_OUTSIDE = false;
    }
    /**
     * The exact pair, in this order, that the Android TV tap should request; assertArrayEquals
     * compares order too.
     */
    private static final String[] BLUETOOTH = {
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};

    /**
     * Builds the screen from an explicit Intent and runs it through setup().
     */
    private static SelectTvActivity open(Application app) {
        // Nothing in the app starts this screen; it is opened by its Intent.
        return Robolectric.buildActivity(SelectTvActivity.class,
                new Intent(app, SelectTvActivity.class)).setup().get();
    }

    @Test
    public void androidTvAsksForBluetoothThenOpensTheRemoteAndRokuOpensItsRemote() {
        Application app = RuntimeEnvironment.getApplication();
        SelectTvActivity screen = open(app);
        ShadowActivity shadow = shadowOf(screen);

        // The first tap only records a permission request, which the test answers by calling
        // onRequestPermissionsResult itself with the recorded request code and two grants.
        screen.findViewById(R.id.iv_androidTv).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertArrayEquals(BLUETOOTH, request.requestedPermissions);
        // Granting in the shadow application too means later taps find the permissions already
        // held.
        shadowOf(app).grantPermissions(BLUETOOTH);
        screen.onRequestPermissionsResult(request.requestCode, BLUETOOTH,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(RemoteActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // With permissions held, a disabled adapter leads to Bluetooth settings, and once it is
        // re-enabled the tap leads straight to RemoteActivity.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        screen.findViewById(R.id.iv_androidTv).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadow.getNextStartedActivity().getAction());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        screen.findViewById(R.id.iv_androidTv).performClick();
        assertEquals(RemoteActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.iv_rokuTv).performClick();
        assertEquals(RokuMainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutWifiTheIconOpensWifiSettingsAndMirroringOpensCastSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network is the no-Wi-Fi case; both settings intents are registered so the
        // package manager resolves each to a handler.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Screens.handledBySomeApp(new Intent(Settings.ACTION_WIFI_SETTINGS));
        Screens.handledBySomeApp(new Intent("android.settings.CAST_SETTINGS"));
        SelectTvActivity screen = open(app);
        ShadowActivity shadow = shadowOf(screen);

        // At first a no-Wi-Fi panel replaces the Wi-Fi icon; after three seconds of looper time
        // the panel is gone and the no-Wi-Fi icon shows instead.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_wifi_available).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_wifi_available).getVisibility());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_wifi_available).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_no_wifi_available).getVisibility());

        screen.findViewById(R.id.iv_no_wifi_available).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadow.getNextStartedActivity().getAction());
        // Opening Wi-Fi settings also sets the static outside flag.
        assertTrue(Constants.IS_FROM_OUTSIDE);

        screen.findViewById(R.id.rlMirroring).performClick();
        assertEquals("android.settings.CAST_SETTINGS", shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void androidTvWithoutBluetoothHardwareOpensBluetoothSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // With Bluetooth reported unsupported and the permissions granted before the screen opens,
        // the first tap is expected to open Bluetooth settings.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        shadowOf(app).grantPermissions(BLUETOOTH);
        SelectTvActivity screen = open(app);

        screen.findViewById(R.id.iv_androidTv).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
