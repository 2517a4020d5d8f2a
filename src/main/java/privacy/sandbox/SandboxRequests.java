/*
 * Static helpers over the Android ad-services request builders. One returns a fresh topics request
 * builder, one builds a deletion request builder without keeping it, and two have empty bodies.
 */
package privacy.sandbox;

import android.adservices.measurement.DeletionRequest;
import android.adservices.topics.GetTopicsRequest;

/** Lightweight references to ad-services request builders. */
public abstract class SandboxRequests {

    /**
     * Each call returns a new builder, so callers never share one.
     */
    public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static void noOp() {}

    public static void touchDeletionBuilder() {
        new DeletionRequest.Builder();
    }

    public static void emptyHook() {}
}
