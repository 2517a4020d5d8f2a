package com.jaku.core;

import java.io.IOException;

/**
 * Sends one request and parses its reply. The parser may be null for commands (keypress, launch)
 * whose reply carries no data; the response data is then null.
 */
public final class JakuRequest<T> {

    private final JakuRequestData request;
    private final JakuParser<T> parser;

    public JakuRequest(JakuRequestData request, JakuParser<T> parser) {
        this.request = request;
        this.parser = parser;
    }

    public JakuResponse<T> send() throws IOException {
        String raw = request.send();
        T data = parser == null ? null : parser.parse(raw);
        return new JakuResponse<T>(data, raw);
    }
}
