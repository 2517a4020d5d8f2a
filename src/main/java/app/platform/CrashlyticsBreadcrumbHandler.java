/*
 * Passes each breadcrumb string unchanged to the CrashlyticsCore given at construction, whose log
 * call records it with the crash reports that core collects.
 */
package app.platform;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

/**
 * Forwards breadcrumbs to the Crashlytics log
 */
public final class CrashlyticsBreadcrumbHandler implements BreadcrumbHandler {
    public final CrashlyticsCore crashlyticsCore;

    public CrashlyticsBreadcrumbHandler(CrashlyticsCore crashlyticsCore) {
        this.crashlyticsCore = crashlyticsCore;
    }

    @Override
    public final void handleBreadcrumb(String breadcrumb) {
        crashlyticsCore.log(breadcrumb);
    }
}
