/*
 * Routes clicks on the device-list screen's buttons to nine static DeviceListFragment handlers,
 * chosen by the integer fixed at construction. The stored fragment and the clicked view are passed
 * through unchanged. Both fields are final, so each instance is bound to one handler.
 */
package tvremote.ui.listeners;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.widget.DeviceListFragment;

/** Row of {@link DeviceListFragment} {@link View.OnClickListener}s, one per onClick handler. */
public final class DeviceListClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 match one case each. Anything else, including negatives, falls to the default
     * branch.
     */
    public final int caseIndex;
    /**
     * First argument of every handler call; stored without a null check.
     */
    public final DeviceListFragment fragment;

    public DeviceListClickListener(DeviceListFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each case calls one handler and breaks, so a click runs only that handler.
        switch (caseIndex) {
            case 0:
                DeviceListFragment.showLedIssueDialog(fragment, view);
                break;
            case 1:
                DeviceListFragment.showConnectivityIssueDialog(fragment, view);
                break;
            case 2:
                DeviceListFragment.openWifiSettings(fragment, view);
                break;
            case 3:
                DeviceListFragment.onSolutionContinue(fragment, view);
                break;
            case 4:
                DeviceListFragment.onWifiSettingsClicked(fragment, view);
                break;
            case 5:
                DeviceListFragment.dismissWifiDialog(fragment, view);
                break;
            case 6:
                DeviceListFragment.dismissRetryDialog(fragment, view);
                break;
            case 7:
                DeviceListFragment.onRetryClicked(fragment, view);
                break;
            // Catch-all for the IR remote handler. Index 8 lands here, and so would 9 or -1.
            default:
                DeviceListFragment.onIrRemoteClicked(fragment, view);
                break;
        }
    }
}
