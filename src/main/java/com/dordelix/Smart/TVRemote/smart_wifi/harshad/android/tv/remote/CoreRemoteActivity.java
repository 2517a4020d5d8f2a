/*
 * Hosts the phone-side Android TV remote. It binds to ClientListenerService and uses the service's
 * status and callbacks to pick a screen: device list, connection, pairing, remote input, about or
 * license. Connection state is kept in three places: mStatus, mConfigured and the service's own
 * status. getStatus combines them, updateStateOnStatus acts on the result, and updateState runs it
 * only when the combined value changes. A second route pairs by IP with a six-character code
 * through PairingManager (pair, codeDialogClosed) and sends commands through its ATVRemote
 * (buttonPressed). Local broadcasts from elsewhere in the app press and release TV keys through
 * the bound service.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.snackbar.Snackbar;
import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit.ATVRemote;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit.ATVSSLContext;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit.AndroidTV;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit.PairingManager;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit.Presenter;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.core.Device;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.discovery.DeviceInfo;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.widget.DeviceListFragment;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.widget.PairingFragment;
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared;

import java.util.Map;

import javax.net.ssl.SSLContext;

/**
 * One activity implements every listener the remote needs: device list, pairing, drawer, Google
 * API client, remote input, IME info and the Presenter callbacks of the code-based route. This
 * lets any callback switch fragments or call the service directly.
 */
public class CoreRemoteActivity extends AppCompatActivity
        implements DeviceListFragment.Listener,
        Presenter, PairingFragment.Listener, NavigationDrawerFragment.NavigationDrawerCallbacks,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        RemoteInputFragment.Listener, ImeInfoInterface {

    private static final String TAG = "AtvRemote.CrRmtActivity";
    /**
     * Holds the connectivity issue dialog, so a new one replaces any that is still showing and
     * onDestroy can dismiss it.
     */
    AlertDialog alertDialog;
    private ImageView ivIssues;

    /**
     * Static entry to the private dismissAlertDialog, letting code that holds only the activity
     * close the connectivity issue dialog.
     */
    public static void dismissAlertDialog(CoreRemoteActivity coreRemoteActivity, View view) {
        coreRemoteActivity.dismissAlertDialog(view);
    }

    /**
     * Set true in onResume and false in onPause. switchFragment, the UI update helpers and several
     * service callbacks check it, so fragment transactions and pairing screens only happen while
     * the activity is in the foreground.
     */
    public boolean mActivityIsVisible = false;
    public boolean mAllowBugReport = false;
    /**
     * True from onServiceConnected until the unbindService in onPause, so
     * startClientListenerService issues bindService only while unbound.
     */
    public boolean mBound = false;
    /**
     * Service taken from the local binder; null until onServiceConnected and again after
     * onServiceDisconnected or onServiceDeath. Several key methods below rely on catching the
     * NullPointerException raised while it is still null.
     */
    public ClientListenerService mClientService = null;
    private Context mContext;
    private app_dbShared tinyDB;
    /**
     * Power broadcast. The extra named by stop_power_off_intent set to true releases the power
     * key; missing or false presses it. A press and its release therefore take two broadcasts.
     */
    private final BroadcastReceiver power_off = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Boolean stop_power = intent.getBooleanExtra(getResources().getString(R.string.stop_power_off_intent), false);
            if (stop_power) {
                stop_power_off();
            } else {
                power_off();
            }
        }
    };
    /**
     * Only releases the mute key; no receiver here presses it.
     */
    private final BroadcastReceiver stop_mute_tv = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stop_mute();
        }
    };
    /**
     * Release side of volume_changing: is_volume_down true releases volume down, while false or
     * missing releases volume up.
     */
    private final BroadcastReceiver stop_volume_changing = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Boolean isVolumeDown = intent.getBooleanExtra(getResources().getString(R.string.is_volume_down), false);
            if (isVolumeDown) {
                stop_volume_down();
            } else {
                stop_volume_up();
            }
        }
    };
    /**
     * Separate action that always releases volume down, whatever extras the intent carries.
     */
    private final BroadcastReceiver stop_volume_down_broadcast_intent = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stop_volume_down();
        }
    };
    /**
     * Press side: is_volume_down true presses volume down, and the default false presses volume
     * up. The matching ACTION_UP is sent only by a later stop broadcast.
     */
    private final BroadcastReceiver volume_changing = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Boolean isVolumeDown = intent.getBooleanExtra(getResources().getString(R.string.is_volume_down), false);
            if (isVolumeDown) {
                volume_down();
            } else {
                volume_up();
            }
        }
    };
    /**
     * True only after onConfigureSuccess. It is cleared on connecting, disconnect, configure
     * failure and the disconnected status cases. Key forwarding and both interactive messages are
     * skipped while it is false.
     */
    public boolean mConfigured = false;
    /**
     * Message 1 marks the TV session interactive and 2 non-interactive. Both are dropped if the
     * service is null or unconfigured when the message runs, not when it was sent. active and
     * inactive are the only senders.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mClientService != null && mConfigured) {
                        mClientService.interactive(true);
                    }
                    return;
                case 2:
                    if (mClientService != null && mConfigured) {
                        mClientService.interactive(false);
                    }
                    return;
                default:
                    return;
            }
        }
    };
    public GoogleApiClient mGoogleApiClient = null;
    /**
     * Title stored by updateActionBarTitle(String) and applied by restoreActionBar.
     */
    private CharSequence mTitle;
    private View mRootView;
    /**
     * Fragment last placed in R.id.content by switchFragment, or found there in onCreate. It is
     * set to null if switchFragment runs while hidden. Most screen decisions test its type.
     */
    public Fragment mCurrentFragment;
    private LinearLayout linearLayoutProgressAd;
    /**
     * Cached remote fragment. onConfigurationChanged nulls it so the next
     * createAndShowRemoteFragment builds a new one.
     */
    public RemoteInputFragment mRemoteInputFragment = null;
    /**
     * Activity-side status: HUB_SEARCHING while binding, HUB_FOUND once bound, DISCONNECTED after
     * unbinding. Only HUB_FOUND lets getStatus ask the service for finer detail.
     */
    public int mStatus = DISCONNECTED;
    /**
     * While true, drawer position 4 does not launch feedback; it is also passed to the drawer's
     * setUp.
     */
    public boolean mWhitelistedForGoogleHelp = false;
    private AboutFragment mAboutFragment = null;
    private ConnectionFragment mConnectionFragment = null;
    private DeviceListFragment mDeviceListFragment = null;
    /**
     * Counts onDevicesUpdated calls since the device list was last shown; used to throttle
     * logging.
     */
    private int mDevicesUpdatedEventsSeen = 0;
    /**
     * Last status handled by updateState. onResume sets it to 0, which matches none of the status
     * codes getStatus returns, so the next updateState always runs updateStateOnStatus.
     */
    private int mLastConnectionStatus = 0;
    /**
     * Control mode 0, 1 or 2 chosen from the drawer, persisted through RemotePreferences and
     * restored in onCreate.
     */
    private int mLayoutOptionSelected = 0;
    /**
     * Binding callbacks. The binder is cast to the service's LocalBinder, so the service must run
     * in this process. The service gets the listener and is handed to any existing remote fragment
     * before state is refreshed.
     */
    public ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder binder) {
            mClientService = ((ClientListenerService.LocalBinder) binder).getService();
            mClientService.setRemoteListener(mClientListener);
            mBound = true;
            // HUB_FOUND makes getStatus delegate to the service from now on.
            mStatus = HUB_FOUND;

            if (mRemoteInputFragment != null) {
                mRemoteInputFragment.attachRemoteInterface(
                        mClientService);
            }

            updateState();
        }

        // Called when the connection with the service disconnects
        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Reverses each step of onServiceConnected. onServiceDeath also routes here, with a
            // null component name.
            mClientService = null;
            mBound = false;
            mStatus = DISCONNECTED;

            if (mRemoteInputFragment != null) {
                mRemoteInputFragment.attachRemoteInterface(null);
            }

            updateState();
        }
    };

    private Boolean paid=false;

    private LicenseFragment mLicenseFragment = null;
    private PairingFragment mPairingFragment = null;
    /**
     * Intent used to start and bind the service; null until startClientListenerService first runs.
     */
    private Intent mServiceIntent = null;

    /**
     * Service callbacks. Most refresh state through updateState and then log the event. The remote
     * fragment is only updated when it is both attached and the current fragment.
     */
    public final ClientListenerService.Listener mClientListener =
            new ClientListenerService.Listener() {
                // Limits the sound-level log to the first reading of each voice session; both
                // start and stop reset it.
                private boolean mHasSentSoundLevel = false;

                @Override
                public void onDisconnected(final Device device) {
                    // A disconnect always drops the configured flag. A reconnect is posted to the
                    // UI thread only when a device is still saved and the activity is visible;
                    // otherwise the saved device waits for the next onResume.
                    mConfigured = false;
                    DeviceInfo deviceInfo = RemotePreferences.getDeviceInfo(CoreRemoteActivity.this);
                    if (deviceInfo != null) {
                        if (mActivityIsVisible) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    reconnect();
                                }

                            });

                        }
                    }

                    if (mActivityIsVisible) {
                        updateState();
                    }

                    logDeviceEvent(CoreRemoteActivity.this, R.string.category_service,
                            R.string.action_disconnected, device);
                }

                @Override
                public void onBundle(Device device, int what, Bundle args) {
                }

                @Override
                public void onBugReportStatus(Device device, int status) {
                    // Status values 1 and 3 notify the drawer; any other value is ignored.
                    if (status == 1 || status == 3) {
                        mNavigationDrawerFragment.onBugReport();
                    }
                }

                @Override
                public void onCapabilities(Device device, Capabilities capabilities) {
                    if (capabilities.secondScreenSetup() && mClientService != null) {
                    }
                }


                @Override
                public void onCompletionInfo(Device device, CompletionInfo[] completions) {
                    // Completions only reach the remote fragment when it is attached and on
                    // screen; otherwise they are dropped.
                    if (isAttached(mRemoteInputFragment) && mCurrentFragment == mRemoteInputFragment) {
                        mRemoteInputFragment.updateCompletionInfo(completions);
                    }

                    logDeviceEvent(CoreRemoteActivity.this, R.string.category_service,
                            R.string.action_completion_info, device);
                }

                @Override
                public void onConfigureFailure(Device device, int code) {
                    // Failure saves null device info and then runs updateStateOnStatus directly
                    // rather than through updateState. The status actions therefore run even if
                    // the status value has not changed.
                    mConfigured = false;

                    logDeviceEvent(CoreRemoteActivity.this, R.string.category_service,
                            R.string.action_configure_failure, device);

                    forgetDevice(); // Forget the device on failure
                    updateStateOnStatus(getStatus());
                }

                @Override
                public void onConfigureSuccess(Device device) {
                    // active is only sent while visible. onResume calls active again if the
                    // activity returns with a service in hand.
                    mConfigured = true;
                    if (mActivityIsVisible) {
                        active();
                    }

                    logDeviceEvent(CoreRemoteActivity.this, R.string.category_service,
                            R.string.action_configure_success, device);

                    // Build details are logged once per successful configuration.
                    logAtvBuildInfo(device);
                }

                @Override
                public void onConnectFailed(Device device) {
                    // A failed connection saves null as the device info before refreshing state.
                    // reconnect then has no saved device to start from.
                    Log.e(TAG, "Client failed to connect... " + device);
                    forgetDevice();
                    updateState();

                    logDeviceEvent(CoreRemoteActivity.this, R.string.category_service,
                            R.string.action_connect_failed, device);
                }

                @Override
                public void onConnected(Device device) {
                    // Status reaches CONNECTED through getStatus. updateState acts only if that
                    // differs from the last status handled.
                    updateState();

                    logDeviceEvent(CoreRemoteActivity.this, R.string.category_service,
                            R.string.action_connected, device);
                }

                @Override
                public void onConnecting(Device device) {
                    // Each new attempt starts unconfigured until onConfigureSuccess arrives.
                    mConfigured = false;
                    updateState();

                    logDeviceEvent(CoreRemoteActivity.this, R.string.category_service,
                            R.string.action_connecting, device);
                }

                @Override
                public void onDeveloperStatus(Device device, boolean allowed) {
                    // Stored and forwarded to the drawer.
                    mAllowBugReport = allowed;
                    mNavigationDrawerFragment.onDeveloperStatus(allowed);
                }

                @Override
                public void onException(Device device, Exception exception) {
                    // Exceptions are logged and reported only; no connection state changes here.
                    Log.e(TAG, String.format("Received exception; %s ", exception.getMessage()));
                    logException(CoreRemoteActivity.this, exception.getMessage());

                    if (exception instanceof Device.WaitTimedOutException) {
                    }
                }

                @Override
                public void onHideIme(Device device) {
                    if (isAttached(mRemoteInputFragment) && mCurrentFragment == mRemoteInputFragment) {
                        mRemoteInputFragment.hideIme();
                    }

                    logDeviceEvent(CoreRemoteActivity.this, R.string.category_service,
                            R.string.action_hide_ime, device);
                }

                @Override
                public void onShowIme(Device device, EditorInfo editorInfo,
                                      boolean restarting, ExtractedText text) {
                    if (!mIsOrientationChanged) {
                        // Keep the stored IME state across an orientation change.
                        mImeExtractedText = text;
                        mImeEditorInfo = editorInfo;
                    }
                    // One-shot flag: cleared after the first onShowIme that follows a rotation, so
                    // later calls store fresh IME state again.
                    mIsOrientationChanged = false;

                    // Showing the IME also needs the activity visible, unlike the other IME
                    // callbacks.
                    if (isAttached(mRemoteInputFragment) && mCurrentFragment == mRemoteInputFragment
                            && mActivityIsVisible) {
                        mRemoteInputFragment.showIme();
                    }

                    logDeviceEvent(CoreRemoteActivity.this, R.string.category_service,
                            R.string.action_show_ime, device);
                }

                @Override
                public void onPairingRequired(final Device device) {
                    // Pairing needs the user. With the activity hidden, the attempt is abandoned,
                    // null is saved as device info and a bound service is told to cancel.
                    if (mActivityIsVisible) {
                        createAndShowPairingFragment();
                    } else {
                        // Not visible: give up on the pairing.
                        forgetDevice();

                        if (mClientService != null) {
                            mClientService.cancelPairing();
                        }
                    }

                    logDeviceEvent(CoreRemoteActivity.this, R.string.category_service,
                            R.string.action_pairing_required, device);
                }

                @Override
                public void onAsset(Device device, String key, Map<String, String> info, byte[] bytes) {
                }

                @Override
                public void onStartVoice(Device device) {
                    mHasSentSoundLevel = false;
                    if (isAttached(mRemoteInputFragment) && mCurrentFragment == mRemoteInputFragment) {
                        mRemoteInputFragment.showVoiceSearchAnimation();
                    }

                    logDeviceEvent(CoreRemoteActivity.this, R.string.category_service,
                            R.string.action_start_voice, device);
                }

                @Override
                public void onStopVoice(Device device) {
                    mHasSentSoundLevel = false;
                    if (isAttached(mRemoteInputFragment) && mCurrentFragment == mRemoteInputFragment) {
                        mRemoteInputFragment.stopVoiceSearchAnimation();
                    }

                    logDeviceEvent(CoreRemoteActivity.this, R.string.category_service,
                            R.string.action_stop_voice, device);
                }

                @Override
                public void onVoiceSoundLevel(Device device, int soundLevel) {
                    // Every level reaches the fragment when it is shown, but only the first is
                    // logged.
                    if (isAttached(mRemoteInputFragment) && mCurrentFragment == mRemoteInputFragment) {
                        mRemoteInputFragment.setSoundLevel(soundLevel);
                    }

                    if (!mHasSentSoundLevel) {
                        mHasSentSoundLevel = true;
                        logDeviceEvent(CoreRemoteActivity.this, R.string.category_service,
                                R.string.action_voice_sound_level, device);
                    }
                }

                @Override
                public void onServiceDeath() {
                    // Death of the service is handled exactly like an ordinary disconnection.
                    mServiceConnection.onServiceDisconnected(null);
                }
            };

    /**
     * Called once the code-based route has an ATVRemote; shows the remote screen in control mode
     * 0.
     */
    @Override
    public void ATVRemoteFinished(final ATVRemote remote) {

        createAndShowRemoteFragment(0);
    }

    /**
     * Asks for the pairing code. The positive button's listener is set after show(), because
     * AlertDialog creates its buttons only then. Since this listener replaces the builder's
     * default one, the dialog stays open on bad input.
     */
    @Override
    public void PairingMangerSetupFinished() {
        // Showing a dialog on a finishing or destroyed activity would fail with a bad window
        // token, so the prompt is skipped.
        if(isFinishing() || isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final EditText edittext = new EditText(this);
        builder.setTitle("Please enter the code displayed at your Android TV screen");
        builder.setMessage("code:");

        builder.setView(edittext);

        builder.setPositiveButton("OK", null);

        // Kept in previousDialog; the lambda captures a final copy.
        previousDialog = builder.create();
        previousDialog.show();
        final AlertDialog codeDialog = previousDialog;
        codeDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String value = edittext.getText().toString();
            // Only the length is checked. "12345" shows a toast and keeps the dialog open; any six
            // characters go on to codeDialogClosed and close it.
            if(value.length()!=6){
                Toast.makeText(this,"Please enter 6 digits code showing on your TV",Toast.LENGTH_LONG).show();
            }
            else {
                codeDialogClosed(value);
                codeDialog.dismiss();
            }
        });
    }

    private AlertDialog previousDialog;

    /**
     * Set by onConfigurationChanged when the remote fragment is rebuilt. It is read and cleared in
     * onShowIme and cleared by cancelOrDisconnect.
     */
    public boolean mIsOrientationChanged = false;

    // Analytics tracking is disabled; no tracker is available.
    private static Tracker getTracker(Activity activity) {
        return null;
    }

    /**
     * Static wrapper so callers holding the activity can open the private dialog.
     */
    public static void showConnectivityIssueDialog(CoreRemoteActivity activity) {
        activity.showConnectivityIssueDialog();
    }

    /**
     * Builds the connectivity issue dialog from its layout. A dialog still showing is dismissed
     * first, so repeated calls leave one on screen. It cannot be cancelled and closes through its
     * OK button. A BadTokenException from showing on a dead window is printed and ignored.
     */
    private void showConnectivityIssueDialog() {
        try {
            // mContext is the activity itself, set in onCreate. Delayed calls may arrive after
            // finish, so they stop here.
            if (!((Activity) mContext).isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.connectivity_issue_dialog, viewGroup, false);
                builder.setView(dialogView);
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog = builder.create();

                Button btnOk = dialogView.findViewById(R.id.buttonOk);
                alertDialog.setCancelable(false);

                btnOk.setOnClickListener(v -> dismissAlertDialog(v));
                alertDialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes whichever dialog is currently held in alertDialog.
     */
    private void dismissAlertDialog(View view) {
        alertDialog.dismiss();
    }

    public static void showLedConnectivityIssueDialog(final CoreRemoteActivity activity,final View view) {

        activity.showLedConnectivityIssueDialog(view);
    }
    /**
     * Unlike showConnectivityIssueDialog, this dialog lives in a local variable, so later calls do
     * not replace it and onDestroy does not dismiss it. Outside touches do not close it, but Back
     * still can.
     */
    private void showLedConnectivityIssueDialog(final View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView       = LayoutInflater.from(mContext).inflate(R.layout.led_connectivity_issue_dialog, viewGroup, false);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        final Button buttonContinue   = dialogView.findViewById(R.id.btnContinue);
        alertDialog.setCanceledOnTouchOutside(false);
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Does nothing while the service is unbound; otherwise it shows a toast and asks the service
     * for a report.
     */
    public void takeBugReport() {
        if (mClientService != null) {
            Toast.makeText(this,
                    R.string.taking_bugreport_toast, Toast.LENGTH_LONG).show();
            mClientService.takeBugReport();
        }
    }


    public static void trackScreen(Activity context, int resId) {
        getTracker(context);
    }
    /**
     * Extracts the device info, passing null when the device is null, so events can be logged
     * without a device.
     */
    public static void logDeviceEvent(Activity context, int categoryResId, int actionResId,
                                        Device device) {
        logDeviceInfoEvent(context, categoryResId, actionResId,
                device != null ? device.getDeviceInfo() : null);
    }

    public static void logDeviceInfoEvent(Activity context, int categoryResId, int actionResId,
                                           DeviceInfo deviceInfo) {
        getTracker(context);
    }

    /**
     * Button events are tagged with the saved device info, which may be null.
     */
    public static void logButtonEvent(Activity context, int categoryResId, int actionResId) {
        logDeviceInfoEvent(context, categoryResId, actionResId,
                RemotePreferences.getDeviceInfo(context));
    }

    public static void logAtvBuild(Activity context, int actionResId, String value) {
        CoreRemoteActivity.getTracker(context);
    }

    public static void logException(Activity context, String message) {
        getTracker(context);
    }

    public static void logEvent(Activity context, int categoryResId, int actionResId) {
        getTracker(context);
    }

    // Log info about the ATV build (captured on config success).
    private void logAtvBuildInfo(Device device) {
        if (device == null) {
            Log.w(TAG, "trying to log but device is null");
            return;
        }
        final BuildInfo buildInfo = device.getBuildInfo();
        if (buildInfo == null) {
            Log.w(TAG, "trying to log but build info is null");
            return;
        }
        CoreRemoteActivity.logAtvBuild(this, R.string.action_atv_build_id, buildInfo.id);
        CoreRemoteActivity.logAtvBuild(this, R.string.action_atv_build_manufacturer, buildInfo.manufacturer);
        CoreRemoteActivity.logAtvBuild(this, R.string.action_atv_build_model, buildInfo.model);
        CoreRemoteActivity.logAtvBuild(this, R.string.action_atv_build_sdk, Integer.toString(buildInfo.sdk));
    }

    /**
     * Last editor state and text reported by onShowIme. They are cleared by cancelOrDisconnect and
     * exposed through the ImeInfoInterface getters below.
     */
    public EditorInfo mImeEditorInfo;
    public ExtractedText mImeExtractedText;


    @Override
    public EditorInfo getImeEditorInfo() {
        return mImeEditorInfo;
    }

    @Override
    public ExtractedText getImeExtractedText() {
        return mImeExtractedText;
    }


    /**
     * Replaces the stored text with the latest version supplied by the caller; the editor info is
     * left unchanged.
     */
    @Override
    public void onStoreExtractedText(ExtractedText extractedText) {
        mImeExtractedText = extractedText;
    }


    /**
     * force lets recreateLandscapeFragment swap in a new instance even while an AboutFragment is
     * current; without it, a current About screen is left alone.
     */
    private void createAndShowAboutFragment(boolean force) {
        if (!(mCurrentFragment instanceof AboutFragment) || force) {
            if (mAboutFragment == null) {
                mAboutFragment = new AboutFragment();
            }
            switchFragment(mAboutFragment);
        }
    }

    /**
     * Switching to the connection screen schedules the TV as non-interactive one second later. If
     * that screen is already current and force is false, only its status display is refreshed.
     */
    private void createAndShowConnectionFragment(boolean force) {
        if (!(mCurrentFragment instanceof ConnectionFragment) || force) {
            if (mConnectionFragment == null) {
                mConnectionFragment = new ConnectionFragment();
            }
            inactive();
            switchFragment(mConnectionFragment);
        } else {
            updateConnectionFragmentUI();
        }
    }

    /**
     * Resets the update counter so the first devices-updated event after showing the list is
     * logged.
     */
    private void createAndShowHubListFragment(boolean force) {
        if (!(mCurrentFragment instanceof DeviceListFragment) || force) {
            if (mDeviceListFragment == null) {
                mDeviceListFragment = new DeviceListFragment();
            }
            mDevicesUpdatedEventsSeen = 0;
            switchFragment(mDeviceListFragment);
        }
    }

    /**
     * No force flag: a license screen that is already current is left as it is.
     */
    private void createAndShowLicenseFragment() {
        if (!(mCurrentFragment instanceof LicenseFragment)) {
            if (mLicenseFragment == null) {
                mLicenseFragment = new LicenseFragment();
            }
            switchFragment(mLicenseFragment);
        }
    }

    /**
     * One PairingFragment instance is reused for every pairing request.
     */
    public void createAndShowPairingFragment() {
        if (!(mCurrentFragment instanceof PairingFragment)) {
            if (mPairingFragment == null) {
                mPairingFragment = new PairingFragment();
            }
            switchFragment(mPairingFragment);
        }
    }

    /**
     * Distinct activity status codes 1 to 7. getStatus compares the service's status against
     * CONNECTING, CONNECTED and DISCONNECTED, so those values must match the service's numbering.
     */
    protected static final int DISCONNECTED = 7;
    private static final int DISCONNECTING = 4;
    private static final int CONNECTED = 1;
    private static final int CONNECTING = 2;
    private static final int HUB_SEARCHING = 5;
    private static final int HUB_NOT_FOUND = 3;
    private static final int HUB_FOUND = 6;
    /**
     * Taken from the service so getStatus can recognise it. It must differ from 1, 2 and 7 for
     * that switch to compile.
     */
    private static final int NO_CONNECTION = ClientListenerService.NO_CONNECTION;

    /**
     * Saves null as the device info. reconnect, onDisconnected and drawer position 3 only
     * reconnect or show the connection screen when saved info is non-null.
     */
    public void forgetDevice() {
        RemotePreferences.saveDeviceInfo(this.getApplicationContext(), null);
    }

    /**
     * Persists the mode first so a later onCreate restores it. An existing fragment gets the new
     * mode in place, which only applies if it is attached, current and visible; otherwise a new
     * one is created. The service, possibly null, is attached before active() and before the
     * fragment switch.
     */
    private void createAndShowRemoteFragment(int selectedItem) {
        mLayoutOptionSelected = selectedItem;

        // Save the control mode unconditionally.
        RemotePreferences.setControlMode(this, selectedItem);

        if (mRemoteInputFragment != null) {
            updateRemoteInputFragmentControlMode(mLayoutOptionSelected);
        } else {
            mRemoteInputFragment = new RemoteInputFragment();
        }

        mRemoteInputFragment.attachRemoteInterface(mClientService);

        active();

        switchFragment(mRemoteInputFragment);
        mRemoteInputFragment.setPresenter(this);
    }

    /**
     * Screens rebuilt on a configuration change; the pairing and license screens are kept as they
     * are.
     */
    private boolean currentFragmentSupportsLandscape() {
        return (mCurrentFragment instanceof DeviceListFragment)
                || (mCurrentFragment instanceof ConnectionFragment)
                || (mCurrentFragment instanceof AboutFragment);
    }

    /**
     * Nulling the cached instance before the forced call makes the create method build a fresh
     * fragment rather than reuse the old one.
     */
    private void recreateLandscapeFragment() {
        if (mCurrentFragment instanceof AboutFragment) {
            mAboutFragment = null;
            createAndShowAboutFragment(true);

        } else if (mCurrentFragment instanceof ConnectionFragment) {
            mConnectionFragment = null;
            createAndShowConnectionFragment(true);
        } else if (mCurrentFragment instanceof DeviceListFragment) {
            mDeviceListFragment = null;
            createAndShowHubListFragment(true);
        } else {
            Log.e(TAG, "Should not recreate current fragment for landscape.");
        }
    }

    /**
     * Shows the connectivity issue dialog after the given number of seconds.
     */
    private void showConnectivityIssueDialogAfter(int seconds) {
        // Posts to the main looper. With seconds = 5, the dialog appears 5000 ms later, provided
        // the activity is not finishing by then.
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> showConnectivityIssueDialog(),seconds*1000L);
    }

    /**
     * startService keeps the service running independently of the binding, and bindService is only
     * issued while unbound. Until onServiceConnected arrives, getStatus reports HUB_SEARCHING.
     */
    private void startClientListenerService() {
        mServiceIntent = new Intent(this, ClientListenerService.class);
        startService(mServiceIntent);
        if (!mBound) {
            bindService(mServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
        if (mClientService == null) {
            mStatus = HUB_SEARCHING;
        }
        updateState();
    }

    @Override
    public void onAndroidDeviceSelected(AndroidTV device) {
        pair(device.getIp());
    }

    /**
     * Checks run in order, so an open drawer always closes first. Pairing goes back to the
     * connection screen and License back to About. A connection screen that is mid-connect stops
     * the service and leaves; any other connection screen re-applies the current status. The
     * remote fragment may consume Back itself; otherwise the service is stopped and Back is
     * handled normally.
     */
    @Override
    public void onBackPressed() {
        if (mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.setDrawerState(false);
        } else if (mCurrentFragment instanceof PairingFragment) {
            createAndShowConnectionFragment(false);
        } else if (mCurrentFragment instanceof LicenseFragment) {
            createAndShowAboutFragment(false);
        } else if (mCurrentFragment instanceof AboutFragment) {
            updateStateOnStatus(getStatus());
        } else if (mCurrentFragment instanceof ConnectionFragment &&
                getStatus() == CONNECTING) {
            stopService(new Intent(this, ClientListenerService.class));
            super.onBackPressed();

        } else if (mCurrentFragment instanceof ConnectionFragment) {
            updateStateOnStatus(getStatus());
        } else if (mCurrentFragment instanceof RemoteInputFragment &&
                ((RemoteInputFragment) mCurrentFragment).onBackPressed()) {
            // Handled by the remote input fragment.
        } else {
            stopService(new Intent(this, ClientListenerService.class));
            super.onBackPressed();

        }
    }

    /**
     * The remote fragment is rebuilt from scratch in the same mode, with mIsOrientationChanged set
     * so the stored IME state survives. Landscape-capable screens are recreated, and the others
     * stay as they are.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mCurrentFragment instanceof RemoteInputFragment) {
            mRemoteInputFragment = null;
            mIsOrientationChanged = true;
            createAndShowRemoteFragment(mLayoutOptionSelected);
        } else if (currentFragmentSupportsLandscape()) {
            recreateLandscapeFragment();
        }
    }

    /**
     * A failed Google API connection shows the Play services error dialog for its error code;
     * cancelling that dialog finishes the activity.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.w(TAG, "Gms version is not current, notification shown");
        GoogleApiAvailability.getInstance().showErrorDialogFragment(
                this, connectionResult.getErrorCode(), 0,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        finish();
                    }
                });
    }
    /**
     * Drawer fragment found in onCreate. cancelOrDisconnect, Back and the bug-report and developer
     * callbacks call it directly, so it must be set before they run.
     */
    public NavigationDrawerFragment mNavigationDrawerFragment;




    /**
     * Without an acknowledged TOS, the activity finishes before any view, receiver or field is set
     * up.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* If the TOS hasn't been accepted there is no point in continuing, so bail */
        if (!RemotePreferences.getIsTOSAcked(this)) {
            Log.e(TAG, "Creating CoreRemoteActivity but TOS has not been acknowledged");
            finish();
            return;
        }

        setContentView(R.layout.activity_remote);
        // prepare the last selected item
        mLayoutOptionSelected = RemotePreferences.getControlMode(this);
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        View rootView=findViewById(R.id.drawer_layout);
        mRootView = rootView;
        // The root view is a DrawerLayout; it also anchors the mic permission snackbar.
        DrawerLayout drawerLayout = (DrawerLayout) rootView;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        int toolbarTextColor = getResources().getColor(R.color.action_bar_text_color);
        toolbar.setTitleTextColor(toolbarTextColor);
        int statusBarColor = getResources().getColor(R.color.action_bar_background);
        drawerLayout.setStatusBarBackgroundColor(statusBarColor);
        // mContext is set only here, and both dialog helpers depend on it.
        mContext = this;
        tinyDB = new app_dbShared(mContext);
        paid= tinyDB.getproductBought();
        linearLayoutProgressAd = findViewById(R.id.ll_showAdProgress);
        mNavigationDrawerFragment.setUp(
                drawerLayout,
                getSupportActionBar(),
                mWhitelistedForGoogleHelp);


        // On recreation, the fragment manager restores the content fragment. The matching cached
        // field is pointed at it so the create methods reuse it instead of building a duplicate.
        mCurrentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
        // A non-null current fragment means the activity is being recreated
        if (mCurrentFragment != null) {
            updateActionBar();
            trackFragment();
            if (mCurrentFragment instanceof DeviceListFragment) {
                mDeviceListFragment = (DeviceListFragment) mCurrentFragment;
                // Two delayed prompts, 5 and 50 seconds after a restored device list. The second
                // replaces the first if it is still open.
                showConnectivityIssueDialogAfter(5);
                showConnectivityIssueDialogAfter(50);
            } else if (mCurrentFragment instanceof RemoteInputFragment) {
                mRemoteInputFragment = (RemoteInputFragment) mCurrentFragment;
            } else if (mCurrentFragment instanceof ConnectionFragment) {
                mConnectionFragment = (ConnectionFragment) mCurrentFragment;
            } else if (mCurrentFragment instanceof PairingFragment) {
                mPairingFragment = (PairingFragment) mCurrentFragment;
            } else if (mCurrentFragment instanceof AboutFragment) {
                mAboutFragment = (AboutFragment) mCurrentFragment;
            } else if (mCurrentFragment instanceof LicenseFragment) {
                mLicenseFragment = (LicenseFragment) mCurrentFragment;
            }
        }
        // Five local receivers let other parts of the app drive TV keys; onDestroy unregisters
        // each one.
        LocalBroadcastManager.getInstance(this).registerReceiver(volume_changing,
                new IntentFilter(getResources().getString(R.string.volume_down_broadcast_intent)));
        LocalBroadcastManager.getInstance(this).registerReceiver(power_off,
                new IntentFilter(getResources().getString(R.string.power_off_intent_broadcast_intent)));
        LocalBroadcastManager.getInstance(this).registerReceiver(stop_volume_changing,
                new IntentFilter(getResources().getString(R.string.stop_volume_down_broadcast_intent)));
        LocalBroadcastManager.getInstance(this).registerReceiver(stop_volume_down_broadcast_intent,
                new IntentFilter(getResources().getString(R.string.stop_volume_down_broadcast_intent_new)));

        LocalBroadcastManager.getInstance(this).registerReceiver(stop_mute_tv,
                new IntentFilter(getResources().getString(R.string.stop_mute_broadcast_intent)));
        // Tapping the issue icon opens the LED connectivity dialog.
        ivIssues=findViewById(R.id.iv_smart_issue);
        ivIssues.setOnClickListener(v -> showLedConnectivityIssueDialog(v));
    }

    /**
     * Releases volume down. A null service throws NullPointerException inside the try, which is
     * swallowed, so the call does nothing before binding.
     */
    public void stop_volume_down() {
        try {
            mClientService.sendKeyEvent(KeyEvent.KEYCODE_VOLUME_DOWN
                    , KeyEvent.ACTION_UP);
        } catch (Exception e) {

        }
    }

    /**
     * Presses volume down, guarded by a null check instead of a try block, so exceptions from
     * sendKeyEvent reach the caller.
     */
    public void volume_down() {
        if (mClientService != null)
        mClientService.sendKeyEvent(KeyEvent.KEYCODE_VOLUME_DOWN
                , KeyEvent.ACTION_DOWN);
    }

    /**
     * Same swallow-on-failure pattern as stop_volume_down, for volume up.
     */
    public void stop_volume_up() {
        try {
            mClientService.sendKeyEvent(KeyEvent.KEYCODE_VOLUME_UP
                    , KeyEvent.ACTION_UP);
        } catch (Exception e) {

        }
    }
    /**
     * Presses volume up; failures, including a null service, are swallowed.
     */
    public void volume_up() {
        try {
            mClientService.sendKeyEvent(KeyEvent.KEYCODE_VOLUME_UP
                    , KeyEvent.ACTION_DOWN);
        } catch (Exception e) {

        }
    }
    /**
     * Presses power; the release comes from stop_power_off.
     */
    public void power_off() {
        try {
            mClientService.sendKeyEvent(KeyEvent.KEYCODE_POWER
                    , KeyEvent.ACTION_DOWN);
        } catch (Exception e) {

        }
    }
    /**
     * Only NullPointerException is caught here, so other exceptions reach the receiver.
     */
    public void stop_mute() {
        try {
            mClientService.sendKeyEvent(KeyEvent.KEYCODE_MUTE
                    , KeyEvent.ACTION_UP);
        } catch (NullPointerException e) {

        }
    }
    /**
     * Releases power; failures are swallowed.
     */
    public void stop_power_off() {
        try {
            mClientService.sendKeyEvent(KeyEvent.KEYCODE_POWER
                    , KeyEvent.ACTION_UP);
        } catch (Exception e) {

        }
    }


    /**
     * Positions 0 to 2 pick a control mode. Position 3 opens the connection screen when a device
     * is saved, or the device list otherwise. Position 4 launches feedback after 250 ms unless
     * whitelisted, and position 5 opens About. Any other position is ignored.
     */
    public void onNavigationDrawerItemSelected(int position) {
        switch (position) {
            case 0:
                createAndShowRemoteFragment(0);
                break;
            case 1:
                createAndShowRemoteFragment(1);
                break;
            case 2:
                createAndShowRemoteFragment(2);
                break;
            case 3:
                if (RemotePreferences.getDeviceInfo(this) != null) {
                    createAndShowConnectionFragment(false);
                } else {
                    createAndShowHubListFragment(false);
                }
                break;
            case 4:
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!mWhitelistedForGoogleHelp) {
                            BugReporter.launchGoogleFeedback(CoreRemoteActivity.this);
                        }
                    }
                }, 250);
                trackScreen(this, R.string.screen_name_feedback);
                break;
            case 5:
                createAndShowAboutFragment(false);
                break;
        }
    }

    public void onOpenSourceLicenses() {
        createAndShowLicenseFragment();
    }

    /**
     * Applies the stored mTitle. It runs each time the options menu is created, which
     * invalidateOptionsMenu in updateActionBar triggers.
     */
    public void restoreActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_remote_menu, menu);
        restoreActionBar();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Refresh restarts discovery only while the device list is attached, and keyboard toggles
     * input only while the remote is attached. The button is logged either way. Unknown items
     * return false without calling super.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_action_refresh:
                if (isAttached(mDeviceListFragment)) {
                    mDeviceListFragment.restartDiscovery();
                }
                logButtonEvent(this, R.string.category_button, R.string.action_refresh);
                return true;
            case R.id.menu_action_keyboard:
                if (isAttached(mRemoteInputFragment)) {
                    mRemoteInputFragment.toggleKeyboard();
                }
                logButtonEvent(this, R.string.category_button, R.string.action_keyboard);
                return true;
        }
        return false;
    }

    /**
     * Unregisters the five receivers from onCreate and dismisses the stored dialog so it does not
     * outlive the window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(volume_changing);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(power_off);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stop_volume_changing);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stop_volume_down_broadcast_intent);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stop_mute_tv);
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    @Override
    public void operationStarted() {
    }

    @Override
    public void onDevicesUpdated() {
        // The title is set on every call. With the counter, the first call logs (0), calls 1 to 9
        // skip, call 10 logs, then 20, and so on.
        updateActionBarTitle(getString(R.string.action_bar_title_select));
        // Only log every tenth "devices updated" event.
        if (mDevicesUpdatedEventsSeen % 10 == 0) {
            logEvent(this, R.string.category_device_list, R.string.action_devices_updated);
        }
        mDevicesUpdatedEventsSeen += 1;
    }

    @Override
    public void onNoDevices() {
        updateActionBarTitle(getString(R.string.action_bar_title_no_devices));
        logEvent(this, R.string.category_device_list, R.string.action_no_devices);
    }

    @Override
    public void onNoConnectivity() {
        updateActionBarTitle(getString(R.string.action_bar_title_no_wifi));
        logEvent(this, R.string.category_device_list, R.string.action_no_connectivity);
    }

    /**
     * Cancels in a bound service, saves null as device info, then disconnects. The device info is
     * logged after forgetDevice has run.
     */
    @Override
    public void onPairingCancelled() {
        if (mClientService != null) {
            mClientService.cancelPairing();
        }
        forgetDevice();
        cancelOrDisconnect();
        logDeviceInfoEvent(this, R.string.category_pairing, R.string.action_pairing_cancelled,
                RemotePreferences.getDeviceInfo(this));
    }

    /**
     * The secret goes to the service if it is bound; the connection screen is shown either way.
     */
    @Override
    public void onPairingCompleted(String secret) {
        if (mClientService != null) {
            mClientService.setPairingSecret(secret);
        }
        createAndShowConnectionFragment(false);
        logDeviceInfoEvent(this, R.string.category_pairing, R.string.action_pairing_completed,
                RemotePreferences.getDeviceInfo(this));
    }

    /**
     * The snackbar action opens this app's system settings page through a package URI. Its line
     * limit comes from a resource so the hint is not cut at the default.
     */
    @Override
    public void onMicPermissionDenied() {
        Snackbar snackbar = Snackbar.make(mRootView, R.string.permission_mic_hint_text,
                Snackbar.LENGTH_SHORT)
                .setAction(R.string.permission_mic_snackbar_button, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logButtonEvent(CoreRemoteActivity.this,
                                R.string.category_app_permissions,
                                R.string.snackbar_settings);
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                });

        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(
                getResources().getInteger(R.integer.mic_snackbar_max_lines)
        );

        snackbar.show();
    }

    /**
     * A fragment counts as attached when it exists, is not being removed, is not detached and has
     * a view. Callers check this before touching fragment UI.
     */
    public boolean isAttached(Fragment fragment) {
        return fragment != null && !fragment.isRemoving() && !fragment.isDetached()
                && fragment.getView() != null;
    }

    private void updateActionBar() {
        updateActionBarTitle();
        invalidateOptionsMenu();
    }

    /**
     * Starts from the default title and applies each matching case in turn. A remote screen, or a
     * connected connection screen, shows the saved device's name; a connecting screen shows the
     * connecting title.
     */
    private void updateActionBarTitle() {
        String actionBarTitle = getString(R.string.action_bar_title_default);
        if (mCurrentFragment instanceof RemoteInputFragment) {
            DeviceInfo deviceInfo = RemotePreferences.getDeviceInfo(this);
            if (deviceInfo != null) {
                actionBarTitle = getString(
                        R.string.action_bar_title_connected_to, deviceInfo.getName());
            }
        }
        if (mCurrentFragment instanceof DeviceListFragment) {
            actionBarTitle = getString(R.string.action_bar_title_select);
        }
        if (mCurrentFragment instanceof ConnectionFragment) {
            if (getStatus() == CONNECTING) {
                actionBarTitle = getString(R.string.action_bar_title_connecting);
            } else if (getStatus() == CONNECTED) {
                DeviceInfo deviceInfo = RemotePreferences.getDeviceInfo(this);
                if (deviceInfo != null) {
                    actionBarTitle = getString(
                            R.string.action_bar_title_connected_to, deviceInfo.getName());
                }
            }
        }
        if (mCurrentFragment instanceof AboutFragment) {
            actionBarTitle = getString(R.string.action_bar_title_about);
        }
        if (mCurrentFragment instanceof LicenseFragment) {
            actionBarTitle = getString(R.string.open_source_licenses);
        }
        updateActionBarTitle(actionBarTitle);
    }

    /**
     * Stores the title only when it changed. It reaches the toolbar through restoreActionBar when
     * the menu is rebuilt.
     */
    private void updateActionBarTitle(String title) {
        if (!TextUtils.equals(title, mTitle)) {
            mTitle = title;
            getSupportActionBar();
        }
    }

    /**
     * All three guards must pass: visible, attached and currently shown.
     */
    private void updateConnectionFragmentUI() {
        if (mActivityIsVisible &&
                isAttached(mConnectionFragment) && mCurrentFragment instanceof ConnectionFragment) {
            mConnectionFragment.updateUIState(getStatus());
        }
    }

    private void updateNavigationDrawerFragmentUI(int status) {
        if (mActivityIsVisible && isAttached(mNavigationDrawerFragment)) {
            mNavigationDrawerFragment.updateUIState(status);
        }
    }

    private void selectNavigationDrawerFragmentItem(int layoutOption) {
        if (mActivityIsVisible && isAttached(mNavigationDrawerFragment)) {
            mNavigationDrawerFragment.selectItem(layoutOption);
        }
    }

    /**
     * Only modes 0, 1 and 2 are passed on, and only while the remote is attached, current and
     * visible.
     */
    private void updateRemoteInputFragmentControlMode(int layoutOption) {
        if (mActivityIsVisible &&
                isAttached(mRemoteInputFragment) && mCurrentFragment instanceof RemoteInputFragment) {
            switch (layoutOption) {
                case 0:
                    mRemoteInputFragment.setControlMode(0);
                    break;
                case 2:
                    mRemoteInputFragment.setControlMode(2);
                    break;
                case 1:
                    mRemoteInputFragment.setControlMode(1);
                    break;
            }
        }
    }

    /**
     * When HUB_FOUND, the service's status is mapped to activity codes. Service CONNECTING and
     * CONNECTED pass through, service DISCONNECTED becomes HUB_NOT_FOUND, and NO_CONNECTION
     * becomes DISCONNECTING. For example, a service value of 7 returns 3. A missing service resets
     * mStatus to DISCONNECTED.
     */
    public int getStatus() {
        if (mStatus == HUB_FOUND) {
            if (mClientService == null) {
                mStatus = DISCONNECTED;
                return mStatus;
            }
            switch (mClientService.getStatus()) {
                case CONNECTING:
                    return CONNECTING;
                case CONNECTED:
                    return CONNECTED;
                case DISCONNECTED:
                    return HUB_NOT_FOUND;
                case NO_CONNECTION:
                    return DISCONNECTING;
            }
        } else {
            return mStatus;
        }
        return DISCONNECTED; // There isn't enough information to know
    }

    /**
     * Drives the drawer and screens from one status code. CONNECTED selects the drawer item for
     * the current mode and re-sends active when visible and configured. DISCONNECTED and
     * DISCONNECTING drop configuration and disconnect. CONNECTING and unknown codes select item 3.
     */
    private void updateStateOnStatus(int status) {
        updateNavigationDrawerFragmentUI(status);
        switch (status) {
            case CONNECTED:
                if (mLayoutOptionSelected == 0 || mLayoutOptionSelected == 1
                        || mLayoutOptionSelected == 2) {
                    selectNavigationDrawerFragmentItem(mLayoutOptionSelected);
                }
                if (mActivityIsVisible && mConfigured) {
                    active();
                }
                break;
            case DISCONNECTED:
                mConfigured = false;
                cancelOrDisconnect();
                break;
            case DISCONNECTING:
                mConfigured = false;
                cancelOrDisconnect();
                break;
            case HUB_NOT_FOUND:
                mConfigured = false;
                // On the remote screen, HUB_NOT_FOUND keeps the saved device and only selects item
                // 3. Elsewhere it forgets the device and disconnects.
                if (mCurrentFragment instanceof RemoteInputFragment) {
                    selectNavigationDrawerFragmentItem(3);
                    break;
                }
                forgetDevice();
                cancelOrDisconnect();
                break;
            case HUB_SEARCHING:
            case HUB_FOUND:
                break;
            case CONNECTING:
            default:
                selectNavigationDrawerFragmentItem(3);
                break;
        }
        // The connection screen and the title are refreshed for every status, including those that
        // switch nothing.
        if (mCurrentFragment instanceof ConnectionFragment) {
            updateConnectionFragmentUI();
        }
        updateActionBarTitle();
    }

    /**
     * Clears all stored IME state and the rotation flag, and asks a bound service to disconnect.
     * It then selects drawer item 3 directly, without the visibility check that
     * selectNavigationDrawerFragmentItem applies.
     */
    public void cancelOrDisconnect() {
        mImeExtractedText = null;
        mImeEditorInfo = null;
        mIsOrientationChanged = false;

        if (mClientService != null) {
            mClientService.disconnect();
        }
        mNavigationDrawerFragment.selectItem(3);
    }

    /**
     * Returns true whenever a device is saved, even if starting the service throws. onResume uses
     * false to decide whether to apply the current status itself.
     */
    public boolean reconnect() {
        boolean attempted = false;
        DeviceInfo deviceInfo = RemotePreferences.getDeviceInfo(this);
        if (deviceInfo != null) {
            attempted = true;
            try {
                startClientListenerService();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return attempted;
    }


    /**
     * Clears any pending message, including a delayed 2 from inactive, and sends 1 at once. For
     * example, inactive followed by active within 1000 ms leaves the TV interactive, because the
     * delayed 2 is removed.
     */
    public void active() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Runs the status actions only on a change, so repeated callbacks with the same status do not
     * re-run disconnects or fragment switches.
     */
    public void updateState() {
        final int status = getStatus();
        if (mLastConnectionStatus != status) {
            mLastConnectionStatus = status;
            updateStateOnStatus(status);
        }
    }

    /**
     * Clears pending messages and schedules 2 after 1000 ms, giving active a one-second window to
     * cancel it.
     */
    private void inactive() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(2, 1000);
    }

    /**
     * commitAllowingStateLoss lets the switch run after state has been saved, though the change
     * may then be lost on restore. When hidden, no transaction runs and mCurrentFragment becomes
     * null, which onResume treats as having no screen.
     */
    private void switchFragment(Fragment createdFragment) {
        if (mActivityIsVisible) {
            mCurrentFragment = createdFragment;
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, mCurrentFragment)
                    .commitAllowingStateLoss();
            updateActionBar();
            trackFragment();
        } else {
            Log.w(TAG, "Called switchFragment() when activity is not visible.");
            mCurrentFragment = null;
        }

    }

    /**
     * Remote screens are named by control mode 0, 1 or 2; any other mode records nothing.
     */
    private void trackFragment() {
        if (mCurrentFragment instanceof DeviceListFragment) {
            trackScreen(this, R.string.screen_name_device_list);
        } else if (mCurrentFragment instanceof RemoteInputFragment) {
            switch (mLayoutOptionSelected) {
                case 0:
                    trackScreen(this, R.string.screen_name_dpad);
                    break;
                case 2:
                    trackScreen(this, R.string.screen_name_gamepad);
                    break;
                case 1:
                    trackScreen(this, R.string.screen_name_touchpad);
                    break;
                default:
                    break;
            }
        } else if (mCurrentFragment instanceof ConnectionFragment) {
            trackScreen(this, R.string.screen_name_connection);
        } else if (mCurrentFragment instanceof PairingFragment) {
            trackScreen(this, R.string.screen_name_pairing);
        } else if (mCurrentFragment instanceof AboutFragment) {
            trackScreen(this, R.string.screen_name_about);
        } else if (mCurrentFragment instanceof LicenseFragment) {
            trackScreen(this, R.string.screen_name_open_source_licenses);
        }
    }

    /**
     * The window flags let the activity show over the lock screen and dismiss the keyguard.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    /**
     * Marks the activity hidden first, so callbacks during teardown skip UI work. It stops the
     * service and any voice recording, schedules the non-interactive message and drops the
     * binding, resetting mBound so onResume binds again. Exceptions are printed, and super.onPause
     * always runs.
     */
    public void onPause() {
        mActivityIsVisible = false;
        try {
            stopService(new Intent(this, ClientListenerService.class));

            if (isAttached(mRemoteInputFragment)) {
                if (mRemoteInputFragment.isVoiceRecording()) {
                    mRemoteInputFragment.stopVoice();
                }
            }

            if (mClientService != null) {
                inactive();

                if (mBound) {
                    unbindService(mServiceConnection);
                    mBound = false;
                }
            }
            // When the service is not meant to be retained, it is also stopped through the saved
            // intent.
            if (!RemotePreferences.RETAIN_SERVICE_INSTANCE) {
                stopService(mServiceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        // Visibility is set before any state work, so switchFragment and the update helpers act
        // during this call.
        mActivityIsVisible = true;

        IntentFilter btFilter = new IntentFilter();
        btFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        btFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");

        boolean isAboutFragment = (mCurrentFragment instanceof AboutFragment);
        boolean isLicenseFragment = (mCurrentFragment instanceof LicenseFragment);

        mLastConnectionStatus = 0; // force an update to status next time called
        if (mClientService != null) {
            active();
        }
        if (!isAboutFragment && !isLicenseFragment) { // Skip reconnecting on the about and license pages
            // With no saved device and no screen yet, the current status is applied directly. For
            // DISCONNECTED, this disconnects and selects drawer item 3.
            if (!reconnect() && (mCurrentFragment == null)) {
                updateStateOnStatus(getStatus());
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The connection screen keeps every menu item. Elsewhere, the keyboard item is hidden except
     * on the remote screen, and refresh is hidden except on the device list.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (mCurrentFragment instanceof ConnectionFragment) {
            return super.onPrepareOptionsMenu(menu);
        } else {
            if (!(mCurrentFragment instanceof RemoteInputFragment)) {
                MenuItem imeItem = menu.findItem(R.id.menu_action_keyboard);
                imeItem.setVisible(false);
            }

            if (!(mCurrentFragment instanceof DeviceListFragment)) {
                MenuItem refreshItem = menu.findItem(R.id.menu_action_refresh);
                refreshItem.setVisible(false);
            }
            return super.onPrepareOptionsMenu(menu);
        }

    }

    /**
     * While the remote is shown, hardware volume keys are forwarded to the TV. They are consumed
     * by returning true, so the phone's own volume does not change even when the service is not
     * configured.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mCurrentFragment instanceof RemoteInputFragment &&
                (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            if (mClientService != null && mConfigured) {
                mClientService.sendKeyEvent(keyCode, KeyEvent.ACTION_DOWN);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Release half of onKeyDown, under the same conditions.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mCurrentFragment instanceof RemoteInputFragment &&
                (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            if (mClientService != null && mConfigured) {
                mClientService.sendKeyEvent(keyCode, KeyEvent.ACTION_UP);
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }



    /**
     * Starts code-based pairing. The stored list of earlier IPs and the app's SSL context go to a
     * new PairingManager, which is then run with the client certificate. The manager is kept for
     * codeDialogClosed and buttonPressed.
     */
    private void pair(String ip) {
        SharedPreferences prefs = getSharedPreferences("ipManagement2", Context.MODE_PRIVATE);
        String oldIps = prefs.getString("ip_list", "");

        SSLContext sslContext = ATVSSLContext.getInstance(this);
        pairingManager = new PairingManager(this, sslContext, ip, oldIps);
        Log.i("certificate", "createATVSSLContext: " + ATVSSLContext.getCertificate());

        pairingManager.execute(ATVSSLContext.getCertificate());

    }

    /**
     * Requires pair to have created pairingManager; passes on the code entered in the dialog.
     */
    public void codeDialogClosed(String code) {
        pairingManager.finishPairing(code);
    }

    public void buttonPressed(final View view) {
        // Does nothing until pair has run.
        if(pairingManager==null) return;
        ATVRemote remote = pairingManager.getRemote();

        try {
            // The view tag must be a decimal key code. Parse errors and a remote that is not ready
            // are swallowed.
            remote.sendCommand(Integer.parseInt(view.getTag().toString()));
        } catch (Exception e) {

        }
    }
    /**
     * Same as the view version, with the key code given as a decimal string. "12" sends 12, and
     * non-numeric text is swallowed.
     */
    public void buttonPressed(final String commandCode) {
        if(pairingManager==null) return;
        ATVRemote remote = pairingManager.getRemote();

        try {
            remote.sendCommand(Integer.parseInt(commandCode));
        } catch (Exception e) {

        }
    }

    /**
     * Saves the latest IP and appends it in parentheses with a trailing space. An empty list plus
     * IP x becomes "(x) ", and then IP y gives "(x) (y) ". Pairing the same IP twice adds it
     * twice.
     */
    public void pairingFinished(String ip) {
        SharedPreferences prefs = getSharedPreferences("ipManagement2", Context.MODE_PRIVATE);
        String oldIps = prefs.getString("ip_list", "");

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ip", ip);
        editor.putString("ip_list", oldIps + "(" +ip+ ") ");
        editor.apply();
    }

    /**
     * Set by pair; buttonPressed checks it for null, and codeDialogClosed needs it already set.
     */
    PairingManager pairingManager;

}
