package com.cyvenor.task.http.retry;

/**
 * One failed attempt: its status (negative for client-side errors), URL and exception.
 */
public class RetryLog {
    public final int code;
    public final String url;
    public final Exception exception;

    public RetryLog(int code, String url, Exception exception) {
        this.code = code;
        this.url = url;
        this.exception = exception;
    }
}
