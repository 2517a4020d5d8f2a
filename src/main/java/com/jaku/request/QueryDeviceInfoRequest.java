package com.jaku.request;

import com.jaku.core.HttpRequestData;

/** Asks a device for its information (GET query/device-info). */
public final class QueryDeviceInfoRequest extends HttpRequestData {

    public QueryDeviceInfoRequest(String url) {
        super(url, "GET", "query/device-info");
    }
}
