/*
 * Carries three objects and a long so it can serve either as an Uploader critical section or as a
 * Crashlytics deferred-component handler. The first constructor stores an Uploader, an iterable
 * and a TransportContext for execute(). The second stores two strings and StaticSessionData for
 * handle(). Each method casts the fields without checking, so calling the one that doesn't match
 * the constructor throws ClassCastException.
 */
package app.transport;

public final class SessionEventAction implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, com.google.firebase.inject.Deferred.DeferredHandler {
    public final Object first;
    public final Object second;
    public final long longValue;
    public final Object third;

    public SessionEventAction(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader uploader, Iterable iterable, com.google.android.datatransport.runtime.TransportContext context, long j) {
        this.first = uploader;
        this.second = iterable;
        this.third = context;
        this.longValue = j;
    }

    /**
     * str and str2 go into first and second, and StaticSessionData into third, in the same order
     * handle() passes them on.
     */
    public SessionEventAction(String str, String str2, long j, com.google.firebase.crashlytics.internal.model.StaticSessionData staticSessionData) {
        this.first = str;
        this.second = str2;
        this.longValue = j;
        this.third = staticSessionData;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final java.lang.Object execute() {
        return com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader.e((com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader) this.first, (java.lang.Iterable) this.second, (com.google.android.datatransport.runtime.TransportContext) this.third, this.longValue);
    }

    /**
     * The provider given by the deferred component is appended after the stored session values.
     */
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(com.google.firebase.inject.Provider provider) {
        com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy.b((java.lang.String) this.first, (java.lang.String) this.second, this.longValue, (com.google.firebase.crashlytics.internal.model.StaticSessionData) this.third, provider);
    }
}
