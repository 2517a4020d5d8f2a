/*
 * Packs an owner and two extra objects into one object that can act as a data-transport critical
 * section, a task continuation or a success listener. Each entry point casts the fields to the
 * types its target needs and forwards them to a static method. Which role applies depends on how
 * the caller registers the instance. The stored objects must match that role, or the casts throw
 * ClassCastException. Only then() reads kind.
 */
package app.runtime;

public final class DeferredAction implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, com.google.android.gms.tasks.Continuation, com.google.android.gms.tasks.OnSuccessListener {
    public final java.lang.Object first;
    // Selects which target the continuation calls.
    public final int kind;
    public final java.lang.Object owner;
    public final java.lang.Object second;

    public DeferredAction(java.lang.Object owner, java.lang.Object first, java.lang.Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final java.lang.Object then(com.google.android.gms.tasks.Task task) {
        int i = this.kind;
        java.lang.Object second = this.second;
        java.lang.Object first = this.first;
        java.lang.Object owner = this.owner;
        // Kind 1 calls FirebaseRemoteConfig.e with the two stored tasks and the completed one. 0
        // and every other value go to ConfigRealtimeHttpClient.b, so owner must be that client.
        switch (i) {
            case 1:
                return com.google.firebase.remoteconfig.FirebaseRemoteConfig.e((com.google.firebase.remoteconfig.FirebaseRemoteConfig) owner, (com.google.android.gms.tasks.Task) first, (com.google.android.gms.tasks.Task) second, task);
            default:
                return com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient.b((com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient) owner, (com.google.android.gms.tasks.Task) first, (com.google.android.gms.tasks.Task) second, task);
        }
    }

    public final java.lang.Object execute() {
        return com.google.android.datatransport.runtime.scheduling.DefaultScheduler.b((com.google.android.datatransport.runtime.scheduling.DefaultScheduler) this.owner, (com.google.android.datatransport.runtime.TransportContext) this.first, (com.google.android.datatransport.runtime.EventInternal) this.second);
    }

    /**
     * The success result is cast to ConfigContainer, so the task this listens on must produce one.
     */
    public final void onSuccess(java.lang.Object obj) {
        com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler.c((com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler) this.owner, (com.google.android.gms.tasks.Task) this.first, (com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber) this.second, (com.google.firebase.remoteconfig.internal.ConfigContainer) obj);
    }
}
