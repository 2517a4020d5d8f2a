/*
 * Forwards a task's success result, together with a Kotlin callback, to one of two static
 * InAppUpdate handlers chosen by kind. Kind 0 goes to handleUpdateInfo, and any other value goes
 * to handleUpdateResult. The result passes untyped, so each handler must accept what its task
 * produces.
 */
package app.update;

import com.dordelix.Smart.TVRemote.smart_tv_utils.InAppUpdate;

public final class InAppUpdateCallback implements com.google.android.gms.tasks.OnSuccessListener {
    // Selects which InAppUpdate handler receives the result.
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    public InAppUpdateCallback(int kind, kotlin.jvm.functions.Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0:
                InAppUpdate.handleUpdateInfo(callback, result);
                return;
            default:
                InAppUpdate.handleUpdateResult(callback, result);
                return;
        }
    }
}
