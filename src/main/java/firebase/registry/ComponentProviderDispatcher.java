/*
 * Provider whose get call picks one of three static calls by a fixed index. Each call receives the
 * stored target cast to the type it needs: a String for 0, a ComponentRegistrar for 1, and a
 * FirebaseApp for anything else.
 */
package firebase.registry;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

/** Lazy provider that dispatches by case index. */
public final class ComponentProviderDispatcher implements Provider {
    public final int caseIndex;
    /**
     * Its type is not checked at construction. A mismatched target only shows up when get runs, as
     * a ClassCastException.
     */
    public final Object target;

    public ComponentProviderDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (caseIndex) {
            case 0:
                return ComponentDiscovery.a((String) target);
            case 1:
                return ComponentRuntime.Builder.a((ComponentRegistrar) target);
            default:
                return FirebaseInstallations.a((FirebaseApp) target);
        }
    }
}
