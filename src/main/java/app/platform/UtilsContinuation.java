/*
 * Continuation that, when its task finishes, hands the stored TaskCompletionSource and the task to
 * one of three static Utils methods selected by type, and returns that method's result.
 */
package app.platform;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;

public final class UtilsContinuation implements Continuation {

    public final int type;
    public final TaskCompletionSource source;

    public UtilsContinuation(int type, TaskCompletionSource source) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object then(Task task) {
        // Type 0 picks a, type 1 picks d, and any other value picks b.
        switch (type) {
            case 0:
                return Utils.a(source, task);
            case 1:
                return Utils.d(source, task);
            default:
                return Utils.b(source, task);
        }
    }
}
