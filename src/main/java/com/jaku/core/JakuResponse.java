package com.jaku.core;

/** What {@link JakuRequest#send()} returns: the parsed data and the raw reply it came from. */
public final class JakuResponse<T> {

    private final T responseData;
    private final String rawResponse;

    public JakuResponse(T responseData, String rawResponse) {
        this.responseData = responseData;
        this.rawResponse = rawResponse;
    }

    public T getResponseData() {
        return responseData;
    }

    public String getRawResponse() {
        return rawResponse;
    }
}
