package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.discovery.DeviceInfo;

/**
 * Abstract class RemotePreferences wraps utility methods to read from store and
 * write remote related preferences to persistent store.
 *
 */
public abstract class RemotePreferences {

    /**
     * Nothing changes this flag; OnWifiChangedService and CoreRemoteActivity only read it.
     */
    static boolean RETAIN_SERVICE_INSTANCE = true;

    /**
     * Get the stored boolean value for the given key, or the specified default value if there is no
     * stored value.
     * @return the stored value, or defaultValue if there is none or the context is null.
     */
    private static boolean getBooleanPref(Context ctx, String key, boolean defaultValue) {
        // A null context yields the caller's default rather than throwing, so lookups are safe
        // before a fragment is attached.
        if (ctx == null) {
            return defaultValue;
        }
        // Every preference here lives in this one private file. Readers and writers must use the
        // same name, or stored values are not found.
        SharedPreferences prf = ctx.getSharedPreferences(
                "com.google.android.android.tv.remote.PREFERENCES",
                Context.MODE_PRIVATE);
        return prf.getBoolean(key, defaultValue);
    }
    /**
     * Get the stored control mode value.
     * @return the stored control mode, or 0 if there is none or the context is null.
     */
    public static int getControlMode(Context ctx) {
        if (ctx == null) {
            return 0;
        }
        SharedPreferences prf = ctx.getSharedPreferences(
                "com.google.android.android.tv.remote.PREFERENCES",
                Context.MODE_PRIVATE);
        return prf.getInt("control_mode", 0);
    }

    /**
     * Get the last selected device information, or null if there is none cached.
     * @return the last cached DeviceInfo, or null if there is none stored.
     */
    public static DeviceInfo getDeviceInfo(Context ctx) {
        if (ctx == null) {
            return null;
        }
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(
                "com.google.android.android.tv.remote.PREFERENCES", Context.MODE_PRIVATE);
        // Device info is stored per Wi-Fi network. On SSID "Home" the key is
        // last_hub_selected."Home"-connection-info, since getSSID returns the name in quotes.
        String infoStr = sharedPrefs.getString(getHubKey(ctx) + "-connection-info", null);

        return infoStr != null ? DeviceInfo.fromUri(Uri.parse(infoStr)) : null;
    }

    /**
     * Gets a unique key for the current WiFi network.
     */
    private static String getHubKey(Context ctx) {
        // The application context is used so the system service is not tied to the caller's
        // lifetime.
        WifiManager wm = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm.getConnectionInfo();
        // With no connection info the key ends in "last_hub_selected.", so all such saves share
        // one slot.
        return "last_hub_selected."
                + ((info != null) ? info.getSSID() : "");
    }

    /**
     * Get the stored permissions informed value, or the default of "true" if there is no
     * stored value.
     * @return true if the user has been informed about remote permissions. Otherwise, false.
     */
    public static boolean getIsPermissionsInformed(Context ctx) {
        // A missing value counts as informed. Only setIsPermissionsInformed writes this key.
        return getBooleanPref(ctx, "permissions_informed", true);
    }

    /**
     * Get the stored Terms of service agreed value, or the default of "true" if there is no
     * stored value.
     * @return true if the user has agreed to the Terms of Service. False otherwise.
     */
    public static boolean getIsTOSAcked(Context ctx) {
        // The "tos_needed" key holds the agreed flag, and setIsTOSAcked writes the same key.
        // Renaming it loses stored answers; a missing value counts as agreed.
        return getBooleanPref(ctx, "tos_needed", true);
    }

    /**
     * Save device information to persistent store, so it can be retrieved later.
     */
    public static void saveDeviceInfo(Context ctx, DeviceInfo info) {
        if (ctx != null) {
            String keyBase = getHubKey(ctx);

            SharedPreferences prefs = ctx.getSharedPreferences(
                    "com.google.android.android.tv.remote.PREFERENCES", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = prefs.edit();
            // Putting a null string removes the key, so getDeviceInfo then returns null for this
            // network.
            if (info == null) {
                prefEditor.putString(keyBase + "-connection-info", null);
            } else {
                // Stored as a URI string that getDeviceInfo parses back with DeviceInfo.fromUri.
                prefEditor.putString(keyBase + "-connection-info",
                                     info.getUri().toString());
            }
            // commit writes synchronously and reports success. A failure is only logged; the
            // caller is not told.
            if (!prefEditor.commit()) {
                Log.e("AtvRemote.RemotePrfrncs", "Failed to save device info!");
            }
        }
    }

  private static void setBooleanPref(Context context, String key, boolean b) {
    // A null context makes the write a silent no-op.
    if (context == null) {
      return;
    }

    SharedPreferences prefs =
        context.getSharedPreferences("com.google.android.android.tv.remote.PREFERENCES", Context.MODE_PRIVATE);
    SharedPreferences.Editor prefEditor = prefs.edit();
    prefEditor.putBoolean(key, b);
    if (!prefEditor.commit()) {
      Log.e("AtvRemote.RemotePrfrncs", "Failed to save boolean status for key: " + key);
    }
  }

    /**
     * Saves the control mode value.
     * @param mode the control mode to store
     */
    public static void setControlMode(Context ctx, int mode) {
        if (ctx != null) {
            SharedPreferences prefs = ctx.getSharedPreferences(
                    "com.google.android.android.tv.remote.PREFERENCES", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = prefs.edit();
            // Any int is stored as given, with no range check.
            prefEditor.putInt("control_mode", mode);
            if (!prefEditor.commit()) {
                Log.e("AtvRemote.RemotePrfrncs", "Failed to save control mode");
            }
        }
    }

  public static void setIsPermissionsInformed(Context context, boolean b) {
    setBooleanPref(context, "permissions_informed", b);
  }

  public static void setIsTOSAcked(Context context, boolean b) {
    setBooleanPref(context, "tos_needed", b);
  }
}
