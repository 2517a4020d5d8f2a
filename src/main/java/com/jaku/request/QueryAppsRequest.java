package com.jaku.request;

import com.jaku.core.HttpRequestData;

/** Asks a device for its installed channels (GET query/apps). */
public final class QueryAppsRequest extends HttpRequestData {

    public QueryAppsRequest(String url) {
        super(url, "GET", "query/apps");
    }
}
