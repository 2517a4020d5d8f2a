package app.ui2;

/**
 * Serves four callback interfaces from one owner and argument pair. The method that gets called
 * decides the field types it expects, and a mismatch throws ClassCastException.
 */
public final class AsyncActionAdapter implements androidx.concurrent.futures.CallbackToFutureAdapter.Resolver, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, com.google.android.gms.tasks.Continuation, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {
    public final java.lang.Object owner;
    public final java.lang.Object argument;
    // Selects which target execute() and then() call.
    public final int kind;

    public AsyncActionAdapter(java.lang.Object owner, java.lang.Object argument, int i) {
        this.kind = i;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final java.lang.Object then(com.google.android.gms.tasks.Task task) {
        int i = this.kind;
        java.lang.Object argument = this.argument;
        java.lang.Object owner = this.owner;
        // Kinds 3 and 4 take the ConfigFetchHandler paths, with a Map or a Date as argument. Every
        // other value, including 1, falls through to ConfigRealtimeHttpClient.a, which expects a
        // Task.
        switch (i) {
            case 3:
                return com.google.firebase.remoteconfig.internal.ConfigFetchHandler.e((com.google.firebase.remoteconfig.internal.ConfigFetchHandler) owner, (java.util.Map) argument, task);
            case 4:
                return com.google.firebase.remoteconfig.internal.ConfigFetchHandler.d((com.google.firebase.remoteconfig.internal.ConfigFetchHandler) owner, (java.util.Date) argument, task);
            default:
                return com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient.a((com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient) owner, (com.google.android.gms.tasks.Task) argument, task);
        }
    }

    /**
     * Ignores kind. The owner must be a coroutine Deferred.
     */
    public final java.lang.Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        return androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt.a((kotlinx.coroutines.Deferred) this.owner, (java.lang.Object) this.argument, completer);
    }

    public final java.lang.Object execute() {
        int i = this.kind;
        java.lang.Object argument = this.argument;
        java.lang.Object owner = this.owner;
        // Only kind 1 treats the argument as an Iterable for Uploader.g. Any other value,
        // including 3 and 4, expects a Map for Uploader.c.
        switch (i) {
            case 1:
                return com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader.g((com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader) owner, (java.lang.Iterable) argument);
            default:
                return com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader.c((com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader) owner, (java.util.Map) argument);
        }
    }

    /**
     * Ignores kind. The owner is the ChannelFragment, and the argument is the View passed to its
     * handler.
     */
    public final boolean onMenuItemClick(android.view.MenuItem menuItem) {
        return com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.ChannelFragment.onChannelMenuItemClick((com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.ChannelFragment) this.owner, (android.view.View) this.argument, menuItem);
    }
}
