package com.jaku.core;

import java.io.IOException;

/** Turns the raw reply of a {@link JakuRequestData} into the data the caller asked for. */
public interface JakuParser<T> {

    T parse(String response) throws IOException;
}
