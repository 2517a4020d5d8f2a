/*
 * Abstract IR transmitter with a factory. createInstance always returns MyConsumerIrManagerBase,
 * which sends patterns through the system ConsumerIrManager when the device provides one.
 */
package com.dordelix.Smart.TVRemote.smart_tv_htc;

import android.content.Context;

public abstract class ConsumerIrManagerCompat {
    protected Context mContext;
    protected int supportedAPIs=0;

    public ConsumerIrManagerCompat(Context context) {
        this.mContext = context;
    }

    public abstract void transmit(int carrierFrequency,int[] pattern);
    public abstract void start();

    public static ConsumerIrManagerCompat createInstance(Context context) {
        return new MyConsumerIrManagerBase(context);
    }
}
