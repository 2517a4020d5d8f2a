/*
 * Routes lifecycle events to AppOpenAdManager: only a specific (not "any") ON_START event reaches
 * its onStart method, and a logger, when one is given, must approve the call first.
 */
package com.dordelix.Smart.TVRemote;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenAdManager_LifecycleAdapter implements GeneratedAdapter {
    final AppOpenAdManager mReceiver;

    public AppOpenAdManager_LifecycleAdapter(AppOpenAdManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                // With no logger the call always proceeds; otherwise approveCall for "onStart"
                // with type 1 decides.
                if (!hasLogger || logger.approveCall("onStart", 1)) {
                    mReceiver.onStart();
                }

                return;
            }

        }
    }
}
