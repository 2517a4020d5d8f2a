/*
 * Sends one ECP HTTP request to a device and returns the reply body as text. The path is joined to
 * the base URL, the request is sent with five-second timeouts, and any non-2xx status becomes an
 * IOException.
 */
package com.jaku.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * An ECP request over HTTP: the device base URL (as the device announces it, e.g.
 * "http://192.168.1.20:8060/") plus a path such as "query/apps".
 */
public abstract class HttpRequestData extends JakuRequestData {

    private static final int TIMEOUT_MS = 5000;

    private final String method;
    private final String path;

    protected HttpRequestData(String url, String method, String path) {
        super(url);
        this.method = method;
        this.path = path;
    }

    public String getEndpointUrl() {
        return url.endsWith("/") ? url + path : url + "/" + path;
    }

    @Override
    public String send() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getEndpointUrl()).openConnection();
        try {
            connection.setRequestMethod(method);
            // Each limit is 5000 ms, for connecting and for each read, so an unreachable device
            // fails after a few seconds rather than hanging the caller's thread.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // ECP commands such as keypresses are POSTs with no body. A fixed length of zero plus
            // closing the output stream sends them with Content-Length 0.
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(0);
                connection.getOutputStream().close();
            }
            int code = connection.getResponseCode();
            // Any status outside 200–299 fails the whole request. The body is not read, and the
            // message carries the code and URL.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + getEndpointUrl());
            }
            return readAll(connection.getInputStream());
        } finally {
            // Runs on success and on every exception, so the connection is released either way.
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        // try-with-resources closes the stream even when a read fails.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding happens once, after all bytes are gathered, so a multi-byte UTF-8 character
            // split between two 4096-byte reads is not broken.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
