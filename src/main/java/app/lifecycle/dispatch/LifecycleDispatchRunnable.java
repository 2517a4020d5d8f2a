package app.lifecycle.dispatch;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.InvalidationTracker;
import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.firebase.installations.FirebaseInstallations;
import com.lukelorusso.verticalseekbar.VerticalSeekBar;
import com.dordelix.Smart.TVRemote.AppOpenAdManager;
import com.dordelix.Smart.TVRemote.smart_tv_ui.SelectTvActivity;
import com.dordelix.Smart.TVRemote.smart_tv_ui.SplashActivity;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.CoreRemoteActivity;

import kotlinx.coroutines.Job;

/**
 * The required type of target depends on kind. A mismatch throws ClassCastException only when run
 * executes, not when the runnable is built.
 */
public final class LifecycleDispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public LifecycleDispatchRunnable(
        Object target, int kind) {
    this.kind = kind;
        this.target = target;
    }
    @Override
    public void run() {
    // There is no case 7. Kind 7, like any value below 0 or above 12, falls to the default and
    // needs a CoreRemoteActivity target.
    switch (kind) {
        case 0:
            ActivityCompat.a((Activity) target);
            break;
        case 1:
            ProcessLifecycleOwner.a((ProcessLifecycleOwner) target);
            break;
        case 2:
            InvalidationTracker
                .a((InvalidationTracker) target);
            break;
        case 3:
            CoroutineWorker.a((CoroutineWorker) target);
            break;
        case 4:
            ConstraintTrackingWorker
                .c((ConstraintTrackingWorker) target);
            break;
        case 5:
            // Unlike case 4, this kind takes a Job as target, not a worker.
            ConstraintTrackingWorker
                .a((Job) target);
            break;
        case 6:
            WorkInitializer.b((WorkInitializer) target);
            break;
        case 8:
            FirebaseInstallations.b((FirebaseInstallations) target);
            break;
        case 9:
            VerticalSeekBar.a((VerticalSeekBar) target);
            break;
        case 10:
            AppOpenAdManager.invokeOnStart((AppOpenAdManager) target);
            break;
        case 11:
            SelectTvActivity.onWifiCheckTimer((SelectTvActivity) target);
            break;
        case 12:
            SplashActivity.startMainActivityAfterDelay((SplashActivity) target);
            break;
        default:
            CoreRemoteActivity.runScheduledTask((CoreRemoteActivity) target);
    }
}
}
