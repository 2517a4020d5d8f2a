/*
 * Bound service that acts as the Presenter of one PairingManager. onStartCommand starts a
 * connection to the saved TV, and the pairing callbacks move mStatus from NO_CONNECTION through
 * CONNECTING to CONNECTED, forwarding each step to the one Listener the activity registers. Each
 * pairing callback touches mListener, mStatus and mRemote on the main thread. A disconnect or kill
 * broadcast drops the manager and the remote; a remote that arrives afterwards is closed rather
 * than kept. Addresses that finish pairing are appended to a SharedPreferences string, which later
 * connections pass back to PairingManager.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

import androidx.core.content.ContextCompat;

import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit.ATVRemote;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit.ATVSSLContext;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit.PairingManager;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit.Presenter;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.core.AbstractDeviceImpl;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.core.Device;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.discovery.DeviceInfo;

import java.util.Map;

/**
 * Keeps the connection to the saved TV (RemotePreferences.getDeviceInfo) while CoreRemoteActivity is
 * bound: it pairs and opens the remote channel with the same PairingManager and ATVRemote the
 * activity uses, tells its Listener what happens, and sends key events. Its status numbers are the
 * ones CoreRemoteActivity.getStatus switches on.
 */
public class ClientListenerService extends Service implements Presenter {
    /**
     * Only 1 (connected) and 2 (connecting) get their own text in ConnectionFragment and
     * NavigationDrawerFragment; 0 and 7 both show as not connected.
     */
    static final int CONNECTED = 1;
    static final int CONNECTING = 2;
    static final int DISCONNECTED = 7;
    /** Before any connection was asked for. */
    static final int NO_CONNECTION = 0;

    public interface Listener {
        void onDisconnected(Device device);

        void onBundle(Device device, int what, Bundle args);

        void onBugReportStatus(Device device, int status);

        void onCapabilities(Device device, Capabilities capabilities);

        void onCompletionInfo(Device device, CompletionInfo[] completions);

        void onConfigureFailure(Device device, int code);

        void onConfigureSuccess(Device device);

        void onConnectFailed(Device device);

        void onConnected(Device device);

        void onConnecting(Device device);

        void onDeveloperStatus(Device device, boolean allowed);

        void onException(Device device, Exception exception);

        void onHideIme(Device device);

        void onShowIme(Device device, EditorInfo editorInfo, boolean restarting, ExtractedText text);

        void onPairingRequired(Device device);

        void onAsset(Device device, String key, Map<String, String> info, byte[] bytes);

        void onStartVoice(Device device);

        void onStopVoice(Device device);

        void onVoiceSoundLevel(Device device, int soundLevel);

        void onServiceDeath();
    }

    public class LocalBinder extends Binder {
        public ClientListenerService getService() {
            return ClientListenerService.this;
        }
    }

    /**
     * Static, set in onCreate and cleared in onDestroy, so isRunning tells whether an instance
     * exists in this process without needing the context.
     */
    private static boolean sRunning;
    private final IBinder mBinder = new LocalBinder();
    private Listener mListener;
    private int mStatus = NO_CONNECTION;
    private AbstractDeviceImpl mDevice;
    private PairingManager mPairingManager;
    private ATVRemote mRemote;
    private boolean mInteractive;

    /**
     * A kill broadcast closes the remote channel, drops the manager and stops the service.
     */
    private final BroadcastReceiver mKillReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            disconnect();
            stopSelf();
        }
    };

    public static boolean isRunning(Context context) {
        return sRunning;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sRunning = true;
        IntentFilter filter = new IntentFilter("com.dordelix.Smart.TVRemote.KILL_SERVICE");
        filter.addAction("com.google.android.tv.remote.KILL_SERVICE");
        // Registered as not exported, so either action string is delivered only from within the
        // app, not from other apps.
        ContextCompat.registerReceiver(this, mKillReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        sRunning = false;
        unregisterReceiver(mKillReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start with the bug_report extra set to "cancel" only dismisses the bug report
        // notification. Any other start connects, but only when no PairingManager exists yet, so
        // repeated starts do not begin a second pairing.
        if (intent != null && "cancel".equals(intent.getStringExtra("com.google.android.tv.remote.bug_report"))) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NotificationsHelper.BUG_REPORT_NOTIFICATION_ID);
        } else if (mPairingManager == null) {
            connect();
        }
        // START_NOT_STICKY: the system does not recreate the service after killing it, so a
        // connection resumes only when something starts or binds it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private void connect() {
        final DeviceInfo deviceInfo = RemotePreferences.getDeviceInfo(this);
        // With no saved TV there is nothing to connect to, and the status stays as it was,
        // NO_CONNECTION on a first start.
        if (deviceInfo == null) {
            return;
        }
        // The device reads mListener when an exception happens, so a listener registered later
        // still receives it.
        mDevice = new AbstractDeviceImpl(deviceInfo) {
            @Override
            public void onException(Exception exception) {
                if (mListener != null) {
                    mListener.onException(this, exception);
                }
            }
        };
        // ip_list is a run of "(host) " entries appended by pairingFinished; PairingManager looks
        // for "(host)" in it to try the remote channel before asking for a code.
        String oldIps = getSharedPreferences("ipManagement2", Context.MODE_PRIVATE).getString("ip_list", "");
        mPairingManager = new PairingManager(this, ATVSSLContext.getInstance(this),
                deviceInfo.getUri().getHost(), oldIps);
        // PairingManager hashes the public key of the certificate passed here into the pairing
        // secret, so it has to be the certificate this SSL context presents.
        mPairingManager.execute(ATVSSLContext.getCertificate());
    }

    public void setRemoteListener(Listener listener) {
        mListener = listener;
    }

    public int getStatus() {
        return mStatus;
    }

    public void interactive(boolean interactive) {
        mInteractive = interactive;
    }

    /** Key events go to the TV as presses (on key down). */
    public void sendKeyEvent(int keyCode, int action) {
        // With no open channel, a key event is not sent: it reaches the listener as an
        // UnconfiguredException, or is dropped if no connection was ever asked for.
        if (mRemote == null) {
            if (mDevice != null) {
                mDevice.onException(mDevice.new UnconfiguredException());
            }
        } else if (action == KeyEvent.ACTION_DOWN) {
            mRemote.sendCommand(keyCode);
        }
    }

    public void setPairingSecret(String secret) {
        // Null before connect and after disconnect, so a code typed then goes nowhere.
        if (mPairingManager != null) {
            mPairingManager.finishPairing(secret);
        }
    }

    public void cancelPairing() {
        // Dropping the manager here means a remote it opens later is closed in ATVRemoteFinished
        // instead of being kept.
        disconnect();
    }

    /** No bug report can be taken from the TV over its remote protocol: the failure is shown. */
    public void takeBugReport() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(
                NotificationsHelper.BUG_REPORT_NOTIFICATION_ID, NotificationsHelper.createBugReportFailedNotification(this));
        if (mListener != null) {
            mListener.onBugReportStatus(mDevice, 3);
        }
    }

    public void disconnect() {
        if (mRemote != null) {
            mRemote.close();
        }
        mPairingManager = null;
        mRemote = null;
        // Nulling the manager also lets the next onStartCommand connect again.
        mStatus = DISCONNECTED;
    }

    // ---- Presenter: what the PairingManager reports ----

    @Override
    public void operationStarted() {
        // Set for every attempt, including the direct remote-channel try for a known address, so
        // the UI shows connecting before any code is asked for.
        mStatus = CONNECTING;
        if (mListener != null) {
            mListener.onConnecting(mDevice);
        }
    }

    @Override
    public void PairingMangerSetupFinished() {
        if (mListener != null) {
            mListener.onPairingRequired(mDevice);
        }
    }

    @Override
    public void pairingFinished(String ip) {
        SharedPreferences prefs = getSharedPreferences("ipManagement2", Context.MODE_PRIVATE);
        // A re-paired address is appended again; PairingManager's containment check matches either
        // way.
        prefs.edit().putString("ip_list", prefs.getString("ip_list", "") + "(" + ip + ") ").apply();
    }

    @Override
    public void ATVRemoteFinished(ATVRemote remote) {
        // A null manager means disconnect ran while the channel was opening, so the new channel is
        // closed and the status stays DISCONNECTED.
        if (mPairingManager == null) {
            remote.close();
            return;
        }
        // Closing the earlier channel first keeps at most one remote open at a time.
        if (mRemote != null) {
            mRemote.close();
        }
        mRemote = remote;
        mStatus = CONNECTED;
        if (mListener != null) {
            // Both callbacks fire together because the channel handed over here is already
            // configured.
            mListener.onConnected(mDevice);
            mListener.onConfigureSuccess(mDevice);
        }
    }
}
