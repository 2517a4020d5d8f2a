/*
 * Runnable that calls one of three static DeviceListFragment methods with the stored fragment,
 * chosen by a fixed index. Index 1 checks the fix-issue state, and any index other than 0 or 1
 * starts scanning from retry.
 */
package tvremote.ui.listeners;

import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.widget.DeviceListFragment;

/** Row of {@link DeviceListFragment} {@code Runnable}s (case 0 = startDeviceScan). */
public final class DeviceListRunnable implements Runnable {
    public final int caseIndex;
    public final DeviceListFragment fragment;

    public DeviceListRunnable(DeviceListFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // State never changes after construction, so re-running the same instance repeats the same
        // call.
        switch (caseIndex) {
            case 0:
                DeviceListFragment.startDeviceScan(fragment);
                break;
            case 1:
                DeviceListFragment.checkFixIssueState(fragment);
                break;
            // Reached by index 2 and by every other value outside 0 and 1.
            default:
                DeviceListFragment.startScanningFromRetry(fragment);
                break;
        }
    }
}
