/*
 * Keeps a per-host block list built from Retry-After replies. shouldRetryAfter records when a
 * host's block ends, taken from a 503 or 429 reply, and shouldIntercept reports whether a URL's
 * host is still inside that time, dropping the entry once it has passed.
 */
package com.cyvenor.task;

import com.cyvenor.task.http.HttpTraceObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;
import okhttp3.HttpUrl;

/**
 * Honours a server's Retry-After: a 503 or 429 reply carrying it (in seconds) stops the retries,
 * and requests to that host are then skipped until the time has passed.
 */
public class RetryAfterInterceptor {

    private static final RetryAfterInterceptor sInstance = new RetryAfterInterceptor();

    /**
     * Host name mapped to the epoch milliseconds until which its requests are skipped; a
     * concurrent map, so reads, puts and removals need no lock.
     */
    private final Map<String, Long> mBlockedUntil = new ConcurrentHashMap<>();

    public static RetryAfterInterceptor getInstance() {
        return sInstance;
    }

    public boolean shouldIntercept(String url) {
        String host = hostOf(url);
        Long until = host != null ? mBlockedUntil.get(host) : null;
        if (until == null) {
            return false;
        }
        if (System.currentTimeMillis() < until) {
            return true;
        }
        // The time has passed, so the entry is dropped and later checks for this host return false
        // at once.
        mBlockedUntil.remove(host);
        return false;
    }

    public boolean shouldRetryAfter(HttpTraceObject trace) {
        int status = trace.getHttpStatus();
        Headers headers = trace.getResponseHeader();
        if ((status != 503 && status != 429) || headers == null) {
            return false;
        }
        String host = hostOf(trace.getUrl());
        long seconds;
        try {
            // A missing header makes get return null, so trim throws; text that is not a whole
            // number of seconds, such as an HTTP date, makes parseLong throw. Both cases return
            // false.
            seconds = Long.parseLong(headers.get("Retry-After").trim());
        } catch (Exception e) {
            return false;
        }
        // A value of 0 or less still returns true but blocks nothing; 30 seconds blocks the host
        // until 30000 ms from now.
        if (host != null && seconds > 0) {
            mBlockedUntil.put(host, System.currentTimeMillis() + seconds * 1000L);
        }
        return true;
    }

    private static String hostOf(String url) {
        HttpUrl httpUrl = url != null ? HttpUrl.parse(url) : null;
        return httpUrl != null ? httpUrl.host() : null;
    }
}
