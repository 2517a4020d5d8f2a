/*
 * Firebase ComponentFactory whose create call is routed by a fixed index. Indexes 0 and 1 pass the
 * stored target and the container to static methods a and b on Component. Any other index casts
 * the target to CrashlyticsRegistrar first.
 */
package firebase.registry;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;

/** Firebase {@code ComponentFactory} that dispatches creation by case index. */
public final class ComponentFactoryDispatcher implements ComponentFactory {
    public final int caseIndex;
    /**
     * Typed Object because the needed type depends on caseIndex. For any index other than 0 or 1
     * it must be a CrashlyticsRegistrar, or create throws ClassCastException.
     */
    public final Object target;

    public ComponentFactoryDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object create(ComponentContainer component) {
        switch (caseIndex) {
            case 0:
                return Component.a(target, component);
            case 1:
                return Component.b(target, component);
            default:
                return CrashlyticsRegistrar.a((CrashlyticsRegistrar) target, component);
        }
    }
}
