package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.core;

import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.BuildInfo;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.discovery.DeviceInfo;

/** A TV the remote service talks to, as its listener sees it. */
public abstract class Device {

    /** An answer the TV owed did not come in time. */
    public static class WaitTimedOutException extends Exception {
        public WaitTimedOutException(String message) {
            super(message);
        }
    }

    public abstract DeviceInfo getDeviceInfo();

    /** The TV's build, or null while it has not told it. */
    public abstract BuildInfo getBuildInfo();
}
