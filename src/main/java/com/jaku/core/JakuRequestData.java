package com.jaku.core;

import java.io.IOException;

/**
 * One request to a Roku: where it goes and how it is sent. {@link #send()} returns the raw reply
 * text that a {@link JakuParser} turns into data.
 */
public abstract class JakuRequestData {

    protected final String url;

    protected JakuRequestData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public abstract String send() throws IOException;
}
