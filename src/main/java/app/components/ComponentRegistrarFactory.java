/*
 * Implements Firebase's ComponentFactory so that one class can stand in for many component
 * factories. Each instance keeps an integer chosen at construction, and create() switches on it to
 * forward the container to one static registrar method. Kinds 0 through 14 each map to their own
 * method. Any other value, including negatives or 15 and up, falls to FirebaseSessionsRegistrar.f.
 */
package app.components;

public final class ComponentRegistrarFactory implements com.google.firebase.components.ComponentFactory {
    // Selects which registrar factory create() delegates to.
    public final int kind;

    /**
     * The kind cannot change after construction because the field is final, and nothing here
     * checks its range.
     */
    public ComponentRegistrarFactory(int kind) {
        this.kind = kind;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final java.lang.Object create(com.google.firebase.components.ComponentContainer componentContainer) {
        int i = this.kind;
        // Example: kind 3 returns ExecutorsRegistrar.f(componentContainer). Kind 99 or -1 reaches
        // the default branch instead of throwing.
        switch (i) {
            case 0:
                return com.google.firebase.abt.component.AbtRegistrar.a(componentContainer);
            case 1:
                return com.google.firebase.concurrent.ExecutorsRegistrar.h(componentContainer);
            case 2:
                return com.google.firebase.concurrent.ExecutorsRegistrar.a(componentContainer);
            case 3:
                return com.google.firebase.concurrent.ExecutorsRegistrar.f(componentContainer);
            case 4:
                return com.google.firebase.concurrent.ExecutorsRegistrar.e(componentContainer);
            case 5:
                return com.google.firebase.datatransport.TransportRegistrar.b(componentContainer);
            case 6:
                return com.google.firebase.datatransport.TransportRegistrar.c(componentContainer);
            case 7:
                return com.google.firebase.datatransport.TransportRegistrar.a(componentContainer);
            case 8:
                return com.google.firebase.installations.FirebaseInstallationsRegistrar.a(componentContainer);
            case 9:
                return com.google.firebase.platforminfo.DefaultUserAgentPublisher.a(componentContainer);
            case 10:
                return com.google.firebase.sessions.FirebaseSessionsRegistrar.d(componentContainer);
            case 11:
                return com.google.firebase.sessions.FirebaseSessionsRegistrar.a(componentContainer);
            case 12:
                return com.google.firebase.sessions.FirebaseSessionsRegistrar.e(componentContainer);
            case 13:
                return com.google.firebase.sessions.FirebaseSessionsRegistrar.b(componentContainer);
            case 14:
                return com.google.firebase.sessions.FirebaseSessionsRegistrar.c(componentContainer);
            // This branch takes every value outside 0..14, not only 15, so an unexpected kind
            // still yields a sessions component.
            default:
                return com.google.firebase.sessions.FirebaseSessionsRegistrar.f(componentContainer);
        }
    }
}
