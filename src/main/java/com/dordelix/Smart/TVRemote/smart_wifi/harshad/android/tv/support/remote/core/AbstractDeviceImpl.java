package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.core;

import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.BuildInfo;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.discovery.DeviceInfo;

/** A Device with its DeviceInfo; failures go to onException. */
public abstract class AbstractDeviceImpl extends Device {
    private final DeviceInfo mDeviceInfo;

    /** Something was asked of the device before it was configured. */
    public class UnconfiguredException extends Exception {
        public UnconfiguredException() {
            super(mDeviceInfo + " is not configured");
        }
    }

    protected AbstractDeviceImpl(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    @Override
    public BuildInfo getBuildInfo() {
        return null;
    }

    public abstract void onException(Exception exception);
}
