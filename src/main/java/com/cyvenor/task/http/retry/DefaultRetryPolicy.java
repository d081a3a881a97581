/*
 * A retry policy with fixed timeouts and a counter. Each call to retry counts one more attempt and
 * grows the connect timeout, then either lets the caller try again with the same URL or rethrows
 * the error once the maximum count is passed. The state changes with each retry, so one instance
 * follows a single request. The URL and method arguments are ignored here, but subclasses can use
 * them through the two protected checks.
 */
package com.cyvenor.task.http.retry;

/**
 * Retries up to a maximum count, growing the timeout by the backoff multiplier each time.
 */
public class DefaultRetryPolicy implements RetryPolicy {

    protected int mCurrentTimeoutMs;
    protected int mCurrentReadTimeoutMs;
    protected int mCurrentRetryCount;
    protected int mMaxNumRetries;
    protected float mBackoffMultiplier;
    private DebugInterrupter mDebugInterrupter;

    public DefaultRetryPolicy(int currentTimeout, int currentReadTimeout, int maxNumRetries, float backoffMultiplier) {
        mCurrentTimeoutMs = currentTimeout;
        mCurrentReadTimeoutMs = currentReadTimeout;
        mMaxNumRetries = maxNumRetries;
        mBackoffMultiplier = backoffMultiplier;
    }

    public void setDefaultTimeoutMs(int timeoutMs) {
        mCurrentTimeoutMs = timeoutMs;
    }

    public void setDefaultReadTimeoutMs(int timeoutMs) {
        mCurrentReadTimeoutMs = timeoutMs;
    }

    public void setDefaultMaxRetries(int maxRetries) {
        mMaxNumRetries = maxRetries;
    }

    @Override
    public DebugInterrupter getDebugInterrupter() {
        return mDebugInterrupter;
    }

    @Override
    public int getCurrentTimeout(String url, String method) {
        // Grows only through retry; the read timeout below stays as it was set.
        return mCurrentTimeoutMs;
    }

    @Override
    public int getCurrentReadTimeout(String url, String method) {
        return mCurrentReadTimeoutMs;
    }

    @Override
    public int getCurrentRetryCount(String url, String method) {
        return mCurrentRetryCount;
    }

    @Override
    public int getCurrentRetryInterval(String url, String method) {
        // No wait between attempts.
        return 0;
    }

    @Override
    public String retry(String url, String method, Exception error) throws Exception {
        if (!shouldApplyRetryConfig(url, method)) {
            throw error;
        }
        // The count goes up before the check, so with mMaxNumRetries = 1 the first retry gives
        // count 1 and returns null, and the second gives 2 and rethrows: one retry in all.
        mCurrentRetryCount++;
        // The compound assignment truncates to int. Example: 2500 ms with multiplier 1.0 becomes
        // 5000, and with 0.5 becomes 3750.
        mCurrentTimeoutMs += (mCurrentTimeoutMs * mBackoffMultiplier);
        if (!hasAttemptRemaining(url, method)) {
            throw error;
        }
        return null;
    }

    /**
     * A maximum of 0 allows no retries, since the first retry already makes the count 1.
     */
    protected boolean hasAttemptRemaining(String url, String method) {
        return mCurrentRetryCount <= mMaxNumRetries;
    }

    /**
     * Subclasses can return false to rethrow at once, without counting or growing the timeout.
     */
    protected boolean shouldApplyRetryConfig(String url, String method) {
        return true;
    }
}
