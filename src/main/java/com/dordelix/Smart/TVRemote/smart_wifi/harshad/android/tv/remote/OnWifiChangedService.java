/*
 * Runs on IntentService's worker thread and checks whether the device still has a completed Wi-Fi
 * connection. If the Wi-Fi manager or its connection info is missing, or the supplicant state is
 * anything other than COMPLETED, it shuts down ClientListenerService. Exceptions are printed and
 * swallowed so the check never crashes the process.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class OnWifiChangedService extends IntentService {
    public OnWifiChangedService() {
        super("OnWifiChangedService");
    }

    private void stopService(Context context) {
        try {
            // Does nothing when the listener service is not running.
            if (ClientListenerService.isRunning(context)) {
                // With RETAIN_SERVICE_INSTANCE set, a kill broadcast is sent and the return skips
                // the direct stopService call.
                if (RemotePreferences.RETAIN_SERVICE_INSTANCE) {
                    context.sendBroadcast(new Intent("com.dordelix.Smart.TVRemote.KILL_SERVICE"));
                    return;
                }
                context.stopService(new Intent(context, ClientListenerService.class));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            Context context = getApplicationContext();
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                stopService(context);
                return;
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                stopService(context);
                return;
            }
            // COMPLETED means authentication with the access point has finished; states such as
            // SCANNING or DISCONNECTED stop the listener.
            if (wifiInfo.getSupplicantState() != SupplicantState.COMPLETED) {
                stopService(context);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
