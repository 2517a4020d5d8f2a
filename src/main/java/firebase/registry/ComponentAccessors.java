/*
 * Static shortcuts over a Firebase ComponentContainer. The Class-keyed methods wrap the type in
 * Qualified.unqualified before lookup, and the others take a Qualified key directly. getOptional
 * differs from the rest in that it returns null when no provider is registered, instead of calling
 * get.
 */
package firebase.registry;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

/** Lookup helpers over a {@code ComponentContainer}. */
public abstract class ComponentAccessors {

    /**
     * Null means no provider exists for the key. Otherwise get is called on the provider each time
     * this runs.
     */
    public static Object getOptional(ComponentContainer container, Qualified qualified) {
        Provider provider = container.getProvider(qualified);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    /**
     * The key built here carries no qualifier, so only components registered without one can
     * match.
     */
    public static Object getInstance(ComponentContainer container, Class type) {
        return container.get(Qualified.unqualified(type));
    }

    public static Deferred getDeferred(ComponentContainer container, Class type) {
        return container.getDeferred(Qualified.unqualified(type));
    }

    public static Provider getProvider(ComponentContainer container, Class type) {
        return container.getProvider(Qualified.unqualified(type));
    }

    /**
     * Looks up the set provider at call time and reads its current value, cast unchecked to Set.
     */
    public static Set getSetFromProvider(ComponentContainer container, Qualified qualified) {
        return (Set) container.setOfProvider(qualified).get();
    }

    public static Set getSet(ComponentContainer container, Class type) {
        return container.setOf(Qualified.unqualified(type));
    }
}
