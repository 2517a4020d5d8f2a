/*
 * Lets a single AnalyticsDeferredProxy be handed out as three interface types, so callers
 * expecting a breadcrumb source, an event logger or a deferred handler all reach the same proxy.
 * Each interface method is one static call on the proxy class, with the proxy first and the
 * incoming arguments after it, unchanged.
 */
package crashlytics.analytics.bridge;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Implements the Crashlytics {@link BreadcrumbSource}, {@link AnalyticsEventLogger} and
 * {@link Deferred.DeferredHandler} interfaces and forwards each call straight into the
 * {@link AnalyticsDeferredProxy}.
 */
public final class AnalyticsBridge implements BreadcrumbSource, AnalyticsEventLogger, Deferred.DeferredHandler {

    /**
     * Shared by all three methods; every call made through this bridge lands on this one instance.
     */
    public final AnalyticsDeferredProxy proxy;

    public AnalyticsBridge(final AnalyticsDeferredProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void registerBreadcrumbHandler(final BreadcrumbHandler handler) {
        // The handler is passed through as received, with no null check here.
        AnalyticsDeferredProxy.c(proxy, handler);
    }

    @Override
    public final void logEvent(final String name, final Bundle params) {
        // Name and params keep the order they arrived in.
        AnalyticsDeferredProxy.b(proxy, name, params);
    }

    @Override
    public final void handle(final Provider analyticsConnectorProvider) {
        // Takes a raw Provider, matching the untyped signature declared here.
        AnalyticsDeferredProxy.a(proxy, analyticsConnectorProvider);
    }
}
