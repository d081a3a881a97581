package com.cyvenor.task.http;

import java.io.IOException;

/**
 * A reply body that is too large or cannot be parsed.
 */
public class HttpFormatException extends IOException {

    public HttpFormatException(String message) {
        super(message);
    }
}
