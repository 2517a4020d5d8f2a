/*
 * Runnable that holds four untyped values and a kind code; run casts the values to the parameter
 * types of one of two static calls. Kind 0 treats them as a List, a WorkGenerationalId, a
 * Configuration and a WorkDatabase, and calls Schedulers.b. Any other kind treats them as a
 * DefaultScheduler, a TransportContext, a TransportScheduleCallback and an EventInternal, and
 * calls DefaultScheduler.a.
 */
package app.transport.dispatch;

import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import java.util.List;

public final class TaskDispatchRunnable implements Runnable {
    /**
     * Positional slots whose meaning depends on the kind; a value of the wrong type, or one placed
     * in the wrong slot, makes the cast in run throw ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;
    public TaskDispatchRunnable(
        Object first, Object second, Object third, Object fourth, int kind) {
    this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
    @Override
    public void run() {
    switch (kind) {
        case 0:
            Schedulers.b((List) first,
                (WorkGenerationalId) second, (Configuration) third,
                (WorkDatabase) fourth);
            break;
        default:
            DefaultScheduler.a((DefaultScheduler) first,
                (TransportContext) second, (TransportScheduleCallback) third,
                (EventInternal) fourth);
    }
}
}
