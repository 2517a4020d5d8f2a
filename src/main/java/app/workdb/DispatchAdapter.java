package app.workdb;

import android.content.Context;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseAppLifecycleListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.dordelix.Smart.TVRemote.filmstrip.SampleAdapter;
import com.dordelix.Smart.TVRemote.smart_tv_ui.SubscriptionActivity;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.RemoteFragment;

import io.reactivex.functions.Consumer;

/**
 * Shared callback for several interfaces; {@link #selector} picks the forwarded call.
 */
public final class DispatchAdapter implements Function, TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor, Transformer, Continuation, SuccessContinuation, FirebaseAppLifecycleListener, OnApplyWindowInsetsListener, SampleAdapter.OnClick, Consumer {
    /**
     * Fixed at construction and read by every switching method. A value chosen for one interface
     * makes the other interfaces take their default branches.
     */
    public final int selector;

    public DispatchAdapter(int i) {
        this.selector = i;
    }

    /**
     * Selectors 2 to 4 pick a named helper; every other value, including negatives, uses
     * FirebaseCommonRegistrar.a.
     */
    public final String a(Object obj) {
        switch (this.selector) {
            case 2:
                return FirebaseCommonRegistrar.b((Context) obj);
            case 3:
                return FirebaseCommonRegistrar.c((Context) obj);
            case 4:
                return FirebaseCommonRegistrar.d((Context) obj);
            default:
                return FirebaseCommonRegistrar.a((Context) obj);
        }
    }

    /**
     * Ignores the selector: every instance forwards the event the same way.
     */
    @Override
    public final void accept(Object obj) {
        RemoteFragment.handleEvent(obj);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 6:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
            // Any selector other than 6 lands here, so the input must then be a
            // MessagingClientEventExtension or the cast throws.
            default:
                return ((MessagingClientEventExtension) obj).toByteArray();
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return SubscriptionActivity.applyWindowInsets(view, windowInsetsCompat);
    }

    @Override
    public final Task then(Object obj) {
        switch (this.selector) {
            case 10:
                return FirebaseRemoteConfig.c((ConfigContainer) obj);
            // Reached for every selector except 10, so the object must then be a FetchResponse.
            default:
                return FirebaseRemoteConfig.b((ConfigFetchHandler.FetchResponse) obj);
        }
    }

    /**
     * Only selector 7 differs; all others use FcmBroadcastProcessor.c.
     */
    @Override
    public final Object then(Task task) {
        switch (this.selector) {
            case 7:
                return FcmBroadcastProcessor.d(task);
            default:
                return FcmBroadcastProcessor.c(task);
        }
    }
}
