package com.cyvenor.task.http.retry;

/**
 * Decides timeouts and retries of one request. The second String argument of each method is the
 * request method.
 */
public interface RetryPolicy {

    /**
     * Called before every attempt with the number of retries made so far; for debugging only.
     */
    interface DebugInterrupter {
        void onDebugInterrupt(int retryCount);
    }

    DebugInterrupter getDebugInterrupter();

    int getCurrentTimeout(String url, String method);

    int getCurrentReadTimeout(String url, String method);

    int getCurrentRetryCount(String url, String method);

    int getCurrentRetryInterval(String url, String method);

    /**
     * Prepares the next attempt: returns the URL to use instead (null keeps the current one), or
     * throws to stop retrying.
     */
    String retry(String url, String method, Exception error) throws Exception;
}
