/*
 * Adapts Personalization.logArmActive to the BiConsumer interface by casting the first argument to
 * a String key and the second to a ConfigContainer.
 */
package remoteconfig;

import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.Personalization;

/**
 * Passes each key and config container to {@link Personalization#logArmActive}.
 */
public final class ArmActiveLogger implements BiConsumer {
    public final Personalization personalization;

    public ArmActiveLogger(Personalization personalization) {
        this.personalization = personalization;
    }

    /**
     * Arguments of the wrong type throw ClassCastException here, before logging starts.
     */
    public final void a(Object obj, Object obj2) {
        this.personalization.logArmActive((String) obj, (ConfigContainer) obj2);
    }
}
