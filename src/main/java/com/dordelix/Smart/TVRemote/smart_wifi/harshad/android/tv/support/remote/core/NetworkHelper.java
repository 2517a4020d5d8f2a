package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the phone is on a local network where TVs can be found. */
public final class NetworkHelper {
    private NetworkHelper() {
    }

    public static boolean isConnectedToWifi(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    /** Discovery needs a local network: Wi-Fi or Ethernet. */
    public static boolean canDiscover(Context context) {
        return isConnectedToWifi(context) || isConnected(context, ConnectivityManager.TYPE_ETHERNET);
    }

    private static boolean isConnected(Context context, int type) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == type;
    }
}
