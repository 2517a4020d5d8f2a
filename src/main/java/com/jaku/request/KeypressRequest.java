package com.jaku.request;

import com.jaku.core.HttpRequestData;

/** Presses one remote key on a device (POST keypress/&lt;key&gt;, a KeypressKeyValues value). */
public final class KeypressRequest extends HttpRequestData {

    public KeypressRequest(String url, String key) {
        super(url, "POST", "keypress/" + key);
    }
}
