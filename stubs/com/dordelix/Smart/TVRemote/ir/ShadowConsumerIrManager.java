// Stand-in for the phone's IR emitter (android.hardware.ConsumerIrManager). Robolectric has no
// shadow of it and no "consumer_ir" system service, so getSystemService("consumer_ir") would give
// null. Registered in robolectric.properties (shadows=), this shadow lets the platform build the
// manager without the service, reports an emitter, and keeps every transmit(carrier, pattern) for
// tests and runs to read.
package com.dordelix.Smart.TVRemote.ir;

import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    /** One transmit call as the emitter received it. */
    public static final class Transmission {
        public final int carrier;
        public final int[] pattern;

        Transmission(int carrier, int[] pattern) {
            this.carrier = carrier;
            this.pattern = pattern;
        }

        @Override
        public String toString() {
            return carrier + " " + Arrays.toString(pattern);
        }
    }

    private static final List<Transmission> sent = Collections.synchronizedList(new ArrayList<>());
    private static volatile boolean hasEmitter = true;

    /** Everything sent since the last reset, oldest first. */
    public static List<Transmission> getTransmissions() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }

    /** false makes hasIrEmitter() report a phone without an IR emitter. */
    public static void setHasIrEmitter(boolean value) {
        hasEmitter = value;
    }

    @Resetter
    public static void reset() {
        sent.clear();
        hasEmitter = true;
    }

    @Implementation
    protected void __constructor__(android.content.Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return hasEmitter;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        // The platform service rejects a pattern holding a non-positive slice.
        for (int slice : pattern) {
            if (slice <= 0) throw new IllegalArgumentException("Non-positive IR slice");
        }
        sent.add(new Transmission(carrierFrequency, pattern.clone()));
    }
}
