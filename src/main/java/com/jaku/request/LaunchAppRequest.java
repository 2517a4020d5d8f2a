package com.jaku.request;

import com.jaku.core.HttpRequestData;

/** Starts a channel on a device (POST launch/&lt;channel id&gt;). */
public final class LaunchAppRequest extends HttpRequestData {

    public LaunchAppRequest(String url, String appId) {
        super(url, "POST", "launch/" + appId);
    }
}
