package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

/** What a connected TV says it supports. */
public class Capabilities {
    private final boolean mSecondScreenSetup;

    public Capabilities(boolean secondScreenSetup) {
        mSecondScreenSetup = secondScreenSetup;
    }

    /** Whether the TV can be set up from this phone. */
    public boolean secondScreenSetup() {
        return mSecondScreenSetup;
    }
}
