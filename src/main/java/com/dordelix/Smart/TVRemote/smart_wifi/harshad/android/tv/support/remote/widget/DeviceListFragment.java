/*
 * Shows the Android TVs found on the local network as a tappable list and passes the chosen one to
 * the host activity, which must implement Listener. A DevicesScanner started from onCreateView
 * reports to onDevicesScanned, which rebuilds the list adapter each time. restartDiscovery, a
 * connectivity BroadcastReceiver and several main-thread delayed tasks decide when to show the
 * no-Wi-Fi overlay, the retry dialog or the two issue buttons. These tasks share the progress bar,
 * the issue buttons, retryHandler and retryDialog. The screen also runs an auto-scrolling carousel
 * of hint strings and, unless a purchase is stored, a banner ad behind a shimmer placeholder.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.widget;

import alirezat775.lib.carouselview.Carousel;
import alirezat775.lib.carouselview.CarouselListener;
import alirezat775.lib.carouselview.CarouselView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdView;
import com.dordelix.Smart.TVRemote.Constants;
import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.UniversalAds;
import com.dordelix.Smart.TVRemote.filmstrip.SampleAdapter;
import com.dordelix.Smart.TVRemote.filmstrip.SampleModel;
import com.dordelix.Smart.TVRemote.smart_tv_ui.RemoteListActivity;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit.AndroidTV;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit.DevicesScanner;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.core.NetworkHelper;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.discovery.DeviceInfo;
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;

public class DeviceListFragment extends Fragment
        implements DevicesScanner.OnDevicesScanListener {

    /**
     * Callbacks the host activity must provide; onAttach throws ClassCastException for any context
     * that does not implement them.
     */
    public interface Listener {

        void onAndroidDeviceSelected(AndroidTV device);

        void onDevicesUpdated();

        void onNoDevices();

        void onNoConnectivity();
    }

    private View mNoWifiErrorOverlay;
    private View mNoDevicesErrorOverlay;
    private TextView mNoWifiHint;
    private Button mWifiSettingsButton;
    private TextView mNoDevicesStatus;

    private Context mContext;
    FrameLayout frameBanner;
    RelativeLayout rlAdsLayout;
    private WifiManager mWifiManager;

    /**
     * Backed by mHubList. restartDiscovery empties it, and updateErrorStates counts it together
     * with the scanned TVs when deciding whether errors apply.
     */
    public ArrayAdapter<DeviceInfo> mHubAdapter;
    public ArrayAdapter<AndroidTV> mAndroidTvAdapter;

    private ListView mHubListView;
    private Button btnIssues;
    public LinearLayout mLinearLayoutSolution, mLinearLayoutRemoteList;
    private CheckBox mCheckBoxRead;
    private Button mBtnContinue;
    private Button btnConnectIssue;
    public ArrayList<DeviceInfo> mHubList = new ArrayList<>();
    /**
     * Orders entries by getName using the default-locale Collator, so the order follows locale
     * rules rather than raw character codes.
     */
    public final Comparator<DeviceInfo> mComparator = new Comparator<DeviceInfo>() {

        final Collator mCollator = Collator.getInstance();

        @Override
        public int compare(DeviceInfo lhs, DeviceInfo rhs) {
            return mCollator.compare(lhs.getName(), rhs.getName());
        }
    };

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted by restartDiscovery with a 250 ms delay and removed in onPause, so error states are
     * checked once after a burst of events rather than on each one.
     */
    private final Runnable mErrorTimer = new Runnable() {

        @Override
        public void run() {
            updateErrorStates();
        }
    };
    /**
     * Reset in onResume. The connectivity receiver compares against it to skip its immediate error
     * check during the first 200 ms after resuming.
     */
    public long mStartTime = System.currentTimeMillis();
    private CarouselView carouselView;
    private ImageView mbtnRefresh;
    Boolean hasNextPage = true;

    public Boolean paid = false;
    public app_dbShared tinyDB;
    Handler retryHandler;
    public AlertDialog retryDialog, alertDialogBluetooth, alertDialogWifi;
    public AlertDialog.Builder retryBuilder, wifiBuilder;
    public LinearLayout rlNativeAdView;
    public Boolean isRead = false;
    AdView mAdView;
    RelativeLayout shimmerBanner;
    ShimmerFrameLayout shimmerFrameLayoutBanner;
    private ProgressBar mNodeviceProgress;
    private TextView tvMarquee;
    FrameLayout frameLayout = null;
    private View mRootView;

    /**
     * Stores the host as both context and listener before any view exists, then builds mHubAdapter
     * over mHubList. The -1 layout id is never inflated by the base class, because getView is
     * overridden to inflate list_item_hub itself and to reuse convertView when one is recycled.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (!(mContext instanceof Listener))
            throw new ClassCastException(mContext + " must implement DeviceListFragment.Listener");

        mListener = (Listener) mContext;
        mHubAdapter = new ArrayAdapter<DeviceInfo>(context, -1, mHubList) {

            public View getView(int position, View convertView, ViewGroup parent) {

                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_item_hub, parent, false);
                }

                TextView textView = convertView.findViewById(R.id.list_item_hub);
                textView.setText(getItem(position).getName());

                return convertView;
            }
        };
        // The Wi-Fi service is taken from the application context, so the manager does not keep a
        // reference to the activity.
        mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);


    }

    /**
     * Inflates the layout, wires every button, starts scanning and decides whether to show ads and
     * the no-Wi-Fi dialog. Views used by the delayed tasks must be looked up here, before those
     * tasks can run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_hub_list, container, false);
        mLinearLayoutRemoteList = mRootView.findViewById(R.id.ll_RemoteList);

        tvMarquee = mRootView.findViewById(R.id.tvMarquee);
        tvMarquee.setSelected(true);
        carouselView = mRootView.findViewById(R.id.carousel_view);

        mLinearLayoutSolution = mRootView.findViewById(R.id.ll_solutionSetting);
        mCheckBoxRead = mRootView.findViewById(R.id.cb_read);
        btnIssues = mRootView.findViewById(R.id.issues);
        btnConnectIssue = mRootView.findViewById(R.id.issues_connect);
        mNodeviceProgress = mRootView.findViewById(R.id.no_devices_progress);
        frameBanner = mRootView.findViewById(R.id.frame_banner);
        rlAdsLayout = mRootView.findViewById(R.id.ads_layout);
        // The scanner reports back to this fragment. Because the start is posted with a 400 ms
        // delay, scanning begins only after onCreateView has returned and the remaining views have
        // been looked up.
        devicesScanner = new DevicesScanner(DeviceListFragment.this);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                devicesScanner.startScanning(getActivity());
            }
        }, 400);
        btnIssues.setOnClickListener(v -> showLedIssueDialog());

        createFilmStrip();

        btnConnectIssue.setOnClickListener(v -> showConnectivityIssueDialog());
        tinyDB = new app_dbShared(mContext);
        rlNativeAdView = mRootView.findViewById(R.id.rl_native_adview);
        // Three ad outcomes: a stored purchase hides the ad area; no purchase but no network also
        // hides it; only with a network is a banner set up, using the stored ad unit id.
        paid = tinyDB.getproductBought();
        if (paid) {
            rlAdsLayout.setVisibility(View.GONE);
        } else {
            rlAdsLayout.setVisibility(View.VISIBLE);
            boolean status = Constants.isNetworkAvailable(mContext);
            if (status) {
                mAdView = new AdView(mContext);
                mAdView.setAdUnitId(tinyDB.getAdmobBanner());
                initShimmerBanner();
            } else {
                rlAdsLayout.setVisibility(View.GONE);
            }
        }
        frameLayout = mRootView.findViewById(R.id.fl_adplaceholder);

        // This dialog is shown once per view creation. The no-Wi-Fi overlay is a separate state
        // that updateErrorStates manages.
        boolean isConnectedToWifi = NetworkHelper.isConnectedToWifi(getContext());
        if (!isConnectedToWifi) {
            showNoWifiAlertDialog();
        }
        // The screen starts on the remote list with the solution panel hidden, the same state that
        // onSolutionContinue restores.
        mLinearLayoutSolution.setVisibility(View.GONE);
        mLinearLayoutRemoteList.setVisibility(View.VISIBLE);
        mHubListView = mRootView.findViewById(R.id.hubs);

        mbtnRefresh = mRootView.findViewById(R.id.refresh_button);
        mNoWifiErrorOverlay = mRootView.findViewById(R.id.no_wifi_error_overlay);
        mNoDevicesErrorOverlay = mRootView.findViewById(R.id.no_devices_error_overlay);

        mWifiSettingsButton = mRootView.findViewById(R.id.no_wifi_error_button);

        mWifiSettingsButton.setOnClickListener(v -> {
            Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        });


        mBtnContinue = mRootView.findViewById(R.id.btnContinue);
        mBtnContinue.setOnClickListener(v -> onSolutionContinue(v));
        mNoWifiHint = mRootView.findViewById(R.id.no_wifi_error_hint);

        TextView mNoDevicesHint = mRootView.findViewById(R.id.no_devices_error_hint);
        mNoDevicesStatus = mRootView.findViewById(R.id.no_devices_error_status);

        // restartDiscovery already shows the progress bar, hides both issue buttons and schedules
        // the 8 s connect-issue button. showFixIssueButton adds the 3 s check that either clears
        // the error views or opens the retry dialog.
        mbtnRefresh.setOnClickListener(view -> {
            restartDiscovery();
            mNodeviceProgress.setVisibility(View.VISIBLE);
            btnIssues.setVisibility(View.GONE);
            btnConnectIssue.setVisibility(View.GONE);
            showFixIssueButton();

        });

        return mRootView;
    }

    /**
     * Builds the hint carousel with seven entries, auto-scrolling every 2000 ms, scaled items and
     * a lazy-load callback that goes to onFilmStripPageChanged.
     */
    public void createFilmStrip() {
        SampleAdapter adapter = new SampleAdapter();
        Carousel carousel = new Carousel((AppCompatActivity) getActivity(), carouselView, adapter);
        carousel.setOrientation(0, false, true);
        carousel.autoScroll(true, 2000, true);
        carousel.scaleView(true);
        carousel.lazyLoad(true, (currentPos, totalCount, view) -> onFilmStripPageChanged(currentPos, totalCount, view));
        adapter.setOnClickListener(item -> onFilmStripItemClick(item));
        carousel.resumeAutoScroll();

        carousel.addCarouselListener(new CarouselListener() {
            @Override
            public void onPositionChange(int currentPosition) {
            }

            // The entries below are added at positions 0 to 6, so position 6 is the trailing "-"
            // entry. When any scroll reaches it, the view jumps back to position 0 and the six
            // real hints repeat.
            @Override
            public void onScroll(int currentPosition, int direction) {
                // Wrap back to the start once the last strip is reached
                if (carousel.getCurrentPosition() == 6) {
                    carouselView.scrollToPosition(0);
                }

            }
        });

        carousel.add(new SampleModel(getString(R.string.strip_1)));
        carousel.add(new SampleModel(getString(R.string.strip_2)));
        carousel.add(new SampleModel(getString(R.string.strip_3)));
        carousel.add(new SampleModel(getString(R.string.strip_4)));
        carousel.add(new SampleModel(getString(R.string.strip_5)));
        carousel.add(new SampleModel(getString(R.string.strip_6)));
        // This seventh entry sits at position 6, the index that onScroll watches for the
        // wrap-around.
        carousel.add(new SampleModel("-"));
    }

    /**
     * Prefers the inflater from mContext's system service and falls back to one built from the
     * activity. removeAllViews runs first, so repeated calls leave a single placeholder in
     * frameBanner. The shimmer starts before the containers are passed to UniversalAds.
     */
    private void initShimmerBanner() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null) {
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        shimmerBanner = (RelativeLayout) inflater.inflate(R.layout.layout_shimmer_banner_new, null);
        shimmerFrameLayoutBanner = shimmerBanner.findViewById(R.id.banner_shimmer_layouts);
        frameBanner.removeAllViews();
        frameBanner.addView(shimmerBanner);
        shimmerFrameLayoutBanner.startShimmer();
        UniversalAds.getBannerInstance(getActivity(), rlAdsLayout, frameBanner, shimmerFrameLayoutBanner);
    }

    /**
     * Opened by the issues button, and outside touches do not close it. Continue shows the
     * progress bar again, hides both issue buttons and, through showConnectFixIssueButton, shows
     * the connect-issue button 8 s later.
     */
    private void showLedIssueDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        ViewGroup viewGroup = mRootView.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.led_connectivity_issue_dialog, viewGroup, false);
        builder.setView(dialogView);
        AlertDialog alertDialogIssue = builder.create();
        Button btnContinue = dialogView.findViewById(R.id.btnContinue);
        alertDialogIssue.setCanceledOnTouchOutside(false);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mNodeviceProgress.setVisibility(View.VISIBLE);
                btnIssues.setVisibility(View.GONE);
                btnConnectIssue.setVisibility(View.GONE);
                showConnectFixIssueButton();
                alertDialogIssue.dismiss();

            }
        });

        alertDialogIssue.show();


    }

    /**
     * Like the LED dialog, it ignores outside touches. OK passes the dialog to
     * onFixIssueConfirmed, which dismisses it and schedules the 3 s check of scan results.
     */
    private void showConnectivityIssueDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        ViewGroup viewGroup = mRootView.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.connectivity_issue_dialog, viewGroup, false);
        builder.setView(dialogView);
        AlertDialog alertDialogIssue = builder.create();
        Button btnOk = dialogView.findViewById(R.id.buttonOk);
        alertDialogIssue.setCanceledOnTouchOutside(false);

        btnOk.setOnClickListener(v -> onFixIssueConfirmed(alertDialogIssue, v));

        alertDialogIssue.show();


    }

    /**
     * Saves whether the read checkbox is ticked, then swaps from the solution panel back to the
     * remote list.
     */
    private void onSolutionContinue(View view) {

        tinyDB.setSettingRead(mCheckBoxRead.isChecked());

        mLinearLayoutSolution.setVisibility(View.GONE);
        mLinearLayoutRemoteList.setVisibility(View.VISIBLE);

    }

    /**
     * Runs 3 s after showFixIssueButton. Only scanned TVs count here, not mHubAdapter entries.
     * With at least one TV the progress bar and no-devices overlay are hidden; with none, or
     * before any scan result, the retry dialog opens. The refresh button becomes visible in both
     * cases.
     */
    private void checkFixIssueState() {
        if (mAndroidTvAdapter != null && mAndroidTvAdapter.getCount() > 0) {
            mNodeviceProgress.setVisibility(View.GONE);
            mNoDevicesErrorOverlay.setVisibility(View.GONE);

        } else {
            showRetryDialog();
        }
        mbtnRefresh.setVisibility(View.VISIBLE);
    }


    /**
     * Restores the list and hides both overlays. retryHandler is assigned only in
     * showFixIssueButton, and retryDialog is created only from the check that this handler runs,
     * so retryHandler is already set whenever the dialog is showing.
     */
    private void dismissErrorScreen() {
        mHubListView.setVisibility(View.VISIBLE);
        mNoDevicesErrorOverlay.setVisibility(View.GONE);
        if (retryDialog != null && retryDialog.isShowing()) {
            retryHandler.removeMessages(0);
            retryDialog.dismiss();
        }

        mNoWifiErrorOverlay.setVisibility(View.GONE);
    }

    /**
     * mContext must be an Activity, or the cast throws. Android raises BadTokenException when a
     * dialog is shown over a window that is no longer valid; here it is caught and logged, and the
     * screen carries on without the dialog.
     */
    private void showNoWifiAlertDialog() {
        try {
            if (!((Activity) mContext).isFinishing()) {

                wifiBuilder = new AlertDialog.Builder(mContext);
                ViewGroup viewGroup = mRootView.findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.wifi_issue_dialog, viewGroup, false);
                wifiBuilder.setView(dialogView);
                alertDialogWifi = wifiBuilder.create();
                Button btnOk = dialogView.findViewById(R.id.buttonOk);
                btnOk.setOnClickListener(v -> openWifiSettings(v));

                Button btnCancel = dialogView.findViewById(R.id.buttonCancel);
                btnCancel.setOnClickListener(v -> dismissWifiDialog(v));

                alertDialogWifi.show();

            }
        } catch (WindowManager.BadTokenException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a new dialog only when none is showing and the host is not finishing, so repeated
     * checks never stack retry dialogs. Any exception while inflating or showing is logged and the
     * dialog is skipped.
     */
    private void showRetryDialog() {
        boolean retryDialogIsShowing = retryDialog != null && retryDialog.isShowing();
        if (!((Activity) mContext).isFinishing() && !retryDialogIsShowing) {
            try {
                retryBuilder = new AlertDialog.Builder(mContext);
                ViewGroup viewGroup = mRootView.findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.retry_dialog, viewGroup, false);
                retryBuilder.setView(dialogView);
                retryDialog = retryBuilder.create();
                ImageView ivClose = dialogView.findViewById(R.id.ivClose);
                Button btnRetry = dialogView.findViewById(R.id.btn_retry);
                Button btnIRRemote = dialogView.findViewById(R.id.btnIRRemote);
                ivClose.setOnClickListener(v -> retryDialog.dismiss());

                btnRetry.setOnClickListener(v -> onRetryClicked(v));

                btnIRRemote.setOnClickListener(v -> onIrRemoteClicked(v));

                retryDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call replaces retryHandler with a new Handler, so later removeMessages(0) calls act
     * only on the queue of the handler from the latest call.
     */
    private void showFixIssueButton() {
        retryHandler = new Handler(Looper.getMainLooper());
        retryHandler.postDelayed(() -> checkFixIssueState(), 3000);
    }


    /**
     * No shown code cancels this task, so each call independently hides the progress bar and shows
     * the connect-issue button 8 s later. For example, refreshes at 0 s and 5 s trigger it at 8 s
     * and again at 13 s.
     */
    private void showConnectFixIssueButton() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                mNodeviceProgress.setVisibility(View.GONE);
                btnConnectIssue.setVisibility(View.VISIBLE);

            }
        }, 8000);

    }

    /**
     * A null context leaves the UI unchanged. The button label depends on the Wi-Fi radio: with a
     * null manager or Wi-Fi disabled it reads action_enable_wifi; with Wi-Fi enabled but no usable
     * network it reads action_connect_wifi.
     */
    private void showNoWifiErrorOverlay(final Context context) {
        if (context != null) {
            mHubListView.setVisibility(View.GONE);
            mNoDevicesErrorOverlay.setVisibility(View.GONE);
            mNoWifiErrorOverlay.setVisibility(View.VISIBLE);

            mNoWifiHint.setText("");

            int action = R.string.action_enable_wifi;
            if (mWifiManager != null && mWifiManager.isWifiEnabled())
                action = R.string.action_connect_wifi;
            mWifiSettingsButton.setText(context.getResources().getString(action));
        }
    }

    private DevicesScanner devicesScanner;

    /**
     * Registered in onResume for supplicant and connectivity changes and unregistered in onPause.
     * Each broadcast restarts discovery. For example, a broadcast 150 ms after resume only
     * restarts, leaving the check to the 250 ms timer; one at 900 ms also checks immediately, and
     * the timer checks again 250 ms later.
     */
    private final BroadcastReceiver mConnectionChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            restartDiscovery();

            final long elapsedSinceStart = System.currentTimeMillis() - mStartTime;
            if (elapsedSinceStart > 200)
                updateErrorStates();
        }
    };

    /**
     * After detaching, every listener call in this class is skipped, because each one checks
     * mListener for null first.
     */
    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    /**
     * Dismisses the Bluetooth and Wi-Fi dialogs, if they exist, so they do not stay on screen
     * after the fragment is destroyed, and drops the references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (alertDialogBluetooth != null) {
            alertDialogBluetooth.dismiss();
            alertDialogBluetooth = null;
        }
        if (alertDialogWifi != null) {
            alertDialogWifi.dismiss();
            alertDialogWifi = null;
        }
    }

    public Listener mListener;

    /**
     * Receives the scanner's whole list each time. The new adapter wraps deviceList itself, so the
     * list view shows exactly what the scanner passed, and the click listener is attached again
     * for that adapter.
     */
    @Override
    public void onDevicesScanned(ArrayList<AndroidTV> deviceList) {
        Log.d("AtvRemote.DevcLstFrgmnt", "count " + deviceList.size());
        mHubListView.setVisibility(View.VISIBLE);
        // A new adapter is built on every scan result and wraps the scanner's list. It is separate
        // from mHubAdapter; updateErrorStates consults both.
        mAndroidTvAdapter = new ArrayAdapter<AndroidTV>(getActivity(), -1, deviceList) {

            public View getView(int position, View convertView, ViewGroup parent) {

                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_item_hub, parent, false);
                }

                TextView textView = convertView.findViewById(R.id.list_item_hub);
                textView.setText(getItem(position).getName());
                return convertView;
            }
        };
        mHubListView.setAdapter(mAndroidTvAdapter);
        mHubListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a TV closes any retry dialog and clears retryHandler's pending messages
                // before the device is passed to the host.
                if (retryDialog != null && retryDialog.isShowing()) {
                    retryHandler.removeMessages(0);
                    retryDialog.dismiss();
                }
                final AndroidTV device = mAndroidTvAdapter.getItem(position);
                if (mListener != null) {
                    mListener.onAndroidDeviceSelected(device);
                }
            }
        });
        for (AndroidTV device : deviceList
        ) {
            Log.d("AtvRemote.DevcLstFrgmnt", "Device Name: " + device.getName() + ", IP Address: " + device.getIp());
        }


    }

    /**
     * Mirrors onResume: the receiver must be unregistered here to match its registration, and the
     * pending error timer is removed so no check runs while paused.
     */
    @Override
    public void onPause() {
        getActivity().unregisterReceiver(mConnectionChangeReceiver);
        mHandler.removeCallbacks(mErrorTimer);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Constants.IS_FROM_OUTSIDE = false;

        // Restarting the clock here lets the receiver ignore broadcasts that arrive right after
        // registration for its immediate check.
        mStartTime = System.currentTimeMillis();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(mConnectionChangeReceiver, filter);

        // Hide the error screens now; restartDiscovery re-checks them after a short delay.
        dismissErrorScreen();
        restartDiscovery();
    }

    /**
     * Clears the hub entries and tells the host the list changed. It does not start a scan and
     * does not clear the scanned TVs in mAndroidTvAdapter. removeCallbacks before postDelayed
     * keeps at most one timer pending: three calls 100 ms apart lead to a single updateErrorStates
     * 250 ms after the last call.
     */
    public void restartDiscovery() {
        mHubList.clear();
        mHubAdapter.notifyDataSetChanged();
        if (mListener != null)
            mListener.onDevicesUpdated();

        mHandler.removeCallbacks(mErrorTimer);
        mHandler.postDelayed(mErrorTimer, 250);
        mNodeviceProgress.setVisibility(View.VISIBLE);
        btnIssues.setVisibility(View.GONE);
        btnConnectIssue.setVisibility(View.GONE);
        showConnectFixIssueButton();
    }

    /**
     * Three outcomes. With no means of discovery, the no-Wi-Fi overlay is shown. With entries in
     * mHubAdapter or scanned TVs, all error UI is cleared. Otherwise the host is told there are no devices.
     */
    public void updateErrorStates() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (!NetworkHelper.canDiscover(activity)) {
                showNoWifiErrorOverlay(activity);
                if (mListener != null)
                    mListener.onNoConnectivity();
            } else if (mHubAdapter != null && mHubAdapter.getCount() > 0
                    || mAndroidTvAdapter != null && mAndroidTvAdapter.getCount() > 0) {
                // Clears retryHandler's pending messages and closes any open retry dialog before
                // the overlays are hidden.
                if (retryHandler != null)
                    retryHandler.removeMessages(0);
                if (retryDialog != null && retryDialog.isShowing())
                    retryDialog.dismiss();
                dismissErrorScreen();
            } else {
                // Discovery is possible but nothing was found. Only the host is told; no overlay
                // is changed here.
                if (mListener != null)
                    mListener.onNoDevices();
            }
        }
    }


    private static void onFilmStripItemClick(SampleModel item) {
    }

    /**
     * Only sets hasNextPage from true to false on the first page change, and nothing else in this
     * class reads that field.
     */
    private void onFilmStripPageChanged(
            int currentPos,
            int totalCount,
            CarouselView view) {
        if (hasNextPage) {
            hasNextPage = false;
        }
    }


    /**
     * Opens RemoteListActivity, closes the retry dialog and finishes the host activity, so going
     * back from the remote list does not return to this screen.
     */
    private void onIrRemoteClicked(View view) {
        Intent thirdActivityIntent = new Intent(mContext,
                RemoteListActivity.class);
        startActivity(thirdActivityIntent);
        retryDialog.dismiss();
        ((Activity) mContext).finish();
    }

    private void openWifiSettings(View view) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private void dismissWifiDialog(View view) {
        alertDialogWifi.dismiss();
    }

    /**
     * Shows progress, hides both issue buttons, schedules the 3 s result check and dismisses the
     * given dialog.
     */
    public void onFixIssueConfirmed(AlertDialog alertDialog, View view) {
        mNodeviceProgress.setVisibility(View.VISIBLE);
        btnIssues.setVisibility(View.GONE);
        btnConnectIssue.setVisibility(View.GONE);
        showFixIssueButton();
        alertDialog.dismiss();
    }

    /**
     * Clears the list and schedules the error checks, then restarts the scanner 400 ms later. The
     * 3 s check from showFixIssueButton therefore runs after the new scan has had time to report.
     */
    private void onRetryClicked(View view) {
        restartDiscovery();
        mNodeviceProgress.setVisibility(View.VISIBLE);
        btnIssues.setVisibility(View.GONE);
        btnConnectIssue.setVisibility(View.GONE);
        new Handler(Looper.getMainLooper()).postDelayed(() -> devicesScanner.startScanning(getActivity()), 400);
        showFixIssueButton();
        retryDialog.dismiss();
    }
}
