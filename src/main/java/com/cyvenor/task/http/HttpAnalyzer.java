package com.cyvenor.task.http;

import android.util.Log;

/**
 * Decides which requests get a timing listener (MgtvEventListener): all of them while the
 * "HttpAnalyzer" log tag is loggable at DEBUG.
 */
public class HttpAnalyzer {

    private static final HttpAnalyzer sInstance = new HttpAnalyzer();

    public static HttpAnalyzer getInstance() {
        return sInstance;
    }

    public boolean shouldOpenAnalyzer(String url) {
        return Log.isLoggable("HttpAnalyzer", Log.DEBUG);
    }
}
