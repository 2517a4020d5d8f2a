/*
 * Binds an Uploader and a TransportContext into a critical section that runs one of two static
 * Uploader methods, chosen by kind, when the synchronization guard executes it.
 */
package app.transport;

public final class UploadAction implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection {
    public final com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader uploader;
    public final com.google.android.datatransport.runtime.TransportContext context;
    // Selects which Uploader step execute() runs.
    public final int kind;

    public UploadAction(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader uploader, com.google.android.datatransport.runtime.TransportContext context, int kind) {
        this.kind = kind;
        this.uploader = uploader;
        this.context = context;
    }

    /**
     * Both targets receive the same uploader and context; only the method called differs.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final java.lang.Object execute() {
        int i = this.kind;
        com.google.android.datatransport.runtime.TransportContext context = this.context;
        com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader uploader = this.uploader;
        // Kind 0 runs Uploader.b, and 1 or any other value runs Uploader.d, so an unexpected kind
        // is not rejected.
        switch (i) {
            case 0:
                return com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader.b(uploader, context);
            default:
                return com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader.d(uploader, context);
        }
    }
}
