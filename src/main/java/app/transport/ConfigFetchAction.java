/*
 * Holds an owner, an argument and a long so it can act either as an Uploader critical section or
 * as a ConfigFetchHandler continuation. The constructor used decides which method may be called,
 * because each method casts the shared fields to the types its own target expects.
 */
package app.transport;

public final class ConfigFetchAction implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, com.google.android.gms.tasks.Continuation {
    public final Object owner;
    public final Object argument;
    public final long longValue;

    public ConfigFetchAction(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader uploader, com.google.android.datatransport.runtime.TransportContext context, long j) {
        this.owner = uploader;
        this.argument = context;
        this.longValue = j;
    }

    public ConfigFetchAction(com.google.firebase.remoteconfig.internal.ConfigFetchHandler configFetchHandler, long j, java.util.HashMap hashMap) {
        this.owner = configFetchHandler;
        this.longValue = j;
        this.argument = hashMap;
    }

    /**
     * Valid only after the Uploader constructor. After the ConfigFetchHandler constructor, the
     * owner cast throws ClassCastException.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final java.lang.Object execute() {
        return com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader.f((com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader) this.owner, (com.google.android.datatransport.runtime.TransportContext) this.argument, this.longValue);
    }

    /**
     * Valid only after the ConfigFetchHandler constructor. The stored HashMap is passed on as a
     * Map, together with the long and the finished task.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final java.lang.Object then(com.google.android.gms.tasks.Task task) {
        return com.google.firebase.remoteconfig.internal.ConfigFetchHandler.c((com.google.firebase.remoteconfig.internal.ConfigFetchHandler) this.owner, this.longValue, (java.util.Map) this.argument, task);
    }
}
