/*
 * A single listener object that implements nine callback interfaces and forwards each call to a
 * static method reached through the object held in target, cast to the type that method expects.
 * The integer selector matters only in the four callbacks with several possible routes: native ad
 * loaded, deferred handler, continuation and critical section. The other five callbacks ignore it.
 * Target and selector must be paired consistently, because a mismatch shows up as a failed cast
 * only when the callback fires, not at construction.
 */
package app.callbacks;

import alirezat775.lib.carouselview.CarouselLazyLoadListener;
import alirezat775.lib.carouselview.CarouselView;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.dordelix.Smart.TVRemote.smart_tv_adapters.RecentRemotesAdapter;
import com.dordelix.Smart.TVRemote.smart_tv_models.app_AllMessagesModels;
import com.dordelix.Smart.TVRemote.smart_tv_ui.OnBoardingActivity;
import com.dordelix.Smart.TVRemote.smart_tv_ui.RecentsActivity;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.widget.DeviceListFragment;
import com.dordelix.Smart.TVRemote.smarttvremotes.Acer_Tv;
import com.dordelix.Smart.TVRemote.smarttvremotes.Admiral;
import com.dordelix.Smart.TVRemote.smarttvremotes.AiwaTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.Altec;
import com.dordelix.Smart.TVRemote.smarttvremotes.ArceLik;
import com.dordelix.Smart.TVRemote.smarttvremotes.Asus_Tv;
import com.dordelix.Smart.TVRemote.smarttvremotes.AudioSonic;
import com.dordelix.Smart.TVRemote.smarttvremotes.AudioVox;
import com.dordelix.Smart.TVRemote.smarttvremotes.BBK;
import com.dordelix.Smart.TVRemote.smarttvremotes.BlaupunktTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.BroksonicTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.CCE;
import com.dordelix.Smart.TVRemote.smarttvremotes.Celcus;
import com.dordelix.Smart.TVRemote.smarttvremotes.CeleraTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.Hitachi_Tv;
import com.dordelix.Smart.TVRemote.smarttvremotes.LG_TV;

import java.util.concurrent.CountDownLatch;

public final class CallbackDispatcher implements InputConnectionCompat.OnCommitContentListener, SynchronizationGuard.CriticalSection, Deferred.DeferredHandler, Continuation, SuccessContinuation, Transformer, NativeAd.OnNativeAdLoadedListener, RecentRemotesAdapter.OnItemClickListener, CarouselLazyLoadListener {
    // Chooses which callback the shared dispatcher forwards to; target is cast per case.
    public final int selector;
    /**
     * Declared as Object so one field can hold a View, a logger, an activity, a store or a latch;
     * its runtime type must match whatever cast the chosen route applies, and nothing checks this
     * when the instance is built.
     */
    public final Object target;

    /**
     * Takes target first and selector second; no selector value is rejected here, since unlisted
     * values fall into each switch's default branch.
     */
    public CallbackDispatcher(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // Only target is cast to View; the content info, flags and bundle pass through unchanged,
        // and the helper's boolean is returned as the listener's answer.
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, i, bundle);
    }

    @Override // com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        // Used as a transport Transformer: obj must be a SessionEvent, and whatever
        // EventGDTLogger.a builds from it is returned as the transformed value.
        return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) obj);
    }

    @Override // com.dordelix.Smart.TVRemote.smart_tv_adapters.RecentRemotesAdapter.OnItemClickListener
    public final void onItemClick(View view, int i, app_AllMessagesModels app_allmessagesmodels) {
        // Selector is not consulted, so any instance used as an item-click listener must hold a
        // RecentsActivity.
        RecentsActivity.onRecentItemClicked((RecentsActivity) this.target, view, i, app_allmessagesmodels);
    }

    @Override // alirezat775.lib.carouselview.CarouselLazyLoadListener
    public final void c(int i, int i2, CarouselView carouselView) {
        // Both page indexes and the carousel reach the fragment unchanged.
        DeviceListFragment.onFilmStripPageChanged((DeviceListFragment) this.target, i, i2, carouselView);
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Selectors 11 and 14 through 28 each pick one screen; every other value, including 12 and
        // 13, lands on LG_TV. For example selector 20 calls AudioSonic.onNativeAdLoaded, while
        // selector 29 casts target to LG_TV.
        switch (this.selector) {
            case 11:
                OnBoardingActivity.onAdLoaded((OnBoardingActivity) this.target, nativeAd);
                return;
            case 14:
                Acer_Tv.onNativeAdLoaded((Acer_Tv) this.target, nativeAd);
                return;
            case 15:
                Admiral.onNativeAdLoaded((Admiral) this.target, nativeAd);
                return;
            case 16:
                AiwaTv.onNativeAdLoaded((AiwaTv) this.target, nativeAd);
                return;
            case 17:
                Altec.onAdLoaded((Altec) this.target, nativeAd);
                return;
            case 18:
                ArceLik.onNativeAdLoaded((ArceLik) this.target, nativeAd);
                return;
            case 19:
                Asus_Tv.onNativeAdLoaded((Asus_Tv) this.target, nativeAd);
                return;
            case 20:
                AudioSonic.onNativeAdLoaded((AudioSonic) this.target, nativeAd);
                return;
            case 21:
                AudioVox.onUnifiedAdLoaded((AudioVox) this.target, nativeAd);
                return;
            case 22:
                BBK.onNativeAdLoaded((BBK) this.target, nativeAd);
                return;
            case 23:
                BlaupunktTV.onNativeAdLoaded((BlaupunktTV) this.target, nativeAd);
                return;
            case 24:
                BroksonicTV.onNativeAdLoaded((BroksonicTV) this.target, nativeAd);
                return;
            case 25:
                CCE.onNativeAdLoaded((CCE) this.target, nativeAd);
                return;
            case 26:
                Celcus.onNativeAdLoaded((Celcus) this.target, nativeAd);
                return;
            case 27:
                CeleraTv.showNativeAd((CeleraTv) this.target, nativeAd);
                return;
            case 28:
                Hitachi_Tv.showNativeAd((Hitachi_Tv) this.target, nativeAd);
                return;
            default:
                LG_TV.onNativeAdLoaded((LG_TV) this.target, nativeAd);
                return;
        }
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        // Selector 5 routes to the native-component proxy; any other value treats target as a
        // CrashlyticsRemoteConfigListener and hands the provider to RemoteConfigDeferredProxy.a.
        switch (this.selector) {
            case 5:
                CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Selector 7 lets the session coordinator process the finished task; every other selector
        // treats target as a CountDownLatch and returns what Utils.c yields for the task.
        switch (this.selector) {
            case 7:
                return SessionReportingCoordinator.a((SessionReportingCoordinator) this.target, task);
            default:
                return Utils.c((CountDownLatch) this.target, task);
        }
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        // The FetchResponse is captured at construction and paired here with the ConfigContainer
        // produced by the preceding successful task; the returned Task continues the chain.
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // The returned value becomes the guarded block's result. Selector 1 cleans up the event
        // store, 2 defers to Uploader.i and 3 loads client metrics; any other value runs
        // WorkInitializer.a.
        switch (this.selector) {
            case 1:
                return ((EventStore) this.target).cleanUp();
            case 2:
                return Uploader.i((Uploader) this.target);
            case 3:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            default:
                return WorkInitializer.a((WorkInitializer) this.target);
        }
    }
}
