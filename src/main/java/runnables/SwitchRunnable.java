/*
 * Bundles a deferred call into one of several AndroidX or Google library helpers as a single
 * Runnable, so it can be posted to an executor without a separate class for each call. The
 * constructor stores a target, an argument and a kind. run switches on kind, casts target and
 * argument to the types that branch expects, and passes both to a static helper. For most kinds
 * that helper lives on the target's class; for kind 2 it is FragmentStrictMode. If the stored
 * objects don't match the kind, the failure is a ClassCastException that only appears when run
 * executes.
 */
package runnables;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * Runs statements based on the {@link #kind} field.
 */
public final class SwitchRunnable implements Runnable {
  public final int kind;
  public final Object target;

  /**
   * This is the second operand for the chosen call. Its type depends on kind and ranges from a
   * Typeface or Context to a future, token, String array or JobParameters.
   */
  public final Object argument;

  public SwitchRunnable(Object target, Object argument, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback) this.target, (Typeface) this.argument);
        break;
      }
      // Here target is a plain String rather than the object that owns the helper, and the
      // Violation is the argument.
      case 2: {
        final String name = (String) this.target;
        final Violation violation = (Violation) this.argument;
        FragmentStrictMode.a(name, violation);
        break;
      }
      case 3: {
        final ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) this.target;
        final Context context = (Context) this.argument;
        ProfileInstallerInitializer.a(initializer, context);
        break;
      }
      case 4: {
        final MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient) this.target;
        final String[] names = (String[]) this.argument;
        MultiInstanceInvalidationClient$callback$1.a(client, names);
        break;
      }
      // The roles are swapped from most cases: the Runnable is the target and the
      // TransactionExecutor is the argument.
      case 5: {
        final Runnable runnable = (Runnable) this.target;
        final TransactionExecutor executor = (TransactionExecutor) this.argument;
        TransactionExecutor.a(runnable, executor);
        break;
      }
      case 6: {
        final WorkerWrapper workerWrapper = (WorkerWrapper) this.target;
        final ListenableFuture future = (ListenableFuture) this.argument;
        WorkerWrapper.a(workerWrapper, future);
        break;
      }
      case 7: {
        final TimeLimiter timeLimiter = (TimeLimiter) this.target;
        final StartStopToken token = (StartStopToken) this.argument;
        TimeLimiter.a(timeLimiter, token);
        break;
      }
      // Target is a List here, and the tracker whose helper is called is passed as the argument.
      case 8: {
        final List list = (List) this.target;
        final ConstraintTracker constraintTracker = (ConstraintTracker) this.argument;
        ConstraintTracker.a(list, constraintTracker);
        break;
      }
      // The SettableFuture is passed to the helper together with its owning
      // WorkForegroundRunnable.
      case 9: {
        final WorkForegroundRunnable foregroundRunnable = (WorkForegroundRunnable) this.target;
        final SettableFuture settableFuture = (SettableFuture) this.argument;
        WorkForegroundRunnable.a(foregroundRunnable, settableFuture);
        break;
      }
      case 10: {
        final ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
        final ListenableFuture workerFuture = (ListenableFuture) this.argument;
        ConstraintTrackingWorker.b(worker, workerFuture);
        break;
      }
      // Kind 1 and every kind above 10, as well as negatives, land here, so they must carry a
      // JobInfoSchedulerService and JobParameters.
      default: {
        final JobInfoSchedulerService service = (JobInfoSchedulerService) this.target;
        final JobParameters parameters = (JobParameters) this.argument;
        JobInfoSchedulerService.a(service, parameters);
      }
    }
  }
}
