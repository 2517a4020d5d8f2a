/*
 * Implements a Firebase ComponentFactory whose create call is routed by the kind code fixed at
 * construction. Kind 0 passes the name, the argument cast to
 * LibraryVersionComponent.VersionExtractor, and the container to LibraryVersionComponent.a. Any
 * other kind passes the name, the argument cast to Component, and the container to
 * ComponentMonitor.a. The argument's type must fit the kind, or the cast throws
 * ClassCastException.
 */
package app.components.factory;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class ComponentFactoryImpl implements ComponentFactory {
    public final String name;
    public final Object argument;
    public final int kind;
    public ComponentFactoryImpl(
        String name, Object argument, int kind) {
    this.kind = kind;
        this.name = name;
        this.argument = argument;
    }
    @Override
    public Object create(ComponentContainer container) {
    switch (kind) {
        case 0:
            return LibraryVersionComponent.a(name,
                (LibraryVersionComponent.VersionExtractor) argument, container);
        default:
            return ComponentMonitor.a(name, (Component) argument, container);
    }
}
}
