package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.discovery;

import android.net.Uri;

/** A saved TV: its address as a URI (host = the TV's address) with its name in the "name" parameter. */
public class DeviceInfo {
    private final Uri mUri;

    private DeviceInfo(Uri uri) {
        mUri = uri;
    }

    public static DeviceInfo fromUri(Uri uri) {
        return uri == null || uri.getHost() == null ? null : new DeviceInfo(uri);
    }

    public String getName() {
        String name = mUri.getQueryParameter("name");
        return name != null ? name : mUri.getHost();
    }

    public Uri getUri() {
        return mUri;
    }

    @Override
    public String toString() {
        return getName();
    }
}
